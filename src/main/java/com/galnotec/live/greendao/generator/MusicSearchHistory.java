package com.galnotec.live.greendao.generator;

/**
 * Entity mapped to table "MUSIC_SEARCH_HISTORY": a searched keyword.
 */
public class MusicSearchHistory {

    private String name;

    public MusicSearchHistory() {
    }

    public MusicSearchHistory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
