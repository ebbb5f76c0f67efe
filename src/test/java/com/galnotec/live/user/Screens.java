package com.galnotec.live.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.user.commonmodel.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test helper for part E's screens: log in, open a screen the way the app opens it, wait. */
public final class Screens {

    /** Logs in as the seed user and waits until the app has loaded that user. */
    public static void login(String userName, String password) {
        Answer.login(userName, password);
        until(() -> UserModel.getInstance().getUser() != null && String.valueOf(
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

    public static void until(BooleanSupplier condition) {
        assertTrue("timed out", StandInServer.idleUntil(condition));
    }

    /** The first TextView under root showing text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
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

    /** Whether some TextView of the activity's window shows text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether some TextView under root shows text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
