/*
 * Declares no methods; TurnTable implements it as a plain marker type.
 */
package com.rensano.turntable.view;

public interface ITurnTable {
}
