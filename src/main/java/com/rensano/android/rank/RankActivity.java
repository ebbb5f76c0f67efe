/*
 * Shows ranking lists in a four-page pager with day, week, month and super tabs, and switches
 * between four rank kinds picked from a drop-down menu under the title. Host kinds (anchor, rich)
 * load four lists through RankModel.getHostRank, while gift kinds (gift, qstar) load two through
 * getWeekStarRank and use only the first two pages. Each request returns a list that is shown at
 * once and also gets a RankCallback, which later clears that page and refills it if the rank kind
 * has not changed meanwhile. Tab taps, pager swipes and menu picks all go through selectTab and
 * updateTitleText, which read the shared rankType field to style the tabs and set the description
 * text.
 */
package com.rensano.android.rank;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLListView;
import com.android.frame.ui.VLPagerView;
import com.brarario.android.vl.VLTitleBar;
import com.brarario.android.vl.VLTitleBar.VLTitleBarPos;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;

import java.util.List;

/**
 * The activity is its own click listener, so one onClick dispatches tab, rule-row and title taps
 * by view id.
 */
@SuppressLint("InflateParams")
public class RankActivity extends Xiu8Activity implements View.OnClickListener {

    /**
     * Values held in rankType; each kind picks its own menu items, rule item, census keys and
     * description texts.
     */
    public static final String RICH = "rich";
    public static final String QSTAR = "qstar";
    public static final String ANCHOR = "anchor";
    public static final String GIFT = "gift";

    /**
     * Type strings passed to getHostRank: the anchor kind sends the first one, the rich kind the
     * second.
     */
    public static final String TYPEHOST = "host";
    public static final String TYPEWEALTH = "wealth";

    private VLTitleBar titleBar;

    private RelativeLayout headerLayout;
    private LinearLayout pageContainer;

    /**
     * Page indices passed to gotoPage follow the order given to setPagers, and that order changes
     * with the rank kind: four pages for host kinds, two for gift kinds.
     */
    VLPagerView pager;
    /**
     * The day page also holds this week's gift rows and the week page holds last week's, so each
     * of these list views serves two roles depending on rankType.
     */
    VLListView dayListPage;
    VLListView weekListPage;
    VLListView monthListPage;
    VLListView superListPage;

    TextView titleText;

    Button tabDay;
    Button tabWeek;
    Button tabMonth;
    Button tabSuper;

    /**
     * Both are rebuilt by showRuleDialog each time the rule row is tapped.
     */
    private Dialog ruleDialog;
    private View ruleDialogView;

    private View dayIndicator, weekIndicator, monthIndicator;
    private RelativeLayout ruleLayout;
    private RelativeLayout ruleItemAnchor, ruleItemRich, ruleItemGift, ruleItemQstar;
    /**
     * Null until the title is first tapped; every showing builds a new window and replaces this
     * reference.
     */
    PopupWindow popupMenu;
    ImageView titleArrow;
    private RelativeLayout menuItemOne, menuItemTwo, menuItemThree, menuItemFour;

    /**
     * Current rank kind, always one of the four constants above. It must be set before a load
     * starts, because each callback copies it when constructed and drops its result once the field
     * no longer matches.
     */
    String rankType;

    TextView rankDescText;

    /**
     * Week offset sent as the "week" extra when a gift row is tapped: a day tab tap or a menu pick
     * sets it to 7, a week tab tap to -7. Being static, it is shared by all instances and read by
     * RankGiftRowType only at the moment of the tap.
     */
    public static int WEEK_SORB = 7;

    /**
     * Lists shown on the four host pages; each one first holds the value getHostRank returned and
     * is later replaced by the list its callback delivers.
     */
    List<RankHost> hostDayList;
    List<RankHost> hostWeekList;
    List<RankHost> hostMonthList;
    List<RankHost> hostSuperList;

    /**
     * Lists shown on the two gift pages, kept in the same way from getWeekStarRank and its
     * callbacks.
     */
    List<RankGift> giftWeekList;
    List<RankGift> giftLastWeekList;

    private RankModel rankModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be obtained before initViews, because initViews starts the first host rank load
        // through it.
        rankModel = getModel(RankModel.class);
        this.setContentView(2130903063);
        initViews();
        // Runs after initViews since every listener is attached to a view that initViews looks up.
        bindListeners();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        this.titleBar = (VLTitleBar) this.findViewById(R.id.rank_titlebar);
        Xiu8TitleBar.init(titleBar, "");
        Xiu8TitleBar.setLeftReturn(titleBar, this);
        LinearLayout container = titleBar.getContainer(VLTitleBarPos.TitleBarCenter);
        // The custom title view, holding the text and the arrow, goes into the title bar's centre
        // container and is centred vertically there.
        View titleView = LayoutInflater.from(this).inflate(2130903194, null);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(titleView);

        this.titleText = (TextView) titleView.findViewById(R.id.rank_title_text);
        this.titleArrow = (ImageView) titleView.findViewById(R.id.rank_title_arrow);

        this.dayIndicator = this.findViewById(R.id.rank_day_shape);
        this.weekIndicator = this.findViewById(R.id.rank_week_shape);
        this.monthIndicator = this.findViewById(R.id.rank_month_shape);
        this.ruleLayout = (RelativeLayout) this.findViewById(R.id.rank_rule_layout);
        this.headerLayout = (RelativeLayout) this.findViewById(R.id.header);
        this.pageContainer = (LinearLayout) this.findViewById(R.id.rank_tabs_layout);
        this.tabDay = (Button) this.findViewById(R.id.rank_tab_day);
        // Gives the day tab the colour updateTabTextColor uses for the chosen tab, matching page 0
        // being shown first.
        this.tabDay.setTextColor(getResources().getColor(2131296271));
        this.tabWeek = (Button) this.findViewById(R.id.rank_tab_week);
        this.tabMonth = (Button) this.findViewById(R.id.rank_tab_month);
        this.tabSuper = (Button) this.findViewById(R.id.rank_tab_superior);
        this.pager = (VLPagerView) this.findViewById(R.id.rank_pager);
        this.rankDescText = (TextView) this.findViewById(R.id.rank_desc);

        // The four list views are made once and reused for every rank kind; a menu pick clears
        // them and fills them again instead of building new ones.
        this.dayListPage = createListView();
        this.weekListPage = createListView();
        this.monthListPage = createListView();
        this.superListPage = createListView();

        // Host kinds use all four pages in this order; PopupItemClickListener later cuts this to
        // the first two for gift kinds.
        this.pager.setPagers(new View[] { dayListPage, weekListPage, monthListPage, superListPage });
        this.pager.setScrollable(true);

        // 默认是主播排行榜
        this.titleText.setText("主播排行榜");
        // Set before loadHostRank, since each callback created there copies rankType and matches
        // its reply against it.
        this.rankType = ANCHOR;
        loadHostRank(TYPEHOST);
    }

    /**
     * Styles the tab row for tab 1 to 4; any other value changes nothing. Text colour always
     * follows the index, while backgrounds depend on the rank kind as well.
     */
    private void selectTab(int index) {
        if (index == 1) {
            updateTabTextColor(1);
            // Gift kinds have only two pages, so tabs 1 and 4 drop the container background and
            // indicators and style only the day and super tabs; host kinds restore both and also
            // colour the week and month tabs. Example: swiping a gift kind to page 1 arrives here
            // as index 4.
            if (rankType.equals(QSTAR) || rankType.equals(GIFT)) {
                updateTabBackground(1);
                this.tabDay.setBackgroundResource(2130837976);
                this.tabSuper.setBackgroundResource(2130837978);
            } else {
                updateTabBackground(2);
                this.tabDay.setBackgroundResource(2130837976);

                this.tabWeek.setBackgroundColor(getResources().getColor(2131296271));
                this.tabMonth.setBackgroundColor(getResources().getColor(2131296271));

                this.tabSuper.setBackgroundResource(2130837977);
            }
        } else if (index == 2) {
            // Tabs 2 and 3 do not call updateTabBackground, so the container and indicators keep
            // whatever state the last tab 1 or 4 left behind.
            updateTabTextColor(2);

            this.tabDay.setBackgroundResource(2130837974);
            this.tabWeek.setBackgroundColor(getResources().getColor(2131296269));

            this.tabMonth.setBackgroundColor(getResources().getColor(2131296271));

            this.tabSuper.setBackgroundResource(2130837977);
        } else if (index == 3) {
            updateTabTextColor(3);

            this.tabDay.setBackgroundResource(2130837974);
            this.tabWeek.setBackgroundColor(getResources().getColor(2131296271));

            this.tabMonth.setBackgroundColor(getResources().getColor(2131296269));
            this.tabSuper.setBackgroundResource(2130837977);
        } else if (index == 4) {
            updateTabTextColor(4);

            if (rankType.equals(QSTAR) || rankType.equals(GIFT)) {
                updateTabBackground(1);
                this.tabDay.setBackgroundResource(2130837975);
                this.tabSuper.setBackgroundResource(2130837979);
            } else {
                updateTabBackground(2);
                this.tabDay.setBackgroundResource(2130837974);

                this.tabWeek.setBackgroundColor(getResources().getColor(2131296271));
                this.tabMonth.setBackgroundColor(getResources().getColor(2131296271));

                this.tabSuper.setBackgroundResource(2130837979);
            }
        }
    }

    /**
     * Requests both gift lists for the given kind, passing "7" for the day page and "-7" for the
     * week page. The returned lists are filled at once and later replaced by the callbacks.
     */
    private void loadGiftRank(String rankType0) {

        this.giftWeekList = rankModel.getWeekStarRank(new GiftWeekCallback(this, this), rankType0, "7");
        this.fillGiftDay();// 填充本周榜数据

        this.giftLastWeekList = rankModel.getWeekStarRank(new GiftLastWeekCallback(this, this), rankType0, "-7");
        this.fillGiftLastWeek();// 填充上周榜数据
    }

    /**
     * Five views share this activity as click listener; the pager gets its own listener so that
     * swipes update the tabs too.
     */
    private void bindListeners() {

        this.ruleLayout.setOnClickListener(this);

        this.titleText.setOnClickListener(this);
        this.tabDay.setOnClickListener(this);
        this.tabWeek.setOnClickListener(this);
        this.tabMonth.setOnClickListener(this);
        this.tabSuper.setOnClickListener(this);
        this.pager.setListener(new PagerListener(this));

    }

    /**
     * Flag 1 hides the container background and all three indicators, flag 2 restores them; any
     * other value changes nothing.
     */
    private void updateTabBackground(int flag) {
        if (flag == 1) {
            this.pageContainer.setBackgroundResource(0);
            dayIndicator.setVisibility(View.GONE);
            weekIndicator.setVisibility(View.GONE);
            monthIndicator.setVisibility(View.GONE);
        } else if (flag == 2) {
            this.pageContainer.setBackgroundResource(2130837973);
            dayIndicator.setVisibility(View.VISIBLE);
            weekIndicator.setVisibility(View.VISIBLE);
            monthIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads all four host pages for rankType0, which is TYPEHOST or TYPEWEALTH, passing "1", "7",
     * "30" and "110" as the third argument. Each page is filled from whatever its call returns
     * before the next request is made.
     */
    private void loadHostRank(String rankType0) {

        this.hostDayList = rankModel.getHostRank(new HostDayCallback(this, this), rankType0, "1");
        this.fillHostDay();// 填充日榜数据

        this.hostWeekList = rankModel.getHostRank(new HostWeekCallback(this, this), rankType0, "7");
        this.fillHostWeek();// 填充周榜数据

        this.hostMonthList = rankModel.getHostRank(new HostMonthCallback(this, this), rankType0, "30");
        this.fillHostMonth();// 填充月榜数据

        this.hostSuperList = rankModel
                .getHostRank(new HostSuperCallback(this, this), rankType0, "110");
        this.fillHostSuper();// 填充超级榜数据
    }

    /**
     * Builds one pager page with a white background, no press highlight and no row dividers.
     */
    final VLListView createListView() {
        VLListView listPage = new VLListView(this);
        listPage.setBackgroundColor(Color.WHITE);
        listPage.listView().setSelector(android.R.color.transparent);
        listPage.listView().setDivider(null);
        return listPage;
    }

    /**
     * Gives the chosen tab (1 to 4) one colour and the other three a second colour; any other
     * value changes nothing.
     */
    private void updateTabTextColor(int flag) {
        if (flag == 1) {
            this.tabDay.setTextColor(getResources().getColor(2131296271));
            this.tabWeek.setTextColor(getResources().getColor(2131296280));
            this.tabMonth.setTextColor(getResources().getColor(2131296280));
            this.tabSuper.setTextColor(getResources().getColor(2131296280));
        } else if (flag == 2) {
            this.tabDay.setTextColor(getResources().getColor(2131296280));
            this.tabWeek.setTextColor(getResources().getColor(2131296271));
            this.tabMonth.setTextColor(getResources().getColor(2131296280));
            this.tabSuper.setTextColor(getResources().getColor(2131296280));

        } else if (flag == 3) {
            this.tabDay.setTextColor(getResources().getColor(2131296280));
            this.tabWeek.setTextColor(getResources().getColor(2131296280));
            this.tabMonth.setTextColor(getResources().getColor(2131296271));
            this.tabSuper.setTextColor(getResources().getColor(2131296280));

        } else if (flag == 4) {
            this.tabDay.setTextColor(getResources().getColor(2131296280));
            this.tabWeek.setTextColor(getResources().getColor(2131296280));
            this.tabMonth.setTextColor(getResources().getColor(2131296280));
            this.tabSuper.setTextColor(getResources().getColor(2131296271));
        }
    }

    /**
     * Builds a new popup on every call and drops it below the title text, shifted 20dp to the
     * left. Each item gets its own PopupItemClickListener, which tells the items apart by the
     * clicked view's id.
     */
    private void showPopupMenu() {
        View contentView = getLayoutInflater().inflate(2130903185, null);
        View menuDivider = contentView.findViewById(R.id.menu_divider);
        this.menuItemOne = (RelativeLayout) contentView.findViewById(R.id.menu_item_one);
        menuItemOne.setOnClickListener(new PopupItemClickListener(this));

        this.menuItemTwo = (RelativeLayout) contentView.findViewById(R.id.menu_item_two);
        menuItemTwo.setOnClickListener(new PopupItemClickListener(this));

        this.menuItemThree = (RelativeLayout) contentView.findViewById(R.id.menu_item_three);
        menuItemThree.setOnClickListener(new PopupItemClickListener(this));

        this.menuItemFour = (RelativeLayout) contentView.findViewById(R.id.menu_item_four);
        menuItemFour.setOnClickListener(new PopupItemClickListener(this));

        this.popupMenu = new PopupWindow(contentView, VLDensityUtils.dip2px(120), VLDensityUtils.dip2px(127));
        popupMenu.setTouchable(true);
        popupMenu.setAnimationStyle(2131230725);
        popupMenu.setFocusable(true);
        popupMenu.setOutsideTouchable(true);
        // On older platform versions a PopupWindow closes on an outside touch only if it has a
        // background, hence the empty BitmapDrawable.
        popupMenu.setBackgroundDrawable(new BitmapDrawable());

        popupMenu.showAsDropDown(titleText, -VLDensityUtils.dip2px(20), 0);

        // "anchor"--主播榜； "rich"-- 富豪榜 ; "gift" --礼物周榜 ; "qstar" --粉丝周榜
        if (this.rankType.equals(QSTAR)) {
            this.menuItemOne.setVisibility(View.GONE);
            this.menuItemTwo.setVisibility(View.VISIBLE);
            this.menuItemThree.setVisibility(View.VISIBLE);
            this.menuItemFour.setVisibility(View.VISIBLE);
            menuDivider.setVisibility(View.VISIBLE);
        } else if (this.rankType.equals(GIFT)) {
            this.menuItemOne.setVisibility(View.VISIBLE);
            this.menuItemTwo.setVisibility(View.GONE);
            this.menuItemThree.setVisibility(View.VISIBLE);
            this.menuItemFour.setVisibility(View.VISIBLE);
            // The gift kind is the only one that hides the divider, together with item two.
            menuDivider.setVisibility(View.GONE);
        } else if (this.rankType.equals(ANCHOR)) {
            this.menuItemOne.setVisibility(View.VISIBLE);
            this.menuItemTwo.setVisibility(View.VISIBLE);
            this.menuItemThree.setVisibility(View.GONE);
            this.menuItemFour.setVisibility(View.VISIBLE);
            menuDivider.setVisibility(View.VISIBLE);
        } else if (this.rankType.equals(RICH)) {
            this.menuItemOne.setVisibility(View.VISIBLE);
            this.menuItemTwo.setVisibility(View.VISIBLE);
            this.menuItemThree.setVisibility(View.VISIBLE);
            this.menuItemFour.setVisibility(View.GONE);
            menuDivider.setVisibility(View.VISIBLE);
        }

        // The dismiss listener puts the arrow back however the menu closes: by an item pick, an
        // outside tap or a second tap on the title.
        this.popupMenu.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        // Census keys follow rankType: a day tab tap logs censusType, while week, month and super
        // tab taps all log censusWeek.
        String censusType = ""; // 统计类型
        String censusWeek = "";

        if (rankType.equals(QSTAR)) {
            censusType = "rank_by_star";
            censusWeek = "rank_by_star_next";
        } else if (rankType.equals(GIFT)) {
            censusType = "rank_by_gift";
            censusWeek = "rank_by_gift_next";
        } else if (rankType.equals(ANCHOR)) {
            censusType = "rank_by_anchor";
            censusWeek = "rank_by_anchor_next";
        }

        switch (v.getId()) {

            case R.id.rank_tab_day: // 日榜
                Utils_CensusBAndU.censusBAndU(this, censusType);
                selectTab(1);
                pager.gotoPage(0, true);
                // Only day and week tab taps change the offset that gift rows send; month and
                // super taps leave it as it was.
                WEEK_SORB = 7;
                updateTitleText(1);
                break;
            case R.id.rank_tab_week: // 周榜
                Utils_CensusBAndU.censusBAndU(this, censusWeek);
                selectTab(2);
                pager.gotoPage(1, true);
                WEEK_SORB = -7;
                updateTitleText(2);
                break;
            case R.id.rank_tab_month: // 月榜
                Utils_CensusBAndU.censusBAndU(this, censusWeek);
                selectTab(3);
                pager.gotoPage(2, true);
                updateTitleText(3);
                break;
            case R.id.rank_tab_superior: // 超级榜
                Utils_CensusBAndU.censusBAndU(this, censusWeek);
                selectTab(4);

                // With two pages or fewer, the super tab goes to page 1, the last page, and uses
                // the super description flag.
                if (pager.getPagesCount() <= 2) {
                    pager.gotoPage(1, true);
                    updateTitleText(4);
                } else {
                    pager.gotoPage(3, true);
                    updateTitleText(4);
                }

                break;
            case R.id.rank_rule_layout:
                showRuleDialog();
                break;
            case R.id.rank_title_text: // 标题
                // An open menu is closed here, which fires PopupDismissListener; otherwise a new
                // menu is built and the arrow image switched for as long as it stays open.
                if (this.popupMenu != null) {
                    if (this.popupMenu.isShowing()) {
                        this.popupMenu.dismiss();
                    } else {
                        showPopupMenu();
                        titleArrow.setImageResource(2130837989);
                    }
                } else {
                    showPopupMenu();
                    titleArrow.setImageResource(2130837989);
                }
                break;
        }
    }

    // 更新榜单说明
    final void updateTitleText(int flag) {
        // Flags 1 to 4 match the tabs. Host kinds have a text for each flag, gift and qstar kinds
        // only for 1 and 4, so flags 2 and 3 leave their text unchanged.
        if (this.rankType.equals(ANCHOR)) {// 主播榜
            if (flag == 1) {
                this.rankDescText.setText("主播日榜 : 今天收到礼物价值最多的主播排名");
            } else if (flag == 2) {
                this.rankDescText.setText("主播周榜 : 本周收到礼物价值最多的主播排名");
            } else if (flag == 3) {
                this.rankDescText.setText("主播月榜 : 本月收到礼物价值最多的主播排名");
            } else if (flag == 4) {
                this.rankDescText.setText("主播超级榜 : 历史上收到礼物价值最多的主播排名");
            }
        } else if (this.rankType.equals(RICH)) {// 富豪榜
            if (flag == 1) {
                this.rankDescText.setText("富豪日榜 : 今天送出礼物价值最多的粉丝排名");
            } else if (flag == 2) {
                this.rankDescText.setText("富豪周榜 : 本周送出礼物价值最多的粉丝排名");
            } else if (flag == 3) {
                this.rankDescText.setText("富豪月榜 : 本月送出礼物价值最多的粉丝排名");
            } else if (flag == 4) {
                this.rankDescText.setText("富豪超级榜 : 历史上送出礼物价值最多的粉丝排名");
            }
        } else if (this.rankType.equals(GIFT)) {// 礼物
            if (flag == 1) {
                this.rankDescText.setText("本周榜 : 本周收到对应礼物数量最多的主播排名");
            } else if (flag == 4) {
                this.rankDescText.setText("上周榜 : 上周收到对应礼物数量最多的主播排名");
            }
        } else if (this.rankType.equals(QSTAR)) {// 粉丝
            if (flag == 1) {
                this.rankDescText.setText("本周榜 : 本周送出对应礼物数量最多的粉丝排名");
            } else if (flag == 4) {
                this.rankDescText.setText("上周榜 : 上周送出对应礼物数量最多的粉丝排名");
            }
        }
    }

    /**
     * Appends every row of giftWeekList to the day page, then commits while keeping the scroll
     * position. It only appends, so callers clear the page before replacing its rows; a null or
     * empty list adds nothing and skips the commit.
     */
    final void fillGiftDay() {
        if (this.giftWeekList != null && this.giftWeekList.size() > 0) {
            for (int i = 0; i < this.giftWeekList.size(); i++) {
                this.dayListPage.dataAddTail(RankGiftRowType.class, this.giftWeekList.get(i));
            }
            this.dayListPage.dataCommit(VLListView.VLListCommitKeepPosition);
        }
    }

    /**
     * Same append-only rule, for last week's gift list on the week page.
     */
    final void fillGiftLastWeek() {
        if (this.giftLastWeekList != null && this.giftLastWeekList.size() > 0) {
            for (int i = 0; i < this.giftLastWeekList.size(); i++) {
                this.weekListPage.dataAddTail(RankGiftRowType.class, this.giftLastWeekList.get(i));
            }
            this.weekListPage.dataCommit(VLListView.VLListCommitKeepPosition);
        }
    }

    /**
     * Host rows use RankHostRowType; the same append-only rule as the gift fills applies here and
     * in the three fills below.
     */
    final void fillHostDay() {
        if (this.hostDayList != null && this.hostDayList.size() > 0) {
            for (int i = 0; i < this.hostDayList.size(); i++) {
                this.dayListPage.dataAddTail(RankHostRowType.class, this.hostDayList.get(i));
            }
            this.dayListPage.dataCommit(VLListView.VLListCommitKeepPosition);
        }
    }

    final void fillHostWeek() {
        if (this.hostWeekList != null && this.hostWeekList.size() > 0) {
            for (int i = 0; i < this.hostWeekList.size(); i++) {
                this.weekListPage.dataAddTail(RankHostRowType.class, this.hostWeekList.get(i));
            }
            this.weekListPage.dataCommit(VLListView.VLListCommitKeepPosition);
        }
    }

    final void fillHostMonth() {
        if (this.hostMonthList != null && this.hostMonthList.size() > 0) {
            for (int i = 0; i < this.hostMonthList.size(); i++) {
                this.monthListPage.dataAddTail(RankHostRowType.class, this.hostMonthList.get(i));
            }
            this.monthListPage.dataCommit(VLListView.VLListCommitKeepPosition);
        }
    }

    final void fillHostSuper() {
        if (this.hostSuperList != null && this.hostSuperList.size() > 0) {
            for (int i = 0; i < this.hostSuperList.size(); i++) {
                this.superListPage.dataAddTail(RankHostRowType.class, this.hostSuperList.get(i));
            }
            this.superListPage.dataCommit(VLListView.VLListCommitKeepPosition);
        }
    }

    /**
     * Builds a fresh dialog on each tap and places it just below the rule row: TOP gravity makes y
     * an offset from the top, and y adds up the title bar, header and rule row heights. Width and
     * height follow the screen; a 1080x1920 screen gives 1026x672 pixels.
     */
    private void showRuleDialog() {
        ruleDialogView = LayoutInflater.from(this).inflate(2130903186, null);
        // ruleDialogView has to be inflated first, because the four rule items are looked up
        // inside it.
        bindRuleItems();
        this.ruleDialog = new Dialog(this, 2131230750);
        this.ruleDialog.setCanceledOnTouchOutside(true);
        this.ruleDialog.setContentView(ruleDialogView);
        this.ruleDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Window window = this.ruleDialog.getWindow();
        WindowManager.LayoutParams wlParams = window.getAttributes();
        wlParams.y = titleBar.getHeight() + headerLayout.getHeight() + ruleLayout.getHeight();
        wlParams.width = (int) (VLDensityUtils.getScreenWidth() * 0.95);
        wlParams.height = (int) (VLDensityUtils.getScreenHeight() * 0.35);
        window.setAttributes(wlParams);
        this.ruleDialog.show();
    }

    /**
     * Shows only the rule item that matches rankType and hides the other three.
     */
    private void bindRuleItems() {
        this.ruleItemAnchor = (RelativeLayout) this.ruleDialogView.findViewById(R.id.dialog_rank_anchor);
        this.ruleItemRich = (RelativeLayout) this.ruleDialogView.findViewById(R.id.dialog_rank_rich);
        this.ruleItemGift = (RelativeLayout) this.ruleDialogView.findViewById(R.id.dialog_rank_gift);
        this.ruleItemQstar = (RelativeLayout) this.ruleDialogView.findViewById(R.id.dialog_rank_qstar);

        // "anchor"--主播榜； "rich"-- 富豪榜 ; "gift" --礼物周榜 ; "qstar" --粉丝周榜
        if (this.rankType.equals(ANCHOR)) {
            this.ruleItemAnchor.setVisibility(View.VISIBLE);
            this.ruleItemRich.setVisibility(View.GONE);
            this.ruleItemGift.setVisibility(View.GONE);
            this.ruleItemQstar.setVisibility(View.GONE);
        } else if (this.rankType.equals(RICH)) {// 土豪
            this.ruleItemAnchor.setVisibility(View.GONE);
            this.ruleItemRich.setVisibility(View.VISIBLE);
            this.ruleItemGift.setVisibility(View.GONE);
            this.ruleItemQstar.setVisibility(View.GONE);
        } else if (this.rankType.equals(GIFT)) {// 礼物
            this.ruleItemAnchor.setVisibility(View.GONE);
            this.ruleItemRich.setVisibility(View.GONE);
            this.ruleItemGift.setVisibility(View.VISIBLE);
            this.ruleItemQstar.setVisibility(View.GONE);
        } else if (this.rankType.equals(QSTAR)) {// 粉丝
            this.ruleItemAnchor.setVisibility(View.GONE);
            this.ruleItemRich.setVisibility(View.GONE);
            this.ruleItemGift.setVisibility(View.GONE);
            this.ruleItemQstar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Base of the rank callbacks below: once a list arrives it replaces the page's rows, if the
     * rank type it was requested for is still selected.
     */
    abstract static class RankCallback<T> extends VLAsyncHandler<List<T>> {
        final RankActivity activity;
        final String type;

        RankCallback(RankActivity activity, Object holder) {
            super(holder, 0);
            this.activity = activity;
            // Copied at construction, so callers must set rankType before creating the callback.
            this.type = activity.rankType;
        }

        abstract VLListView page();

        abstract void fill(List<T> list);

        @Override
        protected void handle(boolean success) {
            // Drops failed or null replies and any reply for a kind that is no longer selected.
            // Example: an anchor week list arrives after the menu switched to gift; "anchor" no
            // longer equals "gift", so the week page keeps its gift rows.
            if (success && getParam() != null && type.equals(activity.rankType)) {
                // Clears first because the page already holds rows added from the value the
                // request call returned, and fill only appends.
                page().dataClear();
                fill(getParam());
            }
        }
    }

    /**
     * Replaces this week's gift rows on the day page.
     */
    static final class GiftWeekCallback extends RankCallback<RankGift> {
        GiftWeekCallback(RankActivity activity, Object holder) {
            super(activity, holder);
        }

        @Override
        VLListView page() {
            return activity.dayListPage;
        }

        @Override
        void fill(List<RankGift> list) {
            activity.giftWeekList = list;
            activity.fillGiftDay();
        }
    }

    /**
     * Replaces last week's gift rows on the week page.
     */
    static final class GiftLastWeekCallback extends RankCallback<RankGift> {
        GiftLastWeekCallback(RankActivity activity, Object holder) {
            super(activity, holder);
        }

        @Override
        VLListView page() {
            return activity.weekListPage;
        }

        @Override
        void fill(List<RankGift> list) {
            activity.giftLastWeekList = list;
            activity.fillGiftLastWeek();
        }
    }

    /**
     * This callback and the three host callbacks below each refill one of the four host pages, in
     * day, week, month, super order.
     */
    static final class HostDayCallback extends RankCallback<RankHost> {
        HostDayCallback(RankActivity activity, Object holder) {
            super(activity, holder);
        }

        @Override
        VLListView page() {
            return activity.dayListPage;
        }

        @Override
        void fill(List<RankHost> list) {
            activity.hostDayList = list;
            activity.fillHostDay();
        }
    }

    static final class HostWeekCallback extends RankCallback<RankHost> {
        HostWeekCallback(RankActivity activity, Object holder) {
            super(activity, holder);
        }

        @Override
        VLListView page() {
            return activity.weekListPage;
        }

        @Override
        void fill(List<RankHost> list) {
            activity.hostWeekList = list;
            activity.fillHostWeek();
        }
    }

    static final class HostMonthCallback extends RankCallback<RankHost> {
        HostMonthCallback(RankActivity activity, Object holder) {
            super(activity, holder);
        }

        @Override
        VLListView page() {
            return activity.monthListPage;
        }

        @Override
        void fill(List<RankHost> list) {
            activity.hostMonthList = list;
            activity.fillHostMonth();
        }
    }

    static final class HostSuperCallback extends RankCallback<RankHost> {
        HostSuperCallback(RankActivity activity, Object holder) {
            super(activity, holder);
        }

        @Override
        VLListView page() {
            return activity.superListPage;
        }

        @Override
        void fill(List<RankHost> list) {
            activity.hostSuperList = list;
            activity.fillHostSuper();
        }
    }

    /** 滑动翻页时选中对应的 tab；礼物、粉丝榜只有两页（本周、上周） */
    static final class PagerListener implements VLPagerView.VLPageViewListener {
        private final RankActivity activity;

        PagerListener(RankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageChanged(int page) {
            // Example: a gift kind on page 1 maps to tab 4; a host kind on page 2 maps to tab 3.
            boolean twoPages = activity.rankType.equals(QSTAR) || activity.rankType.equals(GIFT);
            int tab = twoPages && page == 1 ? 4 : page + 1;
            activity.selectTab(tab);
            activity.updateTitleText(tab);
        }
    }

    /**
     * 标题菜单：每种榜单隐藏自己那一项，所以第一项是粉丝周榜，第二项礼物周榜，第三项主播榜，
     * 第四项富豪榜。选中后换榜单并回到第一页。
     */
    static final class PopupItemClickListener implements View.OnClickListener {
        private final RankActivity activity;

        PopupItemClickListener(RankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupMenu.dismiss();
            int id = v.getId();
            // Any id other than the first three falls through to the rich kind and its title.
            String type = id == R.id.menu_item_one ? QSTAR : id == R.id.menu_item_two ? GIFT
                    : id == R.id.menu_item_three ? ANCHOR : RICH;
            String title = id == R.id.menu_item_one ? "粉丝周榜" : id == R.id.menu_item_two ? "礼物周榜"
                    : id == R.id.menu_item_three ? "主播排行榜" : "富豪排行榜";
            // Set before loading, so the new callbacks copy the new kind and replies for the old
            // kind are dropped.
            activity.rankType = type;
            activity.titleText.setText(title);
            // All four pages are cleared because the fill methods only append.
            activity.dayListPage.dataClear();
            activity.weekListPage.dataClear();
            activity.monthListPage.dataClear();
            activity.superListPage.dataClear();
            if (type.equals(QSTAR) || type.equals(GIFT)) {
                // Gift kinds get two pages and host kinds four, always using the same list view
                // objects.
                activity.pager.setPagers(new View[] { activity.dayListPage, activity.weekListPage });
                activity.loadGiftRank(type);
            } else {
                activity.pager.setPagers(new View[] { activity.dayListPage, activity.weekListPage,
                        activity.monthListPage, activity.superListPage });
                // The rich kind sends TYPEWEALTH and the anchor kind TYPEHOST.
                activity.loadHostRank(type.equals(RICH) ? TYPEWEALTH : TYPEHOST);
            }
            // Returns to the first page, tab and description without animation, in line with the
            // reset week offset.
            WEEK_SORB = 7;
            activity.selectTab(1);
            activity.pager.gotoPage(0, false);
            activity.updateTitleText(1);
        }
    }

    /** 菜单收起时箭头朝下 */
    static final class PopupDismissListener implements PopupWindow.OnDismissListener {
        private final RankActivity activity;

        PopupDismissListener(RankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            activity.titleArrow.setImageResource(R.drawable.icon_bottom_arrow);
        }
    }
}
