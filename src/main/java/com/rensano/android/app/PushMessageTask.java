/*
 * Turns one pushed JSON message into a system notification whose tap opens the splash screen.
 * Xiu8JPushModel supplies the application context, and the message supplies the title, the text
 * and the notification id.
 */
package com.rensano.android.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brarario.android.vl.VLRunnable;
import com.galnotec.live.launch.SplashActivity;
import com.rensano.android.R;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * Shows a pushed message (its "title" and "content") as a notification that opens the app.
 */
class PushMessageTask extends VLRunnable {
    private final Xiu8JPushModel model;
    private final JSONObject message;

    PushMessageTask(Xiu8JPushModel model, JSONObject message) {
        this.model = model;
        this.message = message;
    }

    @Override
    public void onRun() {
        Context context = model.getApplication();
        Intent intent = new Intent(context, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every push shares one PendingIntent.
        // FLAG_IMMUTABLE is needed on newer Android releases, where a PendingIntent must state
        // whether it can be changed.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // With setAutoCancel the notification goes away once the user taps it and the splash
        // screen opens.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon_xiu8)
                .setContentTitle(JsonParseUtils.getString(message, "title"))
                .setContentText(JsonParseUtils.getString(message, "content"))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message's "id" is the notification id, so a push that reuses an id replaces the
        // notification already shown under it, while different ids stack up.
        manager.notify(JsonParseUtils.getInt(message, "id"), notification);
    }
}
