/*
 * Dialog that lets the user type a gift count. The constructor inflates the layout, keeps its text
 * field and registers itself as the OK button's click handler; a caller then sets a listener, and
 * each OK tap passes the field's current text to it. The text is passed as typed, without parsing
 * or checks, so it may be empty or not a number, and the dialog is not dismissed here.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

/**
 * 自定义送礼数量：输入数量后点确定，把输入的文字交给监听者
 */
public class SelectGiftNumInputView extends WboDialogParent implements View.OnClickListener {

    private EditText numEdit;
    /**
     * Set by the caller after construction; until then, OK taps do nothing.
     */
    private ISelectNumInoutView.OnViewActionListener listener;

    public SelectGiftNumInputView(Context context) {
        super(context);
        // Inflated without a parent view, then set as the dialog's content.
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_select_gift_num, null);
        numEdit = (EditText) view.findViewById(R.id.input_gift_num);
        // Only the OK button is registered, so onClick needs no check of which view was clicked.
        view.findViewById(R.id.input_gift_num_ok).setOnClickListener(this);
        setContentView(view);
    }

    public void setOnViewActionListener(ISelectNumInoutView.OnViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap before setOnViewActionListener is called is ignored instead of throwing.
        if (listener != null) {
            listener.onNumberSelected(numEdit.getText().toString());
        }
    }
}
