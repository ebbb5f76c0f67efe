/*
 * Declares what the private chat list screen must offer, answering whether its list can refresh
 * and rendering chat list rows.
 */
package com.galnotec.live.room.privatechat.list.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.greendao.generator.PrivateChatList;

import java.util.List;

public interface IPrivateListView extends IWoboView {

    /**
     * 列表是否可以刷新
     * @return
     */
    public boolean dismiss2();
    /**
     * 显示列表
     * @param list
     */
    void showChatList(List<PrivateChatList> list);
}
