/*
 * Dialog for exchanging between game money and xiubi. Tapping one of the two type icons highlights
 * it, records the direction in exchangeType and re-checks the amount. Commit hands the typed
 * amount and the direction to the registered listener. dismiss2 caps the entry at maxXiubi or
 * maxGameMoney depending on the direction, and GameExchangeDialogContentListener calls it on text
 * changes. A direction has to be picked first: exchangeType starts at 0, and in that case dismiss2
 * checks nothing.
 */
package com.galnotec.live.game.view;

import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

@NBSInstrumented
public class GameExchangeDialog extends WboDialogParent implements
		View.OnClickListener, IGameExchangeDialog {
	private ImageView xiubiIcon;
	private ImageView gameMoneyIcon;
	private EditText amountEdit;
	private int exchangeType;// 1表示游戏币兑换秀币 2表示秀币兑换游戏币

	private long maxGameMoney = 0;
	private long maxXiubi = 0;

	private GameExchangeListener exchangeListener;

	protected GameExchangeDialog() {
		super(null);
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp, Window window,
			boolean isFullScreen) {
		// The width is 600/720 of the screen, multiplied before dividing so integer math keeps
		// precision: a 1080 px screen gives 648000 / 720 = 900 px.
		lp.width = VLDensityUtils.getScreenWidth() * 600 / 720;
		super.applyWindowStyle(lp, window, isFullScreen);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.type_xiubi:
			xiubiIcon.setEnabled(true);
			gameMoneyIcon.setEnabled(false);
			exchangeType = 2;
			dismiss2();
			break;
		case R.id.type_gamemoney:
			xiubiIcon.setEnabled(false);
			gameMoneyIcon.setEnabled(true);
			exchangeType = 1;
			dismiss2();
			break;
		case R.id.close:
		case R.id.cancel:
			dismiss();
			break;
		case R.id.commit:
			Editable input = amountEdit.getText();
			// An empty field or a literal "0" is rejected with a toast. Any other text, "00"
			// included, goes to the listener unparsed.
			if (input.length() == 0 || "0".equalsIgnoreCase(input.toString())) {
				showToast("请输入需要兑换金额.");
			} else {
				if (exchangeListener != null) {
					exchangeListener.onExchange(input.toString(), exchangeType);
				}
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	};

	// 校验输入金额，超出上限时截断为上限
	public void dismiss2() {
		// Text that can't be parsed yields -1, which no non-negative cap exceeds, so that text is
		// left as typed.
		long amount = VLNumberUtils.valueOf2Long(amountEdit.getText()
				.toString(), -1);
		if (exchangeType == 2) {// 秀币兑换游戏币
			if (amount > maxXiubi) {
				amountEdit.setText(new StringBuilder().append(maxXiubi)
						.toString());
			}
			// amount still holds the value read before capping. With a cap of 500, "800" becomes
			// "500" and "00" becomes "0"; a negative cap forces "0".
			if (maxXiubi < 0 || amount == 0 && amountEdit.getText().length() >= 2) {
				amountEdit.setText("0");
			} else {
				VLTextUtils.setEditTextCursorLocation(amountEdit, null);
			}
		} else if (exchangeType == 1) {// 游戏币兑换秀币
			if (amount > maxGameMoney) {
				amountEdit.setText(new StringBuilder().append(maxGameMoney)
						.toString());
			}
			if (maxGameMoney < 0 || amount == 0 && amountEdit.getText().length() >= 2) {
				amountEdit.setText("0");
			} else {
				VLTextUtils.setEditTextCursorLocation(amountEdit, null);
			}
		}
	}
}
