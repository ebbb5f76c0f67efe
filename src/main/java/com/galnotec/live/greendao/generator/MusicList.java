/*
 * Row object for the MUSIC_LIST table: one song with its name, singer, time, file type, archive
 * URL and its download state, download id and progress. MusicListDao reads each column into these
 * fields and binds them back in the same order. songId is a primitive long because it is the
 * non-null primary key, while every other field is a wrapper or String so that a NULL column can
 * be held as null. Instances are plain mutable holders with no checks in the setters.
 */
package com.galnotec.live.greendao.generator;

/**
 * Entity mapped to table "MUSIC_LIST": a song of the accompaniment list with its download state.
 */
public class MusicList {

    /**
     * Primary key; the no-argument constructor leaves it at 0 until set.
     */
    private long songId;
    private String songName;
    private String singer;
    private String time;
    private String fileType;
    private String zipURL;
    /**
     * Stored in an INTEGER column; null here becomes NULL in the table.
     */
    private Byte downLoadState;
    private Integer downloadId;
    private Integer progress;

    /**
     * Used by MusicListDao.readEntity, which then fills every field from the cursor.
     */
    public MusicList() {
    }

    public MusicList(long songId) {
        this.songId = songId;
    }

    /**
     * Argument order matches the column order of the table, from SONG_ID to PROGRESS.
     */
    public MusicList(long songId, String songName, String singer, String time, String fileType, String zipURL,
                     Byte downLoadState, Integer downloadId, Integer progress) {
        this.songId = songId;
        this.songName = songName;
        this.singer = singer;
        this.time = time;
        this.fileType = fileType;
        this.zipURL = zipURL;
        this.downLoadState = downLoadState;
        this.downloadId = downloadId;
        this.progress = progress;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getZipURL() {
        return zipURL;
    }

    public void setZipURL(String zipURL) {
        this.zipURL = zipURL;
    }

    public Byte getDownLoadState() {
        return downLoadState;
    }

    public void setDownLoadState(Byte downLoadState) {
        this.downLoadState = downLoadState;
    }

    public Integer getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(Integer downloadId) {
        this.downloadId = downloadId;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
