/*
 * Dialog showing one PK side's avatar, level, name and top-five contributors, styled blue for the
 * bean's own user and red for the target. bindInfo chooses the side and records its id in
 * showingUserId, and updateTop5 and updateLevel only apply when their userId matches it. The
 * content view and adapter are built once in the constructor and reused for every bind.
 */
package com.galnotec.live.activities.yearparty.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.yearparty.adapter.TopFiveAdapter;
import com.galnotec.live.activities.yearparty.bean.PkInfoBean;
import com.galnotec.live.activities.yearparty.bean.PkTopFiveItemBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

import java.util.List;

public class PkTopFiveDialog extends WboDialogParent implements IPkTopFiveDialog {

    private View rootView;
    private VLRoundImageView avatarView;
    private ImageView levelView;
    private TextView nameView;
    private ListView listView;
    private TopFiveAdapter adapter;
    /**
     * Id of the bound side; it is 0 until the first bindInfo.
     */
    private long showingUserId;
    private View dividerView;
    private TextView tipsView;
    private ImageView closeView;

    public PkTopFiveDialog(Context context) {
        super(context);
        initViews();
        bindClose();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean expended) {
        // Always passes true for expended, whatever the caller passed in.
        super.applyWindowStyle(lp, window, true);
        lp.gravity = Gravity.CENTER;
        // With centred gravity a negative y moves the window up, here by 100 dp converted to
        // pixels.
        lp.y = -VLDensityUtils.dip2px(100.0F);
        window.setDimAmount(0);
        // Integer maths: on a 1920-pixel-high screen the height is 1920 * 2 / 5 = 768 pixels;
        // multiplying first avoids losing the fraction.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, VLDensityUtils.getScreenHeight() * 2 / 5);
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pk_top5, null);
        avatarView = (VLRoundImageView) rootView.findViewById(R.id.dialog_pk_top5_iv_avatar);
        levelView = (ImageView) rootView.findViewById(R.id.dialog_pk_top5_level);
        nameView = (TextView) rootView.findViewById(R.id.dialog_pk_top5_name);
        listView = (ListView) rootView.findViewById(R.id.dialog_pk_top5_list);
        dividerView = rootView.findViewById(R.id.dialog_pk_diveder);
        tipsView = (TextView) rootView.findViewById(R.id.dialog_pk_tips);
        tipsView.setText(">>本场PK贡献排名<<");
        closeView = (ImageView) rootView.findViewById(R.id.dialog_top5_iv_close);
        adapter = new TopFiveAdapter(getContext());
        listView.setAdapter(adapter);
        // The inflated root is kept in a field because bindInfo later swaps its background.
        setContentView(rootView);
    }

    private void bindClose() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void updateTop5(List<PkTopFiveItemBean> list, long userId) {
        // A list for the side not shown is dropped here; the panel still keeps it in the bean.
        if (showingUserId == userId) {
            adapter.setItems(list);
        }
    }

    @Override
    public void bindInfo(PkInfoBean pkInfo, long userId) {
        this.showingUserId = userId;
        // Any userId other than the own user's selects the target side, so the target id and an
        // unknown id both show red.
        if (pkInfo.getUserId() == userId) {
            WboImageLoaderModel.getInstance().displayImage(pkInfo.getAvatar(), avatarView);
            levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(pkInfo.getBrocastLevel()));
            nameView.setText(VLTextUtils.getStrWithEllipsis(pkInfo.getNickName(), 6));
            adapter.setItems(pkInfo.getTop5());
            rootView.setBackgroundResource(R.drawable.dialog_pk_top5_bg_blue);
            // Divider and tip colours are opaque ARGB ints set per side.
            dividerView.setBackgroundColor(0xff2c4bb9);
            tipsView.setTextColor(0xffa5b3ff);
        } else {
            WboImageLoaderModel.getInstance().displayImage(pkInfo.getTargetAvatar(), avatarView);
            levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(pkInfo.getTargetBrocastLevel()));
            nameView.setText(VLTextUtils.getStrWithEllipsis(pkInfo.getTargetNickName(), 6));
            adapter.setItems(pkInfo.getTargetTop5());
            rootView.setBackgroundResource(R.drawable.dialog_pk_top5_bg_red);
            dividerView.setBackgroundColor(0xffd62d2d);
            tipsView.setTextColor(0xffffe2e2);
        }
    }

    @Override
    public void updateLevel(int broadLevel, long userId) {
        if (showingUserId == userId) {
            levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(broadLevel));
        }
    }

    @Override
    public void dismiss() {
        // Guarded so calls on an already hidden dialog, such as from the close button or the
        // manager, do nothing.
        if(isShowing()) {
            super.dismiss();
        }
    }
}
