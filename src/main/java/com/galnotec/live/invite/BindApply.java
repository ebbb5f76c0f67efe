/*
 * Serializable holder for the server's answer before a binding is made, with plain getters and
 * setters and no checks. Any field never set keeps its Java default: 0 for the id, null for the
 * strings.
 */
package com.galnotec.live.invite;

import java.io.Serializable;

/**
 * What the server says before a binding is made: whom it binds, a prompt and the binding limit.
 */
public class BindApply implements Serializable {
    /**
     * Kept at 1 so serialized forms stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private long userId;
    private String nickName;
    private String prompt;
    /**
     * A separate message string from prompt. Both are handed over as is, without parsing.
     */
    private String onlyHintsMsg;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getOnlyHintsMsg() {
        return onlyHintsMsg;
    }

    public void setOnlyHintsMsg(String onlyHintsMsg) {
        this.onlyHintsMsg = onlyHintsMsg;
    }
}
