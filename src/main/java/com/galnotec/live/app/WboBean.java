package com.galnotec.live.app;

import java.io.Serializable;

/**
 * Base of the beans parsed from the server's JSON and the chat messages.
 */
public class WboBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
