/*
 * Shows pending red bags from RoomModel's red-bag list near the bottom of the room, always
 * presenting index 0, the earliest. Up to four slot images stand for bags queued behind it.
 * showDialog reveals one more slot for each arrival while the dialog is open, and setData hides
 * the slot matching the new count after a bag leaves. Tapping claims the head bag, and a
 * DataUpdateUtils countdown drops it after 15 seconds; either way setData redraws, or dismisses
 * when the list is empty.
 */
package com.rensano.android.room.redbag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.room.RoomModel;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.DataUpdateUtils;

// 领取红包对话框
public class RedBagDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	
	private RelativeLayout rootLayout;			// 背景
	private TextView nickText;					// 昵称
	private TextView contentText;				// 内容
	private LinearLayout container;
	
	private ImageView slot1;
	private ImageView slot2;
	private ImageView slot3;
	private ImageView slot4;
	
	/**
	 * Drives the per-bag countdown; its RedBagUpdateCallback holds this dialog.
	 */
	private DataUpdateUtils updateUtils;
	
	public RedBagDialog(Context context) {
        this(context, R.style.selDialog);
    }
	
	
	
    public RedBagDialog(Context context, int theme) {
        super(context, R.style.selDialog);
        
        this.context = context;
        
        initViews();
    }
    
    
    @SuppressLint("InflateParams")
	private void initViews() {
    	View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_redbag_getredbag, null);
    	rootLayout = (RelativeLayout) contentView.findViewById(R.id.layout_room_redbag_getredbag);
    	nickText = (TextView) contentView.findViewById(R.id.redbag_nick);
    	contentText = (TextView) contentView.findViewById(R.id.redbag_content);
    	
    	container = (LinearLayout) contentView.findViewById(R.id.layout_room_redbag_getredbag_container);
    	
    	slot1 = (ImageView) contentView.findViewById(R.id.redbag_slot1);
    	slot2 = (ImageView) contentView.findViewById(R.id.redbag_slot2);
    	slot3 = (ImageView) contentView.findViewById(R.id.redbag_slot3);
    	slot4 = (ImageView) contentView.findViewById(R.id.redbag_slot4);
    	
    	// All slots start hidden, since they only reflect bags queued behind the shown one.
    	slot1.setVisibility(View.GONE);
    	slot2.setVisibility(View.GONE);
    	slot3.setVisibility(View.GONE);
    	slot4.setVisibility(View.GONE);
    	
    	setContentView(contentView);
    	
    	initWindow();
    	
    	rootLayout.setOnClickListener(this);
    	
    	
    	updateUtils = new DataUpdateUtils(new RedBagUpdateCallback(this));
    }
    
    private void initWindow() {
    	// 设置窗口的位置及透明度
        Window window = getWindow();
        // Sits 70 dp above the bottom edge with no dimming, so the room stays visible, and outside
        // touches do not close it.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = VLDensityUtils.dip2px(70f);
        lp.dimAmount = 0f;
        lp.alpha = 1f;
        window.setAttributes(lp);
        
        setCanceledOnTouchOutside(false);
    }
    

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_room_redbag_getredbag:
			// Claiming needs a logged-in user; otherwise the list is left as is and a login dialog
			// opens. Assumes the list holds at least one bag, as setData dismisses the dialog when
			// it reaches zero.
			if(Xiu8Application.instance().getModel(UserModel.class).getUserInfo()!=null){
				Xiu8Application.instance().getModel(RoomModel.class).getRedBag(Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().get(0).actId,
						Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().get(0).awdCode);
				// Removes the claimed bag before setData, so the next one, if any, is shown and
				// its countdown started.
				Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().remove(0);
				setData();
			}
			else {
				DialogUtils.createLoginDialog(context).show();
			}
			// Recorded on every tap, whether logged in or not.
			Utils_CensusBAndU.censusBAndU(context, "hongbao");
			break;

		default:
			break;
		}
	}
	
	public void setData(){
		long currentTime = System.currentTimeMillis();
		
		int count = Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().size();		// 红包数量
		
		// Visible slots track count minus one. Example: with three bags, slots 1 and 2 show; after
		// one leaves, count is 2 and slot 2 hides, leaving one slot for the bag behind the head.
		// Counts above four hide nothing.
		if(count==4)
			slot4.setVisibility(View.GONE);
		else if(count==3)
			slot3.setVisibility(View.GONE);
		else if(count==2)
			slot2.setVisibility(View.GONE);
		else if(count==1){
			// A single bag has nothing queued behind it, so the whole slot row goes too.
			slot1.setVisibility(View.GONE);
			container.setVisibility(View.GONE);
		}
		else if(count==0){
			dismiss();
			return;
		}
		
		if(count>0){
			// 多个红包显示最早的那个
			RedBagBean item = Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().get(0);
			nickText.setText(item.nick);
			
			if(!VLTextUtils.isEmpty(item.redBagType)){
				contentText.setVisibility(View.VISIBLE);
				contentText.setText("发了一个红包"+", "+item.redBagType);
			}
			else {
				contentText.setVisibility(View.INVISIBLE);
			}
			
			// 开始计时,判断现在时间与收到消息时的时间差值
			
			long time = 15*1000;
			// Remaining time is 15 s minus the age of the message. Example: item.time 4000 ms ago
			// gives 15000 - 4000 = 11000 ms passed to updateUtils.start.
			int diffValue = (int) (currentTime - item.time);	// 时间差,现时间-原来时间
			// 剩余时间
			int differ = (int) (time - diffValue);
			updateUtils.start(differ);
		}
	}

	/**
	 * 显示红包窗口
	 */
	public void showDialog(){
		// While open, a new arrival only reveals the first hidden slot; the shown bag and its
		// countdown stay unchanged.
		if(isShowing()){
			container.setVisibility(View.VISIBLE);
			if(slot1.getVisibility()==View.GONE)
				slot1.setVisibility(View.VISIBLE);
			else if(slot2.getVisibility()==View.GONE)
				slot2.setVisibility(View.VISIBLE);
			else if(slot3.getVisibility()==View.GONE)
				slot3.setVisibility(View.VISIBLE);
			else if(slot4.getVisibility()==View.GONE)
				slot4.setVisibility(View.VISIBLE);
		}
		else{
			// First arrival: show the window, then fill it from the list head.
			show();
			setData();
		}
	}

    /** 15 秒过去：最早的红包过期，从队列拿掉，显示下一个（没有了就关掉） */
    static class RedBagUpdateCallback implements DataUpdateUtils.OnEvent {
        private final RedBagDialog dialog;

        RedBagUpdateCallback(RedBagDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onEvent() {
            // Skips the removal on an empty list; setData then dismisses because count is 0.
            if (!Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().isEmpty())
                Xiu8Application.instance().getModel(RoomModel.class).getRedBagList().remove(0);
            dialog.setData();
        }
    }
}
