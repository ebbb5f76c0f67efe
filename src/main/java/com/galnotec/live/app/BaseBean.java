package com.galnotec.live.app;

import java.io.Serializable;

/**
 * Base of the beans that are passed in intents and parsed from the server's JSON.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
