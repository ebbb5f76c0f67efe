/*
 * Popup that shows two ranking lists for a PK, the fans' contributions and the broadcasters'
 * standings, plus a ranking line and column headers. The constructor must first inflate the views,
 * then create the adapters for the list views found there, then set the popup's behavior. Callers
 * pass lists through setFansList and setBroadcastList, which hand the data to the adapters.
 * applyTheme recolors the background, the headers and the item holders that draw each row.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.activities.micpk.bean.MicPKBroadBean;
import com.galnotec.live.activities.micpk.bean.MicPKFansBean;
import com.galnotec.live.activities.micpk.holder.BroadCastItem;
import com.galnotec.live.activities.micpk.holder.FansItem;
import com.galnotec.live.adapter.VLAdapter;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * PK贡献排行弹出窗口
 */
public class PKContributionView extends PopupWindow {

    /**
     * Used to inflate the layout and to build the item holders.
     */
    private Context context;

    /**
     * 支持背景切换
     */
    private LinearLayout backgroundLayout;

    /**
     * 二个排名列表
     */
    private ListView fansListView;
    /**
     * Second ranking list, fed by setBroadcastList.
     */
    private ListView broadcastListView;

    /**
     * listview适配器
     */
    private VLAdapter<MicPKBroadBean> broadcastAdapter;
    /**
     * Adapters built in initAdapters, after initViews has found the list views.
     */
    private VLAdapter<MicPKFansBean> fansAdapter;

    /**
     * item视图holder
     */
    private FansItem fansItem;
    /**
     * Holders are kept as fields so applyTheme and setBroadcastList can change how rows are drawn
     * after the adapters exist.
     */
    private BroadCastItem broadcastItem;

    /**
     * 排名
     */
    private TextView rankingView;

    /**
     * Header labels, recolored by applyTheme.
     */
    private TextView anchorNameView;
    private TextView anchorRankingView;
    private TextView anchorScoreView;

    private TextView fansContributionView;
    private TextView fansNicknameView;
    private TextView fansTicketNumView;

    public PKContributionView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initAdapters();
        setupPopup();
    }

    private void setupPopup() {
        // Outside touches do not close the popup.
        setOutsideTouchable(false);
        //设置PopupWindow可获得焦点
        setFocusable(true);
        //设置PopupWindow可触摸
        setTouchable(true);
        // The popup's background drawable is fully transparent, so the layout's own background is
        // what shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    private void initViews() {
        //载入xml布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pkcontribution, null);

        setContentView(view);

        backgroundLayout = (LinearLayout) view.findViewById(R.id.pop_pk_bg_ll);

        rankingView = (TextView) view.findViewById(R.id.pop_pk_ranking_tv);

        anchorNameView = (TextView) view.findViewById(R.id.pkright_anchor_name);
        anchorRankingView = (TextView) view.findViewById(R.id.pkright_anchor_ranking);
        anchorScoreView = (TextView) view.findViewById(R.id.pkright_anchor_score);

        fansContributionView = (TextView) view.findViewById(R.id.left_fans_contribution);
        fansNicknameView = (TextView) view.findViewById(R.id.left_fans_nickname);
        fansTicketNumView = (TextView) view.findViewById(R.id.left_fans_ticketnum);

        fansListView = (ListView) view.findViewById(R.id.pop_pk_conribution_lv);
        broadcastListView = (ListView) view.findViewById(R.id.pop_pk_ranking_lv);

        // Fixed width of 324 dp converted to pixels; the height follows the content.
        setWidth(VLDensityUtils.dip2px(324.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initAdapters() {
        fansItem = new FansItem(context);
        broadcastItem = new BroadCastItem(context);

        // Each adapter draws its rows through its own holder.
        fansAdapter = new VLAdapter<>(fansItem);
        broadcastAdapter = new VLAdapter<>(broadcastItem);

        fansListView.setAdapter(fansAdapter);
        broadcastListView.setAdapter(broadcastAdapter);
    }

    /**
     * 设置贡献排名列表
     */
    public void setFansList(List<MicPKFansBean> data) {

        if (data != null) {
            // A null list leaves the current rows unchanged.
            fansAdapter.updateItems(data, true);
        }

    }

    /**
     * 设置主播排名列表
     */
    public void setBroadcastList(List<MicPKBroadBean> data, long uId) {
        if (data != null) {
            // The user id is set before updateItems, so the rows drawn by that refresh already see
            // it.
            broadcastItem.setSelfUserId(uId);
            broadcastAdapter.updateItems(data, true);
        }
    }

    public void setRankingText(String text) {
        rankingView.setText(text);
    }

    /**
     * 设置展示背景及文字颜色
     *
     * @param index 0：红色背景   其他：蓝色背景
     */
    public void applyTheme(int index) {

        // Index 0 gives the red background and light text. Index 1 and every other value give the
        // same blue background and light text.
        if (index == 0) {
            backgroundLayout.setBackgroundResource(R.drawable.pk_contribution_bg_r);
            fansItem.setTextColor(Color.parseColor("#ffbcbc"));
            broadcastItem.setTextColor(Color.parseColor("#ffbcbc"));

            rankingView.setTextColor(Color.parseColor("#ffbcbc"));

            anchorNameView.setTextColor(Color.parseColor("#ffbcbc"));
            anchorRankingView.setTextColor(Color.parseColor("#ffbcbc"));
            anchorScoreView.setTextColor(Color.parseColor("#ffbcbc"));

            fansContributionView.setTextColor(Color.parseColor("#ffbcbc"));
            fansNicknameView.setTextColor(Color.parseColor("#ffbcbc"));
            fansTicketNumView.setTextColor(Color.parseColor("#ffbcbc"));

        } else if (index == 1) {
            backgroundLayout.setBackgroundResource(R.drawable.pk_contribution_bg_b);

            fansItem.setTextColor(Color.parseColor("#d2d2ff"));
            broadcastItem.setTextColor(Color.parseColor("#d2d2ff"));

            rankingView.setTextColor(Color.parseColor("#d2d2ff"));

            anchorNameView.setTextColor(Color.parseColor("#d2d2ff"));
            anchorRankingView.setTextColor(Color.parseColor("#d2d2ff"));
            anchorScoreView.setTextColor(Color.parseColor("#d2d2ff"));

            fansContributionView.setTextColor(Color.parseColor("#d2d2ff"));
            fansNicknameView.setTextColor(Color.parseColor("#d2d2ff"));
            fansTicketNumView.setTextColor(Color.parseColor("#d2d2ff"));
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.pk_contribution_bg_b);

            fansItem.setTextColor(Color.parseColor("#d2d2ff"));
            broadcastItem.setTextColor(Color.parseColor("#d2d2ff"));

            rankingView.setTextColor(Color.parseColor("#d2d2ff"));

            anchorNameView.setTextColor(Color.parseColor("#d2d2ff"));
            anchorRankingView.setTextColor(Color.parseColor("#d2d2ff"));
            anchorScoreView.setTextColor(Color.parseColor("#d2d2ff"));

            fansContributionView.setTextColor(Color.parseColor("#d2d2ff"));
            fansNicknameView.setTextColor(Color.parseColor("#d2d2ff"));
            fansTicketNumView.setTextColor(Color.parseColor("#d2d2ff"));
        }
    }

}
