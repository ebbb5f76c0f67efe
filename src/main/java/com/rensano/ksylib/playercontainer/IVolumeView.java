/*
 * Lets a volume control report an id that tells listeners which one moved.
 */
package com.rensano.ksylib.playercontainer;

public interface IVolumeView {
 int getVolumeId();
}
