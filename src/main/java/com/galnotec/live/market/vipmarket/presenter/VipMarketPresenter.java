/*
 * Drives the VIP market screen by calling the model and pushing results to the view. It caches
 * three server values for reuse: the VIP info, the goods list and the upgrade balance. Methods
 * that need a cached value fetch it first when it is absent. That fetch only fills the cache, or
 * in some cases shows its own result, so the action must be repeated to reach its final branch.
 * After a successful purchase or upgrade, the VIP info is reloaded so the screen reflects the new
 * level. A failure with the lack-of-balance code opens the charge screen instead of showing the
 * server message.
 */
package com.galnotec.live.market.vipmarket.presenter;

import android.app.Activity;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.market.vipmarket.bean.VipBean;
import com.galnotec.live.market.vipmarket.bean.VipInfoBean;
import com.galnotec.live.market.vipmarket.model.IVipMarketModel;
import com.galnotec.live.market.vipmarket.model.VipMarketModel;
import com.galnotec.live.market.vipmarket.view.IVipMarketView;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class VipMarketPresenter extends Presenter {

	private IVipMarketView view;
	private IVipMarketModel model;

	/**
	 * Null until the first successful info load. Its vip value 0 means no VIP, and 1 and 3 are the
	 * levels this class acts on.
	 */
	private VipInfoBean vipInfo;
	private VipBean vipBean;
	/**
	 * Stays 0 until a balance load succeeds, and refreshUpgrade treats 0 or less as not loaded.
	 */
	private long upgradeBalance;

	public VipMarketPresenter(IVipMarketView view) {
		this.view = view;
		model = new VipMarketModel();
	}

	/**
	 * Loads the current user's VIP info, caches it and shows it. On failure, it shows the server
	 * error instead.
	 */
	public void unregisterMessages() {
		long userId = UserModel.getInstance().getUserId();
		model.getVipInfo(userId, new VLAsyncHandler<VipInfoBean>(this, 0) {

			@Override
			protected void onResult(boolean success) {
				if (success) {
					vipInfo = getResult();
					// The upgrade balance is only fetched for level 1, the only level this class
					// offers an upgrade from.
					if (vipInfo.getVip() == 1) {
						loadUpgradeBalance();
					}
					view.showVipInfo(getResult());
					return;
				}
				view.showMessage(getErrorMessage());
			}
		});
	}

	// VIP 等级：1 为普通 VIP，3 为超级 VIP
	public void receiveGiftPackage(int vipLevel) {
		// Nothing happens until the VIP info is loaded. For example, a level 1 user tapping the
		// level 3 package gets the "not super" message, while tapping level 1 sends the request.
		if (vipInfo != null) {
			if (vipInfo.getVip() == 0) {
				view.showMessage(view.getContext().getString(R.string.vipmarket_giftpackage_get_null));
			} else if (vipInfo.getVip() == vipLevel) {
				long userId = UserModel.getInstance().getUserId();
				String loginId = LoginModel.getInstance().getLoginId();
				model.getGiftPackage(userId, loginId, new VLAsyncHandler<String>(this, 0) {

					@Override
					protected void onResult(boolean success) {
						if (success) {
							view.showMessage(view.getContext().getString(R.string.vipmarket_giftpackage_get_success));
						} else {
							view.showMessage(getErrorMessage());
						}
					}
				});
			} else if (vipLevel == 1) {
				view.showMessage(view.getContext().getString(R.string.vipmarket_giftpackage_get_not_common));
			} else if (vipLevel == 3) {
				view.showMessage(view.getContext().getString(R.string.vipmarket_giftpackage_get_not_super));
			}
		}
	}

	public void loadVipBean() {
		model.getVipBean(new VLAsyncHandler<VipBean>(this, 0) {

			@Override
			protected void onResult(boolean success) {
				if (success) {
					vipBean = getResult();
					view.showVipBean(vipBean);
					return;
				}
				view.showMessage(getErrorMessage());
			}
		});
	}

	public void openVip(long goodsId, boolean isBeans) {
		long userId = UserModel.getInstance().getUserId();
		String loginId = LoginModel.getInstance().getLoginId();
		// typeCode 1 marks a new purchase, and isBeans is mapped to 1 or 0 for the request.
		int open = 1;
		int flag = 0;
		if (isBeans) {
			flag = 1;
		}
		model.openVip(userId, loginId, goodsId, open, flag, new VLAsyncHandler<String>(this, 0) {

			@Override
			protected void onResult(boolean success) {
				if (success) {
					view.showMessage(view.getContext().getString(R.string.vipmarket_open_success));
					// Reloads the VIP info so the cached level and the view reflect the purchase.
					unregisterMessages();
				} else {
					if (!handleLackOfBalance(getErrorCode())) {
						view.showMessage(getErrorMessage());
					}
				}
			}
		});
	}

	public void continueVip(long goodsId, boolean isBeans) {
		long userId = UserModel.getInstance().getUserId();
		String loginId = LoginModel.getInstance().getLoginId();
		// typeCode 2 marks a renewal of an existing VIP.
		int con = 2;
		int flag = 0;
		if (isBeans) {
			flag = 1;
		}
		model.openVip(userId, loginId, goodsId, con, flag, new VLAsyncHandler<String>(this, 0) {

			@Override
			protected void onResult(boolean success) {
				if (success) {
					view.showMessage(view.getContext().getString(R.string.vipmarket_continue_success));
				} else {
					if (!handleLackOfBalance(getErrorCode())) {
						view.showMessage(getErrorMessage());
					}
				}
			}
		});

	}

	public void upgradeVip(boolean isBeans) {
		long userId = UserModel.getInstance().getUserId();
		String loginId = LoginModel.getInstance().getLoginId();
		int flag = 0;
		if (isBeans) {
			flag = 1;
		}
		model.upgradeVip(userId, loginId, flag, new VLAsyncHandler<String>(this, 0) {

			@Override
			protected void onResult(boolean success) {
				if (success) {
					view.showMessage(view.getContext().getString(R.string.vipmarket_upgrade_success));
					unregisterMessages();
				} else {
					if (!handleLackOfBalance(getErrorCode())) {
						view.showMessage(getErrorMessage());
					}
				}
			}
		});
	}

	public void loadUpgradeBalance() {
		long userId = UserModel.getInstance().getUserId();
		model.getUpgradeBalance(userId, new VLAsyncHandler<String>(this, 0) {

			@Override
			protected void onResult(boolean success) {
				if (success) {
					JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
					// A failed load leaves the previous value in place, and no message is shown.
					upgradeBalance = VLJsonParseUtils.getLong(jsonObject, "upgradeBalance");
					return;
				}
			}
		});
	}

	/**
	 * Each call fills at most one missing piece and returns. For example, with both caches empty
	 * it takes three calls: the first loads the info, the second loads the goods, and the third
	 * shows the children. A vip value other than 1 or 3 shows nothing.
	 */
	public void showVipDetail() {
		if (vipInfo == null) {
			unregisterMessages();
		} else if (vipBean == null) {
			loadVipBean();
		} else {
			if (vipInfo.getVip() == 1) {
				view.showVipChildren(vipBean.getNormal());
			} else if (vipInfo.getVip() == 3) {
				view.showVipChildren(vipBean.getExtreme());
			}
		}
	}

	/**
	 * When the goods are missing, the load's own success path shows them through showVipBean
	 * rather than showVipDetail.
	 */
	public void showVipList() {
		if (vipBean == null) {
			loadVipBean();
		} else {
			view.showVipDetail(vipBean);
		}
	}
	
	/**
	 * A balance of 0 always triggers a reload, so the dialog only opens once the server reports a
	 * positive balance.
	 */
	public void refreshUpgrade(){
		if (vipInfo == null) {
			unregisterMessages();
		} else if (upgradeBalance <= 0) {
			loadUpgradeBalance();
		} else {
			view.showUpgradeDialog(vipInfo, upgradeBalance);
		}
	}

	/**
	 * Returns true when the error was handled here, so callers skip their generic error message.
	 */
	private boolean handleLackOfBalance(int code) {
		// 552020：余额不足
		if (code == 552020) {
			view.showMessage(view.getContext().getString(R.string.tips_lack_of_balance));
			ChargeActivity.launch((Activity) view.getContext(), 0);
			return true;
		}
		return false;
	}

}
