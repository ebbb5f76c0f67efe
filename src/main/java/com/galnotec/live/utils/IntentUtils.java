/*
 * Helpers for starting activities with a right-slide transition and for routing link strings or
 * JSON actions to a native screen, a web page or a live room. Every start path funnels into a try
 * block that prints or ignores the exception, so a failed launch never reaches the caller. The
 * Fragment variants mirror the Context ones but start the activity through the fragment.
 */
package com.galnotec.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

/**
 * @TITLE IntentUtils
 */
public class IntentUtils {

    public static void startActivityWithDefaultAnim(Context context, Intent intent) {
        startActivityWithAnimAndResult(context, intent, R.anim.push_int_from_right,
                R.anim.push_out__toright_no_translate, false, 0);
    }

    public static void startActivityForResultWithAnim(Context context, Intent intent, boolean isResult,
                                                      int requestCode) {
        startActivityWithAnimAndResult(context, intent, R.anim.push_int_from_right,
                R.anim.push_out__toright_no_translate, isResult, requestCode);
    }

    public static void startActivityWithAnim(Context context, Intent intent, int inAnim, int outAnim) {
        startActivityWithAnimAndResult(context, intent, inAnim, outAnim, false, 0);
    }

    /**
     * When isResult is false, startActivity is used with any Context. When it is true, only an
     * Activity context starts anything, and otherwise the call does nothing. The transition is
     * applied only when the context is an Activity.
     */
    public static void startActivityWithAnimAndResult(Context context, Intent intent, int inAnim, int outAnim,
                                                      boolean isResult, int requestCode) {
        try {
            if (!isResult) {
                context.startActivity(intent);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(inAnim, outAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchLink(Context context, String title, String link) {
        int index = link.indexOf(":");
        if (index < 0) {
            return;
        }
        CharSequence prefix = link.subSequence(0, index);
        String tag = link.substring(index + 1);
        if (TextUtils.equals(prefix, "native")) {
            startNativeActivity(context, tag);
        } else if (TextUtils.equals(prefix, "webview")) {
            openWebPage(context, title, tag);
        } else if (TextUtils.equals(prefix, "room")) {
            enterRoom(context, tag);
        }
    }

    /**
     * setClassName with a Context resolves className inside this app's package, so the tag must be
     * a fully qualified activity class name. An exception from a bad name is dropped silently.
     */
    private static void startNativeActivity(Context context, String className) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, className);
            startActivityWithDefaultAnim(context, intent);
        } catch (Exception e) {

        }
    }

    private static void enterRoom(Context context, String id) {
        HostBean bean = new HostBean();
        try {
            // A room id that is not a valid long aborts the entry without starting anything.
            bean.setRoomId(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return;
        }
        RoomPresenter.startWatch(context, bean);
    }

    private static void openWebPage(Context context, String title, String url) {
        WebActivity.start(context, title, url);
    }

    /**
     * Expects a JSON object whose "type" and "url" are both non-empty. "openHtml" opens url in a
     * web page titled by the optional "title" field, "openNative" treats url as an activity class
     * name, and any other type is ignored. Parse failures are only printed.
     */
    public static void handleJsonAction(Context context, String action) {
        try {
            String code = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(action), "type");
            String tag = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(action), "url");
            if (VLTextUtils.isEmpty(code) || VLTextUtils.isEmpty(tag)) {
                return;
            }
            if ("openHtml".equals(code)) {
                WebActivity.start(context, VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(action),
                        "title"), tag);
            } else if ("openNative".equals(code)) {
                startNativeActivity(context, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFragmentActivityForResult(Fragment fragment, Intent intent, boolean isResult,
                                                      int requestCode) {
        startFragmentActivityWithAnim(fragment, intent, R.anim.push_int_from_right,
                R.anim.push_out__toright_no_translate, isResult, requestCode);
    }

    private static void startFragmentActivityWithAnim(Fragment fragment, Intent intent, int inAnim, int outAnim,
                                                      boolean isResult, int requestCode) {
        try {
            if (!isResult) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
            // If the fragment is detached, getActivity returns null, and the resulting exception
            // is caught below after the activity may already have started.
            fragment.getActivity().overridePendingTransition(inAnim, outAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
