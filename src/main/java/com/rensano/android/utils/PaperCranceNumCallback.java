/*
 * Only a successful result changes anything; start and both error paths leave the stored count as
 * it was.
 */
package com.rensano.android.utils;

import com.rensano.android.net.interfaces.CallBack4Object;

/**
 * Keeps the user's number of paper cranes in SaveUserInfoUtils.userPaperCranceNum.
 */
class PaperCranceNumCallback implements CallBack4Object {

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        // Unboxing needs a non-null Integer result.
        SaveUserInfoUtils.userPaperCranceNum = (Integer) object;
    }

    @Override
    public void handleErrorMsg(String code, String message) {
    }

    @Override
    public void error(int code) {
    }
}
