package com.galnotec.live.app;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.login.bean.LoginBean;
import com.galnotec.live.login.model.LoginModel;

import standin.StandInServer;

/** Test helper: a handler that records the answer, and waits for it while the main looper runs. */
public class Answer<T> extends VLAsyncHandler<T> {
    public boolean done;
    public boolean success;

    public Answer() {
        super(null, 0);
    }

    @Override
    protected void onResult(boolean success) {
        this.success = success;
        done = true;
    }

    public Answer<T> await() {
        StandInServer.idleUntil(() -> done);
        return this;
    }

    /** Logs in through the app's LoginModel against the stand-in server. */
    public static Answer<LoginBean> login(String userName, String password) {
        Answer<LoginBean> answer = new Answer<LoginBean>();
        LoginModel.getInstance().loginByPassword(userName, "86", password, "", answer);
        return answer.await();
    }
}
