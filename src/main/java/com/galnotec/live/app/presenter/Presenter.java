/*
 * Base presenter tied to the application's VLMessageManager. registerMessages subscribes it so
 * that onMessage receives those messages, and sendRequest dispatches a message with its data and a
 * result handler. The constructor calls onInit before subclass fields initialise. destroy
 * unregisters every message and passes this presenter to VLAsyncHandler.cancelAll.
 */
package com.galnotec.live.app.presenter;

import com.android.frame.VLApplication;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLMessageManager;
import com.android.frame.VLResHandler;

public abstract class Presenter implements VLMessageManager.VLMessageHandler {

    public Presenter() {
        onInit();
    }

    protected void onInit() {
    }

    protected void registerMessages(int... messages) {
        getApp().getMessageManager().register(this, messages);
    }

    protected void sendRequest(int message, Object data, VLResHandler handler) {
        getApp().getMessageManager().dispatch(message, data, handler);
    }

    protected void finish() {
    }

    private void unregisterAllMessages() {
        getApp().getMessageManager().unregister(this);
    }

    /**
     * Starts the presenter's work: subclasses load their first data here.
     */
    public void unregisterMessages() {
    }

    /**
     * Unchecked cast: a wrong expected type is only caught where the result is used, as a
     * ClassCastException.
     */
    public <T extends VLApplication> T getApp() {
        return (T) VLApplication.getInstance();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        unregisterAllMessages();
        VLAsyncHandler.cancelAll(this);
    }

    @Override
    public void onMessage(int message, Object data) {
    }
}
