// The start command's device (run by ./run.sh): the host plays the phone under Robolectric. It starts the
// stand-in server, runs the Application the manifest names, starts the manifest's launcher activity,
// follows every activity and dialog the app opens (launch modes and intent flags as a phone keeps them),
// binds the app's services for real, grants the permissions the manifest asks for when the app requests
// them, stands for the gallery and the camera (a picture of one colour comes back for the request), prints
// every toast and the screen (view ids with their texts) and takes commands from standard input: show,
// click ID[#N], type ID TEXT, swipe ID DIRECTION, back, shot FILE.png, quit. Nothing of the app is created
// here: the app's own classes start each other.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnotec.live.app.WboApplication;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FDServiceSeparateHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = WboApplication.class) // the manifest's Application, not the tests' TestWboApplication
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
        // bindService creates the manifest's service and hands on its own binder, as on a phone
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, -1);
        settle();
        print();
        BlockingQueue<String> commands = commands();
        while (true) {
            // as on a phone, the app runs on while the person reads the screen: what the server sends
            // (a game's stages, the answer to a bet) is taken as it comes, not at the next command
            String line = commands.poll(250, TimeUnit.MILLISECONDS);
            if (line == null) {
                step();
                continue;
            }
            String[] words = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "show":
                    case "":
                        break;
                    case "click":
                        click(find(rest));
                        break;
                    case "swipe":
                        swipe(find(rest.substring(0, rest.lastIndexOf(' '))), rest.substring(rest.lastIndexOf(' ') + 1));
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
                        System.out.println("commands: show | click ID[#N] | type ID TEXT | swipe ID left|right|up|down | back | shot FILE.png | quit");
                        continue;
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    /** Standard input's lines, read on a thread of their own so that the app runs on meanwhile; "quit" at its end. */
    private static BlockingQueue<String> commands() {
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            lines.add("quit");
        }, "commands");
        reader.setDaemon(true);
        reader.start();
        return lines;
    }

    // ------------------------------------------------------------ following the app

    /** The activity that is resumed (the top one, but for a moment while the stack changes). */
    private Activity resumed;

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts an activity as a phone does: its launch mode and the intent's flags may close others or reuse one. */
    private void start(Intent intent, int requestCode) throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        if (intent.getComponent() == null) {
            ResolveInfo info = packages.resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                if (!answerPicture(intent, requestCode)) {
                    System.out.println("(the app asked for something outside it: " + intent + ")");
                }
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        int flags = intent.getFlags();
        int mode = packages.getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        int existing = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                existing = i;
            }
        }
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((flags & newTask) == newTask) {
            while (!stack.isEmpty()) {
                drop(stack.size() - 1);
            }
        } else if (existing >= 0 && (clearTop || existing == stack.size() - 1 && singleTop)) {
            while (stack.size() > existing + 1) {
                drop(stack.size() - 1);
            }
            if (singleTop) {
                ActivityController<? extends Activity> kept = stack.get(existing);
                if (kept.get() == resumed) {
                    kept.pause().newIntent(intent).resume();
                } else {
                    kept.newIntent(intent).restart().resume();
                    resumed = kept.get();
                }
                return;
            }
            drop(existing);
        }
        if (resumed != null) {
            controllerOf(resumed).pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        intents.add(intent);
        resumed = top();
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, while answers arrive, starting what
     * the app starts, closing what it finishes and answering its permission requests, until nothing has
     * changed for 2.5 s.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2500) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(40);
        }
    }

    /** A turn of the phone; true when something changed (a toast, a screen started or closed, a permission asked). */
    private boolean step() throws Exception {
        StandInServer.idleMainLooper();
        keepDownloadMessagesForTheApp();
        boolean changed = printToasts();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            int code = -1;
            if (top() != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent == next) {
                    code = shadowOf(top()).getNextStartedActivityForResult().requestCode;
                }
            }
            // the platform's permission screen: answerPermissions stands for the person who answers it
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                start(next, code);
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                drop(i);
                changed = true;
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app closed its last screen)");
            System.exit(0);
        }
        if (top() != resumed) {
            stack.get(stack.size() - 1).restart().resume();
            resumed = top();
        }
        frame().recycle();
        changed |= answerPermissions();
        return changed;
    }

    /**
     * FileDownloader's service runs in a process of its own on a phone, each process with its own message flow. Bound
     * here in the app's, its handler takes the app's flow over as it is made: each download message then went round
     * between the two without end (three threads kept busy) and never reached the app. The app's receiver is put back.
     */
    private static void keepDownloadMessagesForTheApp() {
        MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();
        if (ReflectionHelpers.getField(flow, "receiver") instanceof FDServiceSeparateHandler) {
            flow.setReceiver(new MessageSnapshotGate());
        }
    }

    /** Closes the activity at index, handing its result to the one below it when it was started for one. */
    private void drop(int index) {
        ActivityController<? extends Activity> closing = stack.remove(index);
        int code = requestCodes.remove(index);
        Intent intent = intents.remove(index);
        Activity child = closing.get();
        if (!child.isFinishing()) {
            child.finish();
        }
        if (child == resumed) {
            closing.pause().stop();
            resumed = null;
        }
        if (!child.isDestroyed()) {
            closing.destroy();
        }
        if (code >= 0 && index > 0) {
            shadowOf(stack.get(index - 1).get()).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
    }

    /**
     * The gallery and the camera, other apps on a phone: a person picks or takes a picture, and the activity that
     * asked for it gets it back for its request. The picture is one solid colour, as large as the server's grey
     * placeholder; the gallery hands a file Uri of it, the camera writes it to EXTRA_OUTPUT.
     */
    private boolean answerPicture(Intent intent, int requestCode) throws Exception {
        boolean gallery = (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))
                && intent.getType() != null && intent.getType().startsWith("image/");
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        if (requestCode < 0 || !gallery && !camera) {
            return false;
        }
        Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0xF0, 0x8C, 0x28));
        Uri uri = camera ? (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(File.createTempFile("gallery", ".png"));
        if (uri != null) {
            try (OutputStream out = top().getContentResolver().openOutputStream(uri)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("(the " + (camera ? "camera" : "gallery") + " answered with a picture: " + uri + ")");
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, camera ? new Intent().putExtra("data", picture) : new Intent().setData(uri));
        return true;
    }

    private ShadowActivity.PermissionsRequest answered;

    /** A person grants what the app requests when the manifest asks for it; the rest is denied. */
    private boolean answerPermissions() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        Application app = RuntimeEnvironment.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean granted = declared.contains(request.requestedPermissions[i]);
            if (granted) {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        System.out.println("(permissions " + Arrays.toString(request.requestedPermissions) + ": "
                + (Arrays.stream(results).allMatch(r -> r == PackageManager.PERMISSION_GRANTED) ? "granted" : "not all granted") + ")");
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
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

    /** The dialog on top of the top activity (or of no activity); those of activities beneath it are hidden. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownedByTop(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private PopupWindow topPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && ownedByTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** Whether a window of that context shows over the top activity: it is the top one's, or no activity's. */
    private boolean ownedByTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == top();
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

    private int toastsPrinted;

    /** Prints each toast shown since the last call (the app may show one Toast object again with a new text). */
    private boolean printToasts() {
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        boolean any = toastsPrinted < shown.size();
        for (; toastsPrinted < shown.size(); toastsPrinted++) {
            android.widget.Toast toast = shown.get(toastsPrinted);
            CharSequence text = toast == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : null;
            List<View> texts = new ArrayList<View>();
            if (text == null && toast.getView() != null) {
                collectTexts(toast.getView(), texts);
            }
            System.out.println("(toast: " + (text != null ? text : texts.isEmpty() ? "" : ((TextView) texts.get(0)).getText()) + ")");
        }
        return any;
    }

    private void print() {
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
        if (name != null || (text != null && text.length() > 0) || view.hasOnClickListeners()) {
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
            // ids the app sets itself (setId(1)) have no package byte and no name
            return view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? null : view.getResources().getResourceEntryName(view.getId());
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

    /**
     * The shown view with that id name, else the one showing exactly that text, else the one printed as
     * "- (NAME)" (a view with a listener but neither id nor text, by its class's simple name);
     * "NAME#2" is the second of several (list rows, tabs).
     */
    private View find(String spec) {
        boolean numbered = spec.matches(".*#\\d+");
        String name = numbered ? spec.substring(0, spec.lastIndexOf('#')) : spec;
        int wanted = numbered ? Integer.parseInt(spec.substring(spec.lastIndexOf('#') + 1)) : 1;
        List<Predicate<View>> ways = Arrays.asList(view -> name.equals(idName(view)),
                view -> view instanceof TextView && name.equals(((TextView) view).getText().toString()),
                view -> idName(view) == null && !(view instanceof TextView && ((TextView) view).length() > 0)
                        && view.hasOnClickListeners() && view.getClass().getSimpleName().equals(name));
        List<View> found = new ArrayList<View>();
        for (int i = 0; i < ways.size() && found.isEmpty(); i++) {
            collect(screen(), ways.get(i), found);
        }
        if (found.size() < wanted) {
            throw new IllegalArgumentException("no view " + spec + " on the screen");
        }
        return found.get(wanted - 1);
    }

    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wanted, found);
            }
        }
    }

    /**
     * As a touch does: a view that takes no clicks hands the tap to the nearest parent that does; a row of
     * a list with no listener on the way to it is the list's item click; a RecyclerView's row gets a touch, and
     * so does a view with no click listener on the way (its touch listener sees it).
     */
    private static void click(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
            if (row.getParent() instanceof android.support.v7.widget.RecyclerView) { // its item touch listeners see a tap
                touch((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
                return;
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // no click listener on the way: a touch at its centre (a view with a touch listener only, as 我知道了 of the badge intro)
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's tap (down and up) at x, y of the view. */
    private static void touch(View view, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger drawn across the whole view in that direction ("left": from its right edge to its left edge). */
    private static void swipe(View view, String direction) {
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe ID left|right|up|down");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        float reachX = view.getWidth() / 2f - 2, reachY = view.getHeight() / 2f - 2;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float along = -1 + step / 5f;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * reachX * along, y + dy * reachY * along, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws the screen, as a phone does each frame: scrolls (a pager's page turn) and view animations move on. */
    private Bitmap frame() {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(decor, canvas);
        View over = screen();
        if (over != decor) {
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - over.getWidth()) / 2f, (decor.getHeight() - over.getHeight()) / 2f);
            draw(over, canvas);
        }
        return bitmap;
    }

    /** Draws a window at the clock's time, as a phone's frame does, so view animations (the dolls' shrink) move on and end. */
    private static void draw(View root, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        root.draw(canvas);
    }

    private void shot(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
