/*
 * A compound view that shows a host's avatar and id, the current and next level icons, a level
 * progress bar, and the experience still needed for the next level. setData fills it from a Host_
 * bean. updateHost refreshes the level part from JSON carrying the keys nlv, nln, ll and nl. Both
 * routes go through setHostLevel, setHostSB and updateXBNext.
 */
package com.rensano.android.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rensano.android.activity.R;
import com.rensano.android.app.PhoneApplication;
import com.rensano.android.bean.Host_;
import com.rensano.android.utils.DrawableResourceUtils;
import com.rensano.android.utils.HostLevelUtils;
import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.LogUtils;
import com.rensano.android.utils.NumberFormatUtils;
import com.rensano.android.views.RoundImageView;

import org.json.JSONObject;

public class HostInfoView extends RelativeLayout {
	private static final String TAG = HostInfoView.class.getSimpleName();

	private RoundImageView avatarImage; // 头像
	private TextView hostIdText; // 主播ID
	private SeekBar levelSeekBar; // 等级进度条
	private TextView xbNextText; // 下一级需要的心播经验
	private ImageView levelIcon;
	private ImageView nextLevelIcon;
	private Context context;

	public HostInfoView(Context context) {
		this(context, null);
	}

	public HostInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.host_info_layout, this, true);
		avatarImage = (RoundImageView) findViewById(R.id.headImage);
		hostIdText = (TextView) findViewById(R.id.anchor_id);
		levelSeekBar = (SeekBar) findViewById(R.id.anchor_level_seekBar);
		xbNextText = (TextView) findViewById(R.id.xb_next);
		levelIcon = (ImageView) findViewById(R.id.lv_host_level_current);
		nextLevelIcon = (ImageView) findViewById(R.id.lv_host_level_next);
	}

	/**
	 * 给主播等级Icon换图
	 * @param hostLeval
	 */
	private void setHostLevel(int hostLeval) {
		// The next icon is always the level after the one shown. For example, level 5 shows the
		// icons for 5 and 6.
		levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(String.valueOf(hostLeval)));
		nextLevelIcon.setImageResource(DrawableResourceUtils.getHostLevel(String.valueOf(hostLeval + 1)));
	}

	/**
	 * 给进度条设置值
	 * @param progress
	 */
	private void setHostSB(int progress) {
		levelSeekBar.setProgress(progress);
	}

	public void setData(Host_ data) {

		// A null bean is only logged and leaves the view as it was.
		if (data == null) {
			LogUtils.e(TAG, "主播信息不能为空");
		} else {
			// short_id is a format string that takes the user id.
			hostIdText.setText(String.format(getResources().getString(R.string.short_id), data.getUserId()));
			ImageLoader.getInstance().displayImage(data.getBroadLiveImg(), avatarImage,
					PhoneApplication.getImageOption());
			// Remaining experience is the level threshold minus current experience. Progress is
			// experience times 100 divided by the threshold, in integer math. For example, 300 of
			// 1000 shows "700" and a progress of 30. Multiplying first keeps small ratios from
			// rounding down to 0.
			int hostXbLevel = NumberFormatUtils.valueOf2Integer(data.getLevel());
			// 主播的播经验
			int hostXbExp = data.getBrocastValue();
			// 升级所需经验值
			int uplevelxbexp = HostLevelUtils.getLevelValue(hostXbLevel);
			// 下一级需要的
			updateXBNext(String.valueOf(uplevelxbexp - hostXbExp));
			// 主播等级
			setHostLevel(hostXbLevel);
			// 主播进度条
			setHostSB(hostXbExp * 100 / uplevelxbexp);
		}
	}

	/**
	 * 更新右下角信息
	 * @param data
	 */
	public void updateHost(JSONObject data) {
		// The nlv value serves as experience earned and nln as the level threshold. For example,
		// nlv 250 and nln 1000 set progress to 25 and the remaining text to "750".
		long hostXbLevel = JsonParseUtils.getLong(data, "nlv");
		long hostXbExp = JsonParseUtils.getLong(data, "nln");
		String hostLevel = JsonParseUtils.getString(data, "ll");
		String nextHostLevel = JsonParseUtils.getString(data, "nl");
		// When ll and nl differ, the icons follow nl. For example, ll 5 and nl 6 show the icons
		// for 6 and 7.
		if (!hostLevel.equals(nextHostLevel)) {
			setHostLevel(NumberFormatUtils.valueOf2Integer(nextHostLevel));
		} else {
			setHostLevel(NumberFormatUtils.valueOf2Integer(hostLevel));
		}
		// Skips the progress update when the threshold is 0, which would divide by zero. The
		// remaining text is still set.
		if (hostXbExp != 0) {
			setHostSB((int) (100 * hostXbLevel / hostXbExp));
		}
		updateXBNext(String.valueOf(hostXbExp - hostXbLevel));
	}

	/**
	 * Empty text leaves the current label untouched; otherwise the text fills the xb_up_next
	 * format.
	 */
	public void updateXBNext(String info) {
		if (!TextUtils.isEmpty(info)) {
			xbNextText.setText(String.format(getResources().getString(R.string.xb_up_next), info));
		}
	}
}
