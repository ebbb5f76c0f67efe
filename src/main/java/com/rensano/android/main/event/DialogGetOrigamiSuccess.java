/*
 * Full-screen dialog with confirm and cancel buttons. Confirm closes it, sends application-wide
 * message 983107, calls the listener given to the constructor if there is one, and logs a census
 * event; cancel closes it and logs a different event.
 */
package com.rensano.android.main.event;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.census.Utils_CensusBAndU;

public class DialogGetOrigamiSuccess extends Dialog implements View.OnClickListener
{
	private Context context;
	private View.OnClickListener clickListener;
	private TextView confirmButton,cancelButton;
	
	public DialogGetOrigamiSuccess(Context context) {
		super(context);
		init(context);
	}
	
	public DialogGetOrigamiSuccess(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	/**
	 * Only this constructor supplies a listener; the other two leave clickListener null.
	 */
	public DialogGetOrigamiSuccess(Context context,View.OnClickListener listener){
		super(context);
		clickListener = listener;
		init(context);
	}
	
	@SuppressLint("NewApi")
	private void setupWindow()
	{
		// requestWindowFeature must come before setContentView, which is why init calls
		// setupWindow first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		Window window = getWindow(); 
		// Zero padding, no window background and a MATCH_PARENT size let the inflated layout cover
		// the whole screen and draw its own background.
		View decor = window.getDecorView();
		decor.setPadding(0, 0, 0,0);
		// setBackground exists only from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
			window.getDecorView().setBackground(null);
		else 
			window.getDecorView().setBackgroundDrawable(null);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
	
	@SuppressLint("InflateParams")
	private void init(Context context)
	{
		this.context = context;
		setupWindow();
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_getorigamisuccess, null);
		confirmButton = (TextView)contentView.findViewById(R.id.origami_success_confirm);
		cancelButton = (TextView)contentView.findViewById(R.id.origami_success_cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		setContentView(contentView);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.origami_success_confirm://领取折纸
			// The dialog is closed before the broadcast and the listener run.
			cancel();
			Xiu8Application.instance().broadcastMessage(983107, null, null);
			if(clickListener != null){
				clickListener.onClick(v);
			}
			Utils_CensusBAndU.censusBAndU(context, "zhihe_Receive_confirm");
			break;
		case R.id.origami_success_cancel://取消领取
			cancel();
			Utils_CensusBAndU.censusBAndU(context, "zhihe_Receive_Cancel");
			break;
		
		default:
			break;
		}
	}
}
