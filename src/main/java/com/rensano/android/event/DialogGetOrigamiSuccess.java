/*
 * A full-screen dialog with no title bar, holding a confirm view and a cancel view. Every
 * constructor goes through initView, which sets up the window before setContentView. Both buttons
 * close the dialog and log a census event. Confirm also broadcasts an app-wide message and calls
 * the optional listener, which only the third constructor supplies.
 */
package com.rensano.android.event;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.census.Utils_CensusBAndU;

public class DialogGetOrigamiSuccess extends Dialog implements View.OnClickListener {
	
	private TextView confirmView;
	private TextView cancelView;
	private Context context;
	private View.OnClickListener confirmListener;
	public DialogGetOrigamiSuccess(Context context) {
		
		super(context);
		initView(context);
	}

	public DialogGetOrigamiSuccess(Context context, int theme) {
		super(context, theme);
		initView(context);
	}
	public DialogGetOrigamiSuccess(Context context, View.OnClickListener confirmListener) {
		
		super(context);
		this.confirmListener = confirmListener;
		initView(context);
	}
	/**
	 * Zero padding, a null decor background and MATCH_PARENT let the layout's own background fill
	 * the screen. requestWindowFeature must come before setContentView in initView.
	 */
	private void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.getDecorView().setBackground(null);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
	}

	private void initView(Context context) {
		this.context = context;
		setupWindow();
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_getorigami_success, null);
		confirmView = (TextView) contentView.findViewById(R.id.confirm);
		cancelView = (TextView) contentView.findViewById(R.id.cancel);
		
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		setContentView(contentView);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The dialog closes first, then the broadcast and the listener run, and the census event
		// is logged last.
		case R.id.confirm:
			cancel();
			Xiu8Application.instance().broadcastMessage(983107, null, null);
			if(confirmListener!=null){
				confirmListener.onClick(v);
			}
			Utils_CensusBAndU.censusBAndU(context, "zhihe_Receive_confirm");
			break;
		case R.id.cancel:
			cancel();
			Utils_CensusBAndU.censusBAndU(context, "zhihe_Receive_Cancel");
			break;

		default:
			break;
		}
	}

}
