/*
 * Posts the keyword to the music search endpoint through the shared HTTP engine. On success it
 * parses the "list" array of the JSON reply into MusicList objects and passes them to the caller's
 * handler. On failure it forwards the result code, error message and error code instead.
 */
package com.galnotec.live.music.search.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.greendao.generator.MusicList;

import java.util.HashMap;
import java.util.List;

public class MusicSearchModel implements IMusicSearchModel {

    @Override
    public void searchMusic(final String keyword, final VLAsyncHandler<List<MusicList>> handler) {
        HashMap<String, String> map = VLUtils.getParams("keyword", keyword);
        // The inner handler receives the raw response string, and that string is parsed only when
        // the request succeeds.
        WboHttpEngine.getInstance().post(UrlConstants.MUSIC_SEARCH, WboHttpEngine.getInstance().buildParams(map), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    List<MusicList> musicListList = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(
                            VLJsonParseUtils.getJSONObject(getResult()), "list"), MusicList.class);
                    // The caller's handler may be null, in which case the parsed list is dropped.
                    if (handler != null) handler.notifySuccess(musicListList);
                } else {
                    if (handler != null) handler.notifyFailure(getResultCode(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }
}
