/*
 * Shows a centred, fixed-size dialog with a grid of award gifts. The dialog's one click listener
 * only dismisses it, so tapping the get-gift button closes it. Each showGiftList call binds a new
 * GiftAdapter. If the dialog was hidden, it also shows it and stores key_noble_get_gift as false
 * in WboCacheManager, with a lifetime of the time left today. GiftAdapter shows each award's
 * number and an image loaded from imgDomain plus "/" plus the award URL.
 */
package com.galnotec.live.market.vip.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.constants.UrlDomainConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.market.vip.bean.VIPGetGiftBean;
import com.galnotec.live.utils.WboCacheManager;
import com.rensano.android.activity.R;

import java.util.ArrayList;

class VIPGetGiftDialog extends WboDialogParent implements View.OnClickListener {
    private GridView giftGrid;

    public VIPGetGiftDialog(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams attributes, Window dialogWindow, boolean
            canCancel) {
        // The caller's canCancel is ignored and true is always passed up, so this dialog can
        // always be cancelled.
        super.applyWindowStyle(attributes, dialogWindow, true);
        attributes.gravity = Gravity.CENTER;
        // Window size is fixed to the dp600 by dp530 dimensions, whatever the number of gifts.
        dialogWindow.setLayout(VLResourceUtils.getDimen(R.dimen.dp600),
                VLResourceUtils.getDimen(R.dimen.dp530));
    }

    private void initView(Context context) {
        // The layout is inflated with no parent and then set as the whole dialog content.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_get_gift_dialog, null);
        view.findViewById(R.id.vip_info_get_gift_btn).setOnClickListener(this);
        giftGrid = (GridView) view.findViewById(R.id.vip_info_gift_gv);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showGiftList(ArrayList<VIPGetGiftBean.AwardListBean> gifts) {
        // Each call replaces the previous adapter, so the grid shows only the latest list.
        GiftAdapter adapter = new GiftAdapter(gifts);
        giftGrid.setAdapter(adapter);
        // The cache is written only when the dialog goes from hidden to shown; calls made while it
        // is visible just refresh the grid.
        if (!isShowing()) {
            show();
            //标记今日已展示，当天结束时过期
            WboCacheManager.getInstance().putBoolean("key_noble_get_gift", false,
                    VLTimeUtils.getTodaySurplusTime());
        }
    }

    private static class GiftAdapter extends BaseAdapter {
        /**
         * This initial list is always replaced by the constructor argument, and getCount assumes
         * that argument is not null.
         */
        private ArrayList<VIPGetGiftBean.AwardListBean> gifts = new ArrayList<>();

        private GiftAdapter(ArrayList<VIPGetGiftBean.AwardListBean> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_get_gift_dialog_item, parent, false);
                holder = new GiftViewHolder();
                holder.numberText = (TextView) convertView.findViewById(R.id.item_vip_gift_num);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_vip_gift_iv);
                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
            }

            VIPGetGiftBean.AwardListBean gift = gifts.get(position);
            holder.numberText.setText(String.valueOf(gift.getNumber()));
            // The URL is built by plain concatenation; for example a gift url "a/b.png" becomes
            // imgDomain + "/a/b.png".
            String url = UrlDomainConstants.imgDomain + "/" + gift.getUrl();
            WboImageLoaderModel.getInstance().displayImage(url, holder.iconView);
            return convertView;
        }


        private static class GiftViewHolder {
            private TextView numberText;
            private ImageView iconView;
        }
    }
}
