/*
 * Bottom-sheet dialog showing an official room's profile: bindHost fills the avatar, description,
 * follow button and fan count from a HostBean, and clicks on report, home, fans or the follow
 * button are routed by view id. The follow button only forwards to the registered attention
 * listener. A later updateAttentionButton call restyles the button and adds the given delta to the
 * follower count kept on the shared RoomContext host bean. Views are inflated and listeners bound
 * in the constructor, so the other methods can be called any time after construction.
 */
package com.galnotec.live.room.watch.content.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.relation.fans.presenter.FansPresenter;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.reprot.presenter.ReportPresenter;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.view.AvatarView;
import com.rensano.android.activity.R;

@NBSInstrumented
public class OfficialArchivesDialog extends WboDialogParent implements View.OnClickListener,
        IArchivesAttentionView, IRoomAttentionTipsDialog {
    private OnAttentionClickListener attentionClickListener;

    private AvatarView avatarView;
    private TextView detailsText;
    private TextView fansCountText;
    private TextView nameText;
    private View reportLayout;
    private Button attentionButton;
    private View homeButton;
    private View fansContainer;

    /**
     * Forces showAbove to true for the parent, then sets bottom gravity, a 0.3 dim and a
     * full-width, content-height layout after super, so these override whatever the parent set.
     */
    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean showAbove) {
        super.applyWindowStyle(layoutParams, window, true);
        window.setDimAmount(0.3f);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public OfficialArchivesDialog(Context context) {
        super(context);
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Inflated without a parent, so root layout attributes in the XML are not applied;
        // applyWindowStyle sets the size instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_room_official_info, null);
        avatarView = (AvatarView) view.findViewById(R.id.official_head_image);
        detailsText = (TextView) view.findViewById(R.id.official_details);
        nameText = (TextView) view.findViewById(R.id.official_name);
        fansCountText = (TextView) view.findViewById(R.id.userFansNumber);
        reportLayout = view.findViewById(R.id.reportLL);
        attentionButton = (Button) view.findViewById(R.id.official_attention_btn);
        homeButton = view.findViewById(R.id.official_home_btn);
        fansContainer = view.findViewById(R.id.fans_container);

        setContentView(view);
    }

    /**
     * Must run after initViews, since it uses the views found there; all four clicks come back to
     * onClick.
     */
    private void bindListeners() {
        reportLayout.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        fansContainer.setOnClickListener(this);
    }

    @Override
    public void setAttentionClickListener(OnAttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The current room id is passed as the user id to each target screen.
        long userId = RoomContext.getInstance().getRoomId();

        switch (id) {
            case R.id.reportLL:
                ReportPresenter.startReport(getOwnerActivity(), userId, userId);
                break;
            case R.id.official_attention_btn:
                // Following is left to the listener; with none registered, the click does nothing.
                if (null != attentionClickListener) {
                    attentionClickListener.onAttentionClick();
                }
                break;
            case R.id.fans_container: {
                FansPresenter.startSelf(getOwnerActivity(), userId);
                break;
            }
            case R.id.official_home_btn: {
                UserPresenter.start(getContext(), userId);
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindHost(HostBean hostModel) {
        avatarView.loadAvatar(WboImageUrlUtils.getImageRootUrl(hostModel.getRoomCover()));
        String describe = hostModel.getRoomDesc();

        // Hidden as INVISIBLE rather than GONE, so the description keeps its space in the layout.
        if (!VLTextUtils.isEmpty(describe)) {
            detailsText.setText(describe + "");
            detailsText.setVisibility(View.VISIBLE);
        } else {
            detailsText.setVisibility(View.INVISIBLE);
        }
        // The host's follow flag picks either the followed label in grey or the follow label in
        // the tag colour.
        if (hostModel.isOfficalFllow()) {
            attentionButton.setText(R.string.already_concerned);
            attentionButton.setTextColor(VLResourceUtils.getColor(R.color._7c7c7c));
        } else {
            attentionButton.setText(R.string.user_attention);
            attentionButton.setTextColor(VLResourceUtils.getColor(R.color.hot_tag_color));
        }
        // Appending an empty string selects the String overload; an int would be read as a
        // resource id.
        fansCountText.setText(hostModel.getRoomFollowNumber() + "");
        nameText.setText(hostModel.getRoomName());
    }

    @Override
    public void updateAttentionButton(int followStatus, String attentionText, int textColor, int followCountAdd) {
        attentionButton.setText(attentionText);
        attentionButton.setTextColor(textColor);

        updateFollowCount(followCountAdd);
    }

    /**
     * Writes the adjusted count back to the shared host bean so later readers see it; for example,
     * 5 followers with +1 stores and shows 6.
     */
    private void updateFollowCount(int followCountAdd) {
        int followCount = 0;
        UserHostBean hostModel = RoomContext.getInstance().getHostBean();

        // 更新人数
        if (null != hostModel) {
            followCount = hostModel.getRoomFollowNumber();
            followCount += followCountAdd;
            hostModel.setRoomFollowNumber(followCount);
        }

        // Shows 0 when there is no host bean or the stored count went negative; for example, 0
        // with -1 stores -1 but shows 0.
        fansCountText.setText((null != hostModel && hostModel.getRoomFollowNumber() >= 0 ? followCount : 0) + "");
    }
}
