package com.galnotec.live.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotec.live.room.rightview.view.NavigationViewPagerContainer;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.editinfo.presenter.EditUserPresenter;
import com.galnotec.live.user.editinfo.view.EditUserInfoActivity;
import com.galnotec.live.user.editinfo.view.changnickname.ChangeNicknNameActivity;
import com.galnotec.live.user.editinfo.view.changsignname.ChangeSignNameActivity;
import com.galnotec.live.user.info.newscenter.view.NewsCenterListActivity;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.user.info.userdeal.presenter.UserDealPresenter;
import com.galnotec.live.user.info.userdeal.view.UserDealActivity;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.user.info.userhome.view.UserActivity;
import com.galnotec.live.user.minemoney.presenter.MineMoneyPresenter;
import com.galnotec.live.user.minemoney.view.MineMoneyActivity;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        StandInServer.startForTests();
    }

    /**
     * Shared start for the editor tests: logs in, opens the profile editor through its presenter
     * with argument 1, and returns once the current nickname is on screen, so the rows are filled
     * before a test clicks them.
     */
    private static EditUserInfoActivity openEditInfo() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        EditUserPresenter.startSelf(host, 1);
        EditUserInfoActivity edit = Screens.next(host);
        Screens.until(() -> Screens.shows(edit, "小明"));
        return edit;
    }

    @Test
    public void meTabShowsTheUserAndBalance() {
        Screens.login("xiaoming", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_my).performClick();
        // Both the user's name and 5000 must show, so the tab has drawn the profile and the
        // balance; 5000 is the same figure the money page shows for this user.
        Screens.until(() -> Screens.shows(home, "小明") && Screens.shows(home, "5000"));
        // every entry of the tab is on a phone's screen, the go-live button and the settings included
        for (int id : new int[]{R.id.btnFans, R.id.btnFllowings, R.id.userMoneyBtn, R.id.userHarvestBtn, R.id.nobility_open_btn,
                R.id.userPrivateChat, R.id.rl_news_center, R.id.user_deal, R.id.usercar_btn, R.id.rl_sign, R.id.rl_invide,
                R.id.rl_custmorservice, R.id.userlive_btn, R.id.userSettingArea}) {
            // onScreen needs each view to be shown, sized and at least partly inside the window,
            // so an entry laid out below the visible part fails; the entry's resource name becomes
            // the failure message.
            assertTrue(home.getResources().getResourceEntryName(id), Screens.onScreen(home.findViewById(id)));
        }
    }

    @Test
    public void privateChatOpensFromTheMeTab() {
        Screens.login("xiaoming", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_my).performClick();
        // the tab's buttons answer once the user is loaded
        Screens.until(() -> home.findViewById(R.id.userPrivateChat) != null && home.findViewById(R.id.userPrivateChat).hasOnClickListeners());
        home.findViewById(R.id.userPrivateChat).performClick();
        // The chat activity is built from the intent the tab started, and the test then looks for
        // its list among the shown dialogs.
        com.galnotec.live.user.info.userprivatechat.PrivateChatActivity chat = Screens.next(home);
        // the me tab's daily sign-in dialog may come up on top of it
        Screens.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && dialog instanceof com.galnotec.live.room.privatechat.list.view.PrivateChatListDialog));
    }

    @Test
    public void userHomeShowsAHost() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        // 20001 is the host record that the money tests also use, and its page shows that user's
        // name.
        UserPresenter.start(host, 20001);
        UserActivity home = Screens.next(host);
        Screens.until(() -> Screens.shows(home, "主播美美"));
    }

    @Test
    public void aUsersHomeReloadsEachListAndEndsItsPull() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        UserPresenter.start(host, 20001);
        UserActivity home = Screens.next(host);
        Screens.until(() -> Screens.shows(home, "主播美美"));
        // The pager is reached through the container's getPager, and the test waits for both list
        // pages to be added before pulling each one.
        ViewGroup pager = ((NavigationViewPagerContainer) home.findViewById(R.id.viewPager)).getPager();
        Screens.until(() -> pager.getChildCount() == 2);
        // the follow list asks for type 1, the fans list for type 2
        for (int i = 0; i < 2; i++) {
            View list = pager.getChildAt(i);
            // Each pull must first show the refreshing label and then clear it once the answer
            // arrives; the last request's type then tells which list asked, 1 for i=0 and 2 for
            // i=1.
            Screens.pullDown(list);
            assertNotNull(Screens.find(list, "正在刷新..."));
            Screens.until(() -> Screens.find(list, "正在刷新...") == null);
            assertEquals(String.valueOf(i + 1), StandInServer.lastParams("/relation/list").get("type"));
        }
    }

    @Test
    public void aGuestOpensAUsersHomeFromTheRanks() {
        // After logout there is no user, so the page loads as a guest, and its follow button must
        // still be on screen.
        com.galnotec.live.login.model.LoginModel.getInstance().logout();
        FragmentActivity host = Screens.host();
        UserPresenter.start(host, 20001);
        UserActivity home = Screens.next(host);
        Screens.until(() -> Screens.shows(home, "主播美美") && Screens.onScreen(home.findViewById(R.id.attentionBtn)));
    }

    @Test
    public void aMissingUsersHomeEndsItsLoading() {
        FragmentActivity host = Screens.host();
        // 99999 is not in the seed, and this test does not log in; a failed load that left
        // user_home_explain showing would make the wait time out.
        UserPresenter.start(host, 99999);
        UserActivity home = Screens.next(host);
        Screens.until(() -> !home.findViewById(R.id.user_home_explain).isShown());
    }

    @Test
    public void anOfficialChannelOpensTheOfficialCentre() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        // 30001 is an official channel in the seed, and its page puts the official centre fragment
        // into user_home_container.
        UserPresenter.start(host, 30001);
        UserActivity home = Screens.next(host);
        Screens.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.user_home_container)
                instanceof com.galnotec.live.official.view.OfficialCenterFragment && Screens.shows(home, "官方活动与公告"));
    }

    @Test
    public void editNickNameSavesTheNewName() {
        EditUserInfoActivity edit = openEditInfo();
        edit.findViewById(R.id.edit_user_nickname_row).performClick();
        ChangeNicknNameActivity change = Screens.next(edit);
        ((EditText) change.findViewById(R.id.change_nickname_edit)).setText("小明明");
        Screens.find(change.getWindow().getDecorView(), change.getString(R.string.save)).performClick();
        // The save is judged by the server's record, after which the activity finishes itself.
        Screens.until(() -> "小明明".equals(StandInServer.user(10001).getString("nickName")));
        Screens.until(change::isFinishing);
    }

    @Test
    public void nickNameRulesStopTheRequest() {
        EditUserInfoActivity edit = openEditInfo();
        edit.findViewById(R.id.edit_user_nickname_row).performClick();
        ChangeNicknNameActivity change = Screens.next(edit);
        EditText field = (EditText) change.findViewById(R.id.change_nickname_edit);
        TextView save = Screens.find(change.getWindow().getDecorView(), change.getString(R.string.save));
        // Three refusals in order: an empty name, the name left unchanged, and fifteen characters,
        // one more than the limit of 14.
        field.setText("");
        save.performClick();
        Screens.toasted("昵称不能为空");
        field.setText("小明");
        save.performClick();
        Screens.toasted("昵称没有修改");
        field.setText("一二三四五六七八九十一二三四五");
        save.performClick();
        Screens.toasted("用户昵称长度不能大于14个字符");
        // lastParams stays null only if no /user/action request was made since the reseed, so none
        // of the refused saves reached the server.
        assertNull(StandInServer.lastParams("/user/action"));
    }

    @Test
    public void editSignatureSavesItAndRejectsALongOne() {
        EditUserInfoActivity edit = openEditInfo();
        edit.findViewById(R.id.edit_user_sign_row).performClick();
        ChangeSignNameActivity change = Screens.next(edit);
        EditText field = (EditText) change.findViewById(R.id.change_sign_edit);
        TextView save = Screens.find(change.getWindow().getDecorView(), change.getString(R.string.save));
        // Thirty-three characters, one past the limit of 32, so the first save is refused with a
        // toast.
        field.setText("123456789012345678901234567890123");
        save.performClick();
        Screens.toasted("用户签名长度不能超过32个字符");
        field.setText("今天也要开心");
        save.performClick();
        Screens.until(() -> "今天也要开心".equals(StandInServer.user(10001).getString("signInfo")));
    }

    @Test
    public void editSexThroughTheDialog() {
        EditUserInfoActivity edit = openEditInfo();
        edit.findViewById(R.id.edit_user_sex_row).performClick();
        // The sex row opens a dialog; choosing the woman option stores gender 2 on the server, and
        // the row then shows the matching label.
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        Screens.until(() -> StandInServer.user(10001).getIntValue("gender") == 2);
        Screens.until(() -> "女".equals(((TextView) edit.findViewById(R.id.edit_user_sex)).getText().toString()));
    }

    @Test
    public void editAvatarFromTheImagePickerAndTheMeTabReloadsIt() throws Exception {
        Screens.login("xiaoming", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_my).performClick();
        Screens.until(() -> Screens.shows(home, "小明"));
        home.findViewById(R.id.userHeadInfo).performClick();
        // The intent is peeked before Screens.next takes it, so the home activity can be handed
        // the editor's result for that intent later.
        Intent opened = Shadows.shadowOf(home).peekNextStartedActivity();
        EditUserInfoActivity edit = Screens.next(home);
        edit.findViewById(R.id.edit_user_avatar_row).performClick();
        // The local-photo choice starts a pick for a result, which is answered below with a 2×2
        // PNG in a temp file.
        ShadowDialog.getLatestDialog().findViewById(R.id.user_lcoal_update_btn).performClick();
        Intent pick = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File image = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(image);
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // 10001.jpg is the seeded avatar, so any other value means the upload changed the record.
        Screens.until(() -> !"10001.jpg".equals(StandInServer.user(10001).getString("avatar")));

        // back on the 我的 tab that opened it, the profile is reloaded with the new avatar
        Screens.until(() -> Shadows.shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        // The editor's result code is replayed to the home activity against the intent that opened
        // the editor, with no data, so only the code drives the reload.
        edit.finish();
        Shadows.shadowOf(home).receiveResult(opened, Shadows.shadowOf(edit).getResultCode(), null);
        // Passes once the loaded user's avatar matches the new one on the server.
        Screens.until(() -> StandInServer.user(10001).getString("avatar").equals(UserModel.getInstance().getUser().getAvatar()));
    }

    @Test
    public void editAvatarWithTheCamera() throws Exception {
        // as on a phone for an app that targets API 24 or later: a file Uri handed to another app ends it
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            EditUserInfoActivity edit = openEditInfo();
            edit.findViewById(R.id.edit_user_avatar_row).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.user_camera_update_btn).performClick();
            Intent capture = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
            // the camera app writes its picture through the Uri that it was given
            try (OutputStream out = edit.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // No data comes back, so the editor must read the picture from the Uri it handed out.
            Shadows.shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
            Screens.until(() -> !"10001.jpg".equals(StandInServer.user(10001).getString("avatar")));
        } finally {
            // Restored to lax in finally, so the death penalty set above cannot reach other tests
            // even when this one fails.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    @Test
    public void myMoneyShowsBalanceAndBeans() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        MineMoneyPresenter.startFromContext(host);
        MineMoneyActivity money = Screens.next(host);
        // Asserted right after setup with no wait, so both figures are on the page by the time the
        // activity is created.
        assertEquals("5000", ((TextView) money.findViewById(R.id.mine_money_xiubi)).getText().toString());
        assertEquals("300", ((TextView) money.findViewById(R.id.mine_money_xiuzuan)).getText().toString());
    }

    @Test
    public void newsCentreListsAndMarksAMessageRead() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        NewsCenterListActivity.start(host);
        NewsCenterListActivity news = Screens.next(host);
        Screens.until(() -> Screens.shows(news, "欢迎来到直播,每天签到领欢乐豆"));
        android.widget.ListView list = (android.widget.ListView) ((com.pulltorefresh.PullToRefreshListView)
                news.findViewById(R.id.news_center_list)).getRefreshableView();
        // Clicking the first row marks it read, and the server records the request with tipsId 1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Screens.until(() -> StandInServer.lastParams("/user/news/read") != null);
        assertEquals("1", StandInServer.lastParams("/user/news/read").get("tipsId"));
    }

    @Test
    public void dealsShowTheRecordsOfEachTab() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        UserDealPresenter.start(host);
        UserDealActivity deals = Screens.next(host);
        // Opening the page requests the recharge records, and clicking the other tab requests the
        // consumption records; each is checked through its endpoint's last parameters.
        Screens.until(() -> StandInServer.lastParams("/money/rechargeRecord") != null);
        Screens.find(deals.getWindow().getDecorView(), "消费记录").performClick();
        Screens.until(() -> StandInServer.lastParams("/money/consumptionRecord") != null);
    }
}
