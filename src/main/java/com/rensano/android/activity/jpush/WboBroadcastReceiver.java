/*
 * Base receiver for JPush broadcasts that routes each intent, by action, to the subclass's two
 * handlers. Custom messages and opened notifications both go to handleMessage, and received
 * notifications go to handleNotification. The login check gates both notification paths, while
 * registration and unknown actions are only logged.
 */
package com.rensano.android.activity.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.login.model.ICheckLogin;
import com.galnotec.live.login.model.LoginModel;

public abstract class WboBroadcastReceiver extends BroadcastReceiver {
    private String receiverName;
    private NotificationManager notificationManager;
    private ICheckLogin loginChecker;

    public abstract void handleMessage(Context context, Bundle bundle);
    public abstract void handleNotification(Context context, Bundle bundle);

    /**
     * Caches the class name for trace logs and fetches the login model singleton once per receiver
     * instance.
     */
    public WboBroadcastReceiver() {
        super();
        receiverName = this.getClass().getName();
        loginChecker=LoginModel.getInstance();
        VLDebug.logTrace("Receiver construct : " + receiverName + "()");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VLDebug.logTrace("Receiver onReceive : " + receiverName + "() "
                +  "intent="+intent+",bundle="+VLUtils.dumpBundle(intent.getExtras()));
        // Fetched lazily on the first broadcast, because the system service needs the Context that
        // onReceive supplies.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            VLDebug.logTrace("JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            VLDebug.logTrace("接受到推送下来的自定义消息");
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        	// When no user is logged in, the broadcast is aborted so later ordered receivers don't
        	// get it, and handleNotification is skipped.
        	if(!loginChecker.isLoggedIn())
        	{
        		abortBroadcast();
        		return;
        	}
        	
        	
            VLDebug.logDebug("title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            VLDebug.logDebug("message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
            VLDebug.logDebug("extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            VLDebug.logTrace("接受到推送下来的通知");
            handleNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            VLDebug.logTrace("用户点击打开了通知");
            // Unlike the received-notification branch, a tap while logged out is neither aborted
            // nor handled; it simply falls through.
            if(loginChecker.isLoggedIn()) {
            	handleMessage(context, bundle);
			}
        } else {
            VLDebug.logTrace("Unhandled intent - " + intent.getAction());
        }
    }
}
