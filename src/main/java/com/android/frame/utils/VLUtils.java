/*
 * Stateless static helpers grouped by topic: package-manager lookups, reflection-based
 * instantiation, list and map reshaping, notifications, layout-param builders, intents, random
 * picks, and thread and app-state checks. Several lookups swallow exceptions and return null or
 * false instead of throwing, so callers must check what comes back. The app-state checks reach the
 * process through VLApplication.getInstance() rather than a passed Context. The richer layout and
 * random helpers build on the simpler ones, for example paramsLinear with gravity calls the
 * weighted paramsLinear, and randomInt draws from random.
 */
package com.android.frame.utils;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

@SuppressLint({"UseSparseArrays", "SimpleDateFormat"})
final public class VLUtils {

    // Re-exported so callers of the params helpers can write VLUtils.MATCH_PARENT without
    // importing ViewGroup.
    final public static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    final public static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    final public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    //! android related
    final public static ApplicationInfo androidApplicationInfo(Context context, int flags) {
        ApplicationInfo info = null;
        // Any failure, such as NameNotFoundException, leaves info null, so callers must null-check
        // the result.
        try {
            String package_name = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            info = manager.getApplicationInfo(package_name, flags);
        } catch (Exception e) {
        }
        return info;
    }

    // True only if every name in permissions is in the manifest's requested list. Any exception
    // during the lookup gives false.
    final public static boolean androidCheckUsePermission(Context context, String[] permissions) {
        boolean ok = true;
        try {
            String package_name = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            PackageInfo pass_info = manager.getPackageInfo(package_name, PackageManager.GET_PERMISSIONS);
            String[] provides = pass_info.requestedPermissions;
            // A manifest with no uses-permission entries leaves requestedPermissions null;
            // treating it as empty makes any non-empty request return false instead of throwing.
            if (provides == null)
                provides = new String[0];
            // An empty permissions array skips the loop, so ok stays true.
            for (String perm : permissions) {
                boolean find = false;
                for (String pro : provides) {
                    if (perm.equals(pro)) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    ok = false;
                    // Stops at the first permission that is not found, since one miss already
                    // decides the result.
                    break;
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        return ok;
    }

    final public static String androidExternalHome(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead. The result is the directory that contains whichever
        // files dir was found; null only if both are missing or it has no parent.
        File external_filesDir = context.getExternalFilesDir(null);
        if (external_filesDir == null)
            external_filesDir = context.getFilesDir();
        if (external_filesDir != null) {
            File external_home = external_filesDir.getParentFile();
            if (external_home != null)
                return external_home.getAbsolutePath();
        }
        return null;
    }

    final public static PackageInfo androidPackageInfo(Context context, int flags) {
        // Same pattern as androidApplicationInfo: failures are swallowed and give null.
        PackageInfo info = null;
        try {
            String package_name = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(package_name, flags);
        } catch (Exception e) {
        }
        return info;
    }

    final public static ActivityManager.RunningAppProcessInfo androidProcessInfo(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Linear scan of the running processes; null when no entry carries the given pid.
        for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
            if (info.pid == pid)
                return info;
        }
        return null;
    }

    //! class
    public static <T> T cast(Object o, Class<T> tClass) {
        T t = null;
        // Logs instead of throwing ClassCastException; a null o also fails isInstance, so null
        // input is logged and gives null.
        if (tClass.isInstance(o))
            t = tClass.cast(o);
        else
            VLDebug.logE("cast failed");
        return t;
    }

    public static <T> T classNew(Class<T> tClass) {
        T t = null;
        try {
            // Needs an accessible no-arg constructor; any failure gives null.
            t = tClass.newInstance();
        } catch (Exception e) {
        }
        return t;
    }

    public static <T> T classNew(String tClassName) {
        T t = null;
        try {
            // The cast to T is unchecked because of erasure, so a wrong T shows up as
            // ClassCastException at the caller's assignment, not here.
            t = (T) Class.forName(tClassName).newInstance();
        } catch (Exception e) {
        }
        return t;
    }

    final public static void dummy(Object obj) {
    }

    //! dump
    final public static String dumpBundle(Bundle bundle) {
        StringBuffer dumpBuffer = new StringBuffer("{");
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // Only '{' is in the buffer before the first entry, so this puts a comma before every
            // entry but the first, giving e.g. {a=1,b=x}.
            if (dumpBuffer.length() > 1)
                dumpBuffer.append(',');
            dumpBuffer.append(key).append('=').append(bundle.get(key).toString());
        }
        dumpBuffer.append('}');
        return dumpBuffer.toString();
    }

    //! list
    final public static <T> void listAssertSize(List<T> reci, int size, Class<T> tClass) {
        // Trims from the end or pads with new no-arg instances until the list has exactly size
        // elements. E.g. size 2 on a 4-element list removes the last two; size 5 on it adds one
        // new T. An instantiation failure becomes a RuntimeException carrying only the message,
        // after any earlier additions.
        int msize = reci.size();
        if (msize > size)
            for (int i = size; i < msize; ++i)
                reci.remove(reci.size() - 1);
        else {
            for (int i = msize; i < size; ++i) {
                try {
                    T t = tClass.newInstance();
                    reci.add(t);
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }
    }

    final public static <T> int listContainsAt(List<T> reci, T t) {
        // Returns the index of the first element equal to t by equals, or -1.
        for (int i = 0; i < reci.size(); ++i) {
            if (reci.get(i).equals(t))
                return i;
        }
        return -1;
    }

    final public static <T> List<T> listDuplicate(List<T> reci) {
        // New list sized to the source; it holds the same element references, so only the list
        // itself is independent.
        List<T> list = new ArrayList<T>(reci.size());
        list.addAll(reci);
        return list;
    }

    final public static <T> void listReverse(List<T> reci) {
        // Swaps inward from both ends in place; the loop ends when i meets or passes j, so a
        // middle element stays put and an empty or one-element list is untouched. E.g. [a,b,c]
        // needs one swap of a and c.
        for (int i = 0, j = reci.size() - 1; i < j; ++i, --j) {
            T t = reci.get(i);
            reci.set(i, reci.get(j));
            reci.set(j, t);
        }
    }

    final public static <T> ArrayList<T> listWithValues(T... values) {
        ArrayList<T> list = new ArrayList<T>();
        for (T value : values) {
            list.add(value);
        }
        return list;
    }

    //! map
    final public static <K, V> List<Pair<K, V>> mapToPairList(HashMap<K, V> map) {
        // Pair order follows the HashMap's iteration order, which is unspecified.
        List<Pair<K, V>> list = new ArrayList<Pair<K, V>>();
        Iterator<K> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            K key = keys.next();
            V val = map.get(key);
            list.add(new Pair<K, V>(key, val));
        }
        return list;
    }

    //! notification
    final public static void notificationCancel(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    final public static void notificationSend(Context context, int id, int icon, String title, boolean auto_cancel, boolean sound, int max, int progress, boolean indeterminate, Intent intent) {
        // Progress-bar variant. Posting again with the same id replaces the shown notification, so
        // progress can be updated by calling this repeatedly.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setAutoCancel(auto_cancel);
        builder.setProgress(max, progress, indeterminate);
        if (sound)
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, builder.build());
    }

    final public static void notificationSend(Context context, int id, int icon, String title, boolean auto_cancel, boolean sound, String description, Intent intent) {
        // Text variant with the same id, sound and intent handling as the progress variant.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setAutoCancel(auto_cancel);
        builder.setContentText(description);
        if (sound)
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);
    }

    //! view layout
    final public static FrameLayout.LayoutParams paramsFrame(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    final public static FrameLayout.LayoutParams paramsFrame(int width, int height, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = gravity;
        return params;
    }

    final public static FrameLayout.LayoutParams paramsFrame(int width, int height, int margin_left, int margin_top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = margin_left;
        params.topMargin = margin_top;
        return params;
    }

    final public static ViewGroup.LayoutParams paramsGroup(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    final public static LinearLayout.LayoutParams paramsLinear(int width, int height) {
        // Weight 0 means the child is sized only by width and height.
        return paramsLinear(width, height, 0);
    }

    final public static LinearLayout.LayoutParams paramsLinear(int width, int height, float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.weight = weight;
        return params;
    }

    final public static LinearLayout.LayoutParams paramsLinear(int width, int height, float weight, int gravity) {
        LinearLayout.LayoutParams params = VLUtils.paramsLinear(width, height, weight);
        params.gravity = gravity;
        return params;
    }

    public static RelativeLayout.LayoutParams paramsRelative(int width, int height, int alignId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // CENTER_VERTICAL is always added besides the given verb, e.g. ALIGN_PARENT_LEFT gives a
        // left-aligned, vertically centred view.
        params.addRule(alignId);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }

    final public static RelativeLayout.LayoutParams paramsRelative(int width, int height, int alignId1, int alignId2) {
        // Both verbs are added without an anchor id, so they must be parent-relative rules such as
        // ALIGN_PARENT_TOP.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(alignId1);
        params.addRule(alignId2);
        return params;
    }

    final public static RelativeLayout.LayoutParams paramsRelativeAnchor(int width, int height, int data[][]) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Each row is {anchorId, verb, verb, ...}: the first entry is the view id every later verb
        // in that row refers to. E.g. {{id, RelativeLayout.BELOW, RelativeLayout.ALIGN_LEFT}}
        // places the view below id and left-aligned with it. A row with only the id adds no rule.
        for (int[] array : data) {
            int refer_id = array[0];
            for (int i = 1; i < array.length; ++i)
                params.addRule(array[i], refer_id);
        }
        return params;
    }

    //! prompt
    final public static void promptExternalBrowser(Context context, String url) {
        // Leaves the choice of handler to the system; startActivity throws
        // ActivityNotFoundException when nothing handles ACTION_VIEW for the URL.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    final public static void promptSms(Context context, String addr, String content) {
        // The smsto: scheme addresses the message to addr, and the text is passed in the sms_body
        // extra.
        Uri uri = Uri.parse("smsto:" + addr);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", content);
        context.startActivity(sendIntent);
    }

    //! random
    final public static int random(int upper_bound, long seed) {
        // A new Random per call means one seed always gives the same value for a given bound;
        // upper_bound must be positive or nextInt throws.
        Random random = new Random(seed);
        return random.nextInt(upper_bound);
    }

    final public static int randomInt(int ints[], int weights[]) {
        // Picks ints[i] with probability weights[i]/total: rand in [0,total) lands in the first
        // slot whose running sum exceeds it. E.g. weights {1,3} give total 4; rand 0 picks
        // ints[0], rand 1 to 3 pick ints[1]. ints must be at least as long as weights, and the
        // total must be positive.
        int total = 0;
        for (int i : weights)
            total += i;
        // Seeded from the clock, so calls within the same millisecond pick the same slot.
        int rand = random(total, System.currentTimeMillis());
        total = 0;
        for (int i = 0; i < weights.length; ++i) {
            total += weights[i];
            if (total > rand)
                return ints[i];
        }
        return ints[weights.length - 1];
    }

    final public static String randomText(int length_min, int length_max, String wordlist) {
        StringBuffer textBuffer = new StringBuffer();
        Random random = new Random(System.currentTimeMillis());
        // Length falls in [length_min, length_max), so length_max itself is never used and must
        // exceed length_min or nextInt throws. E.g. 3 and 6 give 3, 4 or 5 characters drawn with
        // repetition from wordlist.
        int length = length_min + random.nextInt(length_max - length_min);
        int wordlistlen = wordlist.length();
        for (int i = 0; i < length; ++i) {
            char ch = wordlist.charAt(random.nextInt(wordlistlen));
            textBuffer.append(ch);
        }
        return textBuffer.toString();
    }

    //! request params
    // Pairs name, value, name, value… into a map; an odd last name is dropped.
    final public static HashMap<String, String> getParams(String... namesAndValues) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // A repeated name keeps its last value, since put overwrites.
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    // Adds t unless an element already compares equal (0) to it.
    final public static <T> void insertList(List<T> reci, T t, Comparator<T> comparator) {
        for (T item : reci) {
            if (comparator.compare(item, t) == 0)
                return;
        }
        // Appended at the end, so the list keeps insertion order rather than comparator order.
        reci.add(t);
    }

    //! app state
    // True while the app holds at least one activity that is not destroyed.
    final public static boolean isAppExist() {
        return VLApplication.getInstance().getActivityTracker().getCurrentActivity() != null;
    }

    final public static boolean isRunningForeground() {
        Context context = VLApplication.getInstance();
        // A process missing from the list counts as not in the foreground.
        ActivityManager.RunningAppProcessInfo info = androidProcessInfo(context, android.os.Process.myPid());
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    final public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager is treated as unlocked.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }


    //! thread related
    final public static boolean threadInMain() {
        // True only on the thread that owns the main Looper.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    final public static boolean threadJoin(Thread thread) {
        try {
            // Blocks until the thread ends; false on interruption, when the thread may still be
            // running.
            thread.join();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    final public static boolean threadSleep(int milliseconds) {
        try {
            // False on interruption, so the full delay may not have passed; a negative value
            // throws IllegalArgumentException, also reported as false.
            Thread.sleep(milliseconds);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static int dip2px(int dip) {
        return VLDensityUtils.dip2px(dip);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the current display metrics, so it follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
