/*
 * Collects a feedback text and a contact, and sends them through SettingModel.sendIdeas together
 * with the device IMEI; FeedbackResultHandler reacts to the answer. onCreate fetches the model
 * before the views are built, because sendFeedback depends on it. A click on submit runs
 * sendFeedback, which trims both fields and sends only when the feedback is not empty. On success
 * the handler thanks the user and closes the screen; on failure it shows the handler's error
 * message and leaves the input in place so it can be sent again.
 */
package com.rensano.android.setting;

import com.android.frame.VLAsyncHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

/**
 * <Pre>
 * 功 能 意见反馈
 * 类 名 FeedbackActivity
 * </Pre>
 */
public class FeedbackActivity extends Xiu8Activity {
    private SettingModel settingModel;

    // UI Object
    private EditText feedbackContent;
    private EditText contactInput;
    private Button submitButton;

    private void initView() {
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.feedback_titleBar);
        Xiu8TitleBar.init(titleBar, "意见反馈");
        Xiu8TitleBar.setLeftReturn(titleBar, FeedbackActivity.this);

        feedbackContent = (EditText) findViewById(R.id.feedback_content);
        contactInput = (EditText) findViewById(R.id.contact_input);
        submitButton = (Button) findViewById(R.id.submit_button);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(submitListener);
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendFeedback();
        }
    };

    final void sendFeedback() {
        // Because of the trim, input made only of spaces counts as empty and gets a prompt instead
        // of a request.
        String feedbackStr = feedbackContent.getText().toString().trim();
        String contactStr = contactInput.getText().toString().trim();

        if (feedbackStr.length() > 0) {
            // The contact may be empty; it is sent as it is, and only the feedback text is
            // required.
            settingModel.sendIdeas(feedbackStr, contactStr, VLApplication.instance().appIMEI(), new FeedbackResultHandler(this, null, 2));
        } else {
            showToast("请输入您的意见");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        settingModel = getModel(SettingModel.class);

        initView();
        bindListeners();
    }

    /** The feedback was received: thanks, and the screen closes; else why not. */
    static class FeedbackResultHandler extends VLAsyncHandler<String> {
        /**
         * Held so the answer can show its toast and close this screen when it comes back.
         */
        private final FeedbackActivity activity;

        FeedbackResultHandler(FeedbackActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handler(boolean succeed) {
            activity.showToast(succeed ? "感谢您的反馈" : getErrorMessage());
            if (succeed) {
                activity.finish();
            }
        }
    }
}
