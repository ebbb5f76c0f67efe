/*
 * Builds the settings requests and turns their answers into results for the calling screens. Each
 * public request method fills RequestParams and posts to a Xiu8Constants URL through the
 * application's HTTP engine. It also wraps the caller's VLAsyncHandler in an inner handler that
 * reads the answer and reports success or failure onward. Answers to the password change and to
 * feedback are read as status text by StatusResultHandler.Text. Order answers are parsed from raw
 * bytes by parseOrderData.
 */
package com.rensano.android.setting;

import com.rensano.android.net.StatusResultHandler;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.user.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <Pre>
 * 功 能 设置Model
 * 类 名 SettingModel.java
 * </Pre>
 */
public class SettingModel extends VLModel {

    /**
     * 修改密码
     */
    public void doTaskModifyPwd(String userId, String token, String oldPwd, String newPwd, VLAsyncHandler<String> handler) {
        RequestParams params=new RequestParams();
        params.put("password",oldPwd);
        params.put("newPassword",newPwd);

        // The answer goes through PasswordChangeHandler, which passes the text result or the error
        // on to the caller's handler.
        getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.CHANGEPASSWD, params, new PasswordChangeHandler(this, null, 0, handler));

    }
    /**
     * 订单详情记录
     */
    public void getOrderData(String userId, VLAsyncHandler<List<MyMoneyBean>> handler) {
    	RequestParams params = new RequestParams();
		//分页为 第几页
		params.put("pageIndex",1);
		//分页为 一页显示的条数
		params.put("pageSize",-1);
		
        // The paging values are fixed, so every call asks for page 1 with the same pageSize. The
        // answer reaches OrderDataHandler as raw bytes.
        getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.MY_MONEY, params, new OrderDataHandler(this, null, 0, handler));
    }
    /**
     * 解析订单详情记录
     */
    public List<MyMoneyBean> parseOrderData(byte[] data) {
		// Any failure, whether bad bytes, malformed JSON, a missing key or a wrong type, drops the
		// partial list and returns null. OrderDataHandler reports that null as a network failure.
		List<MyMoneyBean> resultList = new ArrayList<MyMoneyBean>();
		try {
			String json = VLTextUtils.bytesToString(data, "UTF-8");
			JSONObject jsonObj = new JSONObject(json);
			// recordList must be present; without it the result is null. Every key read
			// below is required, because getInt, getString and getLong throw when a key is absent.
			JSONArray jsonArr = jsonObj.getJSONArray("recordList");
			for (int i = 0; i < jsonArr.length(); i++) {
				MyMoneyBean message = new MyMoneyBean();
				// getInt accepts a JSON number or a numeric string, so both 5 and "5" give 5.
				message.setId(jsonArr.getJSONObject(i).getInt("id"));
				message.setOrderId(jsonArr.getJSONObject(i).getString("orderId"));
				message.setOrderStatus(jsonArr.getJSONObject(i).getInt("orderStatus"));
				// payDate is read with getLong because a millisecond timestamp is too large for an
				// int.
				message.setPayDate(jsonArr.getJSONObject(i).getLong("payDate"));
				message.setPayStatus(jsonArr.getJSONObject(i).getInt("payStatus"));
				message.setPayType(jsonArr.getJSONObject(i).getInt("payType"));
				message.setRecordCount(jsonArr.getJSONObject(i).getInt("recordCount"));
				message.setRmb(jsonArr.getJSONObject(i).getInt("rmb"));
				message.setRowNum(jsonArr.getJSONObject(i).getInt("rowNum"));
				message.setXiubi(jsonArr.getJSONObject(i).getInt("xiubi"));
				resultList.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultList;
	}

    /**
     * 发送意见反馈到服务器
     */
    public void sendIdeas(String contentStr, String contactStr, String amei, VLAsyncHandler<String> handler) {
        RequestParams params = new RequestParams();
        // user_id is sent only when someone is signed in; feedback without a user still carries
        // the IMEI.
        if (getModel(UserModel.class).getUserInfo() != null) {
            params.put("user_id", getModel(UserModel.class).getUserInfo().userId);
        }
        params.put("imei", amei);
        params.put("content", contentStr);
        params.put("contact", contactStr);
        getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.FEEDBACK, params, new FeedbackSendHandler(this, null, 2, handler));
    }

    /** status 1: the answer's "result" as text to the caller; else the server's errorMsg. */
    static class PasswordChangeHandler extends StatusResultHandler.Text {
        PasswordChangeHandler(SettingModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
            super(holder, schedulerType, handler);
        }
    }

    /** The feedback's answer, read as PasswordChangeHandler reads. */
    static class FeedbackSendHandler extends PasswordChangeHandler {
        FeedbackSendHandler(SettingModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
            super(model, holder, schedulerType, handler);
        }
    }

    /** The user's recharge orders, read by parseOrderData. */
    static class OrderDataHandler extends VLAsyncHandler<byte[]> {
        private final SettingModel model;
        private final VLAsyncHandler<List<MyMoneyBean>> handler;

        OrderDataHandler(SettingModel model, Object holder, int schedulerType, VLAsyncHandler<List<MyMoneyBean>> handler) {
            super(holder, schedulerType);
            this.model = model;
            this.handler = handler;
        }

        @Override
        protected void handler(boolean succeed) {
            // Success here only means the bytes arrived. A parse that returns null is still turned
            // into a failure for the caller, with a fixed network message.
            if (succeed) {
                List<MyMoneyBean> list = model.parseOrderData(getResult());
                if (list != null) {
                    handler.notifySuccess(list);
                } else {
                    handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, "网络不给力，请稍后再试");
                }
            } else {
                // The transport's own error message is passed on unchanged.
                handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, getErrorMessage());
            }
        }
    }
}
