package com.galnotec.live.main;

import com.galnotec.live.app.WboBean;

/**
 * The key configuration parsed by the configuration request.
 */
public class KeyBean extends WboBean {
}
