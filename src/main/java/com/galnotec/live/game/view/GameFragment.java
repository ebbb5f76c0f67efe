/*
 * Fragment that shows the user's game-money and xiubi balances, with buttons to open the mobile
 * game, recharge and exchange. GamePresenter, built with this fragment as its IGameView, pushes
 * balances into showUserInfo, toggles the exchange button and reports state and errors back
 * through the overridden view methods. Views are inflated in onCreateView, then looked up and
 * wired in onActivityCreated, and the presenter is destroyed in onDestroyView. The exchange dialog
 * is created on first use and reused afterwards.
 */
package com.galnotec.live.game.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.game.bean.UserGameInfoBeans;
import com.galnotec.live.game.presenter.GamePresenter;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

@NBSInstrumented
public class GameFragment extends WboFragment implements View.OnClickListener, IGameView {

    private View rootView;

    private CommonTitleView titleView;

    private TextView gameBiText;
    private TextView xiubiText;
    private TextView exchangeButton;
    private TextView rechargeButton;
    private View bannerImage;
    private View gameItemContainer;

    /**
     * Created together with the fragment and given this fragment, so the presenter holds this view
     * for its callbacks.
     */
    private GamePresenter presenter = new GamePresenter(this);

    private UserGameInfoBeans gameBalance;

    /**
     * Read only once, in bindListeners, so setBackListener must be called before onActivityCreated
     * to take effect. If it is null, no back listener is set on the title.
     */
    private View.OnClickListener backListener;

    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    public GameFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_game_fragment,
                container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because bindListeners dereferences the title and buttons that
        // it assigns.
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.unregisterMessages();
    }

    private void initViews() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        titleView.setTitle(R.string.home_game);

        gameBiText = (TextView) findView(R.id.gamebi);
        xiubiText = (TextView) findView(R.id.xiubi);
        exchangeButton = (TextView) findView(R.id.exchangeBtn);
        rechargeButton = (TextView) findView(R.id.recharge);
        bannerImage = findView(R.id.bannerimage);
        gameItemContainer = findView(R.id.game_item_container);
    }

    private void bindListeners() {
        exchangeButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        gameItemContainer.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        if (null != backListener) {
            titleView.setBackListener(backListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The banner and the game item both open the same game URL.
            case R.id.bannerimage:
            case R.id.game_item_container:
                GamePresenter.openNinjaGame(getActivity(), UrlHtmlConstants.mobileGameUrl);
                break;
            case R.id.recharge:
                ChargePresenter.startSelf(getActivity(), 1);
                break;
            case R.id.exchangeBtn:
                showExchangeDialog();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Null until the first exchange tap, then reused on later taps, so its listener is attached
     * only once.
     */
    private ExchangeDialog exchangeDialog;

    private void showExchangeDialog() {
        if (null == exchangeDialog) {
            exchangeDialog = new ExchangeDialog(getContext());

            exchangeDialog.setOnExchangeListener(new IExchangeView.OnExchangeListener() {
                @Override
                public void onExchange(long yuxiubi, long xiubi) {
                    // The dialog reports new balances: yuxiubi goes to the game-money field and
                    // xiubi to the xiubi field.
                    gameBiText.setText("" + yuxiubi);
                    xiubiText.setText("" + xiubi);
                }
            });
        }

        // Refreshed on every open, so the dialog gets the current beans count from UserModel
        // rather than the count at creation.
        exchangeDialog.setXiuzuanInfo("" + UserModel.getInstance().getUser().getBeans(), false);
        exchangeDialog.show();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null once the fragment is detached; the dialogs
        // built from it need an attached fragment.
        return getActivity();
    }

    @Override
    public void showUserInfo(UserGameInfoBeans userInfo) {
        // Keeps the latest bean in gameBalance and writes both balances as decimal strings.
        this.gameBalance = userInfo;
        gameBiText.setText("" + userInfo.getBeansBalance());
        xiubiText.setText("" + userInfo.getMoneyBalance());
    }

    @Override
    public void setExchangeEnabled(boolean enable) {
        exchangeButton.setEnabled(enable);
    }

    @Override
    public void showState(int state) {
        // The state argument is not read: every call shows the same fixed title and hint with a
        // close button, and either button just dismisses the dialog.
        WboDialogUtils.showConfirmDialog(getContext(), VLResourceUtils.getString(R.string.game_level_title),
                VLResourceUtils.getString(R.string.game_level_hint_content),
                VLResourceUtils.getString(R.string.game_close), "",
                new WBoDialog.OnConfirmClickListener() {
                    @Override
                    public void onSure(Dialog dialog, int whichButton) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int msgType, int code, String msg) {
        // msgType is dropped; only the code and the message reach showError.
        showError(code, msg);
    }
}
