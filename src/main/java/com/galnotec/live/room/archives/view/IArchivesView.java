/*
 * Declares the callbacks between the user archives dialog and its hosts. The view receives role
 * removal, role change and dismissal. The listener interfaces carry text links, archive actions
 * and option selection, and ReplayClickListener adds two replay callbacks to
 * ManagerOrReplayListener.
 */
package com.galnotec.live.room.archives.view;

import com.galnotec.live.user.commonbean.UserArchivesBean;

public interface IArchivesView {
    void onRoleRemoved(long uid, int roleType);

    void onRoleChanged(long uid, int roleType);

    void dismiss2();

    interface ArchivesListener {
    }

    interface ManagerOrReplayListener {

        void onTextAction(UserInfoArchivesDialog dialog, String url);

        void onArchivesAction(UserInfoArchivesDialog dialog, UserArchivesBean archives, boolean isManager);

        void onOptionSelected(int type);
    }

    interface ReplayClickListener extends ManagerOrReplayListener {
        void onReplayClick(long uid);

        void onReplayDialogClick(UserInfoArchivesDialog dialog, long chatId);
    }
}
