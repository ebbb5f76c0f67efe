/*
 * A second singleton player with its own KSY instance that reuses WboPlayer's playback but does
 * nothing on setMinimizeProcessor or prepare.
 */
package com.rensano.ksylib.player;

public class WboSubPlayer extends WboPlayer {

    public static IWboPlayer getSubInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static IWboPlayer instance = new WboSubPlayer();
    }

    @Override
    public void setMinimizeProcessor(MinimizeProcessor minimizeProcessor) {
    }

    @Override
    public void prepare() {

    }

    @Override
    public int getCurrentPosition() {
        return 1;
    }
}
