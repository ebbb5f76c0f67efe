package com.rensano.android.reward.sign;

import android.annotation.SuppressLint;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.reward.newtask.NewTaskBean;

import java.util.List;

/**
 * 签到model
 */
@SuppressLint("ShowToast")
public class SignModel extends VLModel {

    /**
     * Null until onCreate runs; every request method dereferences it, so calling one earlier
     * throws.
     */
    private VLHttpEngine httpEngine;


    /**
     * The result reaches the handler through SignInfoCallback2; this method returns before the
     * post completes.
     */
    public void getSignInfo(VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.add("ip", "192.168.1.70");
        httpEngine.httpPost(Xiu8Constants.GET_SIGN_INFO, params, new SignInfoCallback2(this, null,
                2, handler));
    }

    public void sign(VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.add("ip", "192.168.1.70");
        httpEngine.httpPost(Xiu8Constants.SIGN, params, new SignCallback(this, null, 2, handler));
    }

    public void getAttendencePackage(VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.add("ip", "192.168.1.70");
        httpEngine.httpPost(Xiu8Constants.GET_ATTENDENCE_PACKAGE, params,
                new AttendencePackageCallback(this, null, 2, handler));
    }


    /**
     * Unlike the other requests, this one sends no parameters.
     */
    public void getNewTaskList(VLAsyncHandler<List<NewTaskBean>> handler) {
        RequestParams params = new RequestParams();
        httpEngine.httpPost(Xiu8Constants.GET_NEWTASK_INFO, params, new NewTaskListCallback(this, null, 2, handler));
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // This must run before any request method is called.
        httpEngine = getConcretApplication().getHttpEngine();
    }
}
