package com.galnotec.live.activities.hanfu.iconview;

/**
 * HanFu icon view interface
 */
public interface IHanFuIconView {

}
