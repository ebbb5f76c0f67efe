/*
 * Attention-tips dialog for official rooms: it keeps the parent's layout and click flow, but shows
 * the official hint and uses the room's name and cover in place of the host's nickname and avatar.
 */
package com.galnotec.live.room.watch.content.view;

import android.content.Context;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;
import com.rensano.android.activity.R;

public class OfficialAttentionDialog extends RoomAttentionTipsDialog {
    public OfficialAttentionDialog(Context context) {
        super(context);
        // hintText already exists here because the parent constructor inflated the views.
        hintText.setText(R.string.official_hint);
    }

    @Override
    public void setAttentionClickListener(OnAttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    @Override
    public void bindHost(HostBean hostModel) {
        nameText.setText(hostModel.getRoomName());
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getImageRootUrl(hostModel.getRoomCover()), avatarView);
    }
}
