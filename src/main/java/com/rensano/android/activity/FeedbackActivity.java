/*
 * Collects a feedback text and an optional contact from a logged-in user. It sends them, with the
 * device UUID from AppInfoUtils, through FeedbackEngine. A submit click runs pauseStatistics, and
 * the FeedbackCallback created there shows a thanks toast and closes the page once onResult is
 * called. The back area closes the page directly.
 */
package com.rensano.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.bean.User_;
import com.rensano.android.engine.FeedbackEngine;
import com.rensano.android.net.ScreenCallback;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.SaveUserInfoUtils;

public class FeedbackActivity extends BaseActivity {
    private TextView titleView;
    private EditText contentEdit;
    private EditText contactEdit;
    private Button submitButton;
    private RelativeLayout backLayout;

    /**
     * Built while the fields are initialised, before any view is found; it reads submitButton and
     * backLayout only when clicked, so their being null at construction does no harm.
     */
    private View.OnClickListener clickListener = new FeedbackClickListener(this);

    @Override
    protected void initUI() {
        titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);
        contentEdit = (EditText) findViewById(R.id.feed_back_suggestion);
        contactEdit = (EditText) findViewById(R.id.feed_back_qq);
        submitButton = (Button) findViewById(R.id.feed_back_submit);
        titleView.setText("意见反馈");
    }

    @Override
    protected void addListener() {
        submitButton.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    /**
     * Sends only when a user is logged in and the trimmed content is non-empty. With no login the
     * click does nothing at all, not even a toast. An empty contact is still sent.
     */
    final void pauseStatistics() {
        FeedbackCallback callback = new FeedbackCallback(this);
        FeedbackEngine feedbackEngine = new FeedbackEngine(callback);
        if (SaveUserInfoUtils.isUserLogin(this) != null) {
            User_ user = SaveUserInfoUtils.isUserLogin(this);
            String content = contentEdit.getText().toString().trim();
            String contact = contactEdit.getText().toString().trim();
            // Both fields are trimmed, so input made only of spaces counts as empty and gets the
            // prompt.
            if (content.length() > 0) {
                feedbackEngine.sendFeedback(user.getUser_id(), content, AppInfoUtils.getUUID(this), contact);
            } else {
                showToast("请输入您的意见");
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
    }


    /** 提交与返回 */
    static final class FeedbackClickListener implements View.OnClickListener {
        private final FeedbackActivity activity;

        FeedbackClickListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (v == activity.submitButton) {
                activity.pauseStatistics();
            } else if (v == activity.backLayout) {
                activity.finish();
            }
        }
    }

    /** 反馈的结果：成功后关闭页面，失败时提示 */
    static final class FeedbackCallback extends ScreenCallback<FeedbackActivity> {
        FeedbackCallback(FeedbackActivity activity) {
            super(activity, "正在提交...", "网络错误，请稍后再试");
        }

        @Override
        protected void onResult(Object object) {
            // Once onResult is called, the thanks toast shows and the page closes, so one answer
            // ends the screen.
            activity.showToast("提交成功，谢谢您的意见");
            activity.finish();
        }
    }
}
