package com.galnotec.live.activities.hanfu.introview;

/**
 * HanFu Intro view interface
 */

public interface IHanFuIntroView {
}
