/*
 * Keeps the signed-in user in one process-wide instance, stored as JSON under the "WBOUSERINFO"
 * preference file and key, and wraps the user-related HTTP calls. loadUserFromCache fills the
 * in-memory UserBean from the stored JSON; refreshUser, saveUser and saveUserJson write JSON and
 * reparse it into the field, and logout clears both the field and the preference file. Each
 * network method builds signed params, posts or gets through WboHttpEngine, and in an anonymous
 * VLAsyncHandler<String> parses the response and forwards either the result or the error code,
 * message and data to the caller's handler. Login state is simply whether the user field is
 * non-null.
 */
package com.galnotec.live.user.commonmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLSharePreferenceUtils;
import com.android.frame.utils.VLTextUtils;
import com.android.frame.utils.VLUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.room.archives.view.UserLimitOrRoleBean;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBean;
import com.rensano.android.activity.jpush.JPushModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserModel extends BaseModel implements IUserEditModel, IUserModel {

    /**
     * In-memory copy of the current user; null until loaded from cache or saved, and set back to
     * null by logout.
     */
    private UserBean user;

    /**
     * Lets refreshUser bind the push alias once per login; it holds setAlias's return value, so a
     * false result makes the next successful refresh try again, and logout resets it so the next
     * login binds anew.
     */
    private boolean jpushBound = false;

    /**
     * Reads the stored JSON; when nothing is stored the read returns its empty default and user
     * keeps whatever value it had, including null.
     */
    public void loadUserFromCache() {
        String userInfoJson = readPref(WboApplication.getInstance(), "WBOUSERINFO",
                "WBOUSERINFO", Context.MODE_MULTI_PROCESS);
        if (!VLTextUtils.isEmpty(userInfoJson)) {
            user = VLJsonParseUtils.json2Obj(userInfoJson, UserBean.class);
        }
    }

    /**
     * Sends the target and room ids as signed string params and hands the parsed
     * UserLimitOrRoleBean, or the failure details, to handler; with a null handler the outcome is
     * dropped.
     */
    public void loadUserLimitOrRole(long uid, long roomId,
                                    final VLAsyncHandler<UserLimitOrRoleBean> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId", uid + "");
        params.put("roomId", roomId + "");
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.USER_LIMIT_OR_ROLE,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            UserLimitOrRoleBean role = VLJsonParseUtils.json2Obj(getResult(),
                                    UserLimitOrRoleBean.class);
                            if (handler != null) {
                                handler.notifySuccess(role);
                            }
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                            }
                        }
                    }
                });
    }

    /**
     * 判断是否大于等于二级
     */
    public boolean isLevelAboveTwo() {
        // Needs a loaded user, since user is dereferenced directly; level 2 or above gives true.
        return user.getLevel() >= 2;
    }

    /**
     * 判断是否大于等于二级
     */
    public boolean isLevelAtLeastTwo() {
        // Same test as isLevelAboveTwo: level 2 gives true, level 1 gives false.
        return user.getLevel() >= 2;
    }

    /**
     * Holder idiom: the JVM creates the single instance once, on the first getInstance call that
     * touches this class.
     */
    private static final class UserModellHolder {
        public static UserModel instance = new UserModel();
    }

    public static UserModel getInstance() {
        return UserModellHolder.instance;
    }

    @Override
    public void refreshUser(final VLAsyncHandler<UserBean> handler) {
        WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.USER_INFO,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(null), false, false, true,
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            String response = getResult();
                            // Stores the raw response and reparses it into the field before
                            // notifying, so getUser already returns the new user when handler
                            // runs.
                            saveUserJson(response);
                            // A second, separate parse of the same response, so the object given
                            // to handler is not the one getUser returns.
                            UserBean user = VLJsonParseUtils.json2Obj(response, UserBean.class);
                            if (handler != null) {
                                handler.notifySuccess(user);
                            }

                            // Runs only while unbound: sets the push alias to the user id as a
                            // decimal string and broadcasts message 101 on every attempt until
                            // setAlias returns true.
                            if (!jpushBound) {
                                jpushBound = JPushModel.getInstance().setAlias(user.userId + "");
                                WboApplication.getInstance().broadcastMessage(101, null, null);
                            }
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                            }
                        }
                    }
                });
    }

    /**
     * 加载用户档案
     */
    public void loadUserArchives(long id, final VLAsyncHandler<UserArchivesBean> handler) {
        // handler must be non-null, because both branches call it directly.
        Map<String, String> params = VLUtils.getParams("searchUserId", id + "");
        WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.USER_ARCHIVES,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(params), false, false, true,
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            UserArchivesBean archivesBean = VLJsonParseUtils.json2Obj(getResult(),
                                    UserArchivesBean.class);
                            handler.notifySuccess(archivesBean);
                        } else {
                            handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }

    /**
     * A successful call carries no parsed value; only notifySuccessWithoutResult reaches handler,
     * and a null handler skips both outcomes.
     */
    public void submitUserAction(Map<String, String> params, final VLAsyncHandler<Integer> handler) {
        WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.USER_ACTION,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(params), false, false, true,
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            if (handler != null)
                                handler.notifySuccessWithoutResult();
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                            }
                        }
                    }
                });
    }

    /**
     * Posts the given RequestParams to a signed upload URL and passes the raw response through;
     * the success branch calls handler without a null check, so it must be non-null.
     */
    public void postUserParams(RequestParams params, final VLAsyncHandler<String> handler) {
        WboHttpEngine.createSchemeRegistry().requestPost(
                WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlStaticResourceConstants.UPLOAD_USER_PARAMS,
                        null), params, false, false, true, new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            handler.notifySuccess(getResult());
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                            }
                        }
                    }
                });
    }


    /**
     * 保存用户信息
     */
    public synchronized void saveUser(UserBean user) {
        // Serializes with an empty default, writes it, then reparses, so the field holds a fresh
        // object and later edits to the passed bean do not reach the cached user.
        String userJson = VLJsonParseUtils.obj2JsonStr(user, "");
        writePref(WboApplication.getInstance(), "WBOUSERINFO", "WBOUSERINFO", userJson,
                Context.MODE_MULTI_PROCESS);
        this.user = VLJsonParseUtils.json2Obj(userJson, UserBean.class);
    }

    /**
     * 保存用户信息
     */
    public synchronized void saveUserJson(String userJson) {
        // Stores the string exactly as given and parses it into the field; refreshUser calls this
        // with the raw server response.
        writePref(WboApplication.getInstance(), "WBOUSERINFO", "WBOUSERINFO", userJson,
                Context.MODE_MULTI_PROCESS);
        this.user = VLJsonParseUtils.json2Obj(userJson, UserBean.class);
    }

    /**
     * 获取用户信息
     */
    @Override
    public synchronized UserBean getUser() {
        return user;
    }

    /**
     * Returns 0 when the amount cannot be read, for example with no user loaded: the exception
     * from user.getAmount() is caught and printed.
     */
    public synchronized long getUserAmount() {
        long currentAmount = 0;
        try {
            currentAmount = user.getAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentAmount;
    }

    /**
     * 登出
     */
    public void logout() {
        // Resets the push alias and bind flag, drops the in-memory user and clears the whole
        // preference file, so isLogin turns false and a later loadUserFromCache finds nothing.
        JPushModel.getInstance().setAlias("anonymous");
        jpushBound = false;
        user = null;
        VLSharePreferenceUtils.clear(WboApplication.getInstance(), "WBOUSERINFO",
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * 从SharedPreferences中读取值
     */
    private String readPref(Context context, String pref, String key, int readType) {
        SharedPreferences preferences = context.getSharedPreferences(pref, readType);
        // An absent key yields the empty default, which loadUserFromCache treats as no cached
        // user.
        return preferences.getString(key, "");
    }

    /**
     * 向SharedPreferences中写入值
     */
    private void writePref(Context context, String pref, String key, String value,
                           int write_type) {
        SharedPreferences preferences = context.getSharedPreferences(pref, write_type);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, blocking the calling thread until the preference file is
        // saved.
        editor.commit();
    }


    /**
     * A user is logged in while one is loaded; logout drops it.
     */
    public synchronized boolean isLogin() {
        return user != null;
    }

    public long getUserId() {
        // Returns 0 instead of throwing when no user is loaded.
        if (user != null)
            return user.userId;
        else
            return 0;
    }

    /**
     * 加载签到信息
     */
    @Override
    public void loadSignInInfo(final VLAsyncHandler<SignInInfoBean> vlAsyncHandler) {
        HashMap<String, String> params = new HashMap<>();
        // The device IMEI travels as a query parameter of the signed GET URL.
        params.put("imei", WboAppInfo.appIMEI());
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.SIGN_IN_INFO, params),
                new VLAsyncHandler<String>(null, 2) {

                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            // vlAsyncHandler must be non-null; both branches call it directly.
                            vlAsyncHandler.notifySuccess(VLJsonParseUtils.json2Obj(getResult(), SignInInfoBean.class));
                        } else {
                            vlAsyncHandler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }

    @Override
    public void loadUserExtra(final VLAsyncHandler<String> vlAsyncHandler) {
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.USER_EXTRA, null),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            // Passes the raw response string through unparsed; vlAsyncHandler must
                            // be non-null.
                            vlAsyncHandler.notifySuccess(getResult());
                        } else {
                            vlAsyncHandler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }

    @Override
    public void loadGetStatus(final VLAsyncHandler<Integer> handler) {
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.GET_STATUS, null),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            // Reads the integer field "isGet" from the response JSON and delivers
                            // it as the result; handler must be non-null.
                            JSONObject dataJson = VLJsonParseUtils.getJSONObject(getResult());
                            handler.notifySuccess(VLJsonParseUtils.getInt(dataJson, "isGet"));
                        } else {
                            handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }
}
