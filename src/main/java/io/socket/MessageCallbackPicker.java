/*
 * Implementers decide which MessageCallback instance getInstance returns.
 */
package io.socket;

public interface MessageCallbackPicker {
    public MessageCallback getInstance();
}
