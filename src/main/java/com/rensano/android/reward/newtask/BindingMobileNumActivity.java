/*
 * Lets the user bind a phone number by requesting a verification code and then submitting it.
 * Typing in phoneEdit keeps mobileNum current. It also turns the get-code button red and clickable
 * only while VLTextUtils.isMobileNO accepts the text. A get-code click locks phoneEdit and asks
 * UserModel to send a code; on a true result it starts a countdown whose ticks arrive in
 * onTimeValue. A commit click stops the countdown, restores the get-code button and sends the
 * typed code with mobileNum, and a true result closes the screen. mobileNum and timeDownUtils are
 * the state shared across these paths.
 */
package com.rensano.android.reward.newtask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLDataCallback;
import com.android.frame.utils.VLTextUtils;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.IsHideKeyBoard;
import com.rensano.android.utils.Xiu8TimeDownUtils;

public class BindingMobileNumActivity extends Xiu8Activity implements View.OnClickListener, Xiu8TimeDownUtils.OnTimeCountInterface
{
    private EditText codeEdit;
    TextView getCodeView;
    Button commitButton;

    EditText phoneEdit;

    private UserModel userModel;
    /**
     * Number used by both the get-code and commit requests; refreshed on every edit of phoneEdit
     * and again on each get-code click.
     */
    private String mobileNum = "";

    /**
     * Null until the first successful code request and replaced on each later one; cancelled on
     * commit and in onDestroy.
     */
    Xiu8TimeDownUtils timeDownUtils;

    /**
     * Starts this screen from the given Context without any extras.
     */
    public static void startSelf(Context context)
    {
        Intent intent = new Intent(context, BindingMobileNumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_locking_mobile_num);

        VLTitleBar titleBar = (VLTitleBar)findViewById(R.id.titleRoot);
        Xiu8TitleBar.init(titleBar, "绑定手机");
        Xiu8TitleBar.setLeftReturn(titleBar,this);
        userModel = getModel(UserModel.class);

        initViews();
    }

    private void initViews()
    {
        // Both title labels are set to one shared width, four times the value
        // VLTextUtils.getTextWidth(14) returns.
        int textWidth = (int) (VLTextUtils.getTextWidth(14) * 4);
        ((TextView)findViewById(R.id.numTitleTv)).setWidth(textWidth);
        ((TextView)findViewById(R.id.codeTitleTv)).setWidth(textWidth);

        phoneEdit = (EditText)findViewById(R.id.phoneEdit);
        codeEdit = (EditText)findViewById(R.id.codeEdit);
        getCodeView = (TextView)findViewById(R.id.getCodeTv);
        commitButton = (Button)findViewById(R.id.commitBtn);

        getCodeView.setBackgroundResource(R.drawable.btn_bg_grey_normal);

        // Seeds mobileNum from whatever text the layout starts with; the watcher below keeps it
        // current afterwards.
        mobileNum = phoneEdit.getText().toString();

        getCodeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Both actions start disabled. The watchers below enable get-code once phoneEdit holds a
        // valid number and commit once codeEdit holds any text.
        getCodeView.setClickable(false);
        commitButton.setClickable(false);

        phoneEdit.requestFocus();
        showKeyboard();

        phoneEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Each edit re-reads the whole field, so deleting one character from an accepted
                // number greys and disables the button again.
                mobileNum = phoneEdit.getText().toString();
                if(VLTextUtils.isMobileNO(mobileNum))
                {
                    getCodeView.setBackgroundResource(R.drawable.btn_bg_red);
                    getCodeView.setClickable(true);
                }
                else
                {
                    getCodeView.setBackgroundResource(R.drawable.btn_bg_grey_normal);
                    getCodeView.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Commit is enabled by code length alone, whether or not a code was requested;
                // emptying the field disables it again.
                commitButton.setClickable(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On each finger-down, IsHideKeyBoard decides from the focused view and the touch whether
        // to hide the keyboard. The event goes to super on every path, so normal touch handling
        // still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (IsHideKeyBoard.isShouldHideInput(v, ev))
            {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if(id == getCodeView.getId())
        {
            // Clears any earlier code and locks the number so it cannot change while a code is
            // pending. phoneEdit is unlocked again on the early return below, when the countdown
            // reaches its last second, or on commit.
            codeEdit.setText("");
            phoneEdit.setEnabled(false);

            mobileNum = phoneEdit.getText().toString();

            UserBean userBean = VLApplication.instance().getModel(UserModel.class).getUserInfo();
            // A number equal to the user's currently bound phone is refused before any request,
            // and the field is unlocked so it can be edited.
            if(userBean != null && userBean.bindPhone != "0" && mobileNum.equals(userBean.bindPhone))
            {
                showToast("手机号码已经被绑定");
                phoneEdit.setEnabled(true);
                return;
            }


            final Dialog progress = DialogUtils.uploadingImg(this, "正在获取验证码");
            progress.show();


            userModel.getVeriftyCode(mobileNum, Xiu8Application.instance().appIMEI(), new VLDataCallback<Boolean>(this, 0)
            {

                @Override
                protected void onSuccess(Boolean data)
                {
                    // The dialog is closed on every successful callback, but the countdown starts
                    // only when the model reports true.
                    progress.dismiss();
                    if(data)
                    {
                        // 60000 and 1000 are passed to Xiu8TimeDownUtils, with this activity as
                        // the listener that receives onTimeValue.
                        timeDownUtils = new Xiu8TimeDownUtils(60 * 1000, 1000, BindingMobileNumActivity.this);
                        timeDownUtils.start();

                        // Keeps the button grey and unclickable while the countdown runs, so
                        // another code cannot be requested.
                        setGetCodeState(false);
                    }
                }
            });
        }
        else if(id == commitButton.getId())
        {
            final Dialog progress = DialogUtils.uploadingImg(this, "正在绑定手机");
            progress.show();

            String code = codeEdit.getText().toString();
            // Copied from mobileNum, the last number seen by the phone watcher or the get-code
            // click.
            final String mobile = this.mobileNum;

            // The countdown is cancelled before setGetCodeState(true) so that a later tick cannot
            // write a seconds label over the restored text.
            if(timeDownUtils != null)
            {
                timeDownUtils.onCancel();
            }
            setGetCodeState(true);

            // phoneEdit is unlocked at commit, whatever the server later answers.
            phoneEdit.setEnabled(true);
            committed = true;

            userModel.getCommitVeriftyCode(code, mobile, Xiu8Application.instance().appIMEI(), new VLDataCallback<Boolean>(this, 0)
            {

                @Override
                protected void onSuccess(Boolean data)
                {
                    progress.dismiss();
                    // Only a true result shows the success toast and closes the screen; otherwise
                    // the user stays here with the countdown already stopped.
                    if(data)
                    {
                        showToast("绑定成功");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * true restores the label and picks red or grey from the current phone text; false only greys
     * the button. Clickability follows isCanGet alone, so after a reset the button is clickable
     * even on a grey background until the phone watcher runs again.
     */
    final void setGetCodeState(boolean isCanGet)
    {
        if(isCanGet)
        {
            if(VLTextUtils.isMobileNO(phoneEdit.getText().toString()))
            {
                getCodeView.setBackgroundResource(R.drawable.btn_bg_red);
            }
            else
            {
                getCodeView.setBackgroundResource(R.drawable.btn_bg_grey_normal);
            }
            getCodeView.setText("获取验证码");
        }
        else
        {
            getCodeView.setBackgroundResource(R.drawable.btn_bg_grey_normal);
        }
        getCodeView.setClickable(isCanGet);
    }

    boolean committed = false;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the countdown so that no further ticks reach this screen's views after it is
        // destroyed.
        if(timeDownUtils != null)
        {
            timeDownUtils.onCancel();
        }
    }

    @Override
    public void onTimeValue(long value)
    {

        // value is divided down to whole seconds, so 59000 shows "59 秒". Any value from 1000 to
        // 1999 gives 1 - 1 == 0, which unlocks the number and restores the get-code button instead
        // of showing "1 秒".
        if(value / 1000 - 1 == 0)
        {
            phoneEdit.setEnabled(true);
            setGetCodeState(true);
        }
        else
        {
            getCodeView.setText((value / 1000) + " 秒");
        }
    }
}
