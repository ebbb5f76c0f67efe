package com.galnotec.live.room.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.LooperManager;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.live.live.service.ReportService;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.live.prepare.presenter.RoomLivePreparePresenter;
import com.galnotec.live.room.live.prepare.view.RoomLivePrepareActivity;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test helper: logs in and enters room 20001 the way the hot list does, then reads the chat list. */
public class InRoom {
    public static final long ROOM = 20001;

    /** Logs in as userName, opens the room and waits until the chat socket has delivered the own JoinRoom row. */
    public static RoomWatchActivity enter(String userName, String password, String nickName) {
        Screens.login(userName, password);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomPresenter.startRoom(from, ROOM, ROOM, "");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        final RoomWatchActivity room = Robolectric.buildActivity(RoomWatchActivity.class, intent).setup().get();
        waitForRow(room, nickName);
        return room;
    }

    /** Logs a host in and opens the go-live screen the way the app does. */
    public static RoomLivePrepareActivity prepare(String user, String password) {
        Screens.login(user, password);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Robolectric binds services only to a binder it is given: the live screen's heartbeat service.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ReportService.class),
                Robolectric.setupService(ReportService.class).onBind(null));
        FragmentActivity home = Screens.host();
        RoomLivePreparePresenter.startNormalLive(home);
        return Screens.next(home);
    }

    /** Logs a host in and goes live from the go-live screen's start button. */
    public static RoomLiveActivity goLive(String user, String password) {
        RoomLivePrepareActivity prepare = prepare(user, password);
        ((TextView) prepare.findViewById(R.id.prepare_title_edit)).setText("直播");
        prepare.findViewById(R.id.prepare_start_btn).performClick();
        Screens.until(prepare::isFinishing);
        return Screens.next(prepare);
    }

    /** The text of every row of the room's chat list, top to bottom. */
    public static List<String> rows(Activity room) {
        List<String> rows = new ArrayList<String>();
        ListView list = (ListView) room.findViewById(R.id.lv_chat);
        if (list == null || list.getAdapter() == null) {
            return rows;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView content = (TextView) row.findViewById(R.id.content);
            rows.add(content == null ? "" : content.getText().toString());
        }
        return rows;
    }

    /** Waits until a chat row contains text; fails after the server helper's time-out. */
    public static String waitForRow(final Activity room, final String text) {
        assertTrue("no chat row with " + text + " in " + rows(room), StandInServer.idleUntil(() -> row(room, text) != null));
        return row(room, text);
    }

    /** The first view of the given class in the tree under root, or null. */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a view of the given class to appear in the room, running delayed work as time passes. */
    public static <T> T waitFor(final Activity room, final Class<T> type) {
        assertTrue("no " + type.getSimpleName(), advanceUntil(() -> find(room.getWindow().getDecorView(), type) != null));
        return find(room.getWindow().getDecorView(), type);
    }

    /** Like StandInServer.idleUntil, but also moves the main looper's clock (animations, delayed blocks). */
    public static boolean advanceUntil(BooleanSupplier condition) {
        return StandInServer.idleUntil(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * The room's data resumes (an OutMic message, from what outMic makes the server do), which starts a count on the
     * app's one-second looper; then a minute of it passes: the tick its scheduler sends, sixty times.
     */
    public static void aMinuteAfter(Runnable outMic) throws Exception {
        LooperManager looper = WboApplication.getInstance().getLooperManager();
        Field listeners = LooperManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        Object before = ((SparseArray<?>) listeners.get(looper)).get(1);
        outMic.run();
        Screens.until(() -> {
            try {
                return ((SparseArray<?>) listeners.get(looper)).get(1) != before;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Field field = LooperManager.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler ticks = (Handler) field.get(looper);
        for (int i = 0; i < 60; i++) {
            ticks.obtainMessage().sendToTarget();
        }
    }

    /** Fails unless each view is shown with a size, wholly inside its window (what a person sees). */
    public static void assertOnScreen(View... views) {
        for (View view : views) {
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is not on screen", view.isShown()
                    && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                    && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    public static String row(Activity room, String text) {
        for (String row : rows(room)) {
            if (row.contains(text)) {
                return row;
            }
        }
        return null;
    }
}
