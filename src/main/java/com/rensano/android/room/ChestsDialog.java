/*
 * Chest dialog placed near the screen bottom that shows a chest level, a treasure-map progress bar
 * and a key progress bar. show(bean) passes the data to updateUI. updateUI branches on actType,
 * where "info" carries a list of goods and "addup" carries a single goodsId with its count, and on
 * isOpen. Goods id 388 feeds the level and map views, and 389 feeds the key views. updateExpView,
 * updateKeyView and updateOpenedExpView turn a count into texts, an icon and progress; the confirm
 * button dismisses the dialog and the help button shows the rules in a toast.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.components.Xiu8DialogComponents;
import android.widget.Toast;

public class ChestsDialog extends Xiu8DialogComponents {
	Context context;

	public ChestsDialog(Context content) {
		this(content, 2131230750);
	}

	public ChestsDialog(Context context, int style) {
		super(context, 2131230750);
		this.context = context;
		initViews();
	}

	private TextView lvTitle;// 宝箱等级
	private ImageView chestIcon;// 宝箱图标
	private ImageView helpButton;// 帮助按钮
	private TextView expText;// 经验值
	private ProgressBar keyProgress;// 钥匙进度条
	private TextView keyCount;// 钥匙进度数字
	private TextView keyHint;// 钥匙提示文字
	private ProgressBar expProgress;// 经验值进度条
	private TextView expCount;// 经验值进度数字
	private TextView expHint;// 经验值提示文字
	private Button confirmButton; // 确认按钮

	/**
	 * The highlight text is placed first and text1 is inserted before it, so the colour span
	 * starts at text1.length() and runs for highlightText.length() characters. With the
	 * five-character prefix used below and a hint such as 7个藏宝图, the span covers 5 to 10, and
	 * text2 is appended uncoloured.
	 */
	private SpannableStringBuilder buildHintText(String text1, String highlightText, String text2) {
		SpannableStringBuilder ssbHint = new SpannableStringBuilder(highlightText);
		ForegroundColorSpan textSpan = new ForegroundColorSpan(context.getResources().getColor(2131296305));
		ssbHint.insert(0, text1);
		ssbHint.setSpan(textSpan, text1.length(), text1.length() + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssbHint.append(text2);
		return ssbHint;
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		View root = LayoutInflater.from(getContext()).inflate(2130903200, null);
		lvTitle = (TextView) root.findViewById(R.id.lvTitle);
		chestIcon = (ImageView) root.findViewById(R.id.chestIcon);
		helpButton = (ImageView) root.findViewById(R.id.chestHelp);
		expText = (TextView) root.findViewById(R.id.tvExpChest);
		keyProgress = (ProgressBar) root.findViewById(R.id.pbChestKey);
		keyCount = (TextView) root.findViewById(R.id.tvProgKey);
		keyHint = (TextView) root.findViewById(R.id.tviKeyHint);
		expProgress = (ProgressBar) root.findViewById(R.id.pbChestExp);
		expCount = (TextView) root.findViewById(R.id.tvProgExp);
		expHint = (TextView) root.findViewById(R.id.tviExpHint);
		confirmButton = (Button) root.findViewById(R.id.cbConfirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		helpButton.setOnClickListener(new HelpClickListener(this));
		setContentView(root);
	}

	/**
	 * 未开启时根据藏宝图数量更新宝箱等级和经验进度，每10个藏宝图升一级
	 * 
	 * @param expCountnum
	 *            藏宝图数量
	 */
	private void updateExpView(int expCountnum) {
		// Every 10 maps is one level, and within a level each map is 10 on the bar and 1000 of the
		// shown 10000. For 13 maps: Lv 2, bar 30, text 3000/10000, hint 7 maps to go. From 30 up
		// the bar is full, and a negative count matches no branch and leaves the views as they
		// were.
		if (expCountnum >= 0 && expCountnum < 10) {
			lvTitle.setText("Lv 1: 纯银宝箱");
			expText.setText("主播可获得经验 : 100000");
			expProgress.setProgress(expCountnum * 10);
			expCount.setText(expCountnum * 1000 + "/10000");
			chestIcon.setImageResource(2130837517);
			String hintText = (10 - expCountnum + "" + "个藏宝图");
			expHint.setText(buildHintText("还需  \"", hintText, "\" 宝箱升级,主播可获得更多经验!"));
		} else if (expCountnum >= 10 && expCountnum < 20) {
			lvTitle.setText("Lv 2: 流金宝箱");
			expText.setText("主播可获得经验 : 200000");
			expProgress.setProgress((expCountnum - 10) * 10);
			expCount.setText((expCountnum - 10) * 1000 + "/10000");
			chestIcon.setImageResource(2130837520);
			String hintText = (20 - expCountnum + "" + "个藏宝图");
			expHint.setText(buildHintText("还需  \"", hintText, "\" 宝箱升级,主播可获得更多经验!"));
		} else if (expCountnum >= 20) {
			lvTitle.setText("Lv 3: 海盗宝箱");
			expText.setText("主播可获得经验 : 300000");
			chestIcon.setImageResource(2130837522);
			if (expCountnum >= 20 && expCountnum < 30) {
				expProgress.setProgress((expCountnum - 20) * 10);
				expCount.setText((expCountnum - 20) * 1000 + "/10000");
				String hintText = (30 - expCountnum + "" + "个藏宝图");
				expHint.setText(buildHintText("还需  \"", hintText, "\" 宝箱升级,主播可获得更多经验!"));
			} else {
				expProgress.setProgress(100);
				expCount.setText("10000/10000");
				expHint.setText("宝箱已升到最高级");
			}
		}
	}

	/**
	 * 更新钥匙数量，达到150及以上时显示已满
	 * 
	 * @param keyCountnum
	 *            钥匙数量
	 */
	private void updateKeyView(int keyCountnum) {
		if (keyCountnum >= 0 && keyCountnum < 150) {
			// The float division keeps the fraction: 75 keys give 50, and 149 give 99.33,
			// truncated to 99.
			keyProgress.setProgress((int) (keyCountnum / (float) 150 * 100));
			keyCount.setText(keyCountnum + "/150");
			String hintText = (150 - keyCountnum + "" + "个神秘钥匙");
			keyHint.setText(buildHintText("还需  \"", hintText, "\" 可帮助主播开启经验宝箱!"));
		} else {
			// Reached for 150 or more and also for a negative count; both show the bar full.
			keyProgress.setProgress(100);
			keyCount.setText("150/150");
			keyHint.setText("宝箱活跃值已满");
		}
	}

	/**
	 * 开启后的经验更新
	 */
	private void updateOpenedExpView(int expCountnum) {
		// Same level thresholds as updateExpView but with the opened-chest icons; progress bars
		// and counts are left to the caller.
		if (expCountnum >= 0 && expCountnum < 10) {
			lvTitle.setText("Lv 1: 纯银宝箱");
			expText.setText("主播可获得经验 : 100000");
			chestIcon.setImageResource(2130837518);
		} else if (expCountnum >= 10 && expCountnum < 20) {
			lvTitle.setText("Lv 2: 流金宝箱");
			expText.setText("主播可获得经验 : 200000");
			chestIcon.setImageResource(2130837521);
		} else if (expCountnum >= 20) {
			lvTitle.setText("Lv 3: 海盗宝箱");
			expText.setText("主播可获得经验 : 300000");
			chestIcon.setImageResource(2130837523);
		}
	}

	@Override
	public void configAttrs(WindowManager.LayoutParams lp, Window window, boolean isHideDialog) {
		super.configAttrs(lp, window, isHideDialog);
		// Anchored to the bottom and lifted by 300, at 80% of screen width and 35% of screen
		// height; setAttributes applies the changed params to the window.
		lp.gravity = Gravity.BOTTOM;
		lp.y = 300;
		lp.width = (int) (VLDensityUtils.getScreenWidth() * 0.8);
		lp.height = (int) (VLDensityUtils.getScreenHeight() * 0.35);
		window.setAttributes(lp);
	}

	/**
	 * 显示宝箱方法
	 * 
	 * @param bean
	 *            宝箱信息，为null时只显示
	 */
	public void show(BaoXiangBean bean) {
		// A null bean skips the update, so the dialog opens showing whatever it last displayed.
		if (bean != null) {
			updateUI(bean);
		}
		show();
	}

	public void updateUI(BaoXiangBean bean) {
		if (bean != null) {
			if (bean.actType.equals("info")) {
				if (bean.isOpen == 0) {// 宝箱未开启
					if (bean.list != null) {
						// With one entry only that goods type is known, so the other bar is reset
						// to zero. With two or more entries, each matching entry updates its own
						// views and views with no matching entry keep their values.
						if (bean.list.size() > 0 && bean.list.size() < 2) {// 只收到一个宝箱信息时

							for (int i = 0; i < bean.list.size(); i++) {
								if (bean.list.get(i).goodsId.equals("388")) {// 藏宝图
									updateExpView(bean.list.get(i).counts);
									updateKeyView(0);
								} else if (bean.list.get(i).goodsId.equals("389")) {// 钥匙
									updateKeyView(bean.list.get(i).counts);
									updateExpView(0);
								}
							}
						} else if (bean.list.size() >= 2) {// 收到两个宝箱信息时
							for (int i = 0; i < bean.list.size(); i++) {
								if (bean.list.get(i).goodsId.equals("388")) {// 藏宝图
									updateExpView(bean.list.get(i).counts);
								} else if (bean.list.get(i).goodsId.equals("389")) {// 钥匙
									updateKeyView(bean.list.get(i).counts);
								}
							}
						} else {
							// An empty list resets both bars, while a null list leaves everything
							// unchanged.
							updateExpView(0);
							updateKeyView(0);
						}
					}
				} else if (bean.isOpen == 1) {// 宝箱已开启

					// An opened chest with a single entry shows 0/0 for experience and keeps the
					// current level; with two or more entries the map count picks the level
					// through updateOpenedExpView.
					if (bean.list != null && bean.list.size() == 1) {
						expCount.setText("0/0    ");
					} else if (bean.list != null && bean.list.size() >= 2) {// 收到两个宝箱信息时
						for (int i = 0; i < bean.list.size(); i++) {
							if (bean.list.get(i).goodsId.equals("388")) {// 藏宝图
								updateOpenedExpView(bean.list.get(i).counts);
							}
						}
						expCount.setText("10000/10000");
					}

					// Whatever the list holds, an opened chest ends with both bars full and both
					// hints set to the opened text.
					expProgress.setProgress(100);
					keyProgress.setProgress(100);
					keyCount.setText("150/150");
					keyHint.setText("宝箱已开启");
					expHint.setText("宝箱已开启");
				}

			} else if (bean.actType.equals("addup")) {
				if (bean.isOpen == 0) {// 宝箱未开启
					// An addup update changes only the goods it names; the other bar keeps its
					// last values.
					if (bean.goodsId.equals("388")) {// 藏宝图
						updateExpView(bean.counts);
					} else if (bean.goodsId.equals("389")) {// 钥匙
						updateKeyView(bean.counts);
					}
				} else if (bean.isOpen == 1) {// 宝箱已开启
					// The Lv 1 opened icon is set first, and a map count then lets
					// updateOpenedExpView replace it with the icon for its level.
					chestIcon.setImageResource(2130837518);
					if (bean.goodsId.equals("388")) {// 藏宝图
						updateOpenedExpView(bean.counts);
					}
					expProgress.setProgress(100);
					expCount.setText("10000/10000");
					keyProgress.setProgress(100);
					keyCount.setText("150/150");
					keyHint.setText("宝箱已开启");
					expHint.setText("宝箱已开启");
				}
				
			}
		}else{
			// A null bean resets both bars to their zero state; show does not reach this branch
			// because it checks for null first.
			updateExpView(0);
			updateKeyView(0);
		}
	}

	/** 确认：关掉对话框 */
	static class ConfirmClickListener implements View.OnClickListener {
		private final ChestsDialog dialog;

		ConfirmClickListener(ChestsDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/** 帮助：说一下宝箱怎么升级、怎么开启 */
	static class HelpClickListener implements View.OnClickListener {
		private final ChestsDialog dialog;

		HelpClickListener(ChestsDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// Uses the context the dialog kept at construction for the toast.
			Toast.makeText(dialog.context, "每10个藏宝图宝箱升一级，集满150个神秘钥匙可帮助主播开启经验宝箱", Toast.LENGTH_LONG).show();
		}
	}
}
