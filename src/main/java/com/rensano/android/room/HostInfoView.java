/*
 * Shows one host's avatar, user id, current and next level icons, a progress bar and the
 * contribution still needed for the next level, inflating its own layout into itself. Two entry
 * points fill it. setData works from a HostBean and looks up the level threshold in
 * HostLevelUtils. updateHost takes a JSON push that already carries the value and the threshold.
 * Both feed the same private setters, which use the child views that initViews finds once in the
 * constructor.
 */
package com.rensano.android.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.attention.HostBean;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * 主播信息视图。
 * 
 * @deprecated 不再使用
 */
@Deprecated
public class HostInfoView extends RelativeLayout {
    private static final String TAG = HostInfoView.class.getSimpleName();

    private Context context;
    private Xiu8ImageLoaderModel imageLoader;

    private VLRoundImageView hostImage;
    private TextView userIdText;
    private ImageView levelIcon;
    private ImageView nextLevelIcon;
    private SeekBar hostSeekBar;
    private TextView levelDiffText;

    public HostInfoView(Context context) {
        this(context, null);
    }

    public HostInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        // Looked up once per view and reused for every avatar load in setData.
        imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
        initViews();
    }

    private void initViews() {
        // Attaching to this layout makes the inflated children its own, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.view_host_info, this, true);
        hostImage = (VLRoundImageView) findViewById(R.id.iv_avatar);
        userIdText = (TextView) findViewById(R.id.tv_user_id);
        hostSeekBar = (SeekBar) findViewById(R.id.sb_mine);
        levelDiffText = (TextView) findViewById(R.id.level_diff);
        levelIcon = (ImageView) findViewById(R.id.iv_user_level_icon);
        nextLevelIcon = (ImageView) findViewById(R.id.iv_next_level_icon);
    }

    private void showLevelDiff(final String diff) {
        // An empty string leaves whatever difference was shown before.
        if (TextUtils.isEmpty(diff) == false) {
            levelDiffText.setText(String.format(getResources().getString(R.string.room_text_next_level_diff), diff));
        }
    }

    private void setHostLevel(final int level) {
        levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(String.valueOf(level)));
        // The second icon always shows the level after the one given; for example, level 5 shows
        // icons 5 and 6.
        nextLevelIcon.setImageResource(DrawableResourceUtils.getHostLevel(String.valueOf(level + 1)));
    }

    private void setHostSB(final int progress) {
        hostSeekBar.setProgress(progress);

    }

    public void setData(HostBean hostBean) {
        if (hostBean == null) {
            Log.e(TAG, "主播信息不能为空");
        } else {
            userIdText.setText(String.format(getResources().getString(R.string.room_text_user_id), hostBean.userId));
            imageLoader.displayImage(hostBean.broadLiveImg, hostImage);

            int hostLevel = VLNumberUtils.valueOf2Integer(hostBean.level);
            int brocastValue = hostBean.brocastValue;
            // The threshold minus the current value; for example, level 3 gives 120000, and a
            // value of 30000 shows 90000.
            showLevelDiff(String.valueOf(HostLevelUtils.getLevelValue(hostLevel) - brocastValue));
            setHostLevel(hostLevel);
            // The 100L keeps the multiplication in long so large values do not overflow int; with
            // the numbers above the bar goes to 30000*100/120000 = 25.
            setHostSB((int) ((brocastValue * 100L) / HostLevelUtils.getLevelValue(hostLevel)));
        }
    }

    public void updateHost(JSONObject object) {
        long brocastValue = JsonParseUtils.getLong(object, "nlv");// 当前贡献值
        long levelValue = JsonParseUtils.getLong(object, "nln");// 本级提升所需贡献值
        String levelS = JsonParseUtils.getString(object, "ll");// 当前等级
        String nextS = JsonParseUtils.getString(object, "nl");// 下一级等级
        // When the two level strings differ, the icon pair starts from "nl", otherwise from "ll";
        // setHostLevel then also shows that level plus one.
        if (!levelS.equals(nextS)) {
            setHostLevel(VLNumberUtils.valueOf2Integer(nextS));
        } else {
            setHostLevel(VLNumberUtils.valueOf2Integer(levelS));
        }
        // A zero threshold would divide by zero, so the bar keeps its old progress; for example,
        // nlv 1200 and nln 5000 set it to 24.
        if (levelValue != 0) {
            setHostSB((int) ((brocastValue * 100) / levelValue));
        }
        // Runs even when the threshold is zero, and then shows the negated current value.
        showLevelDiff(String.valueOf(levelValue - brocastValue));

    }
}
