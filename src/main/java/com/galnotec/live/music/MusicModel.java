/*
 * Singleton that saves MusicList download records through a DAO and broadcasts each changed record
 * to observers. updateDownloadState inserts a record the first time it sees a song, storing the
 * download id, and otherwise updates its state. updateMusic changes only records already saved,
 * and deleteMusic removes one. Each change is broadcast through VLScheduler rather than inside the
 * caller.
 */
package com.galnotec.live.music;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.greendao.DatabaseMaster;
import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.greendao.generator.MusicListDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

public class MusicModel extends Observable {
    private static MusicModel instance;
    private MusicListDao musicListDao;

    /**
     * Synchronized lazy creation; the DAO is assigned before the instance is returned.
     */
    public static synchronized MusicModel getInstance() {
        if (null == instance) {
            instance = new MusicModel();
            instance.musicListDao = DatabaseMaster.getMusicListDao2();
        }
        return instance;
    }

    public void updateDownloadState(int downloadId, MusicList musicList, byte status) {
        // 设置新状态
        if (isSaved(musicList)) {
            musicList.setDownLoadState(status);
            musicListDao.update(musicList);
        } else {
            // The download id is written only on insert; the update branch leaves the stored id
            // alone.
            musicList.setDownloadId(downloadId);
            musicList.setDownLoadState(status);
            musicListDao.insert(musicList);
        }
        notifyChanged(musicList);
    }

    public void updateMusic(MusicList musicList) {
        if (isSaved(musicList)) {
            musicListDao.update(musicList);
            notifyChanged(musicList);
        }
    }

    public boolean isSaved(MusicList musicList) {
        // A record counts as saved when a row with the same songId loads.
        MusicList dataOfDb = musicListDao.load(musicList.getSongId());
        return null != dataOfDb;
    }

    public void deleteMusic(MusicList musicList) {
        musicListDao.delete(musicList);
        notifyChanged(musicList);
    }

    public List<MusicList> queryAll(int type) {
        List<MusicList> musicLists = new ArrayList<>();

        musicLists = musicListDao.queryBuilder().list();
        // Reversed so the last rows come first.
        Collections.reverse(musicLists);
        return musicLists;
    }

    public List<MusicList> queryPage(int pageNo, int pageSize) {
        List<MusicList> musicLists = new ArrayList<>();

        // pageNo is the row offset: MusicPlayPresenter passes the page times the page size.
        musicLists = musicListDao.queryBuilder().offset(pageNo).limit(pageSize).list();
        // Reversal applies within the page only: offset 20 with limit 10 loads rows 20 to 29 and
        // returns them from 29 down to 20.
        Collections.reverse(musicLists);
        return musicLists;
    }

    private void notifyChanged(final MusicList musicList) {
        // Posting through the scheduler means observers are called from there, after this method
        // returns.
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isOnUiThread) {
                // Observable.notifyObservers does nothing unless setChanged was called first.
                MusicModel.this.setChanged();
                MusicModel.this.notifyObservers(musicList);
            }
        });

    }
}
