/*
 * A gift-sending panel view. The constructor inflates the layout, looks up the child views, wires
 * one shared click listener and requests the common gift list through GiftEngine. The chosen gift
 * arrives through setSelectedGiftName and the count comes from a popup picker. The send button
 * then hands the name, goods id and count to the registered OnGiftSendCLickListener. giftGroups
 * holds the grouped gift lists: addPaperCraneGift edits them in place and locationItemView scans
 * them. Common-gift and package-gift requests report back through callback objects that are given
 * this view.
 */
package com.rensano.android.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.rensano.android.activity.R;
import com.rensano.android.adapter.GiftRoomAdapter;
import com.rensano.android.bean.ALLCommonGifts;
import com.rensano.android.bean.NewGift;
import com.rensano.android.engine.GiftEngine;
import com.rensano.android.engine.GiftPackageEngine;
import com.rensano.android.utils.LogUtils;
import com.rensano.android.utils.NoviceGuidanceUtils;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftPage extends RelativeLayout {

    RelativeLayout giftPanel;//礼物面板
    Context context;
    TextView countText;
    private TextView nameText;
    private TextView sendText;
    ImageView giftIcon;
    private Button sendButton;
    private Button cancelButton;
    StickyListHeadersListView giftList;
    OnGiftSendCLickListener sendListener;
    /**
     * Grouped gift lists. It starts empty, so the loops in addPaperCraneGift and locationItemView
     * do nothing until it is filled.
     */
    List<ALLCommonGifts> giftGroups = new ArrayList<ALLCommonGifts>();
    GiftRoomAdapter giftAdapter;
    public OnGiftSendGeziCLickListener onGiftSendGeziCLickListener;
    private RelativeLayout anchorLayout;
    String selectedGiftName;
    /**
     * Stays null until setSelectedGiftName gets a non-empty goods id. While it is empty, the send
     * button does nothing.
     */
    String selectedGoodsId;
    /**
     * Count sent with the gift. It is set from the selected gift's num in setSelectedGiftName and
     * overwritten by a pick in the count popup.
     */
    int amount;
    int selectedGroup = 1;
    /**
     * Parsed from the selected gift's gold string, or 0 when that string is empty.
     */
    int gold;

    public GiftPage(Context context) {
        this(context, null);
    }

    /**
     * Order matters here. The layout must be inflated into this view before initViews can find its
     * children, and those views must exist before bindClickListeners sets listeners on them. The
     * gift request goes out last.
     */
    public GiftPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.gift_pannel_layout, this, true);
        initViews(context);
        bindClickListeners();
        loadCommonGifts();
    }

    /**
     * 加载礼物
     */
    private void loadCommonGifts() {
        getCommnnGift();
    }

    /**
     * 初始化各view
     *
     * @param context
     */
    private void initViews(Context context) {
        this.giftPanel = (RelativeLayout) findViewById(R.id.gift_host_panel);
        this.anchorLayout = (RelativeLayout) findViewById(R.id.gift_root);
        this.nameText = (TextView) findViewById(R.id.text_host_name);
        this.giftIcon = (ImageView) findViewById(R.id.g_numimg);
        this.sendText = (TextView) findViewById(R.id.sendtext);
        this.countText = (TextView) findViewById(R.id.giftNumtext);
        this.sendButton = (Button) findViewById(R.id.sendbut);
        this.cancelButton = (Button) findViewById(R.id.cancelbut);
        this.giftList = (StickyListHeadersListView) findViewById(R.id.gift_bottom_list);
    }

    /**
     * 处理是否需要在第一个位置添加纸鹤
     */
    final void addPaperCraneGift() {
        //处理是否有纸鹤礼物，如果有先删除后添加
        for (int i = 0; i < giftGroups.size(); i++) {
            // Only groups tagged 热门 get the paper crane entry. If several groups carry that tag,
            // each one is handled.
            if ("热门".equals(giftGroups.get(i).getGiftTag())) {
                // Drops any 千纸鹤 entry already in the group, so repeated calls do not stack copies.
                for (int j = 0; j < giftGroups.get(i).getGifts().size(); j++) {
                    if ("千纸鹤".equals(giftGroups.get(i).getGifts().get(j).getTitle())) {
                        giftGroups.get(i).getGifts().remove(j);
                    }
                }
                // The entry is rebuilt on each call with gold 0 and goods id 3.
                // setSelectedGiftName treats goods id 3 specially and shows a prompt instead of
                // the title.
                NewGift newGift = new NewGift();
                newGift.setTitle("千纸鹤");
                newGift.setGold("0");
                newGift.setGoodsId("3");
                // Amount is the user's stored crane count when it is positive, else 0. For
                // example, a count of 5 gives "5", and a count of 0 or less gives "0".
                if (SaveUserInfoUtils.userPaperCranceNum > 0) {
                    LogUtils.d("clll", "有数量----" + SaveUserInfoUtils.userPaperCranceNum);
                    newGift.setAmount(SaveUserInfoUtils.userPaperCranceNum + "");
                } else {
                    LogUtils.d("clll", "无数量----" + 0);
                    newGift.setAmount("0");
                }
                // Inserted at index 0 so the crane comes first in its group.
                giftGroups.get(i).getGifts().add(0, newGift);
            }
        }

    }

    /**
     * One listener is shared by the send text, the count text and both buttons, and it dispatches
     * on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.giftNumtext:
                    // Tapping the count opens the popup picker that sets amount.
                    getGiftNum();
                    break;
                case R.id.sendbut:
                    // Sends only when a listener is registered and a goods id has been chosen. The
                    // amount goes out as a decimal string, so 10 becomes "10".
                    if (sendListener != null && !TextUtils.isEmpty(selectedGoodsId)) {
                        sendListener.send(selectedGiftName, selectedGoodsId, amount + "");
                    }
                    break;
                case R.id.cancelbut:
                    // The cancel button calls the no-argument listener; it does not dismiss
                    // anything here.
                    if (onGiftSendGeziCLickListener != null) {
                        onGiftSendGeziCLickListener.send();
                    }
                    break;
            }
        }
    };


    /**
     * 指定状态的Icon点击监听(给头部和按钮)
     */
    private void bindClickListeners() {
        this.sendText.setOnClickListener(clickListener);
        this.countText.setOnClickListener(clickListener);
        this.sendButton.setOnClickListener(clickListener);
        this.cancelButton.setOnClickListener(clickListener);
    }

    /**
     * 礼物请求
     */
    private void getCommnnGift() {


        // The callback is given this view so the response can be applied to it.
        CommonGiftCallback callbackManager = new CommonGiftCallback(this);


        GiftEngine giftEngine = new GiftEngine(context, callbackManager);
        // The token read from saved user info goes with the request.
        giftEngine.getCommonGift(SaveUserInfoUtils.getToken(context));
    }

    /**
     * 礼物背包请求
     */
    final void getPackageGift() {

        PackageGiftCallback callbackManager = new PackageGiftCallback(this);

        GiftPackageEngine giftEngine = new GiftPackageEngine(callbackManager);
        // The request goes out only when isUserLogin returns non-null. Otherwise the callback is
        // built but never used.
        if (SaveUserInfoUtils.isUserLogin(context) != null) {
            giftEngine.getPackageGift(context, SaveUserInfoUtils.getToken(context));
        }
    }

    /**
     * 获取选着的礼物数量
     */
    public void getGiftNum() {
        // Count values are indexed in step with goodsNumList: tapping row i uses giftNums[i]. Both
        // arrays therefore need the same order and length.
        final int giftNums[] = getResources().getIntArray(R.array.giftNumList);
        //获取PopupWindow的自身布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guard_list,
                null);
        ListView list = (ListView) view.findViewById(R.id.guard_list);
        String[] listString = getResources().getStringArray(R.array.goodsNumList);
        int width = (int) getResources().getDimension(R.dimen.gift_popuwindow_width);
        int height = (int) getResources().getDimension(R.dimen.gift_popuwindow_height);
        // The popup has a fixed size, taken from dimension resources and cast to int pixels.
        final PopupWindow popuwindow = new PopupWindow(view, width, height);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.gift_save_num_listitem, listString);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View view, int index,
                                    long id) {
                // The row index picks the count. For example, tapping the third row sets amount to
                // giftNums[2] and shows that value in countText.
                countText.setText(giftNums[index] + "");
                amount = giftNums[index];
                popuwindow.dismiss();
            }
        });
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside close the popup.
        popuwindow.setOutsideTouchable(true);
        popuwindow.setTouchable(true);
        popuwindow.setFocusable(true);
        popuwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Placed at the bottom right of the panel. It is offset from that corner by the send
        // text's width horizontally and by the root layout's height less 20 pixels vertically.
        popuwindow.showAtLocation(this.giftPanel, Gravity.BOTTOM | Gravity.RIGHT, this.sendText.getWidth(), this.anchorLayout.getHeight() - 20);
        // Whenever the popup closes, whether by a pick or an outside tap, the gift icon is made
        // visible.
        popuwindow.setOnDismissListener(new OnDismissListener() {


            @Override
            public void onDismiss() {
                // 显示出来
                giftIcon.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Runs only when NoviceGuidanceUtils.isGiftAttention is true; otherwise nothing changes. It
     * scrolls the list to the first group tagged 浪漫, using that group's index in giftGroups as the
     * list position, then refreshes the adapter.
     */
    public void locationItemView() {
        if (NoviceGuidanceUtils.isGiftAttention(context)) {
            for (int i = 0, len = giftGroups.size(); i < len; i++) {
                String str = giftGroups.get(i).getGiftTag();
                if ("浪漫".equals(str)) {
                    giftList.setSelection(i);
                    ((BaseAdapter) giftList.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
            ((BaseAdapter) giftList.getAdapter()).notifyDataSetChanged();
        }
    }

    public void refreshPackageNum() {
        // Re-requests the package gift list, so updated counts come back through the callback.
        getPackageGift();
    }

    public void setOnGiftSendCLickListener(OnGiftSendCLickListener listener) {
        this.sendListener = listener;
    }

    public void setOnGiftSendGeziCLickListener(OnGiftSendGeziCLickListener listener) {
        this.onGiftSendGeziCLickListener = listener;
    }

    /**
     * The whole call is ignored when title is empty. gold and amount are parsed as integers, with
     * 0 for empty input; a non-numeric value throws NumberFormatException. An empty goodsId keeps
     * the previous selection. For example, ("花", "50", "12", "") gives gold 50, goods id "12" and
     * amount 0.
     */
    public void setSelectedGiftName(String title, String g, String goodsId, String num) {
        if (!TextUtils.isEmpty(title)) {

            // Goods id 3 is the paper crane added by addPaperCraneGift. For it the name text shows
            // a choose-a-gift prompt, though selectedGiftName still takes the title.
            if (!"3".equals(goodsId)) {
                nameText.setText(title);
            } else {
                nameText.setText("请选择礼物");
            }

            this.selectedGiftName = title;
            if (!TextUtils.isEmpty(g)) {
                this.gold = Integer.parseInt(g);
            } else {
                this.gold = 0;
            }
            if (!TextUtils.isEmpty(goodsId)) {
                this.selectedGoodsId = goodsId;
            }
            if (!TextUtils.isEmpty(num)) {
                this.amount = Integer.parseInt(num);
            } else {
                this.amount = 0;
            }

        }
    }

    public void setVisible() {
        giftPanel.setVisibility(View.VISIBLE);
    }

    /**
     * <送出礼物接口>
     *
     */
    public interface OnGiftSendCLickListener {
        /**
         * name, id and num are the selected title, the goods id and the count as a string.
         */
        void send(String name, String id, String num);
    }

    /**
     * <送出礼物个子接口>
     *
     */
    public interface OnGiftSendGeziCLickListener {
        void send();
    }
}
