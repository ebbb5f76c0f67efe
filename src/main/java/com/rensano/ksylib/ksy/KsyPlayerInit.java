/*
 * Declares an empty class with no members or behavior.
 */
package com.rensano.ksylib.ksy;

public class KsyPlayerInit {
}
