/*
 * Room control panel that inflates room_control_view, finds nine ControlIconView entries and
 * routes all their clicks to onClick. Each click first sends a statistics event through
 * CensusModel. It then either starts a screen itself (market, VIP, rank, customer service, charge,
 * nickname) or hands the action to the ControlViewListener (guard, private chat, mini). Every
 * branch except mini then calls onActionFinished on the same listener. The listener is used
 * without a null check, so setControlViewListener must run before the first click.
 */
package com.galnotec.live.room.control.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.census.CensusModel;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.customerservice.view.CustomerServiceActivity;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.market.MarketActivity;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.rank.homerank.view.HomeRankActivity;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.user.editinfo.presenter.ChangeNickNamePresenter;
import com.rensano.android.activity.R;

@NBSInstrumented
public class ControlView extends LinearLayout
        implements View.OnClickListener, IControlView
{
    private ControlIconView marketIcon;
    private ControlIconView guizuIcon;
    private ControlIconView guardIcon;
    private ControlIconView contributionIcon;
    private ControlIconView serverIcon;
    private ControlIconView privateChatIcon;
    private ControlIconView chargeIcon;
    private ControlIconView updateNicknameIcon;
    private ControlIconView miniIcon;

    /**
     * This single receiver gets both the delegated clicks and the finished signal; each set
     * replaces the previous one.
     */
    private ControlViewListener listener;

    /**
     * Callbacks for the actions the panel can't carry out itself; onActionFinished follows each
     * handled click except mini.
     */
    public interface ControlViewListener
    {
        void onMiniClicked();

        void onPrivateChatClicked();

        void onGuardClicked();

        void onActionFinished();
    }

    public void setControlViewListener(ControlViewListener listener)
    {
        this.listener = listener;
    }


    public ControlView(Context context)
    {
        this(context, null);
    }

    public ControlView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Listeners are attached only after inflation has filled all nine fields; in the other
        // order these calls would reach null fields.
        initViews();
        setIconListeners();
    }


    private void initViews()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.room_control_view, this, true);

        marketIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_market);
        guizuIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_guizu);
        guardIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_guard);

        contributionIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_contribution);
        serverIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_server);
        privateChatIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_private_chat);

        chargeIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_charge);
        updateNicknameIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_update_nickname);
        miniIcon = (ControlIconView) rootView.findViewById(R.id.control_icon_mini);
    }

    private void setIconListeners()
    {
        marketIcon.setOnClickListener(this);
        guizuIcon.setOnClickListener(this);
        guardIcon.setOnClickListener(this);

        contributionIcon.setOnClickListener(this);
        serverIcon.setOnClickListener(this);
        chargeIcon.setOnClickListener(this);
        updateNicknameIcon.setOnClickListener(this);

        privateChatIcon.setOnClickListener(this);
        miniIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // The enter and exit calls bracket the whole handler for the tracing agent, so a return
        // between them would leave the pair unbalanced.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        UserHostBean strearmerInfo;
        switch (view.getId())
        {
            case R.id.control_icon_market:
                // Every branch sends the same first code and "/live", with its own second code and
                // a trailing path; the guard, server and private chat branches pass an empty path.
                CensusModel.getInstance().sendTj("12000", "12126", "/live", "", "", "/mail");
                MarketActivity.start(getContext());
                notifyListenerDone();
                break;
            case R.id.control_icon_guizu:
                CensusModel.getInstance().sendTj("12000", "12127", "/live", "", "", "/vip");
                // The VIP screen takes the host's nickname and avatar and the user id from
                // RoomContext, so a host bean must be loaded before this icon is clicked.
                strearmerInfo = RoomContext.getInstance().getHostBean();
                VIPActivity.start(getContext(), true, strearmerInfo.getNickName(), strearmerInfo.getAvatar(), RoomContext.getInstance().getUserId());
                notifyListenerDone();
                break;
            case R.id.control_icon_guard:
                CensusModel.getInstance().sendTj("12000", "12128", "/live", "", "", "");
                // Guard and private chat are handed to the listener, which is called before the
                // finished signal.
                listener.onGuardClicked();
                notifyListenerDone();
                break;
            case R.id.control_icon_contribution:
                CensusModel.getInstance().sendTj("12000", "12129", "/live", "", "", "/rank");
                HomeRankActivity.startSelf(getContext());
                notifyListenerDone();
                break;
            case R.id.control_icon_server:
                CensusModel.getInstance().sendTj("12000", "12130", "/live", "", "", "");
                // The cast needs this view to be inflated with an Activity context; any other
                // Context type makes this branch throw ClassCastException.
                CustomerServiceActivity.start((Activity) getContext());
                notifyListenerDone();
                break;
            case R.id.control_icon_private_chat:
                CensusModel.getInstance().sendTj("12000", "12131", "/live", "", "", "");
                listener.onPrivateChatClicked();
                notifyListenerDone();
                break;
            case R.id.control_icon_charge:
                CensusModel.getInstance().sendTj("12000", "12132", "/live", "", "", "/order");
                ChargePresenter.openChargeActivity(getContext());
                notifyListenerDone();
                break;
            case R.id.control_icon_update_nickname:
                CensusModel.getInstance().sendTj("12000", "12134", "/live", "", "", "/userInfo");
                ChangeNickNamePresenter.start(getContext());
                notifyListenerDone();
                break;
            // Only the mini branch skips notifyListenerDone, so onMiniClicked is its one callback.
            case R.id.control_icon_mini:
                CensusModel.getInstance().sendTj("12000", "12133", "/live", "", "", "/home");
                listener.onMiniClicked();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Eight branches call this, so each of them ends with the same finished signal.
     */
    private void notifyListenerDone()
    {
        listener.onActionFinished();
    }
}
