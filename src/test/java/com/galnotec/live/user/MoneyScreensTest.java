package com.galnotec.live.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.user.auth.presenter.AuthPresenter;
import com.galnotec.live.user.auth.view.AuthActivity;
import com.galnotec.live.user.bankcard.view.AddBankInfo;
import com.galnotec.live.user.bankcard.view.AddCardView;
import com.galnotec.live.user.bankcard.view.BindingBankCardActivity;
import com.galnotec.live.user.bankcard.view.SelectBankCardActivity;
import com.galnotec.live.user.income.presenter.IncomePresenter;
import com.galnotec.live.user.income.view.IncomDetailsPopupWindow;
import com.galnotec.live.user.income.view.IncomeActivity;
import com.galnotec.live.user.withdrawcash.presenter.WithdrawCashDetailsPresenter;
import com.galnotec.live.user.withdrawcash.view.CashDetailsActivity;
import com.galnotec.live.user.withdrawcash.view.CashDetailsItemActivity;
import com.galnotec.live.user.withdrawcash.view.WithDrawCashActivity;
import com.galnotec.live.user.withdrawcash.view.WithDrawCashSuccessActivity;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photos are decoded for real
public class MoneyScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        StandInServer.startForTests();
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks an image slot, takes the pick intent the activity started, and answers it with a 2×2
     * PNG in a temp file, so the screen gets a real file Uri to decode.
     */
    private static void pickImage(AuthActivity auth, int imageId) throws Exception {
        auth.findViewById(imageId).performClick();
        Intent pick = Shadows.shadowOf(auth).getNextStartedActivity();
        File image = File.createTempFile("card", ".png");
        FileOutputStream out = new FileOutputStream(image);
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Shadows.shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Returns only once auth_form is visible, so callers fill in a form that is already shown.
     */
    private static AuthActivity openAuth() {
        FragmentActivity host = Screens.host();
        AuthPresenter.startAuthActivity(host);
        AuthActivity auth = Screens.next(host);
        Screens.until(() -> auth.findViewById(R.id.auth_form).getVisibility() == View.VISIBLE);
        return auth;
    }

    @Test
    public void realNameAuthSubmitsTheForm() throws Exception {
        Screens.login("meimei", "123456");
        AuthActivity auth = openAuth();
        text(auth, R.id.name, "王美美");
        // An 18-character id number ending in X; the rules test shows that a five-digit one is
        // refused, so a full-length number is needed to pass that check.
        text(auth, R.id.carId, "11010519491231002X");
        pickImage(auth, R.id.idimageone);
        pickImage(auth, R.id.idimagetwo);
        pickImage(auth, R.id.idimagethree);
        Screens.find(auth.getWindow().getDecorView(), auth.getString(R.string.auth_submit)).performClick();
        // Certification is read from the server's user record, so this wait passes only once the
        // submit has reached the server.
        Screens.until(() -> StandInServer.user(20001).getIntValue("isCertification") == 1);
        Screens.until(() -> auth.findViewById(R.id.auth_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void authFormRulesStopTheSubmit() throws Exception {
        Screens.login("meimei", "123456");
        AuthActivity auth = openAuth();
        TextView submit = Screens.find(auth.getWindow().getDecorView(), auth.getString(R.string.auth_submit));
        submit.performClick();
        // Each submit stops at the first rule that fails: first the empty name, then the malformed
        // id number, then the missing photo. The fields are filled one at a time so each toast can
        // be reached in turn.
        Screens.toasted("请输入姓名");
        text(auth, R.id.name, "王美美");
        text(auth, R.id.carId, "12345");
        submit.performClick();
        Screens.toasted("请输入正确的身份证号码");
        text(auth, R.id.carId, "11010519491231002X");
        submit.performClick();
        Screens.toasted("证件正面照片未选择");
        // None of the refused submits changed the server's record.
        assertEquals(0, StandInServer.user(20001).getIntValue("isCertification"));
    }

    @Test
    public void withdrawingWithoutAuthOpensTheAuthScreen() {
        Screens.login("meimei", "123456");
        FragmentActivity host = Screens.host();
        IncomePresenter.startSelf(host);
        IncomeActivity income = Screens.next(host);
        // The income screen is ready once income_cash shows the seeded 2000.
        Screens.until(() -> "2000".equals(((TextView) income.findViewById(R.id.income_cash)).getText().toString()));
        income.findViewById(R.id.income_withdraw).performClick();
        // The withdraw click starts its next screen only after some work, so the test waits until
        // an activity has been started before reading it.
        Screens.until(() -> Shadows.shadowOf(income).peekNextStartedActivity() != null);
        // Without certification the withdraw button leads to the auth screen; the next test
        // certifies first and reaches card binding instead.
        assertEquals(AuthActivity.class.getName(),
                Shadows.shadowOf(income).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindABankCardThenWithdrawCash() throws Exception {
        Screens.login("meimei", "123456");
        // Certifies first, so the withdraw click below opens the card binding screen.
        AuthActivity auth = openAuth();
        text(auth, R.id.name, "王美美");
        text(auth, R.id.carId, "11010519491231002X");
        pickImage(auth, R.id.idimageone);
        pickImage(auth, R.id.idimagetwo);
        pickImage(auth, R.id.idimagethree);
        Screens.find(auth.getWindow().getDecorView(), auth.getString(R.string.auth_submit)).performClick();
        Screens.until(() -> StandInServer.user(20001).getIntValue("isCertification") == 1);

        FragmentActivity host = Screens.host();
        IncomePresenter.startSelf(host);
        IncomeActivity income = Screens.next(host);
        Screens.until(() -> "2000".equals(((TextView) income.findViewById(R.id.income_cash)).getText().toString()));
        income.findViewById(R.id.income_withdraw).performClick();
        Screens.until(() -> Shadows.shadowOf(income).peekNextStartedActivity() != null);
        // The card form comes first, and its next button moves on to the bank details view inside
        // the same activity.
        BindingBankCardActivity bind = Screens.next(income);
        AddCardView card = (AddCardView) bind.findViewById(R.id.bankcard_card_view);
        card.setHolderCardName("王美美");
        card.setIdCardNumber("11010519491231002X");
        card.setHolderCardNumber("6222020200001234567");
        card.findViewById(R.id.add_banknumber_next_btn).performClick();
        AddBankInfo bank = (AddBankInfo) bind.findViewById(R.id.bankcard_info_view);
        // the bank is chosen from the served list
        Screens.until(() -> bank.findViewById(R.id.cardholder).performClick()
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog banks = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        Screens.until(() -> Screens.showsIn(banks.getWindow().getDecorView(), "工商银行"));
        // Index 1 is the second entry of the list the server served, picked once the list has
        // loaded.
        Shadows.shadowOf(banks).clickOnItem(1);
        bank.setSubBankName("北京分行");
        bank.setBankPhoneNumber("13800000020");
        bank.findViewById(R.id.add_banknumber_next_btn).performClick();
        Screens.until(() -> Shadows.shadowOf(bind).peekNextStartedActivity() != null);
        // By the time the bind activity starts the withdraw screen, the card number is stored on
        // the server's record.
        assertEquals("6222020200001234567", StandInServer.user(20001).getString("bankCardNum"));

        WithDrawCashActivity withdraw = Screens.next(bind);
        Screens.until(() -> Screens.shows(withdraw, "2000"));
        // This opens the card picker, which the test uses only to check that the bound card is the
        // one listed.
        withdraw.findViewById(R.id.withdraw_cash_num).performClick();
        SelectBankCardActivity select = Screens.next(withdraw);
        Screens.until(() -> ((TextView) select.findViewById(R.id.select_bank_card)).getText().toString().endsWith("6222020200001234567"));
        // The screen checks the amount as it is typed: 250 leaves the button disabled for this
        // user and 200 enables it.
        text(withdraw, R.id.withdraw_cash_amount, "250");
        assertFalse(withdraw.findViewById(R.id.withdraw_cash_btn).isEnabled());
        text(withdraw, R.id.withdraw_cash_amount, "200");
        assertTrue(withdraw.findViewById(R.id.withdraw_cash_btn).isEnabled());
        withdraw.findViewById(R.id.withdraw_cash_btn).performClick();
        Screens.until(() -> Shadows.shadowOf(withdraw).peekNextStartedActivity() != null);
        WithDrawCashSuccessActivity success = Screens.next(withdraw);
        assertEquals("200", ((TextView) success.findViewById(R.id.actCashItemMoneyView)).getText().toString());
        // The server's couponBalance after the withdrawal of 200 is pinned at 18000.
        assertEquals(18000, StandInServer.user(20001).getLongValue("couponBalance"));

        FragmentActivity again = Screens.host();
        WithdrawCashDetailsPresenter.startFromContext(again);
        CashDetailsActivity details = Screens.next(again);
        // The total shows as ￥200 and the row as ￥ 200 with a space, so each text is looked up on
        // its own.
        Screens.until(() -> Screens.shows(details, "￥200"));
        Screens.until(() -> Screens.find(details.getWindow().getDecorView(), "￥ 200") != null);
        // pulled down, the list loads its first page again, in place of the rows, and the header goes
        PullToRefreshListView list = (PullToRefreshListView) details.findViewById(R.id.actCashDetailsListView);
        // pullDown drags from y=2 down to y=402 in ten 40-pixel steps, 20 ms apart, then lifts.
        Screens.pullDown(list);
        assertTrue(Screens.find(list, "正在刷新...") != null); // the list is hidden while its first page loads
        // The refresh has ended once the list is shown again and the label is gone.
        Screens.until(() -> list.isShown() && !Screens.shows(details, "正在刷新..."));
        assertEquals(2, list.getRefreshableView().getAdapter().getCount()); // the total's header and one row
        View row = Screens.find(details.getWindow().getDecorView(), "￥ 200");
        // The matched text view has no listener of its own, so the loop climbs parents until it
        // reaches the row that handles the click.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        CashDetailsItemActivity item = Screens.next(details);
        // endsWith lets the amount carry a prefix such as a currency sign.
        assertTrue(((TextView) item.findViewById(R.id.actCashItemMoneyView)).getText().toString().endsWith("200"));
    }

    @Test
    public void incomeDetailsShowInAPopup() {
        Screens.login("meimei", "123456");
        FragmentActivity host = Screens.host();
        IncomePresenter.startSelf(host);
        IncomeActivity income = Screens.next(host);
        Screens.until(() -> "2000".equals(((TextView) income.findViewById(R.id.income_cash)).getText().toString()));
        income.findViewById(R.id.income_details).performClick();
        // The popup is read from the application shadow, where Robolectric records the latest
        // popup window shown.
        android.widget.PopupWindow popup = Shadows.shadowOf(income.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof IncomDetailsPopupWindow && popup.isShowing());
        // the month's income under its label
        Screens.until(() -> Screens.showsIn(popup.getContentView(), "本月收入") && Screens.showsIn(popup.getContentView(), "￥20000"));
    }
}
