/*
 * Writes music rows through MusicModel and search history through DatabaseMaster's DAO into the
 * database Robolectric provides for the app. It then reads them back to check the keys and updates
 * in place.
 */
package com.galnotec.live.greendao;

import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.greendao.generator.MusicSearchHistory;
import com.galnotec.live.music.MusicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's database: rows go in keyed, are found again by key and update in place. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMasterTest {
    @Test
    public void musicRowsAreStoredByIdAndUpdatedInPlace() {
        MusicList song = new MusicList(7L, "小幸运", "田馥甄", "265", "mp3", "a/7.zip", (byte) 0, null, 0);
        // The first call stores song 7 with download id 41 and state 0, so isSaved finds it.
        MusicModel.getInstance().updateDownloadState(41, song, (byte) 0);
        assertTrue(MusicModel.getInstance().isSaved(song));
        song.setProgress(50);
        // A second call for the same song and download id updates that row: queryAll below finds
        // exactly one row, now with state 2 and progress 50.
        MusicModel.getInstance().updateDownloadState(41, song, (byte) 2);

        List<MusicList> all = MusicModel.getInstance().queryAll(0);
        assertEquals(1, all.size());
        assertEquals(Integer.valueOf(41), all.get(0).getDownloadId());
        assertEquals(Byte.valueOf((byte) 2), all.get(0).getDownLoadState());
        assertEquals(Integer.valueOf(50), all.get(0).getProgress());
        // The song name is not changed by either call and survives the update.
        assertEquals("小幸运", all.get(0).getSongName());
    }

    @Test
    public void searchHistoryIsKeyedByKeyword() {
        // The keyword itself is the row's key. Loading 晴天 finds the row, and a keyword never
        // stored gives null.
        DatabaseMaster.getMusicSearchHistoryDao().insert(new MusicSearchHistory("晴天"));
        assertEquals("晴天", DatabaseMaster.getMusicSearchHistoryDao().load("晴天").getName());
        assertNull(DatabaseMaster.getMusicSearchHistoryDao().load("雨天"));
    }
}
