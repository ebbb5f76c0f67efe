package com.rensano.android.utils;

import com.rensano.android.net.interfaces.CallBack4Object;

/**
 * The end of taking a paper crane: the user holds one more.
 */
class PaperCraneCallback implements CallBack4Object {

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        SaveUserInfoUtils.userPaperCranceNum++;
    }

    @Override
    public void handleErrorMsg(String code, String message) {
    }

    @Override
    public void error(int code) {
    }
}
