/*
 * View contract that the invite presenter drives. It pushes the user's invite code, bound users,
 * tips, search results, bind-apply dialog data and form resets into the screen.
 */
package com.galnotec.live.invite;

import com.galnotec.live.app.view.IWoboView;

import java.util.List;

public interface IInviteView extends IWoboView {
    public void showInviteCode(String code);
    public void showBindUser(BindUser user);
    public void showBoundUsers(List<BindUser> users);
    public void showTip(String message);
    public void showBindEnabled(boolean enable);
    public void showApplyDialog(long userId, String nickName, String prompt, String onlyHintsMsg);
    public void showSearchedUser(BindUser user);
    public void clearBindForm();
}
