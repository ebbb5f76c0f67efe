/*
 * Shows a list of integer history entries under three icon-and-label headers, with a close button.
 * The constructor inflates the layout, fills the headers and row item for the given game id,
 * attaches a GameHistoryAdapter of Integer values to the ListView with an empty text, and then
 * hooks the close button. This order matters because setupContent reads the views that initViews
 * finds. Callers then feed rows through setHistoryList for a batch or addHistoryItem for one
 * value, and both write to the same adapter.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.game.adapter.gamehistory.GameHistoryAdapter;
import com.galnotec.live.room.game.adapter.gamehistory.holder.SendohItem;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 游戏历史记录窗
 *
 */
@NBSInstrumented
public class GameHistoryDialog extends WboDialogParent implements View.OnClickListener, IGameHistoryDialog {

    private VLRoundImageView leftIconView;
    private VLRoundImageView middleIconView;
    private VLRoundImageView rightIconView;
    private TextView leftTextView;
    private TextView middleTextView;
    private TextView rightTextView;
    private RelativeLayout middleLayout;
    private ListView historyListView;
    private TextView emptyView;
    private ImageView closeView;
    /**
     * Built once in setupContent and used for every later row change, so it must exist before
     * setHistoryList or addHistoryItem run.
     */
    private GameHistoryAdapter<Integer> historyAdapter;

    /**
     * Row item given to the adapter; it is assigned only for game id 3 and stays null for any
     * other id.
     */
    private SendohItem sendohItem;

    public GameHistoryDialog(Context context, int gameId) {
        super(context);
        initViews();
        setupContent(context, gameId);
        bindListeners();
    }

    /**
     * Ignores the passed orientation and always hands true to the parent's window setup.
     */
    @Override
    public void applyWindowStyle(WindowManager.LayoutParams wmlp, Window window, boolean isLandscape) {
        super.applyWindowStyle(wmlp, window, true);
    }

    /**
     * Inflated without a parent, so the params given to setContentView set the size: full width,
     * with height wrapping the content.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gamehistory, null);

        leftIconView = (VLRoundImageView) rootView.findViewById(R.id.dialog_iv_left);
        middleIconView = (VLRoundImageView) rootView.findViewById(R.id.dialog_iv_middle);
        rightIconView = (VLRoundImageView) rootView.findViewById(R.id.dialog_iv_right);
        leftTextView = (TextView) rootView.findViewById(R.id.dialog_tv_left);
        middleTextView = (TextView) rootView.findViewById(R.id.dialog_tv_middle);
        rightTextView = (TextView) rootView.findViewById(R.id.dialog_tv_right);
        middleLayout = (RelativeLayout) rootView.findViewById(R.id.dialog_rl_middle);
        historyListView = (ListView) rootView.findViewById(R.id.dialog_lv_history);
        emptyView = (TextView) rootView.findViewById(R.id.dialog_tv_empty);
        closeView = (ImageView) rootView.findViewById(R.id.dialog_iv_close);

        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setupContent(Context context, int gameId) {
        // Only id 3 sets the header icons, labels and row item; any other id leaves the headers
        // untouched and passes a null sendohItem to the adapter.
        switch (gameId) {
            case 3:
                leftIconView.setImageResource(R.drawable.game_result_xueqi);
                middleIconView.setImageResource(R.drawable.game_result_biyao);
                rightIconView.setImageResource(R.drawable.game_result_jinpinger);
                leftTextView.setText(context.getResources().getString(R.string.game_xueqi));
                middleTextView.setText(context.getResources().getString(R.string.game_biyao));
                rightTextView.setText(context.getResources().getString(R.string.game_jinpinger));
                sendohItem = new SendohItem(R.layout.game_history_sendoh, context);
                break;
        }

        historyAdapter = new GameHistoryAdapter<Integer>(sendohItem);
        historyListView.setAdapter(historyAdapter);
        // The ListView shows emptyView by itself whenever the adapter has no items, but only while the
        // dialog is shown: addHistoryItem switches it for rows added while the dialog is closed.
        historyListView.setEmptyView(emptyView);
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
    }

    /**
     * Only the close image has this listener, so the default branch does nothing.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
switch(v.getId()){            case R.id.dialog_iv_close:
             dismiss();
             break;
         default:
             break;
                 }
         NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A null or empty list is ignored, so the rows already in the adapter stay as they were and
     * are not cleared.
     */
    public void setHistoryList(List<Integer> list) {
        if (list != null && list.size() > 0) {
            historyAdapter.updateItems(list, true);
        }
    }

    /**
     * The int is boxed to match the adapter's Integer type, and each call adds one entry.
     */
    public void addHistoryItem(int position) {
        historyAdapter.addItem(Integer.valueOf(position));
        // a closed dialog's list no longer hears its adapter, so a first row would leave the empty text on
        historyListView.setEmptyView(emptyView);
    }
}
