/*
 * Drives the click-egg game view from server pushes and replies. Error code 552020 resets the eggs
 * and opens an exchange dialog. Otherwise, the msgType inside data selects one of five updates:
 * Init, AwardList, Close, PoolAmount and LoopCaption. Each one parses its values on the calling
 * thread and touches the room's ClickEggView only inside a block queued on VLScheduler with zero
 * delay. Init also installs the listener that routes help clicks to a rule dialog and egg hits to
 * the chat model's smashEgg. The prize dialog's dismiss is what unlocks egg clicks again after an
 * award.
 */
package com.galnotec.live.room.chat.parse.actions;

import android.content.DialogInterface;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.games.clickegg.bean.ClickEggWinPrizeBean;
import com.galnotec.live.games.clickegg.bean.GoldEggListBean;
import com.galnotec.live.games.clickegg.view.ClickEggGameRuleDialog;
import com.galnotec.live.games.clickegg.view.ClickEggGameWinPrizeDialog;
import com.galnotec.live.games.clickegg.view.ClickEggView;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

public class ActEgg extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonObject,
			String data, boolean isOfficialRoom) {
		// The error code is checked first. Any other code, including an absent one, falls through
		// to the msgType dispatch.
		int errorCode = VLJsonParseUtils.getInt(jsonObject, "errorCode");
		if (errorCode == 552020) {
			VLScheduler.instance.schedule(0, 0, new VLBlock() {
				@Override
				protected void process(boolean sweat) {
					// The view is reset before the dialog opens: highlight -1 clears the egg
					// choice and clicks are re-enabled.
					presenter.getRoomContent().getClickEggView()
							.highlightEggType(-1);
					presenter.getRoomContent().getClickEggView()
							.setEggClickAble(true);

					ExchangeDialog exchangeDialog = new ExchangeDialog(
							presenter.getRoomContent().getContext());
					// A completed exchange resets the egg view's bottom view through this
					// callback.
					exchangeDialog
							.setOnExchangeListener(new IExchangeView.OnExchangeListener() {
								@Override
								public void onExchange(long money, long xiuzuan) {
									presenter
											.getRoomContent()
											.getClickEggView()
											.getBottomView()
											.reset();
								}
							});
					// The user's activity bean count is turned into a String by concatenating it
					// with "".
					exchangeDialog.setXiuzuanInfo(UserModel.getInstance()
							.getUser().getActivityBeans()
							+ "", true);
					exchangeDialog.show();
				}
			});
		} else {
			final JSONObject objData = VLJsonParseUtils.getJSONObject(data);
			// msgType must be non-null, since switching on a null String throws
			// NullPointerException. A value that matches no case is ignored.
			String msgType = VLJsonParseUtils.getString(objData, "msgType");
			switch (msgType) {
			case "Init":// 界面初始化
				// data is parsed again into an object equal to objData. Its "message" field is
				// read as JSON text and then turned into a GoldEggListBean.
				JSONObject message = VLJsonParseUtils.getJSONObject(data);
				String content = VLJsonParseUtils
						.getString(message, "message");
				final GoldEggListBean bean = VLJsonParseUtils.json2Obj(content,
						GoldEggListBean.class);
				VLScheduler.instance.schedule(0, 0,
						new VLBlock() {
							@Override
							protected void process(boolean sweat) {
								// refresh runs before setViewListener, so the new data is shown
								// before the new listener is attached.
								presenter.getRoomContent().getClickEggView()
										.refresh(bean);
								// The listener is replaced on every Init. Egg hits are sent
								// through the presenter's chat model.
								presenter
										.getRoomContent()
										.getClickEggView()
										.setViewListener(
												new ClickEggView.ClickEggViewListener() {

													@Override
													public void onHelpClick() {
														ClickEggGameRuleDialog clickEggGameRuleDialog = new ClickEggGameRuleDialog(
																presenter
																		.getRoomContent()
																		.getActivity());
														clickEggGameRuleDialog
																.show();
													}

													@Override
													public void onEggHit(
															int id, int type) {
														// The hit is not handled locally; the egg id and
														// type go to the chat model.
														presenter
																.getChatModel()
																.smashEgg(id,
																		type);
													}
												});
							}
						});
				break;
			case "AwardList":
				// As in Init, message is read here as text and parsed into a bean, while the cases
				// below read it as a nested JSON object.
				String result = VLJsonParseUtils.getString(objData, "message");
				final ClickEggWinPrizeBean awardBean = VLJsonParseUtils
						.json2Obj(result, ClickEggWinPrizeBean.class);
				VLScheduler.instance.schedule(0, 0,
						new VLBlock() {
							@Override
							protected void process(boolean cancelled) {
								ClickEggGameWinPrizeDialog clickEggGameWinPrizeDialog = new ClickEggGameWinPrizeDialog(
										presenter.getRoomContent()
												.getActivity());
								// The eggs become clickable and the egg state is reset to false
								// only when the prize dialog is closed.
								clickEggGameWinPrizeDialog
										.setOnDismissListener(new DialogInterface.OnDismissListener() {
											@Override
											public void onDismiss(
													DialogInterface dialog) {
												presenter.getRoomContent()
														.getClickEggView()
														.setEggClickAble(true);
												presenter.getRoomContent()
														.getClickEggView()
														.setEggState(false);
											}
										});
								clickEggGameWinPrizeDialog
										.showWinPrize(awardBean);
								clickEggGameWinPrizeDialog.show();
								// The panel is keyed by the award's item id. The Close case passes
								// a broadId to the same method.
								presenter.getRoomContent().getClickEggView()
										.showPanel(awardBean.getItemId());
							}
						});
				break;
			case "Close": // 本轮游戏结束
				// For Close, PoolAmount and LoopCaption, "message" is a nested object; each case
				// reads one field from it.
				JSONObject msg = VLJsonParseUtils.getJSONObject(objData,
						"message");
				final long broadId = VLJsonParseUtils.getLong(msg, "broadId");
				VLScheduler.instance.schedule(0, 0,
						new VLBlock() {
							@Override
							protected void process(boolean cancelled) {
								presenter.getRoomContent().getClickEggView()
										.showPanel(broadId);
							}
						});
				break;
			case "PoolAmount":// 当前奖池总金额
				JSONObject poolMsg = VLJsonParseUtils.getJSONObject(objData,
						"message");
				// The amount is read as a long before scheduling and passed to the view unchanged.
				final long currentPoolAmount = VLJsonParseUtils.getLong(poolMsg,
						"amount");
				VLScheduler.instance.schedule(0, 0,
						new VLBlock() {
							@Override
							protected void process(boolean cancelled) {
								presenter.getRoomContent().getClickEggView()
										.setCurrentPoolAmount(currentPoolAmount);
							}
						});
				break;
			case "LoopCaption":// top10 身家插进过程中字符串
				JSONObject captionMsg = VLJsonParseUtils.getJSONObject(objData,
						"message");
				// The caption string is passed through unchanged, to be interpreted by
				// setTop10StrFromStr.
				final String top10Str = VLJsonParseUtils
						.getString(captionMsg, "content");
				VLScheduler.instance.schedule(0, 0,
						new VLBlock() {
							@Override
							protected void process(boolean cancelled) {
								presenter.getRoomContent().getClickEggView()
										.setTop10StrFromStr(top10Str);
							}
						});
				break;
			}
		}
	}
}
