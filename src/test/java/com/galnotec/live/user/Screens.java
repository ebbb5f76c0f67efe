package com.galnotec.live.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.user.commonmodel.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test helper for part E's screens: log in, open a screen the way the app opens it, wait. */
public final class Screens {

    /** Logs in as the seed user and waits until the app has loaded that user. */
    public static void login(String userName, String password) {
        Object before = UserModel.getInstance().getUser(); // a user an earlier test left, maybe renamed
        Answer.login(userName, password);
        until(() -> UserModel.getInstance().getUser() != before && UserModel.getInstance().getUser() != null && String.valueOf(
                UserModel.getInstance().getUser().userId).equals(LoginModel.getInstance().getLoginUserId()));
    }

    /** An activity for the app's own start code to run from. */
    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Creates and resumes the activity that from last started, with the intent it was given. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for condition while the main looper runs; its clock moves on, so layout passes happen. */
    public static void until(BooleanSupplier condition) {
        assertTrue("timed out", StandInServer.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }));
    }

    /** Waits until the latest toast says text (toasts are shown through the main looper). */
    public static void toasted(String text) {
        until(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && text.equals(String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText())));
    }

    /**
     * The first TextView under root showing text, or null. A list's rows not laid out yet are
     * rendered through its adapter.
     */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null
                && ((AdapterView<?>) root).getChildCount() == 0 && root.isShown()) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView found = find(list.getAdapter().getView(i, null, list), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some TextView of the activity's window shows text where a person sees it. */
    public static boolean shows(Activity activity, String text) {
        return showsIn(activity.getWindow().getDecorView(), text);
    }

    /**
     * Whether a TextView under root shows text, shown with a size inside the window (a row that
     * its list has not laid out yet counts when the list itself is on screen).
     */
    public static boolean showsIn(View root, String text) {
        TextView found = find(root, text);
        return found != null && (found.getParent() == null || !((View) found.getParent()).isAttachedToWindow()
                ? onScreen(root) : onScreen(found));
    }

    /** Draws a finger down across a pull-to-refresh list, as a person pulls it to reload. */
    public static void pullDown(View list) {
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, action, list.getWidth() / 2f, 2 + step * 40, 0));
        }
    }

    /** Shown, laid out with a size, and at least partly inside its window. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }
}
