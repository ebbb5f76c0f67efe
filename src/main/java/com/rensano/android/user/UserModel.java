package com.rensano.android.user;

import android.content.Context;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.engine.LoginOpenSourceEngine;
import com.rensano.android.engine.ServerTimeEngine;
import com.rensano.android.engine.UpdateUserInfoEngine;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.SaveUserInfoUtils;
import com.tencent.tauth.Tencent;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The older version's signed-in user: kept in a file of the app, read back on the first
 * getUserInfo, refreshed from the server by updateUserInfo and dropped by userLogout.
 */
public class UserModel extends VLModel {
    private static final String USER_FILE = "xiu8_user";

    /** The QQ sign-in of the current screen, if one was made; its resources go when the room closes. */
    public static Tencent mTencent;

    /** The room the user is in; 0 outside a room. */
    public long ROOMID;

    private UserBean user;

    private boolean loaded;

    private Context context() {
        return getApplication();
    }

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized UserBean getUserInfo() {
        if (!loaded) {
            loaded = true;
            try (ObjectInputStream in = new ObjectInputStream(context().openFileInput(USER_FILE))) {
                user = (UserBean) in.readObject();
            } catch (Exception e) {
                user = null;
            }
        }
        return user;
    }

    public synchronized void saveUser(UserBean user) {
        this.user = user;
        loaded = true;
        try (ObjectOutputStream out = new ObjectOutputStream(context().openFileOutput(USER_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void userLogout() {
        user = null;
        loaded = true;
        context().deleteFile(USER_FILE);
        SaveUserInfoUtils.setLoginState(context(), false);
    }

    /**
     * Asks the server for the signed-in user's data, keeps it and hands it to the handler (which
     * may be null). Without a signed-in user the handler fails at once.
     */
    public void updateUserInfo(final VLAsyncHandler<UserBean> handler) {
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
                    error(0);
                    return;
                }
                if (fresh.token == null) {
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
                long difference = (Long) object - System.currentTimeMillis();
                Xiu8Application.setTimeDifference(difference);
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
