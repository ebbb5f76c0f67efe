/*
 * Marker type for the intro dialog; it declares no methods.
 */
package com.galnotec.live.activities.workerday.view.introview;

public interface IWorkerDayIntroView {
}
