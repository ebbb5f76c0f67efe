/*
 * Builds a dialog that shows a treasure box's title, key and map progress bars, and an open
 * button, and routes detail and open clicks to a BoxListener. The constructor inflates the layout,
 * lets subclasses adjust it through onContentInflated, and then binds clicks. Calling dismiss2
 * reads the shared box info from GiftModel and pushes it through setTitle, setKeyProgress,
 * setMapProgress and setOpenButton. Calling setBoxInfo only triggers that refresh.
 */
package com.galnotec.live.room.box.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.activities.treasurebox.bean.BoxInfoBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.gift.model.GiftModel;
import com.rensano.android.activity.R;

@NBSInstrumented
public class HostBoxView extends WboDialogParent implements
        View.OnClickListener, IHostBoxView {
    private Context context;

    public TextView boxTitle;

    public TextView keyDetail, playDetail;

    public ProgressBar keyProgressBar;

    public TextView openBoxButton;

    private BoxListener boxListener;

    public TextView mapDetail;

    public ProgressBar mapProgressBar;

    public TextView keyProcess;

    public TextView mapProcess;

    /**
     * Removes the background dim, stretches the window to the full screen width and anchors it to
     * the bottom. These values are set before delegating so the parent call receives them.
     */
    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window w, boolean isOnShow) {

        lp.dimAmount = 0;
        lp.width = VLDensityUtils.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;

        super.applyWindowStyle(lp, w, isOnShow);

    }

    public HostBoxView(Context context) {
        this(context, 0);
    }

    /**
     * The order matters. Views must be looked up and the subclass hook run before
     * bindClickListeners, because that method attaches listeners to playDetail and openBoxButton
     * and needs both to be non-null.
     */
    public HostBoxView(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        View currentView = LayoutInflater.from(context).inflate(R.layout.view_host_box, null);
        setContentView(currentView);
        boxTitle = (TextView) currentView.findViewById(R.id.boxtitle);
        playDetail = (TextView) currentView.findViewById(R.id.palydetail);
        keyProgressBar = (ProgressBar) currentView.findViewById(R.id.box_key);
        keyDetail = (TextView) currentView.findViewById(R.id.box_key_detail);
        mapProgressBar = (ProgressBar) currentView.findViewById(R.id.box_map);
        mapDetail = (TextView) currentView.findViewById(R.id.box_map_detail);
        openBoxButton = (TextView) currentView.findViewById(R.id.openbox_btn);
        keyProcess = (TextView) currentView.findViewById(R.id.key_process);
        mapProcess = (TextView) currentView.findViewById(R.id.map_process);
        // This is called last in initViews, so subclasses see every field above already resolved
        // and may replace or hide views before click binding.
        onContentInflated(currentView);
    }

    // Hook for subclasses to adjust the inflated content
    public void onContentInflated(View contentView) {

    }

    private void bindClickListeners() {
        playDetail.setOnClickListener(this);
        openBoxButton.setOnClickListener(this);
    }

    @Override
    public void hide() {

    }

    public void setTitle(String title) {
        boxTitle.setText(title);
    }

    /**
     * The bar maximum and progress come straight from the arguments, and the counter text is
     * current over total. For example, (10, 7, hint) fills the bar to 7 of 10 and shows "7/10".
     */
    public void setKeyProgress(int totalProgress, int currentProgress, String keyText) {
        keyProgressBar.setMax(totalProgress);
        keyProgressBar.setProgress(currentProgress);
        keyDetail.setText(keyText);
        keyProcess.setText(currentProgress + "/" + totalProgress);
    }

    public void setMapProgress(int totemProgress, int currentProgress, String mapText) {
        mapProgressBar.setMax(totemProgress);
        mapProgressBar.setProgress(currentProgress);
        mapDetail.setText(mapText);
        mapProcess.setText(currentProgress + "/" + totemProgress);
    }

    @Override
    public IHostBoxView setBoxListener(BoxListener l) {
        this.boxListener = l;
        return this;
    }

    /**
     * An empty text leaves both the label and the enabled state unchanged, so the enabled flag
     * cannot be changed on its own.
     */
    public void setOpenButton(String text, boolean enable) {
        if (!VLTextUtils.isEmpty(text)) {
            openBoxButton.setText(text);
            openBoxButton.setEnabled(enable);
        }
    }

    @Override
    public boolean isBoxShowing() {
        return isShowing();
    }

    /**
     * Dispatches on the clicked view's id. Clicks arrive here before a listener is set are
     * dropped. The trace engine enter and exit calls bracket the whole handler.
     */
    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.palydetail:
                if (boxListener != null) {
                    boxListener.onDetailClick();
                }
                break;
            case R.id.openbox_btn:
                if (boxListener != null) {
                    boxListener.onOpenBoxClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The passed bean is not read. The view refreshes from GiftModel's stored box info instead.
     */
    @Override
    public void setBoxInfo(BoxInfoBean boxInfoBean) {
        dismiss2();
    }

    /**
     * In the host version this does nothing, because no key counter is shown here. BoxView
     * overrides it.
     */
    @Override
    public void setKeyNumber(int num) {

    }

    @Override
    public void dismiss2() {

        // boxInfo status
        BoxInfoBean boxInfoBean = GiftModel.getInstance().getBoxInfo();

        String title = boxInfoBean.getName();
        // Nothing is updated when the stored box has no name, so the dialog keeps whatever it last
        // showed.
        if (!VLTextUtils.isEmpty(title)) {
            setTitle(title);
            // While keys are still missing, the hint is formatted with the remaining count. For
            // example, upgrade 10 and progress 7 give a hint with 3. If progress is above upgrade
            // or upgrade is 0, neither branch runs and the key bar keeps its previous state.
            if (boxInfoBean.getKeyProgress() < boxInfoBean.getKeyUpgrade()
                    && boxInfoBean.getKeyUpgrade() > 0) {
                String keyHint = String.format(
                        VLResourceUtils.getString(R.string.boxkey_hint),
                        boxInfoBean.getKeyUpgrade() - boxInfoBean.getKeyProgress());
                setKeyProgress(boxInfoBean.getKeyUpgrade(), boxInfoBean.getKeyProgress(), keyHint);
            } else if (boxInfoBean.getKeyProgress() == boxInfoBean.getKeyUpgrade()
                    && boxInfoBean.getKeyUpgrade() > 0) {
                // A full key bar gets the opening text instead of a remaining-count hint.
                setKeyProgress(boxInfoBean.getKeyUpgrade(), boxInfoBean.getKeyProgress(),
                        VLResourceUtils.getString(R.string.boxmap_openying));
            }

            // This is the same pattern as the key bar, applied to the treasure map values. Full
            // progress shows the max-level text.
            if (boxInfoBean.getTreasureProgress() < boxInfoBean.getTreasureUpgrade()
                    && boxInfoBean.getTreasureUpgrade() > 0) {
                String mapHint = String.format(
                        VLResourceUtils.getString(R.string.boxmap_hint),
                        boxInfoBean.getTreasureUpgrade()
                                - boxInfoBean.getTreasureProgress());
                setMapProgress(boxInfoBean.getTreasureUpgrade(),
                        boxInfoBean.getTreasureProgress(), mapHint);
            } else if (boxInfoBean.getTreasureProgress() == boxInfoBean.getTreasureUpgrade()
                    && boxInfoBean.getTreasureUpgrade() > 0) {
                setMapProgress(boxInfoBean.getTreasureUpgrade(),
                        boxInfoBean.getTreasureProgress(),
                        VLResourceUtils.getString(R.string.boxlevel_max));
            }

            // Box is opened
            if (boxInfoBean.isOpen()) {
                // An opened box overrides both detail texts set above while keeping the same
                // progress numbers.
                setKeyProgress(boxInfoBean.getKeyUpgrade(), boxInfoBean.getKeyProgress(),
                        VLResourceUtils.getString(R.string.boxopend));
                setMapProgress(boxInfoBean.getTreasureUpgrade(),
                        boxInfoBean.getTreasureProgress(),
                        VLResourceUtils.getString(R.string.boxopend));
            }

            // The open button is enabled only when the box is unopened and the key progress
            // exactly equals a positive upgrade target. Otherwise it is disabled, and an opened
            // box gets the opened label.
            if (!boxInfoBean.isOpen()) {
                if (boxInfoBean.getKeyProgress() == boxInfoBean.getKeyUpgrade()
                        && boxInfoBean.getKeyUpgrade() > 0) {
                    setOpenButton(VLResourceUtils.getString(R.string.open_box), true);
                } else {
                    setOpenButton(VLResourceUtils.getString(R.string.open_box), false);
                }

            } else {
                setOpenButton(VLResourceUtils.getString(R.string.opened_box), false);
            }
        }
    }
}
