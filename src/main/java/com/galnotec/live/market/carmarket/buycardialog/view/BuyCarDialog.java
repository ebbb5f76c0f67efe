/*
 * Runs the car purchase popup. loadCar asks the presenter for car data, and showCarDetail fills up
 * to three price tiers and up to three discount cards before calling show. The chosen tier and
 * card are kept only in the views' selected flags and read back by the getSelected helpers, while
 * the two check boxes drive useDiscount and useBeans. Every change of choice reruns
 * refreshTotalPrice to rewrite the payable text. Buying opens an EnsureDialog and closes this one,
 * and the presenter later reports success through dismiss2 or failure through onBuyError.
 */
package com.galnotec.live.market.carmarket.buycardialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.car.view.CarActivity;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.market.carmarket.bean.BuyCarBean;
import com.galnotec.live.market.carmarket.bean.CarPriceBean;
import com.galnotec.live.market.carmarket.bean.DiscountCardBean;
import com.galnotec.live.market.carmarket.buycardialog.presenter.BuyCarPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * describe:购买坐驾弹出层
 */
@NBSInstrumented
public class BuyCarDialog extends WboDialogParent implements View.OnClickListener, IBuyCarDialog {

    /**
     * Built in the constructor with this dialog as its view, so load and purchase results come
     * back to the IBuyCarDialog methods below.
     */
    private BuyCarPresenter presenter;
    /**
     * Created on the first buy click once data exist, then reused by later clicks together with
     * the listener attached at creation.
     */
    private EnsureDialog ensureDialog;

    /**
     * The three tier rows map to price list indexes 0, 1 and 2, and their selected flag is the
     * only record of which tier is chosen.
     */
    private View priceLowLayout;
    private View priceMiddleLayout;
    private View priceHighLayout;

    /**
     * Card rows map to card list indexes 0 to 2 and take clicks only while the discount box is
     * checked.
     */
    private RelativeLayout cardOneLayout;
    private RelativeLayout cardTwoLayout;
    private RelativeLayout cardThreeLayout;

    private LinearLayout closeLayout;
    private Button buyButton;

    private TextView carNameText;
    private ImageView carIcon;
    private TextView remarkText;
    private TextView totalPriceText;

    private CheckBox discountCheckBox;
    private CheckBox beansCheckBox;

    private TextView lowDayText;
    private TextView middleDayText;
    private TextView highDayText;

    private TextView lowSalePriceText;
    private TextView middleSalePriceText;
    private TextView highSalePriceText;
    private TextView lowOriginalPriceText;
    private TextView middleOriginalPriceText;
    private TextView highOriginalPriceText;

    private TextView cardOneCountText;
    private TextView cardTwoCountText;
    private TextView cardThreeCountText;

    /**
     * The selected flag on these texts, not on the row layouts, records the chosen card; the
     * chosen one is drawn white and the others black.
     */
    private TextView cardOneDiscountText;
    private TextView cardTwoDiscountText;
    private TextView cardThreeDiscountText;

    private LinearLayout cardContainer;
    private ImageView lowSaleIcon;
    private ImageView middleSaleIcon;
    private ImageView highSaleIcon;

    /**
     * Null until showCarDetail runs; refreshTotalPrice returns early while it is null, and the buy
     * path needs it before building the confirm dialog.
     */
    private BuyCarBean carBean;
    /**
     * Mirrors discountCheckBox; while false, getSelectedCardId reports 0 and no discount factor
     * touches the total.
     */
    private boolean useDiscount;
    /**
     * Mirrors beansCheckBox; while true, the total is shown split between the user's getBeans
     * balance and the remainder.
     */
    private boolean useBeans;
    /**
     * When true, the post-purchase prompt offers a single button instead of a link to CarActivity.
     */
    private boolean hideGarageButton;

    /**
     * initViews must run before bindListeners, which dereferences every view field. The dialog is
     * not shown here; showCarDetail shows it once data arrive.
     */
    public BuyCarDialog(Context context, boolean hideGarageButton) {
        super(context);
        presenter = new BuyCarPresenter(this);
        this.hideGarageButton = hideGarageButton;
        initViews();
        bindListeners();
    }


    private void initViews() {
        // The layout is inflated without a parent and added at full width with wrap-content
        // height, and applyWindowStyle then limits the window width.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buycar, null);
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        carNameText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_prompt);
        carIcon = (ImageView) container.findViewById(R.id.buycar_carIcon);
        remarkText = (TextView) container.findViewById(R.id.buycar_tv_lable);
        totalPriceText = (TextView) container.findViewById(R.id.buycar_totalPrice);

        lowDayText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_low_day);
        middleDayText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_middle_day);
        highDayText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_height_day);

        lowSalePriceText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_low_salePrice);
        middleSalePriceText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_middle_salePrice);
        highSalePriceText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_height_salePrice);
        lowOriginalPriceText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_low_price);
        middleOriginalPriceText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_middle_price);
        highOriginalPriceText = (TextView) container.findViewById(R.id.dialog_buyCar_tv_height_price);
        // Original prices are drawn struck through because they only appear beside a lower sale
        // price.
        lowOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        middleOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        highOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        priceLowLayout = container.findViewById(R.id.dialog_buyCar_ll_low);
        priceMiddleLayout = container.findViewById(R.id.dialog_buyCar_ll_middle);
        priceHighLayout = container.findViewById(R.id.dialog_buyCar_ll_height);
        lowSaleIcon = (ImageView) container.findViewById(R.id.buycarlabel_iv_low);
        middleSaleIcon = (ImageView) container.findViewById(R.id.buycarlabel_iv_middle);
        highSaleIcon = (ImageView) container.findViewById(R.id.buycarlabel_iv_height);

        cardOneCountText = (TextView) container.findViewById(R.id.buycar_tv_discountlabel_one);
        cardTwoCountText = (TextView) container.findViewById(R.id.buycar_tv_discountlabel_two);
        cardThreeCountText = (TextView) container.findViewById(R.id.buycar_tv_discountlabel_three);
        cardOneLayout = (RelativeLayout) container.findViewById(R.id.bugcar_discountCard_one);
        cardTwoLayout = (RelativeLayout) container.findViewById(R.id.bugcar_discountCard_two);
        cardThreeLayout = (RelativeLayout) container.findViewById(R.id.bugcar_discountCard_three);
        cardOneDiscountText = (TextView) container.findViewById(R.id.discountCard_tv_one);
        cardTwoDiscountText = (TextView) container.findViewById(R.id.discountCard_tv_two);
        cardThreeDiscountText = (TextView) container.findViewById(R.id.discountCard_tv_three);
        cardContainer = (LinearLayout) container.findViewById(R.id.buycar_discount_ll_container);

        buyButton = (Button) container.findViewById(R.id.dialog_buyCar_btn_buy);
        closeLayout = (LinearLayout) container.findViewById(R.id.dialog_buyCar_ll_close);
        beansCheckBox = (CheckBox) container.findViewById(R.id.xz_pay);
        discountCheckBox = (CheckBox) container.findViewById(R.id.buycar_discount_cb);
    }


    private void bindListeners() {
        priceLowLayout.setOnClickListener(this);
        priceMiddleLayout.setOnClickListener(this);
        priceHighLayout.setOnClickListener(this);

        cardOneLayout.setOnClickListener(this);
        cardTwoLayout.setOnClickListener(this);
        cardThreeLayout.setOnClickListener(this);

        closeLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        // Toggling beans only changes how the total is split, so the price text is recomputed
        // right away.
        beansCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useBeans = isChecked;
                refreshTotalPrice();
            }
        });

        discountCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 使用折扣卡
                useDiscount = isChecked;
                // Card rows accept clicks only while discounting. Checking the box selects the
                // first card by default, so refreshTotalPrice always finds a selected card index.
                setCardsClickable(useDiscount);
                if (useDiscount) {
                    selectCard(0);
                } else {
                    // Unchecking clears every card highlight and restores black text, leaving no
                    // card selected; useDiscount false keeps the total and card id from reading
                    // that selection.
                    cardOneDiscountText.setSelected(false);
                    cardTwoDiscountText.setSelected(false);
                    cardThreeDiscountText.setSelected(false);
                    cardOneDiscountText.setTextColor(Color.parseColor("#000000"));
                    cardTwoDiscountText.setTextColor(Color.parseColor("#000000"));
                    cardThreeDiscountText.setTextColor(Color.parseColor("#000000"));
                }
                refreshTotalPrice();
            }
        });

        // Defaults to the lowest tier so getSelectedPriceIndex returns 0 rather than -1 before any
        // click.
        selectPrice(0);
        // This must follow the setOnClickListener calls, because attaching a click listener makes
        // a view clickable again. The cards stay inert until the discount box is checked.
        setCardsClickable(false);
    }


    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window,
                                 boolean touchable) {
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog, and the transparent
        // window background lets only the layout's own background show.
        params.width = (int) (VLDensityUtils.getScreenWidth() * 0.8);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        super.applyWindowStyle(params, window, touchable);
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end so the trace engine brackets every click,
        // including the break paths.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Each tier or card click first moves the selected flag and then recomputes the total
            // from it.
            case R.id.dialog_buyCar_ll_low:
                selectPrice(0);
                refreshTotalPrice();
                break;
            case R.id.dialog_buyCar_ll_middle:
                selectPrice(1);
                refreshTotalPrice();
                break;
            case R.id.dialog_buyCar_ll_height:
                selectPrice(2);
                refreshTotalPrice();
                break;
            // Card cases are reached only while the rows are clickable, which means the discount
            // box is checked.
            case R.id.bugcar_discountCard_one:
                selectCard(0);
                refreshTotalPrice();
                break;
            case R.id.bugcar_discountCard_two:
                selectCard(1);
                refreshTotalPrice();
                break;
            case R.id.bugcar_discountCard_three:
                selectCard(2);
                refreshTotalPrice();
                break;
            case R.id.dialog_buyCar_btn_buy:
                // 购买
                if (ensureDialog == null && carBean != null) {
                    ensureDialog = new EnsureDialog(getContext());
                    ensureDialog.setEnsureListener(new EnsureDialog.onEnsureClickListener() {
                        @Override
                        public void onEnsure() {
                            presenter.buyCar(carBean.getPriceList().get(getSelectedPriceIndex()).getGoodsId(), getSelectedCardId(), useBeans);
                            ensureDialog.dismiss();
                        }
                    });
                }
                // The prompt gets the car name plus the chosen tier's days, so a 30-day tier of
                // car X becomes X(30天). This popup then closes, but its views keep their selection
                // for the confirm listener to read.
                ensureDialog.showConfirm(carBean.getCarId(), carBean.getCarName() + "(" + carBean.getPriceList().get(getSelectedPriceIndex()).getDays() + "天)");
                dismiss();
                break;
            case R.id.dialog_buyCar_ll_close:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Marks exactly one tier row selected; an index outside 0 to 2 changes nothing.
     */
    private void selectPrice(int index) {
        if (index == 0) {
            priceLowLayout.setSelected(true);
            priceMiddleLayout.setSelected(false);
            priceHighLayout.setSelected(false);
        } else if (index == 1) {
            priceLowLayout.setSelected(false);
            priceMiddleLayout.setSelected(true);
            priceHighLayout.setSelected(false);
        } else if (index == 2) {
            priceLowLayout.setSelected(false);
            priceMiddleLayout.setSelected(false);
            priceHighLayout.setSelected(true);
        }
    }

    /**
     * Cards use the same one-of-three scheme, with the chosen text turned white and the other two
     * black.
     */
    private void selectCard(int index) {
        if (index == 0) {
            cardOneDiscountText.setSelected(true);
            cardTwoDiscountText.setSelected(false);
            cardThreeDiscountText.setSelected(false);
            cardOneDiscountText.setTextColor(Color.parseColor("#ffffff"));
            cardTwoDiscountText.setTextColor(Color.parseColor("#000000"));
            cardThreeDiscountText.setTextColor(Color.parseColor("#000000"));
        } else if (index == 1) {
            cardOneDiscountText.setSelected(false);
            cardTwoDiscountText.setSelected(true);
            cardThreeDiscountText.setSelected(false);
            cardOneDiscountText.setTextColor(Color.parseColor("#000000"));
            cardTwoDiscountText.setTextColor(Color.parseColor("#ffffff"));
            cardThreeDiscountText.setTextColor(Color.parseColor("#000000"));
        } else if (index == 2) {
            cardOneDiscountText.setSelected(false);
            cardTwoDiscountText.setSelected(false);
            cardThreeDiscountText.setSelected(true);
            cardOneDiscountText.setTextColor(Color.parseColor("#000000"));
            cardTwoDiscountText.setTextColor(Color.parseColor("#000000"));
            cardThreeDiscountText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Only the clickable flag changes; visibility and selection stay as they are.
     */
    private void setCardsClickable(boolean clickable) {
        cardOneLayout.setClickable(clickable);
        cardTwoLayout.setClickable(clickable);
        cardThreeLayout.setClickable(clickable);
    }


    /**
     * Reads the choice back from the row flags in the order low, middle, high, and returns -1 when
     * no row is selected.
     */
    private int getSelectedPriceIndex() {
        int index = -1;
        if (priceLowLayout.isSelected()) {
            index = 0;
        } else if (priceMiddleLayout.isSelected()) {
            index = 1;
        } else if (priceHighLayout.isSelected()) {
            index = 2;
        }
        return index;
    }

    /**
     * Returns -1 before data arrive or when the card list is empty. Otherwise it returns the index
     * of the selected card text, or -1 if none is selected.
     */
    private int getSelectedCardIndex() {
        if (carBean == null || carBean.getCardInfo().getCardList().size() <= 0) {
            return -1;
        }
        int result = -1;
        if (cardOneDiscountText.isSelected()) {
            result = 0;
        } else if (cardTwoDiscountText.isSelected()) {
            result = 1;
        } else if (cardThreeDiscountText.isSelected()) {
            result = 2;
        }
        return result;
    }

    /**
     * Sends 0 to the presenter whenever no card applies: no data, an empty card list or the
     * discount box unchecked. Otherwise it sends the id of the selected card.
     */
    private int getSelectedCardId() {
        if (carBean == null || carBean.getCardInfo().getCardList().size() <= 0 || !useDiscount) {
            return 0;
        } else {
            return carBean.getCardInfo().getCardList().get(getSelectedCardIndex()).getCardId();
        }
    }

    /**
     * The state argument is not read. Code 552020 gets a prompt whose confirm button opens
     * ChargeActivity, and every other code goes to handleServerError.
     */
    @Override
    public void onBuyError(int state, int code, String error) {
        if (code == 552020) {
            WboDialogUtils.showConfirmDialog(getContext(), "提示", getContext().getResources()
                    .getString(R.string.buycar_noenough), "去充值", "取消", new WBoDialog.OnConfirmClickListener() {
                @Override
                public void onSure(Dialog dialog, int whichButton) {
                    ChargeActivity.launch(getContext());
                }

                @Override
                public void onCancel(Dialog dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            handleServerError(code, error);
        }
    }

    @Override
    public void dismiss2() {
        dismiss();
        // Unless hideGarageButton is set, confirming opens CarActivity. The other branch shows a
        // single 确定 button with an empty cancel label, and both of its buttons only close the
        // prompt.
        if (!hideGarageButton) {
            WboDialogUtils.showConfirmDialog(getContext(), "提示", getContext().getString(R.string.buycar_succeed), "去我的车库", "取消", new WBoDialog.OnConfirmClickListener() {
                @Override
                public void onSure(Dialog dialog, int whichButton) {
                    CarActivity.launch(getContext());
                }

                @Override
                public void onCancel(Dialog dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            WboDialogUtils.showConfirmDialog(getContext(), "提示", getContext().getString(R.string.buycar_succeed), "确定", "", new WBoDialog.OnConfirmClickListener() {
                @Override
                public void onSure(Dialog dialog, int whichButton) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void showCarDetail(BuyCarBean car) {
        // Stored first because refreshTotalPrice and the buy path read this field rather than the
        // argument.
        carBean = car;
        carNameText.setText(carBean.getCarName());

        StringBuilder builder = new StringBuilder();
        // Joins remarks with a comma and space, so [a, b, c] becomes "a, b, c"; an empty list
        // leaves the text empty.
        for (int i = 0; i < car.getRemarkList().size(); i++) {
            String remark = car.getRemarkList().get(i);
            builder.append(remark);
            if (i != car.getRemarkList().size() - 1) {
                builder.append(", ");
            }
        }

        remarkText.setText(builder);

        WboImageLoaderModel.getInstance().displayImageWithOptions(WboImageUrlUtils.getCarUrl(car.getCarId() + ""), carIcon, WboImageLoaderModel.getInstance().getDefaultOptions());

        List<CarPriceBean> priceBeans = car.getPriceList();
        // Shows as many tier rows as there are prices; an empty list or one longer than three
        // leaves row visibility as it was.
        if (priceBeans.size() == 1) {
            priceLowLayout.setVisibility(View.VISIBLE);
            priceMiddleLayout.setVisibility(View.GONE);
            priceHighLayout.setVisibility(View.GONE);
        } else if (priceBeans.size() == 2) {
            priceLowLayout.setVisibility(View.VISIBLE);
            priceMiddleLayout.setVisibility(View.VISIBLE);
            priceHighLayout.setVisibility(View.GONE);
        } else if (priceBeans.size() == 3) {
            priceLowLayout.setVisibility(View.VISIBLE);
            priceMiddleLayout.setVisibility(View.VISIBLE);
            priceHighLayout.setVisibility(View.VISIBLE);
        }
        // A nonzero sale price shows the struck-through original, the sale icon and the sale
        // price, so price 100 with sale 80 shows 100 crossed out and 80. A zero sale price puts
        // the plain price in the sale slot and hides the other two.
        if (priceBeans.size() > 0) {
            lowDayText.setText(priceBeans.get(0).getDays() + "天");
            if (priceBeans.get(0).getSalePrice() != 0) {
                lowOriginalPriceText.setVisibility(View.VISIBLE);
                lowSaleIcon.setVisibility(View.VISIBLE);
                lowOriginalPriceText.setText(priceBeans.get(0).getPrice() + "秀币/秀钻");
                lowSalePriceText.setText(priceBeans.get(0).getSalePrice() + "秀币/秀钻");
            } else {
                lowOriginalPriceText.setVisibility(View.GONE);
                lowSaleIcon.setVisibility(View.GONE);
                lowSalePriceText.setText(priceBeans.get(0).getPrice() + "秀币/秀钻");
            }
        }
        // The middle tier follows the same sale-price rule and is filled only when a second price
        // exists.
        if (priceBeans.size() > 1) {
            if (priceBeans.get(1).getSalePrice() != 0) {
                middleOriginalPriceText.setVisibility(View.VISIBLE);
                middleSaleIcon.setVisibility(View.VISIBLE);
                middleOriginalPriceText.setText(priceBeans.get(1).getPrice() + "秀币/秀钻");
                middleSalePriceText.setText(priceBeans.get(1).getSalePrice() + "秀币/秀钻");
            } else {
                middleOriginalPriceText.setVisibility(View.GONE);
                middleSaleIcon.setVisibility(View.GONE);
                middleSalePriceText.setText(priceBeans.get(1).getPrice() + "秀币/秀钻");
            }
            middleDayText.setText(priceBeans.get(1).getDays() + "天");
        }

        // The third tier is filled only when a third price exists, and the repeated size check
        // inside is always true here.
        if (priceBeans.size() > 2) {
            if (priceBeans.size() > 2 && priceBeans.get(2).getSalePrice() != 0) {
                highOriginalPriceText.setVisibility(View.VISIBLE);
                highSaleIcon.setVisibility(View.VISIBLE);
                highOriginalPriceText.setText(priceBeans.get(2).getPrice() + "秀币/秀钻");
                highSalePriceText.setText(priceBeans.get(2).getSalePrice() + "秀币/秀钻");
            } else {
                highOriginalPriceText.setVisibility(View.GONE);
                highSaleIcon.setVisibility(View.GONE);
                highSalePriceText.setText(priceBeans.get(2).getPrice() + "秀币/秀钻");
            }
            highDayText.setText(priceBeans.get(2).getDays() + "天");
        }
        // The card section appears only when the card info number is above zero. The check box
        // label carries that number, while the rows shown follow the card list size.
        if (car.getCardInfo().getNumber() > 0) {
            cardContainer.setVisibility(View.VISIBLE);
            discountCheckBox.setVisibility(View.VISIBLE);
            discountCheckBox.setText("使用座驾打折卡(" + car.getCardInfo().getNumber() + "张可以用)");
            if (carBean.getCardInfo().getCardList().size() == 1) {
                cardOneLayout.setVisibility(View.VISIBLE);
                cardTwoLayout.setVisibility(View.GONE);
                cardThreeLayout.setVisibility(View.GONE);

                cardOneCountText.setText(carBean.getCardInfo().getCardList().get(0).getNumber() + "张");

                // The value is divided by 10 for display, so 85 becomes 8.5折, while
                // refreshTotalPrice divides the same value by 100 to get the factor 0.85.
                cardOneDiscountText.setText((double) (carBean.getCardInfo().getCardList().get(0).getDiscount()) / 10 + "折");

            } else if (carBean.getCardInfo().getCardList().size() == 2) {
                cardOneLayout.setVisibility(View.VISIBLE);
                cardTwoLayout.setVisibility(View.VISIBLE);
                cardThreeLayout.setVisibility(View.GONE);

                cardOneCountText.setText(carBean.getCardInfo().getCardList().get(0).getNumber() + "张");
                cardTwoCountText.setText(carBean.getCardInfo().getCardList().get(1).getNumber() + "张");

                cardOneDiscountText.setText((double) (carBean.getCardInfo().getCardList().get(0).getDiscount()) / 10 + "折");
                cardTwoDiscountText.setText((double) (carBean.getCardInfo().getCardList().get(1).getDiscount()) / 10 + "折");

            } else if (carBean.getCardInfo().getCardList().size() == 3) {
                cardOneLayout.setVisibility(View.VISIBLE);
                cardTwoLayout.setVisibility(View.VISIBLE);
                cardThreeLayout.setVisibility(View.VISIBLE);

                cardOneCountText.setText(carBean.getCardInfo().getCardList().get(0).getNumber() + "张");
                cardTwoCountText.setText(carBean.getCardInfo().getCardList().get(1).getNumber() + "张");
                cardThreeCountText.setText(carBean.getCardInfo().getCardList().get(2).getNumber() + "张");

                cardOneDiscountText.setText((double) (carBean.getCardInfo().getCardList().get(0).getDiscount()) / 10 + "折");
                cardTwoDiscountText.setText((double) (carBean.getCardInfo().getCardList().get(1).getDiscount()) / 10 + "折");
                cardThreeDiscountText.setText((double) (carBean.getCardInfo().getCardList().get(2).getDiscount()) / 10 + "折");
            }
        } else {
            cardContainer.setVisibility(View.GONE);
            discountCheckBox.setVisibility(View.GONE);
        }
        // The total is computed before show, so the dialog first appears with the default tier's
        // price.
        refreshTotalPrice();
        show();
    }

    /**
     * The base is the chosen tier's sale price when nonzero, else its list price. Every input
     * comes from the current view selection and the two check-box flags.
     */
    private void refreshTotalPrice() {
        if (carBean == null) {
            return;
        }
        long totalPrice;
        if (carBean.getPriceList().get(getSelectedPriceIndex()).getSalePrice() != 0) {
            totalPrice = carBean.getPriceList().get(getSelectedPriceIndex()).getSalePrice();
        } else {
            totalPrice = carBean.getPriceList().get(getSelectedPriceIndex()).getPrice();
        }
        // Scales by discount/100 and truncates to a whole number, so discount 85 on a base of 199
        // gives 169.15, shown as 169.
        if (useDiscount) {
            totalPrice = (long) ((float) carBean.getCardInfo().getCardList().get(getSelectedCardIndex()).getDiscount() / 100 * totalPrice);
        }

        // A balance above the total covers all of it in 秀钻. Otherwise the whole balance is used
        // and the rest is charged in 秀币: a balance of 50 on 170 shows 50秀钻 120秀币, and a balance
        // equal to the total shows a 0秀币 remainder.
        if (useBeans) {
            long seed = UserModel.getInstance().getUser().getBeans();
            if (seed > totalPrice) {
                totalPriceText.setText("需支付: " + totalPrice + "秀钻");
            } else {
                totalPriceText.setText("需支付: " + seed + "秀钻 " + (totalPrice - seed) + "秀币");
            }

        } else {
            totalPriceText.setText("需支付: " + totalPrice + "秀币");
        }

    }

    /**
     * Entry point for callers: the dialog stays hidden until the presenter's load succeeds and
     * showCarDetail calls show.
     */
    public void loadCar(int carId) {
        presenter.loadCarDetail(carId);
    }
}
