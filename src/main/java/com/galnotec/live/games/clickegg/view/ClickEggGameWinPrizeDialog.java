/*
 * Dialog announcing a click-egg win, showing a pool amount line, a prize-tier label and a grid of
 * won prizes. initViews runs in the constructor, so the grid and its adapter exist before
 * showWinPrize fills them. showWinPrize can be called again to replace the shown content with a
 * new result, and the close icon dismisses the dialog.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.games.clickegg.bean.ClickEggWinPrizeBean;
import com.galnotec.live.games.clickegg.bean.ClickEggWinPrizeListBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClickEggGameWinPrizeDialog extends WboDialogParent implements View.OnClickListener, IClickEggGameWinPrizeView {

    private GridView prizeGrid;
    private WinPrizeAdapter adapter;
    /**
     * Shows the pool amount through a formatted string resource.
     */
    private TextView countText;
    private TextView typeText;
    private LinearLayout poolLayout;

    public ClickEggGameWinPrizeDialog(Context context) {
        super(context);

        initViews();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams congfig, Window window, boolean isSet) {
        super.applyWindowStyle(congfig, window, true);
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_click_egg_win_prize, null, false);
        contentView.findViewById(R.id.dialog_iv_close).setOnClickListener(this);
        poolLayout = (LinearLayout) contentView.findViewById(R.id.win_prize_pool_parent);
        prizeGrid = (GridView) contentView.findViewById(R.id.win_prize_gv);
        countText = (TextView) contentView.findViewById(R.id.win_prize_xz_num);
        typeText = (TextView) contentView.findViewById(R.id.win_prize_type);
        adapter = new WinPrizeAdapter(getContext());
        prizeGrid.setAdapter(adapter);
        setContentView(contentView);
    }

    public void showWinPrize(ClickEggWinPrizeBean prize) {
        // The pool line is hidden when the amount is 0, but its text is still set, so it is
        // correct if a later result shows it again.
        poolLayout.setVisibility(prize.getPoolAmount() == 0 ? View.GONE : View.VISIBLE);
        countText.setText(getContext().getResources().getString(R.string.prize_egg_xz_num, prize.getPoolAmount() + ""));

        // Item ids 1, 2 and 3 pick the common, middle and high tier labels; any other id leaves
        // the label from the previous call or from the layout.
        switch (prize.getItemId()) {
            case 1:
                typeText.setText(R.string.prize_egg_common);
                break;
            case 2:
                typeText.setText(R.string.prize_egg_middle);
                break;
            case 3:
                typeText.setText(R.string.prize_egg_high);
                break;
        }
        // The prize list is copied into the adapter and replaces the old items; a null list would
        // throw there.
        adapter.setItems(prize.getPrizeList());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Grid adapter that keeps its own copy of the won prizes and starts empty.
     */
    private static class WinPrizeAdapter extends BaseAdapter {

        private List<ClickEggWinPrizeListBean> items;
        private Context context;

        WinPrizeAdapter(Context context) {
            this.context = context;
            items = new ArrayList<ClickEggWinPrizeListBean>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getPrize(position);
        }

        public ClickEggWinPrizeListBean getPrize(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0, so cells are told apart only by position.
            return 0;
        }

        public void setItems(List<ClickEggWinPrizeListBean> prizes) {
            this.items.clear();
            this.items.addAll(prizes);
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; a new cell is inflated only when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_click_egg_win_prize, parent, false);
            }

            // The holder's own constructor stores it as the cell's tag, so a recycled cell skips
            // the view lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
            }
            holder.bind(getPrize(position));
            return convertView;
        }
    }

    private static class ViewHolder {
        private ImageView prizeIcon;
        private TextView prizeInfoText;

        ViewHolder(View root) {
            prizeIcon = (ImageView) root.findViewById(R.id.win_prize_icon);
            prizeInfoText = (TextView)root.findViewById(R.id.win_prize_info);
            root.setTag(this);
        }

        public void bind(ClickEggWinPrizeListBean item) {
            String url = WboImageUrlUtils.getMediumFormatUrl(item.getPrizeImgPath(), item.getPrizePicId());
            WboImageLoaderModel.getInstance().displayImage(url, prizeIcon);

            // Joins name, "*", number and unit with no spaces, so name "Gem", number 2 and unit
            // "pc" give "Gem*2pc".
            prizeInfoText.setText(item.getPrizeName() + "*" + item.getPrizeNumber() + item.getPrizeUnit());
        }
    }
}
