/*
 * Pauses or stops live playback in step with phone calls. The singleton gets the TelephonyManager
 * from the application context, and startListening and stopListening register and remove one
 * call-state listener. Each change of state goes to the main WboPlayer and to the WboSubPlayer
 * singleton.
 */
package com.galnotec.live.app;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.frame.VLApplication;
import com.rensano.ksylib.player.WboPlayer;
import com.rensano.ksylib.player.WboSubPlayer;

/**
 * 监听电话的来去和状态
 */
public class PhoneStatusManager {
    private static class Holder {
        private static PhoneStatusManager instance = new PhoneStatusManager();
    }

    private TelephonyManager telephonyManager;

    public static PhoneStatusManager getInstance() {
        return Holder.instance;
    }

    /**
     * The phoneStateListener field is set before this body runs, even though it is declared
     * further down, because instance field initializers always run first.
     */
    private PhoneStatusManager() {
        telephonyManager = (TelephonyManager) VLApplication.instance().getSystemService(VLApplication.TELEPHONY_SERVICE);
    }

    public void startListening() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * LISTEN_NONE removes the listener. If the constructor got no TelephonyManager, this does
     * nothing.
     */
    public void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                // Both an answered call and a ringing call pause the main player and stop the sub
                // player.
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    WboPlayer.getInstance().pause();
                    WboSubPlayer.getSubInstance().stop();
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                    WboPlayer.getInstance().pause();
                    WboSubPlayer.getSubInstance().stop();
                    break;
                // When the call ends, the main player is released, not resumed, so playback has to
                // be prepared again before it can continue.
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    WboPlayer.getInstance().release();
                    WboSubPlayer.getSubInstance().stop();
                    break;
            }
        }
    };

}
