/*
 * Dialog listing the user's click-egg prize history. The constructor creates the presenter with
 * this dialog as its view, builds the list and its adapter, then asks the presenter to load.
 * Because of that order, the adapter already exists when showPrizes is called back with the
 * result. The close button dismisses the dialog. Each row shows a prize image with its amount and
 * unit, and is indented by a spacer whose weight depends on the prize's item id.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.games.clickegg.bean.ClickEggPrizeBean;
import com.galnotec.live.games.clickegg.presenter.ClickEggHistoryPresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClickEggGameHistoryDialog extends WboDialogParent implements View.OnClickListener, IClickEggGameHistoryView {

    private ListView listView;
    private ClickEggHistoryAdapter adapter;
    private ClickEggHistoryPresenter presenter;

    public ClickEggGameHistoryDialog(Context context) {
        super(context);
        presenter = new ClickEggHistoryPresenter(this);
        initViews();
        loadHistory();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams congfig, Window window, boolean isSet) {
        super.applyWindowStyle(congfig, window, true);
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_click_egg_history, null, false);
        contentView.findViewById(R.id.dialog_iv_close).setOnClickListener(this);
        listView = (ListView) contentView.findViewById(R.id.click_egg_history_lv);
        adapter = new ClickEggHistoryAdapter(getContext());
        listView.setAdapter(adapter);
        setContentView(contentView);
    }

    /**
     * Delegates to the presenter method that fetches history from the model and then calls
     * showPrizes or showError on this dialog.
     */
    private void loadHistory() {
        presenter.unregisterMessages();
    }

    @Override
    public void showPrizes(List<ClickEggPrizeBean> prizes) {
        adapter.setPrizes(prizes);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the close icon is registered with this listener, so any other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Keeps its own copy of the prizes and starts empty, so the list shows no rows until the first
     * result arrives.
     */
    private static class ClickEggHistoryAdapter extends BaseAdapter {

        private List<ClickEggPrizeBean> prizes;
        private Context context;

        ClickEggHistoryAdapter(Context context) {
            this.context = context;
            prizes = new ArrayList<ClickEggPrizeBean>();
        }
        @Override
        public int getCount() {
            return prizes.size();
        }

        @Override
        public Object getItem(int position) {
            return getPrize(position);
        }

        public ClickEggPrizeBean getPrize(int position) {
            return prizes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are told apart only by position.
            return 0;
        }

        public void setPrizes(List<ClickEggPrizeBean> prizes) {
            this.prizes.clear();
            this.prizes.addAll(prizes);
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; a new row is inflated only when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_click_egg_history, parent, false);
            }

            // The holder's own constructor stores it as the row's tag, so a recycled row skips the
            // view lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
            }
            holder.bind(getPrize(position));
            return convertView;
        }
    }

    private static class ViewHolder {
        private View emptyView;
        private ImageView prizeIcon;
        private TextView prizeNumText;

        ViewHolder(View root) {
            emptyView = root.findViewById(R.id.prize_empty_view);
            prizeIcon = (ImageView)root.findViewById(R.id.prize_icon);
            prizeNumText = (TextView) root.findViewById(R.id.prize_num);
            root.setTag(this);
        }
        private void bind(ClickEggPrizeBean prize) {
            String url = WboImageUrlUtils.getMediumFormatUrl(prize.getPrizeImgPath(), prize.getPrizePicId());
            WboImageLoaderModel.getInstance().displayImage(url, prizeIcon);
            // A leading "* " is followed by the amount and unit with no separator between them, so
            // number 3 with unit "x" gives "* 3x".
            prizeNumText.setText("* " + prize.getPrizeNumber() + prize.getPrizeUnit());

            // the spacer's weight shifts the row according to the item id
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
            // Item id 1 gives weight 0, 2 gives 1, 3 gives 2, and any other id gives 3; for
            // example, id 2 gives the spacer one share of the row's free space.
            switch (prize.getItemId()) {
                case 1:
                    param.weight = 0;
                    break;
                case 2:
                    param.weight = 1;
                    break;
                case 3:
                    param.weight = 2;
                    break;
                default:
                    param.weight = 3;
                    break;
            }
            // Setting the params back makes the layout apply the changed weight, including on
            // recycled rows.
            emptyView.setLayoutParams(param);
        }
    }
}
