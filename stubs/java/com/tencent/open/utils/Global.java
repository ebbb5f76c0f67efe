// Stand-in for the QQ open SDK's Global: gives the application context. It is the one that
// Tencent.createInstance was given, else the running application's.
package com.tencent.open.utils;

import android.content.Context;

public class Global {
    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }
}
