/*
 * Bottom-anchored dialog where the user picks one of three preset exchange amounts or types their
 * own, sees the resulting sum, and sends it to ExchangePresenter. amountText holds the current
 * amount; every path (preset click, typing, tapping the input) writes it through setExchangeSum,
 * and the exchange button reads it. The constructor must build views, then seed data, then attach
 * listeners, because each step depends on the one before. A successful exchange refreshes the
 * balance labels and notifies an optional OnExchangeListener.
 */
package com.galnotec.live.room.game.exchange.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.game.exchange.bean.ExchangeBean;
import com.galnotec.live.room.game.exchange.presenter.ExchangePresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDialog extends WboDialogParent implements IExchangeView {
    private ImageView closeButton;
    private TextView nickNameView;
    private TextView xiuzuanView;
    private TextView xiubiView;
    private TextView chargeButton;
    private TextView xiuzuanOption1;
    private TextView xiuzuanOption2;
    private TextView xiuzuanOption3;
    private EditText amountInput;
    private TextView xiubiSumView;
    private ImageView exchangeButton;
    private TextView tipsView;

    /**
     * Last value given to setExchangeSum; the exchange button sends this string rather than
     * reading the input field directly.
     */
    private String amountText;
    private OnExchangeListener exchangeListener;

    /**
     * Option views in index order 0 to 2, matching the indices passed to selectOption; empty until
     * initData fills it.
     */
    List<TextView> optionViews = new ArrayList<TextView>();
    private ExchangePresenter presenter;

    public ExchangeDialog(Context context) {
        super(context);
        // The presenter constructor only stores this reference and makes a model, so creating it
        // before the views exist is fine.
        presenter = new ExchangePresenter(this);
        // initData adds the option views to optionViews and writes to labels, so initViews must
        // run first.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_exchange, null);
        tipsView = (TextView) contentView.findViewById(R.id.game_tips);
        closeButton = (ImageView) contentView.findViewById(R.id.game_exchange_close);
        nickNameView = (TextView) contentView.findViewById(R.id.nick_name);
        xiuzuanView = (TextView) contentView.findViewById(R.id.game_xiuzuan);
        xiubiView = (TextView) contentView.findViewById(R.id.game_xiubi);
        chargeButton = (TextView) contentView.findViewById(R.id.game_charge);
        xiuzuanOption1 = (TextView) contentView.findViewById(R.id.game_xiuzuan_num1);
        xiuzuanOption2 = (TextView) contentView.findViewById(R.id.game_xiuzuan_num2);
        xiuzuanOption3 = (TextView) contentView.findViewById(R.id.game_xiuzuan_num3);
        amountInput = (EditText) contentView.findViewById(R.id.game_xiuzuan_num_et);
        xiubiSumView = (TextView) contentView.findViewById(R.id.game_xiubi_sum);
        exchangeButton = (ImageView) contentView.findViewById(R.id.game_exchange_btn);

        setContentView(contentView);
    }

    private void initData() {
        optionViews.add(xiuzuanOption1);
        optionViews.add(xiuzuanOption2);
        optionViews.add(xiuzuanOption3);

        // The input is cleared before listeners are attached, so this does not trigger the text
        // watcher.
        amountInput.setText("");
        amountInput.setCursorVisible(false);
        // This also sets amountText to "50000", so the exchange button works without any typing.
        selectOption(1, 50000); // 默认选中第二项
        nickNameView.setText(getContext().getString(R.string.game_nick_name) + UserModel.getInstance().getUser().getNickName());
        // Only the label prefix is set here; show appends the cached beans count each time the
        // dialog opens.
        xiuzuanView.setText(getContext().getString(R.string.game_xiuzuan));
        // show later overwrites this label using getUser().getAmount().
        xiubiView.setText(getContext().getString(R.string.game_xiubi) + UserModel.getInstance().getUserAmount());
    }

    private void initListeners() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sets the sum to 0. A value of zero or below clears the field, which
                // runs this watcher again with empty text and so also sets 0. Text that does not
                // parse as an int, including numbers too large for one, throws
                // NumberFormatException and sets 0. For example, typing "0" empties the box, while
                // "2500" sets amountText to "2500".
                try {
                    if (VLTextUtils.isEmpty(s.toString())) {
                        setExchangeSum("0");
                    } else {
                        // The raw text is stored, not the parsed number: "007" passes this check
                        // as 7, but amountText becomes "007".
                        if (Integer.valueOf(s.toString()) <= 0) {
                            s.clear();
                        } else {
                            setExchangeSum(s.toString());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    setExchangeSum("0");
                }
            }
        });

        amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Integer.MAX_VALUE is an index no option has, so all three get the unselected
                // background and the bounds check skips highlighting; the 0 sum is replaced by the
                // next statement.
                selectOption(Integer.MAX_VALUE, 0);
                amountInput.setCursorVisible(true);
                // Switching to manual entry recomputes the sum from whatever text is already in
                // the field, falling back to "0" when it is empty.
                setExchangeSum(VLTextUtils.isEmpty(amountInput.getText().toString()) ? "0"
                        : amountInput.getText().toString());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        xiuzuanOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // resetAmountInput clears the text, which runs the watcher and sets the sum to 0,
                // so selectOption must come after it to leave the preset amount in amountText.
                resetAmountInput();
                // Presets map index to amount as 0 to 10000, 1 to 50000 and 2 to 100000.
                selectOption(0, 10000);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        xiuzuanOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                resetAmountInput();
                selectOption(1, 50000);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        xiuzuanOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                resetAmountInput();
                selectOption(2, 100000);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ChargeActivity.start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only a positive amountText is sent; the "0" left by an empty or cleared input
                // shows a toast instead.
                if (!VLTextUtils.isEmpty(amountText) && Integer.valueOf(amountText) > 0) {
                    presenter.exchange(amountText);
                } else {
                    showToast("请输入正确的秀钻数量");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean cancelable) {
        // Fields are set before calling super so the parent applies a full-screen-width,
        // content-height window anchored to the bottom.
        params.width = VLDensityUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        super.applyWindowStyle(params, window, cancelable);
    }

    @Override
    public void showState(int state) {

    }

    /**
     * Appends the given value to the xiuzuan label prefix and shows the tips view only when
     * hasReward is true.
     */
    public void setXiuzuanInfo(String xiuzuan, boolean hasReward) {
        xiuzuanView.setText(getContext().getString(R.string.game_xiuzuan) + xiuzuan);
        if (hasReward) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Every option except index gets the unselected background, then index is highlighted if it is
     * in range, and amount is always recorded through setExchangeSum.
     */
    private void selectOption(int index, int amount) {
        for (int i = 0 ; i < optionViews.size(); i++) {
            if (i != index) {
                optionViews.get(i).setBackgroundResource(R.drawable.game_charge_unselect_bg);
            }
        }
        if (index < optionViews.size() && optionViews.get(index) != null) {
            optionViews.get(index).setBackgroundResource(R.drawable.game_charge_select_bg);
        }
        setExchangeSum(amount + "");
    }

    /**
     * Clears the text, which runs the watcher and sets the sum to 0, hides the cursor, and hides
     * the soft keyboard for the window of the focused view.
     */
    private void resetAmountInput() {
        amountInput.setText("");
        amountInput.setCursorVisible(false);
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The only place amountText and the sum label change, so the shown sum and the amount sent
     * stay equal; the label reads as prefix, amount, then the xiubi suffix.
     */
    private void setExchangeSum(String amount) {
        amountText = amount;
        xiubiSumView.setText(getContext().getString(R.string.game_exchange_xb_sum) + amount + getContext().getString(R.string.xiubi));
    }

    @Override
    public void showErrorMessage(int msgType, int msgCode, String errorMsg) {
        // Server errors go to the parent's handleServerError; msgType is not used.
        handleServerError(msgCode, errorMsg);
    }

    @Override
    public void onExchangeSuccess(ExchangeBean bean) {
        // Labels are filled from the returned bean rather than UserModel, and the tips view is
        // hidden by passing false.
        setXiuzuanInfo(bean.getBeans() + "", false);
        xiubiView.setText(getContext().getString(R.string.game_xiubi) + bean.getAmount());
        showToast("秀钻兑换成功");
        if (exchangeListener != null) {
            // beans is passed as xiuzuanNum and amount as xiubiNum, matching the listener's
            // parameter order.
            exchangeListener.onExchange(bean.getBeans(), bean.getAmount());
        }
    }

    @Override
    public void dismissDialog() {

    }

    public void setOnExchangeListener(OnExchangeListener listener) {
        this.exchangeListener = listener;
    }

    @Override
    public void show() {
        // Each time the dialog opens, the labels are refilled from the cached user after
        // super.show, so amounts saved by the presenter since the last opening appear.
        super.show();
        xiuzuanView.setText(getContext().getString(R.string.game_xiuzuan)
                + UserModel.getInstance().getUser().getBeans());
        xiubiView.setText(getContext().getString(R.string.game_xiubi)
                + UserModel.getInstance().getUser().getAmount());
    }
}
