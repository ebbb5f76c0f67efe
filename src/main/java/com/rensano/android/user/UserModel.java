/*
 * Keeps the signed-in UserBean in memory and in a private app file: getUserInfo reads the file
 * once, saveUser writes both copies and userLogout clears them. Most server calls go through post,
 * which adds the stored token and parses the JSON answer. It then either fails the handler with
 * the answer's errorMsg or hands it what a Reader extracts; the sign-in reader also saves the
 * returned user. Other calls use request engines through ObjectCallback, and separate methods
 * handle third-party sign-ins.
 */
package com.rensano.android.user;

import android.app.Activity;
import android.content.Context;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.baidu.api.Baidu;
import com.brarario.android.vl.VLDataCallback;
import com.loopj.android.http.RequestParams;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.engine.LoginOpenSourceEngine;
import com.rensano.android.engine.ServerTimeEngine;
import com.rensano.android.engine.UpdateUserInfoEngine;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.user.car.CarBean;
import com.rensano.android.user.car.CarPriceBean;
import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.SaveUserInfoUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The older version's signed-in user: kept in a file of the app, read back on the first
 * getUserInfo, refreshed from the server by updateUserInfo and dropped by userLogout.
 */
public class UserModel extends VLModel {
    /**
     * Name of the private file, in the app's files directory, that holds the serialized UserBean.
     */
    private static final String USER_FILE = "xiu8_user";

    /** The QQ sign-in of the current screen, if one was made; its resources go when the room closes. */
    public static Tencent mTencent;

    /** The room the user is in; 0 outside a room. */
    public long ROOMID;

    /**
     * Null either before the first read or when nobody is signed in; loaded tells these two cases
     * apart.
     */
    private UserBean user;

    /**
     * Set once the file has been tried, and also by saveUser and userLogout, so later reads never
     * go back to the file.
     */
    private boolean loaded;

    private Context context() {
        return getApplication();
    }

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized UserBean getUserInfo() {
        // Synchronized together with saveUser and userLogout, so the lazy read and a write cannot
        // interleave.
        if (!loaded) {
            loaded = true;
            // Any failure, including a missing file on a first run or a class change that breaks
            // deserialization, leaves user null, so a failed read looks like being signed out.
            try (ObjectInputStream in = new ObjectInputStream(context().openFileInput(USER_FILE))) {
                user = (UserBean) in.readObject();
            } catch (Exception e) {
                user = null;
            }
        }
        return user;
    }

    public synchronized void saveUser(UserBean user) {
        // The memory copy changes before the write, so even if writing fails this process sees the
        // new user until it ends.
        this.user = user;
        loaded = true;
        // MODE_PRIVATE replaces the file's content each time, so only the latest user is stored;
        // saving null stores null.
        try (ObjectOutputStream out = new ObjectOutputStream(context().openFileOutput(USER_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void userLogout() {
        user = null;
        loaded = true;
        // The login-state flag is cleared too, keeping it in step with the deleted file.
        context().deleteFile(USER_FILE);
        SaveUserInfoUtils.setLoginState(context(), false);
    }

    /**
     * Asks the server for the signed-in user's data, keeps it and hands it to the handler (which
     * may be null). Without a signed-in user the handler fails at once.
     */
    public void updateUserInfo(final VLAsyncHandler<UserBean> handler) {
        // Reads the cached user (loading the file on the first call) for the id and token the
        // request needs.
        final UserBean current = getUserInfo();
        if (current == null) {
            if (handler != null) {
                handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "not logged in");
            }
            return;
        }
        new UpdateUserInfoEngine(new ObjectCallback() {
            @Override
            public void result(Object object) {
                UserBean fresh = (UserBean) object;
                if (fresh == null) {
                    // A null parse counts as a failure and is reported with code 0.
                    error(0);
                    return;
                }
                if (fresh.token == null) {
                    // The answer may lack a token; the current one is carried over so post keeps
                    // sending it.
                    fresh.token = current.token;
                }
                saveUser(fresh);
                if (handler != null) {
                    handler.notifySuccess(fresh);
                }
            }

            @Override
            public void error(int code) {
                if (handler != null) {
                    handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "update failed", code);
                }
            }
        }).updateUserInfo(context(), current.userId, current.token);
    }

    /**
     * Asks the server for its time and keeps the difference to this device's clock
     * (Xiu8Application.getServerSystemCurrentTime); the handler, which may be null, gets the difference.
     */
    public void getServiceTimeTs(final VLAsyncHandler<Long> handler) {
        new ServerTimeEngine(new ObjectCallback() {
            @Override
            public void result(Object object) {
                // Server time minus local time: a server at 1,000,500 ms and a device at 1,000,000
                // ms give +500, which is positive when the server's clock is ahead.
                long difference = (Long) object - System.currentTimeMillis();
                Xiu8Application.setTimeDifference(difference);
                // Marks on the application that the difference is now known.
                Xiu8Application.getServerTimeIsSuccess = true;
                if (handler != null) {
                    handler.notifySuccess(difference);
                }
            }

            @Override
            public void error(int code) {
                if (handler != null) {
                    handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "no server time", code);
                }
            }
        }).getServerTime(context());
    }

    /**
     * Signs in with a Tieba (Baidu) account that opened the app: the server signs in the account
     * by its openid; the user is kept and handed to the handler.
     */
    public void loginFromTieba(String openid, String username, final VLAsyncHandler<Object> handler) {
        new LoginOpenSourceEngine(context(), new ObjectCallback() {
            @Override
            public void result(Object object) {
                if (object == null) {
                    error(0);
                    return;
                }
                // The user is stored before the handler hears of success, so getUserInfo already
                // returns the user inside the handler.
                saveUser((UserBean) object);
                SaveUserInfoUtils.setLoginState(context(), true);
                handler.notifySuccess(object);
            }

            @Override
            public void error(int code) {
                handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "login failed", code);
            }
        }).doOpenSourceLoginTask(openid, username, "tieba");
    }

    /** The answer's "result" as the value the handler gets. */
    private interface Reader<T> {
        T read(JSONObject json);
    }

    /**
     * Posts to the server; an answer with an "errorMsg" (or no JSON) fails the handler with that
     * message, any other gives the handler what the reader takes from it.
     */
    private <T> void post(String url, RequestParams params, final VLAsyncHandler<T> handler, final Reader<T> reader) {
        // The token is added to the caller's own params, which are changed in place, whenever a
        // stored user has one.
        UserBean user = getUserInfo();
        if (user != null && user.token != null) {
            params.put("token", user.token);
        }
        // The inner handler gets no holder; the caller's handler keeps its own holder and
        // scheduler.
        getApplication().getHttpEngine().httpPost(url, params, new VLAsyncHandler<byte[]>(null, 0) {
            @Override
            protected void handler(boolean succeed) {
                JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
                // Any errorMsg key counts as a failure, whatever else the answer holds; with no
                // JSON at all, the inner handler's own error message is passed on.
                if (json == null || json.has("errorMsg")) {
                    handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, json == null ? getErrorMessage() : JsonParseUtils.getString(json, "errorMsg"));
                } else {
                    handler.notifySuccess(reader.read(json));
                }
            }
        });
    }

    private static <T> Reader<List<T>> listOf(final Class<T> type) {
        return new Reader<List<T>>() {
            @Override
            public List<T> read(JSONObject json) {
                // Parses the array under "result" into objects of the given class.
                return JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), type);
            }
        };
    }

    private static final Reader<Object> NOTHING = new Reader<Object>() {
        @Override
        public Object read(JSONObject json) {
            // Hands back the whole answer object; it is shared by every request whose callers only
            // need to know it succeeded.
            return json;
        }
    };

    /** A signed-in user: kept, and handed on. */
    private final Reader<UserBean> signedIn = new Reader<UserBean>() {
        @Override
        public UserBean read(JSONObject json) {
            // Saving here means every register or sign-in through post stores the user and sets
            // the login flag before the caller's handler is told.
            UserBean user = JsonParseUtils.json2Obj(JsonParseUtils.getJSONObject(json, "result"), UserBean.class);
            saveUser(user);
            SaveUserInfoUtils.setLoginState(context(), true);
            return user;
        }
    };

    public void getUserCarList(VLAsyncHandler<List<CarBean>> handler) {
        // Apart from the token that post adds, the request carries no parameters.
        post(Xiu8Constants.USER_CAR_LIST, new RequestParams(), handler, listOf(CarBean.class));
    }

    public void getCarPriceList(int carId, VLAsyncHandler<List<CarPriceBean>> handler) {
        RequestParams params = new RequestParams();
        params.put("carId", carId);
        post(Xiu8Constants.CAR_PRICE_LIST, params, handler, listOf(CarPriceBean.class));
    }

    public void setEnableCarAndDisableCar(int carId, boolean isUse, VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.put("carId", carId);
        params.put("isUse", isUse ? 1 : 0);
        post(Xiu8Constants.CAR_ENABLE, params, handler, NOTHING);
    }

    /**
     * The caller builds the params; post adds only the token.
     */
    public void midifyUserNickName(RequestParams params, VLAsyncHandler<Object> handler) {
        post(Xiu8Constants.MODIFY_NICKNAME, params, handler, NOTHING);
    }

    public void midifyUserSex(RequestParams params, VLAsyncHandler<Object> handler) {
        post(Xiu8Constants.MODIFY_SEX, params, handler, NOTHING);
    }

    /** Uploads the user's new head image; the listener hears whether it went up. */
    public void midifyUserHeadImage(UserBean user, File image, final UpdateUserImageListener listener) {
        RequestParams params = new RequestParams();
        params.put("userId", user.userId);
        // A missing image file ends the upload through the listener's onError before any request
        // is sent.
        try {
            params.put("image", image);
        } catch (FileNotFoundException e) {
            listener.onError();
            return;
        }
        post(Xiu8Constants.UPLOAD_HEAD_IMAGE, params, new VLAsyncHandler<Object>(null, 0) {
            @Override
            protected void handler(boolean succeed) {
                // The listener hears only whether the post succeeded; the JSON answer is dropped.
                if (succeed) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }
        }, NOTHING);
    }

    public void register(String userName, String password, String password2, int registerType, VLAsyncHandler<UserBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("password", password);
        params.put("password2", password2);
        params.put("registerType", registerType);
        // signedIn stores the new user, so a successful registration also signs the user in.
        post(Xiu8Constants.REGISTER, params, handler, signedIn);
    }

    public void localLoginXiu8(String username, String password, String loginType, String x, String fromPageSource,
                               VLAsyncHandler<UserBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userName", username);
        params.put("password", password);
        params.put("loginType", loginType);
        params.put("x", x);
        params.put("fromPageSource", fromPageSource);
        post(Xiu8Constants.LOGIN, params, handler, signedIn);
    }

    public void thirdLoginXiu8(UserThirdInfoBean info, String x, String token, VLAsyncHandler<UserBean> handler) {
        RequestParams params = new RequestParams();
        params.put("openid", info.openid);
        params.put("nickname", info.nickname);
        params.put("headImage", info.headImage);
        params.put("loginType", info.loginType);
        params.put("x", x);
        params.put("accessToken", token);
        post(Xiu8Constants.THIRD_LOGIN, params, handler, signedIn);
    }

    /** Tells a sign-in with QQ's account: QQ's stand-in reports cancelled. */
    public static class QQIUiListener implements IUiListener {
        private final VLAsyncHandler<UserThirdInfoBean> handler;

        public QQIUiListener(VLAsyncHandler<UserThirdInfoBean> handler) {
            this.handler = handler;
        }

        @Override
        public void onComplete(Object response) {
            // The login answer is cast to a JSONObject, and its openid and access_token are copied
            // into the UserThirdInfoBean.
            JSONObject json = (JSONObject) response;
            UserThirdInfoBean info = new UserThirdInfoBean();
            info.openid = JsonParseUtils.getString(json, "openid");
            info.token = JsonParseUtils.getString(json, "access_token");
            // loginType is fixed to baseQQ for every sign-in this listener reports.
            info.loginType = "baseQQ";
            handler.notifySuccess(info);
        }

        @Override
        public void onError(UiError error) {
            // Errors are reported as failed and cancels as canceled, so callers can tell the two
            // apart.
            handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "QQ登录失败");
        }

        @Override
        public void onCancel() {
            handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResCanceled, "已取消");
        }
    }

    public void getQQThirdIdInfo(Activity activity, QQIUiListener listener) {
        // The created instance is kept in the static mTencent, so it outlives this call until the
        // next sign-in replaces it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        // The "all" scope is passed to the login call; the outcome arrives in the listener.
        mTencent.login(activity, "all", listener);
    }

    /** WeChat's account for a sign-in code: WeChat is a sign-in service not reachable here, so it reports cancelled. */
    public void getWXUserInfo(String code, VLAsyncHandler<UserThirdInfoBean> handler) {
        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResCanceled, "已取消");
    }

    public void getBaiduThirdIdInfo(Activity activity, final VLAsyncHandler<UserThirdInfoBean> handler) {
        new Baidu("YOUR_BAIDU_API_KEY", activity).authorize(activity, false, true, new Baidu.BaiduDialogListener() {
            @Override
            public void onCancel() {
                handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResCanceled, "已取消");
            }
        });
    }

    public void getVeriftyCode(String mobile, String imei, final VLDataCallback<Boolean> callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("imei", imei);
        // booleanOf turns the outcome into true or false for the data callback, and the value
        // NOTHING returns is ignored.
        post(Xiu8Constants.VERIFY_CODE, params, booleanOf(callback), NOTHING);
    }

    public void getCommitVeriftyCode(String code, String mobile, String imei, final VLDataCallback<Boolean> callback) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("imei", imei);
        post(Xiu8Constants.COMMIT_VERIFY_CODE, params, booleanOf(callback), NOTHING);
    }

    /** Whether the request went through, for a data callback. */
    private static VLAsyncHandler<Object> booleanOf(final VLDataCallback<Boolean> callback) {
        return new VLAsyncHandler<Object>(null, 0) {
            @Override
            protected void handler(boolean succeed) {
                // Success and failure both reach notifySuccess, carrying true or false, so the
                // callback never gets a failure call.
                callback.notifySuccess(succeed);
            }
        };
    }

    /**
     * Adapts the engines' CallBack4Object: start does nothing and a server error message becomes
     * error(0), so subclasses implement only result and error.
     */
    private abstract static class ObjectCallback implements CallBack4Object {
        @Override
        public void start() {
        }

        @Override
        public void handleErrorMsg(String code, String message) {
            error(0);
        }
    }
}
