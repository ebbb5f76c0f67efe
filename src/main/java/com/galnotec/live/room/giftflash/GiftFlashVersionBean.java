/*
 * Parsed version reply: version strings for the library and shape bundles, and a map from gift id
 * to gift name that drives per-gift downloads and folder names.
 */
package com.galnotec.live.room.giftflash;

import com.galnotec.live.app.WboBean;

import java.util.Map;

public class GiftFlashVersionBean extends WboBean {
    private String lib;
    private String shape;
    private Map<Long, String> gifts;

    public String getLib() {
        return lib;
    }

    public void setLib(String lib) {
        this.lib = lib;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public Map<Long, String> getGifts() {
        return gifts;
    }

    public void setGifts(Map<Long, String> gifts) {
        this.gifts = gifts;
    }
}
