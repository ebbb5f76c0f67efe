/*
 * Drives the room's campaign features end to end under Robolectric against StandInServer. Each
 * test logs in, enters a seeded room, waits for a campaign's icon or panel, clicks it and checks
 * the text in the dialog it opens against the server's data. event() pushes campaign events into a
 * room, and gifts sent through RoomChatModel move the campaign counters. Server answers, layout
 * and animations all arrive through the looper. For that reason every check polls with
 * InRoom.advanceUntil instead of asserting at once.
 */
package com.galnotec.live.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.activities.childrensday.view.ChildrenLuckDrawDialog;
import com.galnotec.live.activities.childrensday.view.ChildrenMainDialog;
import com.galnotec.live.activities.childrensday.view.ChildrenView;
import com.galnotec.live.activities.doubleeleven.view.DoubleElevenDialog;
import com.galnotec.live.activities.doubleeleven.view.DoubleElevenView;
import com.galnotec.live.activities.hanfu.iconview.HanFuIconView;
import com.galnotec.live.activities.hanfu.introview.HanFuIntroView;
import com.galnotec.live.activities.luckyturnplate.view.LuckTurnDialog;
import com.galnotec.live.activities.luckyturnplate.view.LuckTurnPlateActivity;
import com.galnotec.live.activities.luckyturnplate.view.LuckyTurnpalteView;
import com.galnotec.live.activities.mammon.tipview.MammonTipView;
import com.galnotec.live.activities.mammon.view.roomicon.RoomIconView;
import com.galnotec.live.activities.micpk.view.MicPKLayout;
import com.galnotec.live.activities.micpk.view.MicPKMainIcon;
import com.galnotec.live.activities.micpk.view.MicPKResultDialog;
import com.galnotec.live.activities.micpk.view.PKContributionView;
import com.galnotec.live.activities.micpk.view.PKGameBasisDialog;
import com.galnotec.live.activities.micpk.view.PKGameCycleDialog;
import com.galnotec.live.activities.micpk.view.PKGameFinalDialog;
import com.galnotec.live.activities.redbagbase.view.container.RedBagContainer;
import com.galnotec.live.activities.redbagbase.view.container.RedBagContainerDialog;
import com.galnotec.live.activities.redbagbase.view.countdown.TimeCountDownView;
import com.galnotec.live.activities.redbagbase.view.result.ResultDialog;
import com.galnotec.live.activities.workerday.view.iconview.WorkerDayIconView;
import com.galnotec.live.activities.workerday.view.introview.WorkerDayIntroView;
import com.galnotec.live.activities.yearparty.view.PkInfoView;
import com.galnotec.live.activities.yearparty.view.PkTopFiveDialog;
import com.galnotec.live.activities.yearparty.view.YearPartyDialog;
import com.galnotec.live.app.Answer;
import com.galnotec.live.app.LastToast;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Campaigns in a room: each manager made by ManagerFactory from the server's "Activity" events, its icon and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    /** The seeded rooms with campaigns on air (seed.json "activities"). */
    private static final long CAMPAIGNS = 20002;
    /**
     * The official channel's room, seeded with mic PK and mammon.
     */
    private static final long OFFICIAL = 30001;

    /** Fresh server state for each test: the campaigns one test starts stay out of the next. */
    @Before
    public void server() {
        StandInServer.startForTests();
    }

    /**
     * Wraps a campaign message in the room's "Activity" event. message is spliced in unquoted, so
     * it must itself be JSON text such as "{}".
     */
    private static void event(long roomId, String name, String msgType, String message) {
        StandInServer.toRoom(roomId, "Activity",
                "{\"name\":\"" + name + "\",\"msgType\":\"" + msgType + "\",\"message\":" + message + "}");
    }

    /**
     * Polls until the latest dialog is of the wanted type and showing, then returns it. Only the
     * latest dialog is looked at, so an older dialog of that type hidden behind a newer one never
     * matches. The failure message is the type's simple name.
     */
    private static <T extends Dialog> T shownDialog(final Class<T> type) {
        assertTrue(type.getSimpleName(), InRoom.advanceUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The year party's entry: the ImageView showing R.drawable.sd_icon. */
    private static View entry(View view) {
        // The entry has no class of its own to search for, so it is matched by the resource id its
        // drawable was created from. The null check comes first because shadowOf needs a drawable.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.sd_icon) {
            return view;
        }
        // Searches depth first and returns the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; callers poll until the entry appears.
        return null;
    }

    @Test
    public void lotteryIconOpensTheTurnplateAndADrawShowsItsPrize() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        LuckyTurnpalteView icon = InRoom.waitFor(room, LuckyTurnpalteView.class);
        onScreen(icon.findViewById(R.id.luckyturnpalteview_tv_time), "2"); // xiaoming's own draws
        // Robolectric records the started intent instead of launching the activity, so the plate
        // activity is built from that intent just below.
        icon.performClick();
        Intent intent = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(LuckTurnPlateActivity.class.getName(), intent.getComponent().getClassName());
        final LuckTurnPlateActivity plate = Robolectric.buildActivity(LuckTurnPlateActivity.class, intent).setup().get();
        // The plate is ready once its start button is enabled and its draw count has text, both of
        // which come from the server's answer.
        assertTrue(InRoom.advanceUntil(() -> plate.findViewById(R.id.turntable_start).isEnabled()
                && ((TextView) plate.findViewById(R.id.turntable_count)).length() > 0));
        InRoom.assertOnScreen(plate.findViewById(R.id.turntable_view), plate.findViewById(R.id.turntable_count), plate.findViewById(R.id.turntable_start));
        // Keeps the count text from before the draw to show that the draw changed it.
        String before = ((TextView) plate.findViewById(R.id.turntable_count)).getText().toString();
        plate.findViewById(R.id.turntable_start).performClick();
        LuckTurnDialog result = shownDialog(LuckTurnDialog.class);
        // null checks only that the prize line is visible and has a size; its wording is checked
        // next.
        onScreen(result.findViewById(R.id.dialog_luckyturn_tv_time), null);
        assertTrue(((TextView) result.findViewById(R.id.dialog_luckyturn_tv_time)).getText().toString().startsWith("恭喜获得"));
        // The old count is the failure message, so a failure shows what the count was.
        assertTrue(before, !before.equals(((TextView) plate.findViewById(R.id.turntable_count)).getText().toString()));
        onScreen(icon.findViewById(R.id.luckyturnpalteview_tv_time), "1"); // the room's badge follows the draw
    }

    @Test
    public void noDrawsLeftShowsTheServersError() {
        // Same flow as the draw above, but as another user whose draw is expected to be refused.
        RoomWatchActivity room = InRoom.enter("xiaohong", "654321", "小红");
        InRoom.waitFor(room, LuckyTurnpalteView.class).performClick();
        final LuckTurnPlateActivity plate = Robolectric.buildActivity(LuckTurnPlateActivity.class,
                Shadows.shadowOf(room).getNextStartedActivity()).setup().get();
        // Only the button's state is awaited here; the count text is not read.
        assertTrue(InRoom.advanceUntil(() -> plate.findViewById(R.id.turntable_start).isEnabled()));
        plate.findViewById(R.id.turntable_start).performClick();
        LuckTurnDialog result = shownDialog(LuckTurnDialog.class);
        // The refusal arrives in the same result dialog, with the server's error text in the prize
        // line.
        onScreen(result.findViewById(R.id.dialog_luckyturn_tv_time), "抽奖次数不足");
    }

    /** Enters a room as xiaoming: 20002 has children's day, double eleven, hanfu, worker's day and year party on air, the official channel mic PK and mammon. */
    private static RoomWatchActivity enter(long roomId) {
        // Always logs in as xiaoming, whatever the room.
        Answer.login("xiaoming", "123456");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomPresenter.startRoom(from, roomId, roomId, "");
        // startRoom only records an intent on the plain activity; the room activity is built from
        // that intent.
        RoomWatchActivity room = Robolectric.buildActivity(RoomWatchActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits for a row showing the user's nickname before returning, so callers start from a
        // room the user has joined.
        InRoom.waitForRow(room, "小明");
        return room;
    }

    /** The view is on screen with a size, and shows text when one is given. */
    private static void onScreen(View view, String text) {
        // The message shows the shown flag and size at failure. Polling is needed because layout
        // happens on the looper.
        assertTrue(view + " " + view.isShown() + " " + view.getWidth() + "x" + view.getHeight(),
                InRoom.advanceUntil(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0));
        // null skips the text check, for views that are not TextViews or whose text the test does
        // not pin.
        if (text != null) {
            assertEquals(text, ((TextView) view).getText().toString());
        }
    }

    @Test
    public void childrensDayIconOpensItsMainDialogWithTheTopUser() {
        RoomWatchActivity room = enter(CAMPAIGNS);
        ChildrenView icon = InRoom.waitFor(room, ChildrenView.class);
        onScreen(icon, null);
        icon.performClick();
        ChildrenMainDialog main = shownDialog(ChildrenMainDialog.class);
        onScreen(main.findViewById(R.id.mChildrenMainUserName), "昵称：小红");
        onScreen(main.findViewById(R.id.mChildrenMainCurrentRank), "当前排名：2");
    }

    @Test
    public void childrensDayIconShowsTheRoundsCountAgainstItsThreshold() {
        ChildrenView icon = InRoom.waitFor(enter(CAMPAIGNS), ChildrenView.class);
        onScreen(icon.findViewById(R.id.children_icon_pro_tv), "9/10"); // 9 of the round of 10 (13 in all)
    }

    @Test
    public void doubleElevenIconOpensItsRanking() {
        RoomWatchActivity room = enter(CAMPAIGNS);
        DoubleElevenView icon = InRoom.waitFor(room, DoubleElevenView.class);
        // The click is inside the poll and repeats on each pass until a DoubleElevenDialog is the
        // latest. performClick returns false while no listener is set, and then && skips the
        // dialog check.
        assertTrue(InRoom.advanceUntil(() -> icon.performClick() && ShadowDialog.getLatestDialog() instanceof DoubleElevenDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        onScreen(dialog.findViewById(R.id.doubleeleven_dialog_textview_anchorname), "主播大哥");
        onScreen(dialog.findViewById(R.id.doubleeleven_dialog_textview_username), "小红");
        ListView list = (ListView) dialog.findViewById(R.id.doubleeleven_dialog_listview);
        // Exactly one ranking row is expected, and its user name is checked next.
        assertEquals(1, list.getAdapter().getCount());
        onScreen(list.getChildAt(0).findViewById(R.id.doubleeleven_dialog_listview_textview_username), "小明");
    }

    @Test
    public void doubleElevenIconComesBackWhenItOpensAgain() {
        RoomWatchActivity room = enter(CAMPAIGNS);
        DoubleElevenView icon = InRoom.waitFor(room, DoubleElevenView.class);
        // Close removes the icon from its parent. After Open, the same icon instance must be back
        // on screen.
        event(CAMPAIGNS, "DoubleEleven", "Close", "{}");
        assertTrue(InRoom.advanceUntil(() -> icon.getParent() == null));
        event(CAMPAIGNS, "DoubleEleven", "Open", "{}");
        onScreen(icon, null);
    }

    @Test
    public void yearPartyEntryShowsTheHostsVotesAndItsPkPanelTheTopFive() {
        RoomWatchActivity room = enter(CAMPAIGNS);
        // The entry is searched for again on each use instead of being kept from the poll.
        assertTrue(InRoom.advanceUntil(() -> entry(room.getWindow().getDecorView()) != null));
        onScreen(entry(room.getWindow().getDecorView()), null);
        entry(room.getWindow().getDecorView()).performClick();
        YearPartyDialog dialog = shownDialog(YearPartyDialog.class);
        onScreen(dialog.findViewById(R.id.year_party_votes), "票数：120  积分：50");
        // Dismissed so the year party dialog is not left open while the PK panel is clicked.
        dialog.dismiss();

        View blue = InRoom.waitFor(room, PkInfoView.class).findViewById(R.id.view_pk_info_tv_blue_name);
        onScreen(blue, "主播大哥");
        blue.performClick();
        PkTopFiveDialog top = shownDialog(PkTopFiveDialog.class);
        onScreen(top.findViewById(R.id.dialog_pk_top5_name), "主播大哥");
        ListView list = (ListView) top.findViewById(R.id.dialog_pk_top5_list);
        // The top five list holds a single row here.
        assertEquals(1, list.getAdapter().getCount());
        onScreen(list.getChildAt(0), null);
    }

    @Test
    public void aGiftThatFillsMammonDropsARedBagRoundWithItsCountdownBagsAndResult() {
        enter(OFFICIAL);
        RoomChatModel.connectGameChat().sendGift(OFFICIAL, 103, 1, 0); // a 1000 car fills mammon's 30/100
        RedBagContainerDialog bags = shownDialog(RedBagContainerDialog.class);
        // Robolectric runs the countdown's animation through at once: it was laid out and counted down to its last frame
        ImageView countdown = (ImageView) ShadowDialog.getShownDialogs().stream().filter(TimeCountDownView.class::isInstance)
                .findFirst().get().findViewById(R.id.countdown);
        assertTrue(countdown.getWidth() > 0 && countdown.getHeight() > 0);
        assertEquals(R.drawable.room_start_1, Shadows.shadowOf(countdown.getDrawable()).getCreatedFromResId());
        RedBagContainer container = InRoom.find(bags.getWindow().getDecorView(), RedBagContainer.class);
        // The first bag in the container must be laid out before it is clicked.
        onScreen(container.getChildAt(0), null);
        container.getChildAt(0).performClick();
        ResultDialog result = shownDialog(ResultDialog.class);
        onScreen(result.findViewById(R.id.result_title), "恭喜!抢到1个");
        // Only the end of the result text is pinned, which is the award's remark.
        assertTrue(((TextView) result.findViewById(R.id.result_content)).getText().toString().endsWith("玫瑰*3"));
    }

    @Test
    public void aSecondRedBagRoundDuringTheFirstCountdownLeavesNoCountdownBehind() {
        enter(OFFICIAL);
        RoomChatModel.connectGameChat().sendGift(OFFICIAL, 103, 1, 0);
        RoomChatModel.connectGameChat().sendGift(OFFICIAL, 103, 1, 0); // fills mammon again while the first countdown runs
        // getShownDialogs keeps dialogs after they close, so a count of 2 means both rounds opened
        // a countdown. The next poll then requires that neither countdown is still showing.
        assertTrue(InRoom.advanceUntil(() -> ShadowDialog.getShownDialogs().stream().filter(TimeCountDownView.class::isInstance).count() == 2));
        assertTrue(InRoom.advanceUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof TimeCountDownView && d.isShowing())));
    }

    @Test
    public void micPKBoxGivesItsAwardUntilTheBoxesAreGone() {
        // Starts the boxes before entering, so they are already on air when the room opens.
        StandInServer.startCampaign("RedBag", "Spree", "{\"name\":\"PK\",\"amount\":2,\"animation\":10,\"uuid\":\"p1\","
                + "\"limit\":2,\"awards\":[{\"remark\":\"玫瑰*3\"}]}");
        InRoom.enter("xiaoming", "123456", "小明");
        RedBagContainer boxes = InRoom.find(shownDialog(RedBagContainerDialog.class).getWindow().getDecorView(), RedBagContainer.class);
        boxes.getChildAt(0).performClick();
        assertEquals("恭喜抢宝箱获得: 玫瑰*3", ((TextView) shownDialog(ConfirmDialog.class).findViewById(R.id.dialog_content_text))
                .getText().toString());
        // The first confirm dialog may still be showing, so shownDialog alone could return it
        // again. The poll below waits for a newer dialog.
        final Dialog first = ShadowDialog.getLatestDialog();
        boxes.getChildAt(0).performClick();
        assertTrue(InRoom.advanceUntil(() -> ShadowDialog.getLatestDialog() != first));
        assertEquals("宝箱被抢光了！", ((TextView) shownDialog(ConfirmDialog.class).findViewById(R.id.dialog_content_text))
                .getText().toString());
    }

    @Test
    public void micPKOnTheOfficialChannelShowsItsGameDialogsAndPanel() {
        RoomWatchActivity room = enter(OFFICIAL);
        MicPKMainIcon icon = InRoom.waitFor(room, MicPKMainIcon.class);
        icon.performClick();
        onScreen(shownDialog(PKGameBasisDialog.class).findViewById(R.id.pkgame_detail_tv), null);
        // A CycleIcon event of type 2 makes the next click open the cycle dialog; type 3 below
        // switches it to the final dialog.
        event(OFFICIAL, "PK", "CycleIcon", "{\"type\":2,\"typeName\":\"循环赛\",\"rank\":\"3\",\"score\":40}");
        // Clicks repeatedly until the event has been applied and the cycle dialog is the latest.
        assertTrue(InRoom.advanceUntil(() -> icon.performClick() && ShadowDialog.getLatestDialog() instanceof PKGameCycleDialog));
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.pk_tv_ranking), "PK联赛总排名 :3");
        event(OFFICIAL, "PK", "CycleIcon", "{\"type\":3,\"typeName\":\"总决赛\",\"rank\":\"1\",\"score\":90}");
        assertTrue(InRoom.advanceUntil(() -> icon.performClick() && ShadowDialog.getLatestDialog() instanceof PKGameFinalDialog));
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.pk_final_tv_score), "90");
        // Closed so the panel below can be clicked.
        ShadowDialog.getLatestDialog().dismiss();

        MicPKLayout panel = InRoom.waitFor(room, MicPKLayout.class);
        onScreen(panel.findViewById(R.id.mMicPKLeftName), "主播美美");
        onScreen(panel.findViewById(R.id.mMicPKRightNumber), "80");
        onScreen(panel.findViewById(R.id.mMicPKLeftArea), null);
        panel.findViewById(R.id.mMicPKLeftArea).performClick();
        // The contribution view is a popup window, not a dialog, so it is taken from the
        // application's shadow.
        PKContributionView pop = (PKContributionView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("金牌排名", ((TextView) pop.getContentView().findViewById(R.id.pop_pk_ranking_tv)).getText().toString());
        assertEquals(1, ((ListView) pop.getContentView().findViewById(R.id.pop_pk_conribution_lv)).getAdapter().getCount());
        pop.dismiss();
        panel.findViewById(R.id.mMicPKCloseBtn).performClick(); // folds towards its icon (the lottery's has no tag)
    }

    @Test
    public void aMicPKRoundCountsTheGiftsToEachHostAndEndsWithTheWinner() {
        // Opens a round of 3 with the left host at 100 and the right host at 80.
        StandInServer.startCampaign("PK", "PKPanelInit", "{\"countdownt\":3,\"levelName\":\"金牌\",\"leftId\":20001,"
                + "\"leftNick\":\"主播美美\",\"leftCount\":100,\"rightId\":20002,\"rightNick\":\"主播大哥\",\"rightCount\":80,\"weight\":5}");
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        MicPKLayout panel = InRoom.waitFor(room, MicPKLayout.class);
        RoomChatModel.connectGameChat().sendGift(20002, 102, 3, 0); // 3 lollipops of 10 to the right host
        // 3 × 10 added to 80 gives 110 on the right.
        assertTrue(InRoom.advanceUntil(() -> "110".equals(((TextView) panel.findViewById(R.id.mMicPKRightNumber)).getText().toString())));
        // When the round ends, the result dialog names the right host, who is ahead at 110 to 100.
        MicPKResultDialog result = shownDialog(MicPKResultDialog.class);
        onScreen(result.findViewById(R.id.mMicPKResultTitle), null);
        assertTrue(((TextView) result.findViewById(R.id.mMicPKResultTitle)).getText().toString().startsWith("主播大哥"));
        // After the round ends, the panel is gone from the room's view tree.
        assertEquals(null, InRoom.find(room.getWindow().getDecorView(), MicPKLayout.class));
    }

    @Test
    public void aGiftThatFillsChildrensDayReleasesItsBalloonDrawAndItsResult() {
        enter(CAMPAIGNS);
        RoomChatModel.connectGameChat().sendGift(CAMPAIGNS, 101, 1, 0); // the tenth gift of the round of 10
        ChildrenLuckDrawDialog draw = shownDialog(ChildrenLuckDrawDialog.class);
        onScreen(draw.findViewById(R.id.mLuckDrawRedItem).findViewById(R.id.mLuckDrawBall), null);
        TextView red = (TextView) draw.findViewById(R.id.mLuckDrawRedItem).findViewById(R.id.mLuckDrawAwardCount);
        // Non-digits are stripped, so only the number in the count text is compared with "10".
        assertTrue(InRoom.advanceUntil(() -> "10".equals(red.getText().toString().replaceAll("\\D", ""))));
        onScreen(red, null);
    }

    @Test
    public void hanFuIconOpensTheIntroWhoseFlowersReachTheHostUntilNoneAreLeft() {
        RoomWatchActivity room = enter(CAMPAIGNS);
        HanFuIconView icon = InRoom.waitFor(room, HanFuIconView.class);
        onScreen(icon, null);
        icon.performClick();
        HanFuIntroView intro = shownDialog(HanFuIntroView.class);
        onScreen(intro.findViewById(R.id.rank), "2名");
        onScreen(intro.findViewById(R.id.nick_name), "小红");
        // Three sends with 3 flowers to start: left 2 gives score 101, left 1 gives 102 and left 0
        // gives 103. So the host starts at 100.
        for (int left = 2; left >= 0; left--) {
            final String flowers = left + "个";
            final String score = String.valueOf(103 - left);
            intro.findViewById(R.id.send_flower_btn).performClick();
            assertTrue(InRoom.advanceUntil(() -> flowers.equals(((TextView) intro.findViewById(R.id.left_flower)).getText().toString())
                    && score.equals(((TextView) intro.findViewById(R.id.score)).getText().toString())));
        }
        onScreen(intro.findViewById(R.id.left_flower), "0个");
        // A send with no flowers left is refused with the toast checked below.
        intro.findViewById(R.id.send_flower_btn).performClick();
        assertTrue(InRoom.advanceUntil(() -> "鲜花不足".equals(LastToast.text())));
    }

    @Test
    public void mammonIconOpensItsTip() {
        RoomWatchActivity room = enter(OFFICIAL);
        RoomIconView icon = InRoom.waitFor(room, RoomIconView.class);
        icon.performClick(); // the lottery's icon is there too: the first click unfolds the row of icons
        icon.performClick();
        MammonTipView tip = shownDialog(MammonTipView.class);
        // 30 of 100, the mammon progress before any gift is sent.
        onScreen(tip.findViewById(R.id.caishen_intro_process_tv), "30/100");
        onScreen(tip.findViewById(R.id.caishen_intro_progress), null);
    }

    @Test
    public void workerDayIconOpensItsIntro() {
        RoomWatchActivity room = enter(CAMPAIGNS);
        WorkerDayIconView icon = InRoom.waitFor(room, WorkerDayIconView.class);
        onScreen(icon, null);
        icon.performClick();
        WorkerDayIntroView intro = shownDialog(WorkerDayIntroView.class);
        onScreen(intro.findViewById(R.id.tv_current_rank), "当前等级排名: 5");
        // The progress number sits inside the brick progress view, so it is looked up through that
        // view.
        onScreen(intro.findViewById(R.id.pg_brick).findViewById(R.id.tv_current_progress_number), "30/100");
    }
}
