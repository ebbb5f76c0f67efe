/*
 * System notice with text, a placement flag, level bounds for visibility and a nested ActionParams
 * describing a click target. The click accessors read through clickMsg and fall back to an empty
 * string or 0 when it or a field is missing, except getAvatar, which guards only clickMsg.
 * isShowSystemMsg checks the bounds against the current user's level from UserModel.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.user.commonmodel.UserModel;

/**
 * 类描述：系统消息
 */
public class SystemMsg extends ChatParentBean {

    private int msg;
    public String mPrevTitle;
    private String content;
    private int msgPlace; // 消息位置
    /**
     * Created together with the object so that setUrl can write into it without a null check.
     */
    private ActionParams clickMsg = new ActionParams();
    private int clickType;
    private boolean canJump;
    private boolean in;

    // 显示等级 -1到-1没有显示等级要求，
    private int levelMin = -1;
    /**
     * Any value other than -1 on either bound makes isShowSystemMsg require levelMin <= level <=
     * levelMax.
     */
    private int levelMax = -1;

    public int getMsg() {
        return msg;
    }

    public ActionParams getClickMsg() {
        return clickMsg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 添加 前缀
     */
    public String getContent() {
        // The prefix is prepended on every call; a null part appears as the text null, because
        // Java string concatenation converts null that way.
        return mPrevTitle + content;
    }

    public void setmPrevTitle(String mPrevTitle) {
        this.mPrevTitle = mPrevTitle;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing SystemMsg,
     * as the clickMsg initializer does.
     */
    public class ActionParams extends WboBean {
        private String nameSpace; // string类型
        private long roomId; // 房间id
        private long userId; // 用户id
        private String title; // string 类,相关title
        private String url; // string类型，http URL
        private String avatar; // string 类型,头像url
        public String getNamespace() {
            return nameSpace;
        }
        public long getRoomId() {
            return roomId;
        }
        public long getUserId() {
            return userId;
        }
        public String getAvatar() {
            return avatar;
        }
        public String getTitle() {
            return title;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }


    public String getNameSpace() {
        return clickMsg != null && clickMsg.getNamespace() != null ? clickMsg.getNamespace() : "";
    }

    public boolean isPublic() {
        // A msgPlace of 1 marks a public message; every other value, including the default 0,
        // reads as not public.
        return msgPlace == 1;
    }

    public long getRoomId() {
        return clickMsg == null ? 0 : clickMsg.getRoomId();
    }

    public long getUserId() {
        return clickMsg == null ? 0 : clickMsg.getUserId();
    }

    public String getTitle() {
        return clickMsg != null && clickMsg.getTitle() != null ? clickMsg.getTitle() : "";
    }

    public String getUrl() {
        return clickMsg != null && clickMsg.getUrl() != null ? clickMsg.getUrl() : "";
    }

    public boolean isShowSystemMsg() {
        boolean showSystemMsg = true;
        // Example: with levelMin 5 and levelMax 10, a user at level 7 gets true and a user at
        // level 12 gets false.
        if (levelMin != -1 || levelMax != -1) {
            int level = UserModel.getInstance().getUser().getLevel();
            showSystemMsg = level >= levelMin && level <= levelMax;
        }
        return showSystemMsg;
    }

    public boolean canJump() {
        return canJump;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    public boolean isIn() {
        return in;
    }

    public void setIn(boolean in) {
        this.in = in;
    }

    public String getAvatar(){
        return clickMsg == null ? "" : clickMsg.getAvatar();
    }

    public void setUrl(String url) {
        clickMsg.setUrl(url);
    }
}
