package com.galnotec.live.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.activities.childrensday.view.ChildrenMainDialog;
import com.galnotec.live.activities.childrensday.view.ChildrenView;
import com.galnotec.live.activities.doubleeleven.view.DoubleElevenDialog;
import com.galnotec.live.activities.doubleeleven.view.DoubleElevenView;
import com.galnotec.live.activities.luckyturnplate.view.LuckTurnDialog;
import com.galnotec.live.activities.luckyturnplate.view.LuckTurnPlateActivity;
import com.galnotec.live.activities.luckyturnplate.view.LuckyTurnpalteView;
import com.galnotec.live.activities.yearparty.view.YearPartyDialog;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Campaigns in a room: each manager made by ManagerFactory from the server's "Activity" events, its icon and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @BeforeClass
    public static void server() {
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
}
