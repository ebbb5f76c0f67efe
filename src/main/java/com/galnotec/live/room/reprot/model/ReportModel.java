/*
 * Fetches the list of report reasons and posts a user report to the server, wrapping each HTTP
 * reply in a handler that forwards success or failure to the caller's handler. Each method builds
 * its own WboHttpEngine from createSchemeRegistry and keeps no state between calls.
 */
package com.galnotec.live.room.reprot.model;

import android.text.TextUtils;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.login.model.LoginModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportModel extends WboModel {

    /**
     * 获取举报原因列表
     *
     * @param asyncHandler
     */
    public void getReportReasons(final VLAsyncHandler<ArrayList<String>> asyncHandler) {
        WboHttpEngine schemeRegistry = WboHttpEngine.createSchemeRegistry();
        // The inner handler parses the raw JSON reply and relays it to the caller's handler.
        VLAsyncHandler<String> responseHandler = new VLAsyncHandler<String>(null, 2) {

            @Override
            protected void onResult(boolean success) {
                ArrayList<String> reasonList = new ArrayList<String>();
                // The reasons are read from the "reasonList" array before success is checked,
                // taking each element's "content" field in order, so a reply of two items gives a
                // two-entry list; the list is passed on only when success is true.
                JSONArray jsonArray = VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "reasonList");
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    JSONObject itemObj = VLJsonParseUtils.getJSONObject(jsonArray.optString(i));
                    reasonList.add(itemObj.optString("content"));
                }
                if (success) {
                    asyncHandler.notifySuccess(reasonList);
                } else {
                    asyncHandler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }

        };
        // The reason list is requested with no query parameters.
        String buildPlainUrl = schemeRegistry.buildPlainUrl(UrlStaticResourceConstants.reportReasonListUrl, null);
        schemeRegistry.get(buildPlainUrl, responseHandler);
    }

    /**
     * The reporter is identified by the login GUID from the LoginModel singleton, and the reported
     * user and room always go as string parameters.
     */
    public void submitReport(long repUserId, long roomId, String reason, File imageFile, String remark, final VLAsyncHandler<String> asyncHandler) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("repUserId", String.valueOf(repUserId));
        // An empty or null reason or remark is left out of the request instead of being sent as a
        // blank value.
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        params.put("roomId", String.valueOf(roomId));
        params.put("loginGuid", LoginModel.getInstance().getLoginGuid());
        // The text fields go through buildSecureParams first, and the image is added to the
        // resulting RequestParams afterwards as a file part.
        RequestParams requestParams = WboHttpEngine.createSchemeRegistry().buildSecureParams(params);
        try {
            // The image is attached only if a file is given and exists on disk; if put throws
            // FileNotFoundException, the trace is printed and the report is still posted without
            // the image.
            if (imageFile != null && imageFile.exists()) {
                requestParams.put("img", imageFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        WboHttpEngine schemeRegistry = WboHttpEngine.createSchemeRegistry();
        VLAsyncHandler<String> responseHandler = new VLAsyncHandler<String>(null, 2) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    asyncHandler.notifySuccess(getResult());
                } else {
                    asyncHandler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }

        };
        schemeRegistry.requestPost(UrlStaticResourceConstants.reportUploadUrl, requestParams, false, false, true, responseHandler);
    }

}
