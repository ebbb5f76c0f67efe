/*
 * A RelativeLayout that inflates the egg-smashing panel (three egg items, a bottom bar, a marquee
 * and a prize-pool label) and passes user actions to a ClickEggViewListener. The constructor must
 * run initViews first, because bindListeners and initEggItems both use the child views it finds.
 * refresh fills the eggs from a GoldEggListBean and hands each one itemListener. A click on an egg
 * disables every egg and reports the egg type together with the bottom bar's hammer type. The
 * marquee is rebuilt from top10List each time refresh or setTop10StrFromStr changes it.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLMarqueeTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.games.clickegg.bean.GoldEggListBean;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.rensano.android.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClickEggView extends RelativeLayout implements IClickEggView {

    private ClickEggItemView itemOne, itemTwo, itemThree;
    /**
     * Holds itemOne, itemTwo and itemThree in that order, so a list index is also the image index
     * and the type index passed to each item.
     */
    private List<ClickEggItemView> eggItemViews;
    private ClickEggBottomView bottomView;
    private RelativeLayout closeContainer;
    private VLMarqueeTextView marqueeText;
    private TextView poolAmountText;
    /**
     * Starts as an empty list but is replaced by the bean's list in refresh, so later additions go
     * into that same list object.
     */
    private List<String> top10List = new ArrayList<>(10);
    private ClickEggViewListener viewListener;
    private ImageView helpImage;
    private ClickEggItemView.ClickEggListener itemListener;

    private void bindListeners() {
        itemListener = new ClickEggItemView.ClickEggListener() {
            @Override
            public void onEggClick(ClickEggItemView view, int eggType) {
                // Eggs are disabled only when a listener is set; they stay disabled until
                // setEggClickAble(true) is called, and a click with no listener does nothing.
                if (viewListener != null) {
                    ClickEggView.this.setEggClickAble(false);
                    viewListener.onEggHit(eggType, bottomView.getHammerType());
                }
            }
        };
        helpImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (viewListener != null) {
                    viewListener.onHelpClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bottomView.setIBottomButtonBarListener(bottomButtonListener);
    }

    /**
     * As a field initializer, this runs after super() and before the constructor body, so it is
     * already set when bindListeners hands it to the bottom bar.
     */
    ClickEggBottomView.IBottomButtonBarEvent bottomButtonListener = new ClickEggBottomView.IBottomButtonBarEvent() {
        @Override
        public void onChangeClick(String count) {
            final ExchangeDialog exchangeDialog = new ExchangeDialog(getContext());
            exchangeDialog.setOnExchangeListener(new IExchangeView.OnExchangeListener() {
                @Override
                public void onExchange(long exchangeNum, long currentZuanShi) {
                    // A finished exchange resets the bottom bar through reset().
                    bottomView.reset();
                }
            });
            exchangeDialog.setXiuzuanInfo("" + count, false);
            exchangeDialog.show();
        }

        @Override
        public void onHistoryClick() {
            new ClickEggGameHistoryDialog(getContext()).show();
        }
    };

    public ClickEggView(Context context) {
        super(context);
        initViews(context);
        bindListeners();
        initEggItems();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.game_click_egg, this, true);
        itemOne = (ClickEggItemView) rootView.findViewById(R.id.clickegg_item_one);
        itemTwo = (ClickEggItemView) rootView.findViewById(R.id.clickegg_item_two);
        itemThree = (ClickEggItemView) rootView.findViewById(R.id.clickegg_item_three);
        bottomView = (ClickEggBottomView) rootView.findViewById(R.id.zd_bottom);
        closeContainer = (RelativeLayout) rootView.findViewById(R.id.zd_close_contenter);
        marqueeText = (VLMarqueeTextView) rootView.findViewById(R.id.zd_gb);
        poolAmountText = (TextView) rootView.findViewById(R.id.zd_jcjj);
        helpImage = (ImageView) rootView.findViewById(R.id.game_hlep);
    }

    /**
     * Calling this again builds a new list; the fixed bound of 3 matches the three items added
     * above.
     */
    public void initEggItems() {
        eggItemViews = new ArrayList<>();
        eggItemViews.add(itemOne);
        eggItemViews.add(itemTwo);
        eggItemViews.add(itemThree);
        for (int i = 0; i < 3; i++) {
            eggItemViews.get(i).setEggImage(i);
        }
    }

    @Override
    public void setViewListener(ClickEggViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void refresh(GoldEggListBean goldEggListBean) {
        // Hides the container that showPanel makes visible, and puts the bottom bar back to normal
        // style.
        closeContainer.setVisibility(View.GONE);
        bottomView.setGoldEggList(goldEggListBean);
        bottomView.setNormalStyle();
        top10List = goldEggListBean.getRepBarrageList();
        setTop10Content(buildTop10Text(top10List));
        setCurrentPoolAmount(goldEggListBean.getPrizePool());
        // Reads the first three entries of the egg list, so a list with fewer than three entries
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            eggItemViews.get(i).setData(goldEggListBean.getEggList().get(i).getItemId(), i,
                    goldEggListBean.getEggList().get(i).getRemark(), itemListener);
        }
    }

    // Joins the stored entries (not the parameter) into one marquee line
    private String buildTop10Text(List<String> top10Content) {
        String top10Text = "";
        if (top10List != null && top10List.size() > 0) {
            for (String top10Single : top10List) {
                // Each entry is followed by a run of spaces, trailing one included: ["a","b"]
                // gives "a", spaces, "b", spaces.
                top10Text += (top10Single + "          ");
            }
        }
        return top10Text;
    }

    @Override
    public void setTop10StrFromStr(String top10Str) {
        // A new entry is added to the list, even an empty one. With a null list it is dropped,
        // and the marquee is rebuilt from the list as it stands.
        if (top10List != null) {
            // Once the list holds 10 entries, the oldest one (index 0) is dropped before
            // appending. At 10 entries, adding "k" removes the first and keeps the size at 10. A
            // longer list taken from refresh keeps its length.
            if (top10List.size() < 10) {
                top10List.add(top10Str);
            } else {
                top10List.remove(0);
                top10List.add(top10Str);
            }
        }
        setTop10Content(buildTop10Text(top10List));
    }

    /**
     * Relies on eggItemViews, which initEggItems sets up in the constructor.
     */
    @Override
    public void setEggClickAble(boolean clickAble) {
        for (ClickEggItemView eggItemView : eggItemViews) {
            eggItemView.setEggClickAble(clickAble);
        }
    }

    @Override
    public void setEggState(boolean normal) {
        for (ClickEggItemView eggItemView : eggItemViews) {
            eggItemView.setEggState(normal);
        }
    }

    @Override
    public IClickEggBottomView getBottomView() {
        return bottomView;
    }

    @Override
    public void showPanel(long myWager) {
        // refresh hides this container again and restores normal style.
        closeContainer.setVisibility(View.VISIBLE);
        bottomView.setGrayStyle();
    }

    @Override
    public void setCurrentPoolAmount(long currentPoolAmount) {
        // Groups thousands after a fixed label: 1234567 is shown as "1,234,567".
        poolAmountText.setText("奖池奖金:" + new DecimalFormat("#,###").format(currentPoolAmount));
    }

    private void setTop10Content(String top10Content) {
        marqueeText.setText(top10Content);
    }

    @Override
    public void highlightEggType(int eggType) {
        for (ClickEggItemView eggItem : eggItemViews) {
            // Every egg loses its animation, but only the items whose type matches are set to
            // state true. The others keep their current state.
            eggItem.clearEggAnimation();
            if (eggItem.getEggType() == eggType) {
                eggItem.setEggState(true);
            }
        }
    }

    public interface ClickEggViewListener {
        void onHelpClick();

        void onEggHit(int eggType, int hammerType);
    }

}
