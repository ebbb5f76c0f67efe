/*
 * Chat input bar for a live room, made of an edit field, a send button, a gift button and a mode
 * switch whose popup holds two other labels that swap with the current one when tapped. The
 * current label in switchText goes out as the key with every send, and setHintText uses it to pick
 * a mode. In world-say and barrage modes, setHintText shows a price hint from RoomChatPresenter
 * and attaches limitWatcher to cap length at the presenter's wordLimit. Until loadConfigs or a
 * lazy reload fills these values, the price text is null and the limit is 0. Sending runs through
 * OnChatViewActionListener, from either the send button or the keyboard's done action.
 */
package com.galnotec.live.room.view.roomchatview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.room.content.view.RoomBaseActivity;
import com.galnotec.live.room.view.roomchatview.presenter.RoomChatPresenter;
import com.rensano.android.activity.R;

@NBSInstrumented
public class RoomChatEditView extends LinearLayout implements IRoomChatEditView, View.OnClickListener, INetRoomChatEditView {

    /**
     * It is kept for showReplyTo, which casts it to RoomBaseActivity to open the keyboard.
     */
    private Context context;
    private EditText editText;
    private TextView switchText;
    private TextView countText;
    private TextView upText;
    private TextView belowText;
    private Button sendButton;
    private OnChatViewActionListener actionListener;
    /**
     * The popup is created on the first switch tap and then reused; it is null before that, so
     * setVisibility checks for null before dismissing it.
     */
    private PopupWindow switchPopup;
    private RelativeLayout switchContainer;
    private Button giftButton;
    /**
     * This view is inflated without a parent so it can become the switchPopup content, and it
     * holds upText and belowText.
     */
    private View popupView;
    private ImageView arrowView;

    /**
     * The presenter is built during field initialization with this view as its error receiver, so
     * it exists before the constructors call initViews.
     */
    private RoomChatPresenter presenter = new RoomChatPresenter(this);

    /**
     * Cuts the text back to presenter.getWordLimit() after each edit by deleting characters just
     * before the cursor, so the most recent typing is what gets dropped, and then refreshes the
     * counter.
     */
    private TextWatcher limitWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor is captured before any deletion, and the loop moves it one step left for
            // each character removed.
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // The watcher is detached while s is edited, because each delete would otherwise
            // trigger afterTextChanged again; it is re-added after the loop.
            editText.removeTextChangedListener(limitWatcher);
            // With a limit of 10, typing an 11th and 12th character at the end gives start and end
            // 12, and the deletions remove index 11 and then index 10, leaving 10 characters with
            // the cursor at 10. If the cursor reaches 0 while the text is still too long,
            // everything past the limit is cut instead. While wordLimit is still 0, the field is
            // emptied.
            while (s.toString().length() > presenter.getWordLimit()) {
                if (selectionStart <= 0) {
                    s.delete(presenter.getWordLimit(), s.length());
                    selectionStart = 0;
                    break;
                }
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            // This puts the cursor back at the position tracked through the deletions.
            editText.setSelection(selectionStart);
            editText.addTextChangedListener(limitWatcher);
            // The counter reads current length slash limit, for example 7/30.
            setLimitText(editText.getText().toString().length() + "/" + presenter.getWordLimit());
        }
    };

    public RoomChatEditView(Context context) {
        super(context);
        initViews(context);
        // This must follow initViews, which assigns every view that bindListeners touches.
        bindListeners();
    }

    public RoomChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    /**
     * Views come from two trees: the bar's own layout, which is attached to this view, and the
     * detached popup layout, which supplies upText and belowText.
     */
    private void initViews(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.world_say_popuwindow, null);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_room_chat, this, true);
        editText = (EditText) v.findViewById(R.id.edittext_chat);
        upText = (TextView) popupView.findViewById(R.id.world_say_popuwindow_tv_up);
        belowText = (TextView) popupView.findViewById(R.id.world_say_popuwindow_tv_below);
        sendButton = (Button) v.findViewById(R.id.btn_send);
        switchText = (TextView) v.findViewById(R.id.btn_switch);
        countText = (TextView) v.findViewById(R.id.text_count);
        switchContainer = (RelativeLayout) v.findViewById(R.id.btn_swtich_container);
        giftButton = (Button) v.findViewById(R.id.git_btn);
        arrowView = (ImageView) v.findViewById(R.id.iv_arrow);
    }

    private void bindListeners() {
        switchContainer.setOnClickListener(this);
        upText.setOnClickListener(this);
        belowText.setOnClickListener(this);
        // The keyboard's done action sends just as the send button does. It consumes the event
        // (returns true) even without a listener, but clears the text only when a listener
        // received it.
        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (actionListener != null) {
                        actionListener.onSend(getText(), getSelectText());
                        editText.setText("");
                    }
                    result = true;

                }
                return result;
            }
        });
        sendButton.setOnClickListener(this);

    }

    @Override
    public void loadConfigs() {
        // Both config requests start here, and their results fill the price texts and wordLimit
        // later, asynchronously.
        presenter.unregisterMessages();
    }

    @Override
    public void showError(String string) {

    }

    public void setText(String text) {
        editText.setText(text);
        // The cursor is moved to the end, so text must be non-null.
        editText.setSelection(text.length());
    }

    private void setSelectText(String text) {
        switchText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void setOnChatViewActionListener(OnChatViewActionListener listener) {
        actionListener = listener;
    }

    private String getSelectText() {
        // This is the current mode label, sent as the key with onSend and matched by setHintText.
        return switchText.getText().toString();
    }

    private void setLimitText(String text) {
        countText.setText(text);
    }

    private void hideCount() {
        countText.setVisibility(GONE);
    }

    private void showCount() {
        countText.setVisibility(VISIBLE);
    }

    /**
     * 设置切换view的状态
     *
     * @param select true为选中,反之未选中
     */
    private void setTypeViewStatus(boolean select) {
        switchContainer.setSelected(select);
        // When deselected, which happens as the popup closes, focus returns to the edit field.
        if (!select) {
            editText.requestFocus();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the bar also closes the switch popup, which is a separate window and does not
        // follow this view's visibility.
        if (visibility == GONE && switchPopup != null) {
            switchPopup.dismiss();
        }
    }

    @Override
    public void showReplyTo(String user) {
        // The method prefixes "@ name " when a name is given and otherwise clears the field, then
        // reapplies the hint and counter for the current mode.
        String reply = "";
        if (!VLTextUtils.isEmpty(user)) {
            reply = "@ " + user + " ";
        }
        setVisibility(VISIBLE);
        setText(reply);
        setHintText(getSelectText());
        // The focus and keyboard requests run 50 ms later, after the bar has been made visible.
        // The context must be a RoomBaseActivity, or the cast fails.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                ((RoomBaseActivity) context).showKeyboard(editText);
            }
        }, 50);
    }

    public void setIsShowSwitchView(boolean isShow) {
        if (isShow) {
            switchContainer.setVisibility(VISIBLE);
        } else {
            switchContainer.setVisibility(GONE);
        }
    }

    public void setIsShowGiftView(boolean isShow) {
        if (isShow) {
            giftButton.setVisibility(VISIBLE);
        } else {
            giftButton.setVisibility(GONE);
        }
    }

    public void setOnGiftBtnClickListener(View.OnClickListener listener) {
        giftButton.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The current key is read before the switch so the popup cases can swap it into the entry
        // that was tapped.
        String key = getSelectText();
        switch (v.getId()) {
            case R.id.btn_swtich_container:
                // The popup is built once, with its width matched to the switch container. It is
                // not focusable, so input stays with the edit field, and a touch outside dismisses
                // it.
                if (switchPopup == null) {

                    switchPopup = new PopupWindow(popupView, switchContainer.getWidth(), LayoutParams.WRAP_CONTENT);
                    switchPopup.setOutsideTouchable(true);
                    switchPopup.setFocusable(false);
                    switchPopup.setTouchable(true);
                    ColorDrawable dw = new ColorDrawable(0);
                    switchPopup.setBackgroundDrawable(dw);
                    // Every dismissal, whether from an entry tap or an outside touch, deselects
                    // the container, re-enables it after 500 ms and turns the arrow back.
                    switchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setTypeViewStatus(false);
                            VLScheduler.instance.schedule(500, 0, new VLBlock() {
                                @Override
                                protected void process(boolean success) {
                                    switchContainer.setEnabled(true);
                                }
                            });
                            rotateArrow(false);
                        }
                    });
                }
                if (switchPopup.isShowing()) {
                    switchPopup.dismiss();
                } else {
                    // The popup view has never been laid out, so it is measured unconstrained to
                    // get the height used for positioning.
                    int specw = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int spech = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    popupView.measure(specw, spech);
                    int height = popupView.getMeasuredHeight();
                    // showAsDropDown places the popup below the container, and shifting it up by
                    // its own height plus the container's height puts it directly above. For
                    // example, a 200 px popup over a 40 px container gives a yoff of -240.
                    switchPopup.showAsDropDown(switchContainer, 0, -(height + switchContainer.getHeight()));
                    setTypeViewStatus(true);
                    // The container stays disabled while the popup is open, and only the dismiss
                    // listener re-enables it.
                    switchContainer.setEnabled(false);
                    rotateArrow(true);
                }
                break;
            case R.id.btn_send:
                if (actionListener != null) {
                    actionListener.onSend(getText(), getSelectText());
                    // The text is cleared only after a listener has received it.
                    editText.setText("");
                }
                break;
            case R.id.world_say_popuwindow_tv_up:
                // The tapped label becomes the selected mode, and the old selection takes its
                // place in the popup. For example, with 聊 天 selected, tapping 世界说 leaves 聊 天 in
                // that entry and 世界说 on the switch.
                CharSequence upTextChar = upText.getText();
                upText.setText(key);
                setSelectText(upTextChar.toString());
                switchPopup.dismiss();
                // The hint and the limit watcher follow the newly selected label.
                setHintText(upTextChar.toString());
                break;
            case R.id.world_say_popuwindow_tv_below:
                CharSequence bTextChar = belowText.getText();
                belowText.setText(key);
                setSelectText(bTextChar.toString());
                switchPopup.dismiss();
                setHintText(bTextChar.toString());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Opening rotates the arrow from 0 to 180 degrees and closing from 180 to 360. fillAfter keeps
     * the end angle, and 360 looks the same as the starting 0.
     */
    private void rotateArrow(boolean isPop) {
        RotateAnimation anim;
        if (isPop) {
            anim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            anim = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        anim.setDuration(300);
        anim.setFillAfter(true);
        arrowView.startAnimation(anim);

    }

    private void setHintText(String key) {

        // Only these three exact labels change anything; any other key leaves the hint, counter
        // and watcher as they were. 聊 天 removes the limit, while the other two show their price as
        // the hint and enforce wordLimit.
        if ("聊 天".equals(key)) {
            hideCount();
            editText.setHint("");
            editText.removeTextChangedListener(limitWatcher);
        } else if ("世界说".equals(key)) {
            showCount();
            // If the config has not arrived yet, this returns null and starts a load, so the price
            // appears as the hint only on a later call.
            editText.setHint(presenter.getWorldSayPrice());
            // The watcher is removed before it is added so it is never registered twice when the
            // same mode is picked again.
            editText.removeTextChangedListener(limitWatcher);
            editText.addTextChangedListener(limitWatcher);
            // The counter is set right away for any text already in the field.
            setLimitText(editText.getText().toString().length() + "/" + presenter.getWordLimit());
        } else if ("弹 幕".equals(key)) {
            showCount();
            editText.setHint(presenter.getBarragePrice());
            editText.removeTextChangedListener(limitWatcher);
            editText.addTextChangedListener(limitWatcher);
            setLimitText(editText.getText().toString().length() + "/" + presenter.getWordLimit());
        }

    }
}
