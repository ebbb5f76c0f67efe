package com.rensano.android.user.onlineremind;

import android.content.Context;
import android.widget.EditText;

import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.components.Xiu8Dialog;
import com.rensano.android.user.UserModel;

/**
 * State shared with the delegate; the edit fields stay null until the delegate inflates and binds
 * the layout.
 */
@Deprecated
public class OnlineRemindDialog extends Xiu8Dialog {

	Context context;
	OnlineDataBean data;
	EditText usernameEdit;
	EditText passwordEdit;
	Xiu8ImageLoaderModel imageLoaderModel;
	UserModel userModel;

	public OnlineRemindDialog(Context context, OnlineDataBean data) {
		super(context);
		this.context = context;
		this.data = data;
		this.imageLoaderModel = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
		this.userModel = Xiu8Application.instance().getModel(UserModel.class);
		// The delegate builds the content view and sets the window metrics.
		this.setXiu8DialogDelegate(new OnlineRemindDialog$OnlineRemindDelegate(this));
	}
}
