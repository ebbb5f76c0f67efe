/*
 * Serializable holder of one fan entry as public fields; FansTalentView reads only user_id and
 * nickname from it.
 */
package com.rensano.android.room;

import java.io.Serializable;

public class FansBean implements Serializable {

    public int fl;

    public int isvip;

    public String user_id;

    public String nickname;

    public String avatar;

    public String amount;

    public String user_level;

    public String imgVersion;

    public int hot;
}
