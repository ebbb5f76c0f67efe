/*
 * Talks to the invite endpoints through signed GET requests and keeps the result of the last
 * invite-info load for the presenter to read. Every request method follows one pattern: build a
 * signed URL from a constant and query parameters, then send it. On success it parses the JSON
 * body and notifies the caller's handler; otherwise it passes the error code, extra and message
 * through. loadInviteInfo is the only call that stores state, and the others hand their parsed
 * result straight to the handler. A null handler is accepted everywhere: the request is still sent
 * and its outcome is dropped.
 */
package com.galnotec.live.invite;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InviteModel extends BaseModel implements IInviteModel {
    private String inviteCode;
    /**
     * Users the current user has bound. The list is replaced as a whole on each successful load,
     * so a list obtained earlier from the getter keeps the old rows.
     */
    private List<BindUser> myBindFriends = new ArrayList<>();
    /**
     * Users who have bound the current user, replaced the same way as myBindFriends.
     */
    private List<BindUser> bindMyFriends = new ArrayList<>();
    /**
     * True only when the response field states is 0, e.g. states 0 gives true and states 1 gives
     * false.
     */
    private boolean bindEnabled;
    private String tipMessage;
    /**
     * Set from outside through setSearchCode and read when the share image is built.
     */
    private String searchCode = "";

    public InviteModel() {
        this.myBindFriends.clear();
        this.bindMyFriends.clear();
    }

    public void loadInviteInfo(final VLAsyncHandler<Object> handler) {
        WboHttpEngine.getInstance().get(WboHttpEngine.getInstance().buildSignedUrl(UrlConstants.INVITE_INFO, null),
                new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    // Every field is stored before the handler is notified, so the presenter's
                    // success branch reads the new values.
                    JSONObject object = VLJsonParseUtils.getJSONObject(getResult());
                    inviteCode = VLJsonParseUtils.getString(object, "code");
                    myBindFriends = VLJsonParseUtils.parseJsonArray2List(
                            VLJsonParseUtils.getJSONArray(object, "myBindFriends"),
                            BindUser.class);
                    bindMyFriends = VLJsonParseUtils.parseJsonArray2List(
                            VLJsonParseUtils.getJSONArray(object, "bindMyFriends"),
                            BindUser.class);
                    bindEnabled = VLJsonParseUtils.getInt(object, "states") == 0;
                    tipMessage = VLJsonParseUtils.getString(object, "noBindingMsg");
                    if (handler != null) {
                        handler.notifySuccess();
                    }

                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getExtra(), getMessage());
                    }
                }
            }
        });
    }

    public void searchUser(String code, final VLAsyncHandler<BindUser> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        WboHttpEngine.getInstance().get(WboHttpEngine.getInstance().buildSignedUrl(UrlConstants.INVITE_SEARCH_USER, params),
                new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    if (handler != null) {
                        // Parsing happens only when a handler is present, since nothing else would
                        // receive the user.
                        BindUser user = VLJsonParseUtils.json2Obj(getResult(), BindUser.class);
                        handler.notifySuccess(user);
                    }
                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getExtra(), getMessage());
                    }
                }
            }
        });
    }

    public void loadBindApply(long userId, final VLAsyncHandler<BindApply> handler) {
        Map<String, String> params = new HashMap<>();
        // The user id travels as decimal text under the key buidUserId, e.g. 1024 becomes "1024".
        params.put("buidUserId", userId + "");
        WboHttpEngine.getInstance().get(WboHttpEngine.getInstance().buildSignedUrl(UrlConstants.INVITE_BIND_APPLY, params),
                new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    if (handler != null) {
                        BindApply bindApply = VLJsonParseUtils.json2Obj(getResult(), BindApply.class);
                        handler.notifySuccess(bindApply);
                    }
                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getExtra(), getMessage());
                    }
                }
            }
        });
    }

    public void removeBind(long buidUserId, final VLAsyncHandler<Object> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("buidUserId", buidUserId + "");
        // Sends to the INVITE_BIND endpoint. The presenter calls this to bind a user and reloads
        // on success.
        WboHttpEngine.getInstance().get(WboHttpEngine.getInstance().buildSignedUrl(UrlConstants.INVITE_BIND, params),
                new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    if (handler != null) {
                        handler.notifySuccess();
                    }
                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getExtra(), getMessage());
                    }
                }
            }
        });
    }

    public void updateBindType(long buidUserId,int type, final VLAsyncHandler<Object> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("buidUserId", buidUserId + "");
        // The type is sent as text next to the user id, and the request goes to INVITE_UNBIND.
        params.put("type",type+"");
        WboHttpEngine.getInstance().get(WboHttpEngine.getInstance().buildSignedUrl(UrlConstants.INVITE_UNBIND, params),
                new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    if (handler != null) {
                        handler.notifySuccess();
                    }
                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getExtra(), getMessage());
                    }
                }
            }
        });
    }
    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Returns the field's list itself, not a copy.
     */
    public List<BindUser> getMyBindFriends() {
        return myBindFriends;
    }

    public List<BindUser> getBindMyFriends() {
        return bindMyFriends;
    }

    public boolean isBindEnabled() {
        return bindEnabled;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }
}
