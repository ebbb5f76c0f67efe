// The start command's device (run by ./run.sh): the host plays the phone under Robolectric. It starts the
// stand-in server, lets Robolectric create the Application the manifest names, starts the manifest's
// launcher activity, follows every activity and dialog the app opens, prints the screen (view ids with
// their texts) and takes commands from standard input: show, click ID[#N], type ID TEXT, back,
// shot FILE.png, quit. Nothing of the app is created here: the app's own classes start each other.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    /** The activities on screen, bottom first, with the request code each was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    private final List<Intent> intents = new ArrayList<Intent>();

    public static void main(String[] args) {
        JUnitCore.runClasses(Device.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Robolectric hands bindService a null binder: the download library's service is bound to its own here. */
    private static void hostDownloadService(Application app) {
        Class<?> type = FileDownloadService.SeparateProcessService.class;
        Service service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type.getName()),
                service.onBind(new Intent(app, type)));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hostDownloadService(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, -1);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "show":
                    case "":
                        break;
                    case "click":
                        click(find(words[1]));
                        break;
                    case "type":
                        ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        back();
                        break;
                    case "shot":
                        shot(words[1]);
                        break;
                    default:
                        System.out.println("commands: show | click ID[#N] | type ID TEXT | back | shot FILE.png | quit");
                        continue;
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    // ------------------------------------------------------------ following the app

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent, int requestCode) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("(the app asked for something outside it: " + intent + ")");
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (top() != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        intents.add(intent);
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, while answers arrive, starting what
     * the app starts and closing what it finishes, until nothing has changed for 2.5 s.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2500) {
            StandInServer.idleMainLooper();
            boolean changed = false;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                int code = -1;
                if (top() != null) {
                    ShadowActivity.IntentForResult forResult = shadowOf(top()).peekNextStartedActivityForResult();
                    if (forResult != null && forResult.intent == next) {
                        code = shadowOf(top()).getNextStartedActivityForResult().requestCode;
                    }
                }
                start(next, code);
                changed = true;
            }
            while (top() != null && (top().isFinishing() || top().isDestroyed())) {
                finishTop();
                changed = true;
            }
            if (stack.isEmpty()) {
                System.out.println("(the app closed its last screen)");
                System.exit(0);
            }
            if (changed) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(40);
        }
    }

    private void finishTop() {
        int last = stack.size() - 1;
        ActivityController<? extends Activity> closing = stack.remove(last);
        int code = requestCodes.remove(last);
        Intent intent = intents.remove(last);
        Activity child = closing.get();
        if (!child.isDestroyed()) {
            closing.pause().stop().destroy();
        }
        if (top() != null) {
            if (code >= 0) {
                shadowOf(top()).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            }
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    private void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (topPopup() != null) {
            topPopup().dismiss();
        } else {
            top().onBackPressed();
        }
    }

    // ------------------------------------------------------------ the screen

    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static PopupWindow topPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** What the person sees and acts on: the top dialog, else a popup, else the top activity. */
    private View screen() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = topPopup();
        return popup != null ? popup.getContentView().getRootView() : top().getWindow().getDecorView();
    }

    private android.widget.Toast lastToast;

    private void print() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            List<View> texts = new ArrayList<View>();
            if (text == null && toast.getView() != null) {
                collectTexts(toast.getView(), texts);
            }
            System.out.println("(toast: " + (text != null ? text : texts.isEmpty() ? "" : ((TextView) texts.get(0)).getText()) + ")");
        }
        Dialog dialog = topDialog();
        System.out.println("== " + top().getClass().getName() + (dialog != null ? " + " + dialog.getClass().getName()
                : topPopup() != null ? " + popup" : ""));
        printTree(screen(), 0);
        System.out.println("==");
        System.out.flush();
    }

    /** Shown and at least partly inside the window (a pager's other pages are not). */
    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private void printTree(View view, int depth) {
        if (!onScreen(view)) {
            return;
        }
        String name = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (name != null || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(name != null ? name : "-").append(" (").append(view.getClass().getSimpleName()).append(')');
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
                line.append(" hint \"").append(((TextView) view).getHint()).append('"');
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " [on]" : " [off]");
            }
            if (!view.isEnabled()) {
                line.append(" [disabled]");
            }
            System.out.println(line);
            depth++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), depth);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static void collectTexts(View view, List<View> found) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The shown view with that id name; "name#2" is the second of several (list rows). */
    private View find(String spec) {
        String name = spec.contains("#") ? spec.substring(0, spec.indexOf('#')) : spec;
        int wanted = spec.contains("#") ? Integer.parseInt(spec.substring(spec.indexOf('#') + 1)) : 1;
        List<View> found = new ArrayList<View>();
        collect(screen(), name, found);
        if (found.size() < wanted) {
            throw new IllegalArgumentException("no view " + spec + " on the screen");
        }
        return found.get(wanted - 1);
    }

    private static void collect(View view, String name, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (name.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, found);
            }
        }
    }

    /** A click on a row of a list without a listener of its own is the list's item click. */
    private static void click(View view) {
        for (View row = view; !view.hasOnClickListeners() && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // as a touch does: a view that takes no clicks hands the tap to the nearest parent that does
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : view).performClick();
    }

    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        View over = screen();
        if (over != decor) {
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - over.getWidth()) / 2f, (decor.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
