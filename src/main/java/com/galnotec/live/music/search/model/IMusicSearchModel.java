/*
 * Contract for an asynchronous keyword search that hands a list of MusicList entries to a handler.
 */
package com.galnotec.live.music.search.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.greendao.generator.MusicList;

import java.util.List;

public interface IMusicSearchModel {
    void searchMusic(String keyword, VLAsyncHandler<List<MusicList>> handler);
}
