package com.rensano.android.app;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.brarario.android.vl.VLAppUpdateModel.VLAppUpdateRes;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * Reads the server's answer to Xiu8UpdateModel's check (the newest version, its download address
 * and what is new, under "result" or at the top) into res, then tells the model's handler.
 */
class UpdateCheckHandler extends VLAsyncHandler<byte[]> {
    private final Xiu8UpdateModel model;
    private final VLAsyncHandler<Object> handler;
    private final VLAppUpdateRes res;

    UpdateCheckHandler(Xiu8UpdateModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler,
                       VLAppUpdateRes res) {
        super(holder, schedulerType);
        this.model = model;
        this.handler = handler;
        this.res = res;
    }

    @Override
    protected void handler(boolean succeed) {
        JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
        if (json == null) {
            handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, getErrorMessage());
            return;
        }
        JSONObject info = JsonParseUtils.getJSONObject(json, "result", json);
        res.version = JsonParseUtils.getString(info, "version");
        res.url = JsonParseUtils.getString(info, "url");
        res.description = JsonParseUtils.getString(info, "desc");
        res.hasUpdate = !VLTextUtils.isEmpty(res.url) && !VLTextUtils.isEmpty(res.version)
                && !res.version.equals(model.getConcretApplication().appVersionName());
        handler.notifySuccess(res);
    }
}
