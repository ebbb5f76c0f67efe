package com.galnotec.live.activities;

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
import com.galnotec.live.activities.redbagbase.view.result.ResultDialog;
import com.galnotec.live.activities.workerday.view.iconview.WorkerDayIconView;
import com.galnotec.live.activities.workerday.view.introview.WorkerDayIntroView;
import com.galnotec.live.activities.yearparty.view.PkInfoView;
import com.galnotec.live.activities.yearparty.view.PkTopFiveDialog;
import com.galnotec.live.activities.yearparty.view.YearPartyDialog;
import com.galnotec.live.app.LastToast;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.room.chat.InRoom;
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

    /** Fresh server state for each test: the campaigns one test starts stay out of the next. */
    @Before
    public void server() {
        StandInServer.startForTests();
    }

    private static void event(String name, String msgType, String message) {
        StandInServer.toRoom(InRoom.ROOM, "Activity",
                "{\"name\":\"" + name + "\",\"msgType\":\"" + msgType + "\",\"message\":" + message + "}");
    }

    private static <T extends Dialog> T shownDialog(final Class<T> type) {
        assertTrue(type.getSimpleName(), InRoom.advanceUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The year party's entry: the ImageView showing R.drawable.sd_icon. */
    private static View entry(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.sd_icon) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void lotteryIconOpensTheTurnplateAndADrawShowsItsPrize() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        InRoom.waitFor(room, LuckyTurnpalteView.class).performClick();
        Intent intent = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(LuckTurnPlateActivity.class.getName(), intent.getComponent().getClassName());
        final LuckTurnPlateActivity plate = Robolectric.buildActivity(LuckTurnPlateActivity.class, intent).setup().get();
        assertTrue(InRoom.advanceUntil(() -> plate.findViewById(R.id.turntable_start).isEnabled()));
        String before = ((TextView) plate.findViewById(R.id.turntable_count)).getText().toString();
        plate.findViewById(R.id.turntable_start).performClick();
        LuckTurnDialog result = shownDialog(LuckTurnDialog.class);
        assertTrue(((TextView) result.findViewById(R.id.dialog_luckyturn_tv_time)).getText().toString().startsWith("恭喜获得"));
        assertTrue(before, !before.equals(((TextView) plate.findViewById(R.id.turntable_count)).getText().toString()));
    }

    @Test
    public void noDrawsLeftShowsTheServersError() {
        RoomWatchActivity room = InRoom.enter("xiaohong", "654321", "小红");
        InRoom.waitFor(room, LuckyTurnpalteView.class).performClick();
        final LuckTurnPlateActivity plate = Robolectric.buildActivity(LuckTurnPlateActivity.class,
                Shadows.shadowOf(room).getNextStartedActivity()).setup().get();
        assertTrue(InRoom.advanceUntil(() -> plate.findViewById(R.id.turntable_start).isEnabled()));
        plate.findViewById(R.id.turntable_start).performClick();
        LuckTurnDialog result = shownDialog(LuckTurnDialog.class);
        assertTrue(!((TextView) result.findViewById(R.id.dialog_luckyturn_tv_time)).getText().toString().startsWith("恭喜获得"));
    }

    @Test
    public void childrensDayIconOpensItsMainDialog() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        event("ChildrenDay", "Icon", "{\"broadAvatar\":\"\",\"current\":3,\"threshold\":10,\"total\":13,\"userId\":10002,"
                + "\"userAvatar\":\"\",\"nickname\":\"小红\",\"contribution\":5,\"integral\":100,\"rank\":2,"
                + "\"frontNickname\":\"大户\",\"frontIntegral\":150}");
        InRoom.waitFor(room, ChildrenView.class).performClick();
        shownDialog(ChildrenMainDialog.class);
    }

    @Test
    public void doubleElevenRankingOpensFromItsIcon() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        event("DoubleEleven", "Open", "{}");
        event("DoubleEleven", "DataInit", "{\"avatar\":\"\",\"nickName\":\"主播美美\",\"broadLevel\":3,\"happyCount\":88,"
                + "\"happyTop\":1,\"list\":[{\"userId\":10002,\"nickName\":\"小红\",\"avatar\":\"\",\"level\":2,"
                + "\"happyCount\":66,\"happyTop\":1}]}");
        InRoom.waitFor(room, DoubleElevenView.class);
        assertTrue(InRoom.advanceUntil(() -> InRoom.find(room.getWindow().getDecorView(), DoubleElevenView.class).performClick()
                && ShadowDialog.getLatestDialog() instanceof DoubleElevenDialog));
    }

    @Test
    public void yearPartyRankShowsTheHostsVotes() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        event("YearParty", "Rank", "{\"amount\":120,\"broadLevel\":3,\"diff\":30,\"nickName\":\"主播美美\",\"matchRank\":\"第2名\","
                + "\"match\":\"华东赛区\",\"avatar\":\"\",\"unionName\":\"\",\"integral\":50}");
        event("YearParty", "Votes", "{\"amount\":121,\"integral\":51}");
        assertTrue(InRoom.advanceUntil(() -> entry(room.getWindow().getDecorView()) != null));
        entry(room.getWindow().getDecorView()).performClick();
        YearPartyDialog dialog = shownDialog(YearPartyDialog.class);
        assertEquals("票数：121  积分：51", ((TextView) dialog.findViewById(R.id.year_party_votes)).getText().toString());
    }

    @Test
    public void redBagRoundIsGrabbedAndEndsWithTheAwardList() {
        StandInServer.startCampaign("RedBag", "Spree", "{\"name\":\"CaiShenJiangLin\",\"amount\":1,\"animation\":10,"
                + "\"uuid\":\"r1\",\"limit\":1,\"awards\":[{\"goodsName\":\"玫瑰\",\"count\":3}]}");
        InRoom.enter("xiaoming", "123456", "小明");
        RedBagContainerDialog bags = shownDialog(RedBagContainerDialog.class);
        InRoom.find(bags.getWindow().getDecorView(), RedBagContainer.class).getChildAt(0).performClick();
        ResultDialog result = shownDialog(ResultDialog.class);
        assertEquals("恭喜!抢到1个", ((TextView) result.findViewById(R.id.result_title)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.result_content)).getText().toString().endsWith("玫瑰*3"));
    }

    @Test
    public void micPKBoxGivesItsAwardUntilTheBoxesAreGone() {
        StandInServer.startCampaign("RedBag", "Spree", "{\"name\":\"PK\",\"amount\":2,\"animation\":10,\"uuid\":\"p1\","
                + "\"limit\":2,\"awards\":[{\"remark\":\"玫瑰*3\"}]}");
        InRoom.enter("xiaoming", "123456", "小明");
        RedBagContainer boxes = InRoom.find(shownDialog(RedBagContainerDialog.class).getWindow().getDecorView(), RedBagContainer.class);
        boxes.getChildAt(0).performClick();
        assertEquals("恭喜抢宝箱获得: 玫瑰*3", ((TextView) shownDialog(ConfirmDialog.class).findViewById(R.id.dialog_content_text))
                .getText().toString());
        final Dialog first = ShadowDialog.getLatestDialog();
        boxes.getChildAt(0).performClick();
        assertTrue(InRoom.advanceUntil(() -> ShadowDialog.getLatestDialog() != first));
        assertEquals("宝箱被抢光了！", ((TextView) shownDialog(ConfirmDialog.class).findViewById(R.id.dialog_content_text))
                .getText().toString());
    }

    @Test
    public void micPKIconOpensItsGameDialogsAndThePanelItsContributionsAndResult() {
        StandInServer.startCampaign("PK", "CycleIcon", "{\"type\":1,\"typeName\":\"定级赛\",\"rank\":\"5\",\"score\":20}");
        StandInServer.startCampaign("PK", "PKPanelInit", "{\"countdownt\":3,\"levelName\":\"金牌\",\"leftId\":20001,"
                + "\"leftNick\":\"主播美美\",\"leftCount\":100,\"leftTop5\":[{\"nickName\":\"小红\",\"weight\":60}],"
                + "\"leftBroadRank\":[{\"userId\":20001,\"nickName\":\"主播美美\",\"rank\":1,\"weight\":100}],"
                + "\"rightId\":20002,\"rightNick\":\"对手\",\"rightCount\":80,\"weight\":5}");
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        MicPKMainIcon icon = InRoom.waitFor(room, MicPKMainIcon.class);
        icon.performClick();
        shownDialog(PKGameBasisDialog.class);
        event("PK", "CycleIcon", "{\"type\":2,\"typeName\":\"循环赛\",\"rank\":\"3\",\"score\":40}");
        assertTrue(InRoom.advanceUntil(() -> icon.performClick() && ShadowDialog.getLatestDialog() instanceof PKGameCycleDialog));
        event("PK", "CycleIcon", "{\"type\":3,\"typeName\":\"总决赛\",\"rank\":\"1\",\"score\":90}");
        assertTrue(InRoom.advanceUntil(() -> icon.performClick() && ShadowDialog.getLatestDialog() instanceof PKGameFinalDialog));

        MicPKLayout panel = InRoom.waitFor(room, MicPKLayout.class);
        assertTrue(InRoom.advanceUntil(() -> "00:00".equals(((TextView) panel.findViewById(R.id.mCountDownView)).getText().toString())));
        panel.findViewById(R.id.mMicPKLeftArea).performClick();
        PKContributionView pop = (PKContributionView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("金牌排名", ((TextView) pop.getContentView().findViewById(R.id.pop_pk_ranking_tv)).getText().toString());
        assertEquals(1, ((ListView) pop.getContentView().findViewById(R.id.pop_pk_conribution_lv)).getAdapter().getCount());

        event("PK", "PKResult", "{\"winNick\":\"主播美美\",\"winPk\":3,\"winScore\":100,\"winAllScore\":300,"
                + "\"loseNick\":\"对手\",\"losePk\":1,\"loseScore\":80,\"loseAllScore\":200,\"time\":5,\"isDraw\":0}");
        MicPKResultDialog result = shownDialog(MicPKResultDialog.class);
        assertTrue(((TextView) result.findViewById(R.id.mMicPKResultTitle)).getText().toString().contains("主播美美"));
        assertEquals(null, InRoom.find(room.getWindow().getDecorView(), MicPKLayout.class));
    }

    @Test
    public void childrensDayBalloonsShowTheirDrawAndItsResult() {
        StandInServer.startCampaign("ChildrenDay", "BalloonOut", "{\"balloon\":\"b1\",\"time\":10}");
        InRoom.enter("xiaoming", "123456", "小明");
        ChildrenLuckDrawDialog draw = shownDialog(ChildrenLuckDrawDialog.class);
        event("ChildrenDay", "BalloonResult", "{\"count\":[1,2,3],\"place\":2,\"time\":5}");
        assertTrue(InRoom.advanceUntil(() -> "2".equals(((TextView) draw.findViewById(R.id.mLuckDrawRedItem)
                .findViewById(R.id.mLuckDrawAwardCount)).getText().toString().replaceAll("\\D", ""))));
    }

    @Test
    public void hanFuIconOpensTheIntroWhoseFlowersReachTheHostUntilNoneAreLeft() {
        StandInServer.startCampaign("HanFu", "Init", "{\"number\":1,\"avatar\":\"\",\"rank\":2,\"integral\":100,\"pastryId\":7,"
                + "\"user\":{\"nickName\":\"小红\",\"userAvatar\":\"\",\"pastryNumber\":5}}");
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        InRoom.waitFor(room, HanFuIconView.class).performClick();
        HanFuIntroView intro = shownDialog(HanFuIntroView.class);
        assertEquals("2名", ((TextView) intro.findViewById(R.id.rank)).getText().toString());
        intro.findViewById(R.id.send_flower_btn).performClick();
        assertTrue(InRoom.advanceUntil(() -> "0个".equals(((TextView) intro.findViewById(R.id.left_flower)).getText().toString())
                && "101".equals(((TextView) intro.findViewById(R.id.score)).getText().toString())));
        intro.findViewById(R.id.send_flower_btn).performClick();
        assertTrue(InRoom.advanceUntil(() -> "鲜花不足".equals(LastToast.text())));
    }

    @Test
    public void mammonIconOpensItsTip() {
        StandInServer.startCampaign("CaiShenJiangLin", "Open", "{\"amount\":30,\"total\":100,\"exp\":500,\"weight\":3}");
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        RoomIconView icon = InRoom.waitFor(room, RoomIconView.class);
        icon.performClick(); // the lottery's icon is there too: the first click unfolds the row of icons
        icon.performClick();
        MammonTipView tip = shownDialog(MammonTipView.class);
        assertEquals("30/100", ((TextView) tip.findViewById(R.id.caishen_intro_process_tv)).getText().toString());
    }

    @Test
    public void workerDayIconOpensItsIntro() {
        StandInServer.startCampaign("MayDay", "Icon", "{\"avatar\":\"\",\"level\":2,\"rank\":\"5\",\"nextLevelName\":\"高级\","
                + "\"brickProcess\":30,\"brickDescribe\":\"30/100\",\"plankProcess\":10,\"plankDescribe\":\"10/100\"}");
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        InRoom.waitFor(room, WorkerDayIconView.class).performClick();
        WorkerDayIntroView intro = shownDialog(WorkerDayIntroView.class);
        assertEquals("当前等级排名: 5", ((TextView) intro.findViewById(R.id.tv_current_rank)).getText().toString());
    }

    @Test
    public void yearPartyPkPanelOpensTheTopFive() {
        StandInServer.startCampaign("YearParty", "PkInfo", "{\"userId\":20001,\"nickName\":\"主播美美\",\"avatar\":\"\",\"amount\":100,"
                + "\"top5\":[{\"nickName\":\"小红\",\"amount\":60}],\"targetId\":20002,\"targetNickName\":\"对手\","
                + "\"targetAvatar\":\"\",\"targetAmount\":80,\"targetTop5\":[],\"countdown\":3,\"broadLevel\":1,\"targetBroadLevel\":2}");
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        InRoom.waitFor(room, PkInfoView.class).findViewById(R.id.view_pk_info_tv_blue_name).performClick();
        PkTopFiveDialog top = shownDialog(PkTopFiveDialog.class);
        assertEquals("主播美美", ((TextView) top.findViewById(R.id.dialog_pk_top5_name)).getText().toString());
        assertEquals(1, ((ListView) top.findViewById(R.id.dialog_pk_top5_list)).getAdapter().getCount());
    }
}
