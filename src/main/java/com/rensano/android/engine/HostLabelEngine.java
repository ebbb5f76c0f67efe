/*
 * Fetches the host label list from a fixed URL whose query pins version 3.0. No other parameters
 * are sent, and the reply goes to a HostLabelCallback wrapping this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.bean.HostLabel;
import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.ArrayList;

public class HostLabelEngine {
    CallBack4List callback;
    public HostLabelEngine(CallBack4List callback) {
        this.callback = callback;
    }

    ArrayList<HostLabel> labels = new ArrayList<HostLabel>();

    public void getHostInfo() {
        NetworkService service = new NetworkService();
        String str = "http://m.liveshow.example/thrift/getAnchorLabelList?version=3.0";
        service.sendAsyncRequest(new HostLabelCallback(HostLabelEngine.this), str, "");
    }

}
