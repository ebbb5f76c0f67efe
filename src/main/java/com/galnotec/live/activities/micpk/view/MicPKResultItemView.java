/*
 * One row of the PK result: a name title, a name, and three numbers, each number under its own
 * caption. initViews inflates the row layout into this frame and keeps its eight text views.
 * setData fills the values, while the captions keep whatever the layout sets. emphasize and
 * resetEmphasis switch fake bold on or off for all eight text views together.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class MicPKResultItemView extends FrameLayout implements IMicPKResultItemView {

    private TextView nameTitleView;
    private TextView nameView;
    private TextView pkNumberTitleView;
    private TextView pkNumberView;
    private TextView numberTitleView;
    private TextView numberView;
    private TextView allNumberTitleView;
    private TextView allNumberView;

    public MicPKResultItemView(@NonNull Context context) {
        this(context, null);
    }

    public MicPKResultItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the row layout directly to this frame, so the
        // lookups below search the inflated children.
        View root = inflate(getContext(), R.layout.mic_pk_result_item, this);
        nameTitleView = (TextView) root.findViewById(R.id.mMicPKItemNameTitle);
        nameView = (TextView) root.findViewById(R.id.mMicPKItemName);
        pkNumberTitleView = (TextView) root.findViewById(R.id.mMicPKItemPKNumberTitle);
        pkNumberView = (TextView) root.findViewById(R.id.mMicPKItemPKNumber);
        numberTitleView = (TextView) root.findViewById(R.id.mMicPKItemNumberTitle);
        numberView = (TextView) root.findViewById(R.id.mMicPKItemNumber);
        allNumberTitleView = (TextView) root.findViewById(R.id.mMicPKItemAllNumberTitle);
        allNumberView = (TextView) root.findViewById(R.id.mMicPKItemAllNumber);
    }

    public void emphasize() {
        setAllFakeBold(true);
    }

    public void resetEmphasis() {
        setAllFakeBold(false);
    }

    public void setData(PKResultItemBean data) {
        // A null bean leaves the values shown before.
        if (data != null) {
            nameTitleView.setText(data.mNameTitle);
            nameView.setText(data.mName);
            // Each number is turned into its string form before setText, so it is shown as text.
            pkNumberView.setText(data.mPKNumber + "");
            numberView.setText(data.mNumber + "");
            allNumberView.setText(data.mAllNumber + "");
        }
    }

    /**
     * Fake bold is set on each TextView's paint, captions included, so the whole row gets the same
     * weight.
     */
    private void setAllFakeBold(boolean isBold) {
        nameTitleView.getPaint().setFakeBoldText(isBold);
        nameView.getPaint().setFakeBoldText(isBold);
        pkNumberTitleView.getPaint().setFakeBoldText(isBold);
        pkNumberView.getPaint().setFakeBoldText(isBold);
        numberTitleView.getPaint().setFakeBoldText(isBold);
        numberView.getPaint().setFakeBoldText(isBold);
        allNumberTitleView.getPaint().setFakeBoldText(isBold);
        allNumberView.getPaint().setFakeBoldText(isBold);
    }

}
