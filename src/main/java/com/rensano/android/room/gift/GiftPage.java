/*
 * Gift panel for a room. A type bar lists the catalog types from GiftModel, and each type's gifts
 * are laid out in grids of eight per page, with a page-dot bar kept in step with the pager.
 * Tapping a gift selects it across all pages. The send button checks stock and coins, then hands
 * the gift and count to sendListener. The package view is entered through top_count and tracked by
 * requesting; cancelling or switching type leaves it and shows currentType again. Messages 983074
 * and 983075 show and hide the panel through VLScheduler.
 */
package com.rensano.android.room.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.frame.VLMessageManager;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.ui.VLPagerView;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLStatedButtonBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.census.CensusHttpModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.charge.ChargeActivity;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.noviceguide.NoviceGuidanceUtils;
import com.rensano.android.room.RoomModel;
import com.rensano.android.user.UserModel;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.widget.AdapterView;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;

public class GiftPage extends RelativeLayout implements View.OnClickListener, VLMessageManager.VLMessageHandler {

    Context context;
    private VLStatedButtonBar typeBar;
    VLStatedButtonBar pageBar;

    VLPagerView pagerView;
    GiftModel giftModel;
    private TextView titleText;
    private TextView myCoinsText;
    private TextView countText;
    ImageView expandArrow;
    private TextView emptyText;

    // 点击礼物
    private TextView tipText;
    TextView numText;
    ImageView arrowImage;
    private Drawable arrowDrawable;
    private Button sendButton;

    private View gridView;

    private static final String packageTypeName = "包裹";
    /**
     * A made-up type used only to show the package. setGiftShow recognises it by name and never
     * stores it in currentType.
     */
    GoodsTypeBean packageType = new GoodsTypeBean(packageTypeName);

    private ShowGiftPositionInterface positionCallback;

    /**
     * The last non-package type shown; cancelling the package view returns to it.
     */
    private GoodsTypeBean currentType;

    /**
     * The gift the send button acts on. It is reset to null each time setGiftShow builds a grid.
     */
    GiftBean selectedGift;

    private RelativeLayout panel;

    private ImageView rechargeIcon;

    private TextView cancelText;

    /**
     * 选择的礼物数量
     */
    int giftCount=1;

    /**
     * 是在获取包裹里的礼物数据
     */
    boolean requesting=false;
    
    OnGiftSendClickListener sendListener;

    public void showGiftPage() {

        // The coin balance is refreshed each time the panel is shown. If the package view was
        // open, the package is reloaded.
        myCoinsText.setText("我的秀币:" + Xiu8Application.instance().getModel(UserModel.class).getUserInfo().money);
        if (requesting)
        	loadPackageGifts();
    }


    public void setGiftPositionInterface(ShowGiftPositionInterface cbInterface) {
        positionCallback = cbInterface;

    }

    public GiftPage(Context context) {
        super(context);
        init(context);
    }

    public GiftPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    final void initTypeBar() {
        typeBar.setStatedButtonBarDelegate(new TypeBarDelegate(this));
        // The novice branch opens the second type, so goodsTypes must hold at least two entries
        // there. setGiftShow is called directly for the chosen index.
        if (NoviceGuidanceUtils.isGiftPosNovice(context) && NoviceGuidanceUtils.isSendGift(context)) {
            typeBar.setChecked(1);
            setGiftShow(giftModel.goodsTypes.get(1));
        } else {
            typeBar.setChecked(0);
            setGiftShow(giftModel.goodsTypes.get(0));
        }
    }

    private void init(Context context) {

        giftModel = Xiu8Application.instance().getModel(GiftModel.class);
        this.context = context;
        // Registers for the show and hide messages before any view exists; onMessage defers both
        // to the scheduler.
        Xiu8Application.instance().getMessageManager().registerMessageHandler(this, 983074, 983075);

        LayoutInflater.from(context).inflate(R.layout.page_gift, this, true);

        panel=(RelativeLayout)findViewById(R.id.panel);
        View panel_layout = findViewById(R.id.panel_layout);
        // Setting even a null listener makes the inner layout clickable. Taps inside it are
        // consumed and do not reach panel, whose click hides the page.
        panel_layout.setOnClickListener(null);
        
        typeBar = (VLStatedButtonBar) findViewById(R.id.gift_type_bar);
        titleText = (TextView) findViewById(R.id.top_title);
        countText = (TextView) findViewById(R.id.top_count);
        myCoinsText = (TextView) findViewById(R.id.my_coins);
        myCoinsText.setText("我的秀币:" + Xiu8Application.instance().getModel(UserModel.class).getUserInfo().money);
        
        pageBar = (VLStatedButtonBar) findViewById(R.id.page_bar);
        pagerView = (VLPagerView) findViewById(R.id.gift_gird_pager_view);
        pagerView.setListener(new PagerListener(this));
        
        tipText = (TextView) findViewById(R.id.tip_text);
        
        numText = (TextView) findViewById(R.id.gift_nums);
        arrowImage = (ImageView) findViewById(R.id.arrow_image);
        
        cancelText=(TextView)findViewById(R.id.cancel_text);
        
        sendButton = (Button) findViewById(R.id.send_button);
        
        emptyText=(TextView)findViewById(R.id.empty_text);
        expandArrow=(ImageView)findViewById(R.id.expand_arrow);
        
        rechargeIcon=(ImageView)findViewById(R.id.right_charge);

        bindClicks();

        // With no cached catalog, the type bar waits for GiftLoadHandler; otherwise it is built at
        // once.
        if (giftModel.goodsTypes.size() == 0) {
            getGift();
        } else {
            initTypeBar();
        }
    }

    /**
     * Runs once per page. For a novice, the first page with more than two gifts gets its second
     * gift preselected, followed by a task 500 ms later; the novice's other pages are cleared.
     * Otherwise the selection is cleared without a redraw and the tip is blanked.
     */
    private void selectNoviceGift(GiftAdapter giftAdapter, List<GiftBean> giftList) {

        if (NoviceGuidanceUtils.isGiftPosNovice(context)) {
            if (giftList.size() > 2 && selectedGift == null) {
                selectedGift = giftList.get(1);
                giftAdapter.setSelected(1, true);
                int color = this.getResources().getColor(R.color.gift_price_color);
                setTipText(selectedGift.title, color);
                VLScheduler.instance.schedule(500, 0, new ScheduleTask(this));
            } else {
                giftAdapter.setSelected(-1, false);
            }
        } else {
            giftAdapter.setSelected(-1, false);
            int color = this.getResources().getColor(R.color.gift_price_color);
            setTipText("", color);

        }

    }

    // 设置提示信息
    private void setTipText(String message, int color) {
        tipText.setText(message);
        tipText.setTextColor(color);
    }

    private void bindClicks() {
    	panel.setOnClickListener(this);
        titleText.setOnClickListener(this);
        countText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        numText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        rechargeIcon.setOnClickListener(this);
    }

    private void loadPackageGifts() {
        // The reply goes to PackageRefreshHandler, which acts only while requesting is still true.
        giftModel.getPackageGift(new PackageRefreshHandler(this, null, 0));
    }

    final void getGift() {

        // Catalog and package are requested together. Only the catalog reply builds the type bar;
        // the package reply is dropped unless the package view was opened in the meantime.
        giftModel.getCommonGift(new GiftLoadHandler(this, this, 0));
        giftModel.getPackageGift(new PackageLoadHandler(this, this, 0));

    }

    /**
     * 动态生成gird像，并设置设配器，
     */
    @SuppressLint("InflateParams")
    final void setGiftShow(GoodsTypeBean goodsType) {

        // A null type or a type with no name is ignored, leaving the current grid in place.
        if (goodsType == null || TextUtils.isEmpty(goodsType.typeName)) {
            return;
        }
        // The package type is not stored, so cancelling the package view can return to the last
        // real type.
        if(!goodsType.typeName.equals(packageTypeName))//不是包裹礼物
        	currentType=goodsType;
        
        List<GiftBean> gifts = new ArrayList<GiftBean>();
        emptyText.setVisibility(View.GONE);
        
        if (goodsType.typeName.equals(packageTypeName)) {
        	// An empty package shows the empty text over a single blank page.
        	if(giftModel.packageGifts.size()==0)
        		emptyText.setVisibility(View.VISIBLE);
            gifts.addAll(giftModel.packageGifts);
        } else {
            gifts.addAll(giftModel.getCurrentGift(goodsType.typeKey));
        }
        
        // Pages of eight, rounded up. 9 gifts give (9-1)/8+1 = 2 pages and 8 gifts give 1. 0 gifts
        // also give 1, because (-1)/8 truncates to 0 in Java.
        int count = (gifts.size() - 1) / 8 + 1;

        View[] views = new View[count];
        final GiftAdapter[] gridAdapters = new GiftAdapter[count];
        // Cleared before the loop so that selectNoviceGift preselects on only the first qualifying
        // page.
        selectedGift = null;

        for (int i = 0; i != count; ++i) {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.view_gift_gridview, null);

            List<GiftBean> giftList = new ArrayList<GiftBean>();
            // Page i takes gifts 8i to 8i+7; the last page may hold fewer.
            for (int j = 0; j < 8; j++) {
                if (i * 8 + j < gifts.size())
                    giftList.add(gifts.get(i * 8 + j));
            }

            GiftAdapter giftAdapter = new GiftAdapter(context, giftList);
            gridView.setAdapter(giftAdapter);

            selectNoviceGift(giftAdapter, giftList);

            // The listener holds gridAdapters, which this loop fills in, so every page's adapter
            // is in place by the time a user can tap.
            gridView.setOnItemClickListener(new ItemClickListener(this, giftList, gridAdapters, giftAdapter));
            gridAdapters[i] = giftAdapter;
            views[i] = gridView;
        }

        // The page bar gets one dot per page, then the bar and the pager both start at page 0.
        pageBar.setStatedButtonBarDelegate(new PageBarDelegate(this, count));
        pagerView.setPagers(views);
        pageBar.setChecked(0);
        
        // The first page's grid is kept for getGridView, and the pager is handed to the position
        // callback. Nothing is kept if no callback is set.
        if (positionCallback!=null&&views.length >= 1){
            this.gridView=views[0];
        	positionCallback.showGiftPosition(pagerView);
        }

    }

    public View getGiftPageView() {
        return pagerView;
    }

    public View getGridView() {
        // Holds the first grid from the last setGiftShow that ran with a position callback set;
        // null before that.
        return this.gridView;
    }

    public Button getSendGiftButton() {
        return sendButton;
    }


    @Override
    public void onClick(View v) 
    {
    	int id = v.getId();
    	if(id == R.id.send_button)
        {
            // Checks run in order: a selection exists, package stock covers the count, then the
            // coins cover the cost.
            if(selectedGift==null)
            {
            	Toast.makeText(context, "请先选择礼物", Toast.LENGTH_SHORT).show();
            }
            else if(selectedGift.amount>0&&selectedGift.amount<giftCount)
            {
            	// Reached for a package gift (amount above zero) whose stock is below the chosen
            	// count, for example 3 in stock and 10 chosen.
            	Toast.makeText(context, "数量不足", Toast.LENGTH_SHORT).show();
            }
            else
            {
            	// The balance is the user's money parsed to an int, and the cost is gold times
            	// giftCount. For example, 10 × 99 = 990 against a balance of 500 opens the charge
            	// dialog and reports the failure.
            	int myMoney=VLNumberUtils.valueOf2Integer(Xiu8Application.instance().getModel(UserModel.class).getUserInfo().money);
            	if(selectedGift.gold*giftCount>myMoney)
            	{
                    //余额不足
                    DialogUtils.createChargeDialog(context).show();
                    Utils_CensusBAndU.censusBAndU(context, "gift_fail_by_short");
                    // 礼物赠送失败数据上报
                    Xiu8Application.instance().getModel(CensusHttpModel.class)
                            .sendGiftSendFailedByShort(Xiu8Application.instance().getModel(RoomModel.class).getHostUserId(), selectedGift.id + "", selectedGift.gold + "");
                }
                else{
                    if (sendListener != null) {
                        // The last argument marks a package gift by its positive amount;
                        // targetUser is passed empty.
                        sendListener.send(selectedGift, giftCount, "", selectedGift.amount > 0);
                    }
                    Utils_CensusBAndU.censusBAndU(context, "gift_send");
                }
            }
        } 
    	else if(id == R.id.gift_nums)//点击礼物数量
        {
        	this.showGiftNumChooseView();
        }
        else if(id==R.id.top_count)//包裹里的礼物
        {
        	// Ignored while a package load is pending or already showing. cancelText replaces the
        	// expand arrow until the user cancels or switches type.
        	if(!requesting)
        	{
        		requesting=true;
        		this.cancelText.setVisibility(View.VISIBLE);
        		this.expandArrow.setVisibility(View.GONE);
        		loadPackageGifts();
        	}
        }
        else if(id==R.id.cancel_text)//取消加载
        {
        	// Clearing requesting first turns any late package reply into a no-op in
        	// PackageRefreshHandler.
        	this.requesting=false;
        	this.cancelText.setVisibility(View.GONE);
        	this.expandArrow.setVisibility(View.VISIBLE);
        	// If only the package was ever shown, currentType is null and setGiftShow returns
        	// without change.
        	this.setGiftShow(currentType);//重新加载
        }
        else if ((id==R.id.top_title)||(id==R.id.right_charge))
		{
        	Utils_CensusBAndU.censusBAndU(context, "recharge_from_gift");
            ChargeActivity.startSelf(context);
		}
    	else if(id == R.id.panel)//关闭礼物面板
        {
        	// Tapping the backdrop hides the page; the inner layout consumes its own taps.
        	this.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void onMessage(int messageId, Object messageObject) {
        if (messageId == 983074) {

            // Both visibility changes are deferred through VLScheduler rather than made inside the
            // message callback.
            VLScheduler.instance.schedule(0, 0, new ShowMessageTask(this));

        } else if (messageId == 983075) {
            VLScheduler.instance.schedule(0, 0, new HideMessageTask(this));
        }
    }

    public void setOnGiftSendClickListener(OnGiftSendClickListener listener) {
        sendListener = listener;
    }


    @SuppressLint("InflateParams")
	public void showGiftNumChooseView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_number, null);
        ListView numView = (ListView) view.findViewById(R.id.select_number_listview);
        String[] numbers = getResources().getStringArray(R.array.gift_number);
        // The popup size comes from dimension resources, truncated to whole pixels.
        int width=(int)(getResources().getDimension(R.dimen.giftNumWIndowWidth));
        int height=(int)(getResources().getDimension(R.dimen.giftNumWIndowHeight));
        final PopupWindow pw = new PopupWindow(view, width, height);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,
                R.layout.item_view_messagelist, numbers);
        numView.setAdapter(arrayAdapter);
        numView.setOnItemClickListener(new NumItemClickListener(this, numbers, pw));

        // Being focusable and outside-touchable with a background drawable lets the popup close
        // when the user taps outside it.
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With right and bottom gravity, the offsets move the popup left by the send button's
        // width and up by the bottom bar's height minus 20 px.
        pw.showAtLocation(this,
                Gravity.RIGHT | Gravity.BOTTOM, sendButton.getWidth(), findViewById(R.id.bottom_bar).getHeight() - 20);
        pw.setOnDismissListener(new PopupDismissListener(this));
        // The current arrow is saved before the down arrow is swapped in, so PopupDismissListener
        // can restore it.
        arrowDrawable = arrowImage.getDrawable();
        arrowImage.setImageResource(R.drawable.icon_bottom_arrow);
        
    }
    

    /** 类型栏、页码栏上的一个按钮：一段字，选中时变色 */
    public static class TabButtonDelegate implements VLStatedButtonBar.VLStatedButton.VLStatedButtonDelegate {
        private final String text;
        private TextView textView;

        public TabButtonDelegate(String text) {
            this.text = text;
        }

        @Override
        public void onButtonInflate(VLStatedButtonBar.VLStatedButton button, LayoutInflater inflater) {
            textView = new TextView(button.getContext());
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(8, 8, 8, 8);
            button.addView(textView);
        }

        @Override
        public void onStateChanged(VLStatedButtonBar.VLStatedButton button, VLStatedButtonBar.VLStatedButton.VLButtonState state, int userState) {
            boolean checked = state == VLStatedButtonBar.VLStatedButton.VLButtonState.StateChecked;
            // Checked buttons use the accent colour and unchecked ones the grey.
            textView.setTextColor(checked ? Color.parseColor("#ff219c") : Color.parseColor("#595857"));
        }
    }

    /** 礼物类型栏：每个类型一个按钮，选中哪个就显示哪类礼物 */
    static class TypeBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        private final GiftPage page;

        TypeBarDelegate(GiftPage page) {
            this.page = page;
        }

        @Override
        public void onBind(VLStatedButtonBar bar) {
            // One button per type, in goodsTypes order, so a button index equals a goodsTypes
            // index in onCheckedChanged.
            for (GoodsTypeBean type : page.giftModel.goodsTypes) {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(page.context);
                button.setStatedButtonDelegate(new TabButtonDelegate(type.typeName));
                bar.addButton(button);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int index) {
            // Switching type leaves the package view and restores the arrow before the chosen
            // type's grid is built.
            page.requesting = false;
            page.cancelText.setVisibility(View.GONE);
            page.expandArrow.setVisibility(View.VISIBLE);
            page.setGiftShow(page.giftModel.goodsTypes.get(index));
        }
    }

    /** 页码栏：count 个小圆点，点哪个翻到哪页 */
    static class PageBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        private final GiftPage page;
        private final int count;

        PageBarDelegate(GiftPage page, int count) {
            this.page = page;
            this.count = count;
        }

        @Override
        public void onBind(VLStatedButtonBar bar) {
            for (int i = 0; i < count; i++) {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(page.context);
                button.setStatedButtonDelegate(new TabButtonDelegate("●"));
                bar.addButton(button);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int index) {
            // Together with PagerListener this keeps the dots and the pager in step: tapping a dot
            // turns the page, and a swipe checks the matching dot.
            page.pagerView.setCurrentPage(index, true);
        }
    }

    /** 礼物翻页：页码栏跟着走 */
    static class PagerListener implements VLPagerView.VLPageViewListener {
        private final GiftPage page;

        PagerListener(GiftPage page) {
            this.page = page;
        }

        @Override
        public void onPageChanged(int index) {
            page.pageBar.setChecked(index);
        }
    }

    /** 新手预选礼物半秒后：引导指向发送按钮 */
    static class ScheduleTask extends VLBlock {
        private final GiftPage page;

        ScheduleTask(GiftPage page) {
            this.page = page;
        }

        @Override
        protected void process(boolean cancelled) {
            // Points the guide at the send button if a position callback is set; the cancelled
            // flag is not consulted.
            if (page.positionCallback != null)
                page.positionCallback.showGiftPosition(page.sendButton);
        }
    }

    /** 包裹取到了：正在看包裹时重画包裹；失败则退回普通礼物 */
    static class PackageRefreshHandler extends VLAsyncHandler<Object> {
        private final GiftPage page;

        PackageRefreshHandler(GiftPage page, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.page = page;
        }

        @Override
        protected void handle(boolean success) {
            // A reply that arrives after the user cancelled or switched type is dropped.
            if (!page.requesting)
                return;
            if (success) {
                page.setGiftShow(page.packageType);
            } else {
                // On failure the page leaves the package state but keeps whatever grid is already
                // shown.
                page.requesting = false;
                page.cancelText.setVisibility(View.GONE);
                page.expandArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 打开礼物页时取包裹的回复：同上 */
    static class PackageLoadHandler extends PackageRefreshHandler {
        /**
         * Behaves as PackageRefreshHandler. getGift runs while requesting is false, so this reply
         * is dropped unless the package was opened before it arrives.
         */
        PackageLoadHandler(GiftPage page, Object holder, int schedulerType) {
            super(page, holder, schedulerType);
        }
    }

    /** 礼物目录取到了：建类型栏 */
    static class GiftLoadHandler extends VLAsyncHandler<Object> {
        private final GiftPage page;

        GiftLoadHandler(GiftPage page, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.page = page;
        }

        @Override
        protected void handle(boolean success) {
            // The type bar is built only when the catalog came back with at least one type.
            if (success && page.giftModel.goodsTypes.size() > 0)
                page.initTypeBar();
        }
    }

    /** 点礼物：选中它（各页只留这一个选中），提示栏显示礼物名 */
    static class ItemClickListener implements AdapterView.OnItemClickListener {
        private final GiftPage page;
        private final List<GiftBean> gifts;
        private final GiftAdapter[] adapters;
        private final GiftAdapter adapter;

        ItemClickListener(GiftPage page, List<GiftBean> gifts, GiftAdapter[] adapters, GiftAdapter adapter) {
            this.page = page;
            this.gifts = gifts;
            this.adapters = adapters;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears and redraws every other page so that one gift is selected across all pages;
            // null entries are skipped.
            for (GiftAdapter other : adapters)
                if (other != null && other != adapter)
                    other.setSelected(-1, true);
            adapter.setSelected(position, true);
            // position indexes this page's own list, the same list its adapter shows.
            page.selectedGift = gifts.get(position);
            page.setTipText(page.selectedGift.title, page.getResources().getColor(R.color.gift_price_color));
        }
    }

    /** 消息 983074：显示礼物页 */
    static class ShowMessageTask extends VLBlock {
        private final GiftPage page;

        ShowMessageTask(GiftPage page) {
            this.page = page;
        }

        @Override
        protected void process(boolean cancelled) {
            page.setVisibility(View.VISIBLE);
        }
    }

    /** 消息 983075：收起礼物页 */
    static class HideMessageTask extends VLBlock {
        private final GiftPage page;

        HideMessageTask(GiftPage page) {
            this.page = page;
        }

        @Override
        protected void process(boolean cancelled) {
            page.setVisibility(View.GONE);
        }
    }

    /** 选数量：记下数量并显示，关掉弹窗 */
    static class NumItemClickListener implements AdapterView.OnItemClickListener {
        private final GiftPage page;
        private final String[] numbers;
        private final PopupWindow popup;

        NumItemClickListener(GiftPage page, String[] numbers, PopupWindow popup) {
            this.page = page;
            this.numbers = numbers;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // giftCount is parsed from the same string that numText displays.
            page.giftCount = VLNumberUtils.valueOf2Integer(numbers[position]);
            page.numText.setText(numbers[position]);
            popup.dismiss();
        }
    }

    /** 数量弹窗关了：箭头复原 */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        private final GiftPage page;

        PopupDismissListener(GiftPage page) {
            this.page = page;
        }

        @Override
        public void onDismiss() {
            // Restores the arrow saved when the popup opened.
            page.arrowImage.setImageDrawable(page.arrowDrawable);
        }
    }

    public interface OnGiftSendClickListener {
        /**
         * isPackageGift is true when the gift's amount is above zero; count is the chosen
         * giftCount.
         */
        void send(GiftBean giftBean, int count, String targetUser,boolean isPackageGift);
    }

    public interface ShowGiftPositionInterface {
        /**
         * Receives the view to point at: the pager after a grid is built, or the send button after
         * a novice preselect.
         */
        void showGiftPosition(View showView);
    }
}
