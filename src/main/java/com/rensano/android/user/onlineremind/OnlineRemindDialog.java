/*
 * A dialog that asks for a user name and password to register, with buttons that instead open
 * UserLoginThridActivity in different modes or just close. The constructor fetches the image
 * loader and user models and installs OnlineRemindDelegate. Its onXiu8DialogAddView inflates the
 * layout, binds it to the given OnlineDataBean and sets it as content, while
 * onXiu8DialogWindowParamsCreated sets the window metrics. Registration validates the input, shows
 * a progress dialog and calls UserModel.register. RegisterHandler then closes the progress, toasts
 * the outcome, and on success broadcasts the new user and closes this dialog.
 */
package com.rensano.android.user.onlineremind;

import android.content.Context;
import android.widget.EditText;

import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.components.Xiu8Dialog;
import com.rensano.android.user.UserModel;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLApplication;
import com.rensano.android.user.UserBean;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.user.UserErrorMsg;
import com.rensano.android.user.UserLoginThridActivity;
import com.rensano.android.user.utils.UserUtils;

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
		// The delegate relies on the model fields set above, since bindViews and attemptRegister
		// read them through dialog.
		this.setXiu8DialogDelegate(new OnlineRemindDelegate(this));
	}

	public static class OnlineRemindDelegate implements View.OnClickListener, Xiu8Dialog.Xiu8DialogDelegate {

		final OnlineRemindDialog dialog;

		public OnlineRemindDelegate(OnlineRemindDialog onlineRemindDialog) {
			this.dialog = onlineRemindDialog;
		}

		/**
		 * Relies on bindViews having assigned both edit fields; before that they are null.
		 */
		private void attemptRegister(int registerType) {
			String userName = dialog.usernameEdit.getText().toString().trim();
			String password = dialog.passwordEdit.getText().toString().trim();
			UserErrorMsg errorMsg = UserUtils.registerCheckLegitimacy(userName, password);
			if (errorMsg == UserErrorMsg.CHCEK_USER_SECCESS) {
				// The cast needs the dialog's context to be an Activity, or it throws
				// ClassCastException.
				Dialog pd = DialogUtils.uploadingImg((Activity)dialog.context, "\u6B63\u5728\u6CE8\u518C");
				pd.show();
				// The password is sent as both the second and third argument, and the delegate
				// serves as the handler's holder.
				dialog.userModel.register(userName, password, password, registerType, new RegisterHandler(this, this, 0, pd));
			} else {
				// A rejected input is toasted only when UserUtils.isFastClick() returns false.
				if (!UserUtils.isFastClick())
					Toast.makeText(dialog.context, errorMsg.toString(), Toast.LENGTH_SHORT).show();
			}
		}

		private void bindViews(View view) {
			VLRoundImageView headImageView = (VLRoundImageView)view.findViewById(2131559371);
			TextView hitTextView = (TextView)view.findViewById(2131559372);
			dialog.usernameEdit = (EditText)view.findViewById(2131559373);
			dialog.passwordEdit = (EditText)view.findViewById(2131559374);
			view.findViewById(2131559375).setOnClickListener(this);
			view.findViewById(2131559378).setOnClickListener(this);
			view.findViewById(2131559379).setOnClickListener(this);
			view.findViewById(2131559380).setOnClickListener(this);
			view.findViewById(2131559381).setOnClickListener(this);
			// data must not be null by the time the view is added, since its image URL and hint
			// are read here.
			dialog.imageLoaderModel.displayImage(dialog.data.imageHeadUrl, headImageView);
			hitTextView.setText(dialog.data.mHitMsg);
		}

		@Override
		public void onClick(View view) {
			// Each login button passes a different first argument with 2 as the second, then
			// closes the dialog before logging its census event.
			switch (view.getId()) {
			case 2131559375: 
				attemptRegister(2);
				Utils_CensusBAndU.censusBAndU(dialog.context, "register_window_click");
				break;

			case 2131559378: 
				UserLoginThridActivity.startSelf(dialog.context, 0, 2);
				dialog.dismiss();
				Utils_CensusBAndU.censusBAndU(dialog.context, "register_window_login");
				break;

			case 2131559379:
				UserLoginThridActivity.startSelf(dialog.context, 255, 2);
				dialog.dismiss();
				Utils_CensusBAndU.censusBAndU(dialog.context, "register_window_baidu");
				break;

			case 2131559380:
				UserLoginThridActivity.startSelf(dialog.context, 254, 2);
				dialog.dismiss();
				Utils_CensusBAndU.censusBAndU(dialog.context, "register_window_QQ");
				break;

			case 2131559381:
				dialog.dismiss();
				Utils_CensusBAndU.censusBAndU(dialog.context, "register_window_close");
				break;
			}
		}

		@Override
		public void onXiu8DialogAddView(LayoutInflater layoutInflater) {
			View view = layoutInflater.inflate(2130903236, (ViewGroup) null);
			android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
			// Binding runs before setContentView, so the edit fields are ready once the content
			// shows.
			bindViews(view);
			dialog.setContentView(view, layoutParams);
		}

		@Override
		public void onXiu8DialogWindowParamsCreated(Xiu8Dialog.DialogDisplayMetrics dialogDisplayMetrics) {
			dialogDisplayMetrics.dialogWidth = -2;
			dialogDisplayMetrics.dialogHeight = -2;
			dialogDisplayMetrics.dialogBgColor = 0;
			dialogDisplayMetrics.dialogGravity = 17;
		}


		/** Registered: the login is told (message 983073) and the dialog closes; else why not. */
		static class RegisterHandler extends VLAsyncHandler<UserBean> {
			private final OnlineRemindDelegate delegate;
			private final Dialog progress;

			RegisterHandler(OnlineRemindDelegate delegate, Object holder, int schedulerType, Dialog progress) {
				super(holder, schedulerType);
				this.delegate = delegate;
				this.progress = progress;
			}

			@Override
			protected void handler(boolean succeed) {
				// The progress dialog closes on every outcome, before the toast.
				progress.dismiss();
				Toast.makeText(delegate.dialog.context, succeed ? "注册成功" : getErrorMessage(), Toast.LENGTH_SHORT).show();
				if (succeed) {
					// Only a success broadcasts the returned UserBean and closes this dialog;
					// after a failure it stays open for another try.
					VLApplication.instance().broadcastMessage(983073, getResult(), null);
					delegate.dialog.dismiss();
				}
			}
		}
	}
}
