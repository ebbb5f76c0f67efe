/*
 * An empty interface that the badge view implements; it declares no methods.
 */
package com.galnotec.live.activities.doubleeleven.view;

public interface IDoubleElevenView {

}
