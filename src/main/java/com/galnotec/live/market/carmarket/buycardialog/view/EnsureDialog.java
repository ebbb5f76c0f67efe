/*
 * Confirmation popup shown before a car purchase. showConfirm displays it with the car image and a
 * 确定购买…? prompt, and the confirm button hands off to the listener set through setEnsureListener.
 * The close row only dismisses. The confirm button never dismisses by itself, so the listener has
 * to, as BuyCarDialog's listener does.
 */
package com.galnotec.live.market.carmarket.buycardialog.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class EnsureDialog extends WboDialogParent {

    /**
     * Optional; while it is null, the confirm button does nothing.
     */
    private onEnsureClickListener ensureListener;

    private LinearLayout closeLayout;
    private Button confirmButton;
    private ImageView carIcon;
    private TextView promptText;

    public EnsureDialog(Context context) {
        super(context);
        initViews();
        bindListeners();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean touchable) {
        // Width is 80% of the screen, and the touchable argument is replaced by true before it
        // reaches the parent.
        params.width = (int) (VLDensityUtils.getScreenWidth() * 0.8);
        window.getDecorView().setPadding(0, 0, 0, 0);
        super.applyWindowStyle(params, window, true);
    }

    private void initViews() {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ensure, null);
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeLayout = (LinearLayout) container.findViewById(R.id.dialog_ensure_ll_close);
        confirmButton = (Button) container.findViewById(R.id.dialog_ensure_btn_buy);
        carIcon = (ImageView) container.findViewById(R.id.ensure_carIcon);
        promptText = (TextView) container.findViewById(R.id.ensure_prompt);
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (ensureListener != null) {
                    ensureListener.onEnsure();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * carName arrives already formatted, so X(30天) yields 确定购买X(30天)?. The dialog is shown first,
     * and then the icon for carId loads and the prompt text is set.
     */
    public void showConfirm(int carId, String carName) {
        super.show();
        WboImageLoaderModel.getInstance().displayImageWithOptions(WboImageUrlUtils.getCarUrl(carId + ""), carIcon, WboImageLoaderModel.getInstance().getDefaultOptions());
        promptText.setText("确定购买" + carName + "?");
    }

    public void setEnsureListener(onEnsureClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    /**
     * The caller implements this to perform the purchase once the user confirms.
     */
    public interface onEnsureClickListener {
        void onEnsure();
    }
}
