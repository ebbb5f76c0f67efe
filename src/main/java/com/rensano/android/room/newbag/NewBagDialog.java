/*
 * Builds a dialog that shows one new-bag reward: a tier title chosen from roundId, plus the first
 * gift's icon, name and amount, with the icon loaded through Universal Image Loader. Both
 * constructors store the context and then call initViews. initViews inflates the layout, binds the
 * views and fills them from newBag. A tap on the confirm button goes through onClick to the
 * OnNewBagConfirmClickListener, which receives the dialog itself; nothing here dismisses the
 * dialog on confirm.
 */
package com.rensano.android.room.newbag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.components.Xiu8DialogComponents;

public class NewBagDialog extends Xiu8DialogComponents implements View.OnClickListener {

    /**
     * Stays null with the one-argument constructor, so confirm taps then do nothing.
     */
    private OnNewBagConfirmClickListener confirmListener =null;

    private TextView titleView;
    private ImageView giftIcon;
    private TextView giftInfo;

    private Button confirmButton;

    private NewBag newBag;
    private Context context;

    // 图片加载控制
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Leaves newBag and the listener null, so initViews returns right after setting the content
     * view and the layout's own title and gift stay.
     */
    public NewBagDialog(Context context) {
        super(context, R.style.selDialog);
        this.context = context;
        initViews();
    }

    /**
     * A null newBag leaves the title and gift as the layout defines them. context is
     * stored before initViews because the inflater needs it.
     */
    public NewBagDialog(Context context,NewBag newBag, OnNewBagConfirmClickListener confirmClickListener) {
        super(context, R.style.selDialog);
        this.context = context;
        this.confirmListener = confirmClickListener;
        this.newBag = newBag;
        initViews();
    }

    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_newbag, null);
        titleView = (TextView) contentView.findViewById(R.id.newbag_dialog_title);
        giftIcon = (ImageView) contentView.findViewById(R.id.newbag_dialog_gift_icon);
        giftInfo = (TextView) contentView.findViewById(R.id.newbag_dialog_giftinfo_text);
        confirmButton = (Button) contentView.findViewById(R.id.newbag_dialog_confirm_button);
        // The dialog itself is the listener; onClick filters by the confirm button id.
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
        if (newBag == null) {
            return;
        }
        //根据roundId确定礼物层数标题
        if (newBag.roundId == 1)
        	titleView.setText("第一层奖励,  (总计5层)");
        else if (newBag.roundId == 2)
        	titleView.setText("第二层奖励,  (总计5层)");
        else if (newBag.roundId == 3)
        	titleView.setText("第三层奖励,  (总计5层)");
        else if (newBag.roundId == 4)
        	titleView.setText("第四层奖励,  (总计5层)");
        else if (newBag.roundId == 5)
        	titleView.setText("第五层奖励,  (总计5层)");
        // 默认展示第一个礼物
        if (newBag.giftList != null && newBag.giftList.size() >0 ){
           // Only the first gift is shown even when giftList holds more; a null or empty list
           // leaves the layout's icon and text. Example: giftName "X" with amount 3 renders as
           // X×3.
           ImageLoader.getInstance().displayImage(newBag.giftList.get(0).icon, giftIcon,imageOptions);
           giftInfo.setText(newBag.giftList.get(0).giftName + "×" + newBag.giftList.get(0).amount);
        }
    }

    @Override
    public void configAttrs(WindowManager.LayoutParams lp, Window window, boolean isShow) {
        super.configAttrs(lp, window, isShow);
        // Width and height are both four fifths of the screen width, giving a square window; for
        // example, a 1080 px wide screen yields 864 × 864.
        window.setLayout(VLDensityUtils.getScreenWidth() * 4 / 5, VLDensityUtils.getScreenWidth() * 4 / 5);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.newbag_dialog_confirm_button:
                if (confirmListener != null) {
                    // Passes the dialog so the listener can dismiss it; onClick itself does not
                    // close it.
                    confirmListener.onConfirm(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller to react to the confirm button; the Dialog argument is this
     * NewBagDialog.
     */
    public interface OnNewBagConfirmClickListener {
    	public void onConfirm(Dialog dialog);
    }
}
