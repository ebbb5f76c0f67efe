package com.brarario.android.vl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTextUtils;

import org.json.JSONObject;

/**
 * Checks for a newer version of the app: by itself a while after start (setAutoCheckDelay; 0
 * checks nothing), or when asked (manualCheck). A subclass asks the server (onProcessUpdateCheck)
 * and fills a VLAppUpdateRes; a newer version is offered in a dialog whose button opens its
 * download address.
 */
public abstract class VLAppUpdateModel extends VLModel {

    /** The answer of one check. */
    public static class VLAppUpdateRes {
        public boolean hasUpdate;
        public String version;
        public String url;
        public String description;

        /**
         * Reads the server's answer (the newest version, its download address and what is new,
         * under "result" or at the top); false when it is no JSON object.
         */
        public boolean read(String answer, String currentVersion) {
            JSONObject json = VLJsonParseUtils.getJSONObject(answer);
            if (json == null) {
                return false;
            }
            JSONObject info = json.has("result") ? VLJsonParseUtils.getJSONObject(json, "result") : json;
            version = VLJsonParseUtils.getString(info, "version");
            url = VLJsonParseUtils.getString(info, "url");
            description = VLJsonParseUtils.getString(info, "desc");
            hasUpdate = !VLTextUtils.isEmpty(url) && !VLTextUtils.isEmpty(version) && !version.equals(currentVersion);
            return true;
        }
    }

    private long autoCheckDelay;

    protected abstract void onProcessUpdateCheck(VLAppUpdateRes res, VLAsyncHandler<Object> handler);

    protected void setAutoCheckDelay(long delayMs) {
        autoCheckDelay = delayMs;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (autoCheckDelay > 0) {
            VLScheduler.instance.schedule(autoCheckDelay, 0, new VLRunnable() {
                @Override
                public void onRun() {
                    check(false);
                }
            });
        }
    }

    /** Checks now; says so when this version is the newest. */
    public void manualCheck() {
        check(true);
    }

    private void check(final boolean manual) {
        final VLAppUpdateRes res = new VLAppUpdateRes();
        onProcessUpdateCheck(res, new VLAsyncHandler<Object>(null, 0) {
            @Override
            protected void handler(boolean succeed) {
                Activity activity = getApp().getActivityManager().getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (succeed && res.hasUpdate) {
                    offer(activity, res);
                } else if (manual) {
                    Toast.makeText(activity, succeed ? "已是最新版本" : "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Offers the newer version in a dialog whose button opens its download address. */
    public static void offer(final Activity activity, final VLAppUpdateRes res) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (res.version == null ? "" : res.version))
                .setMessage(res.description)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(res.url)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
