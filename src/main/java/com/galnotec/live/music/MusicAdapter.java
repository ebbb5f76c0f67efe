/*
 * Adapter for song search rows, each showing name, singer, duration and a progress download
 * button. A row binds the in-memory list entry unless the database holds the same song with a
 * non-zero download state, in which case the stored record is used. Each ViewHolder is registered
 * as an observer of the MusicModel singleton and rebinds when the model broadcasts a MusicList
 * whose songId matches its current item. Button text, colours and click action follow the
 * download-state byte that MusicDownLoad's callbacks store. Clicks start or resume a download,
 * pause a running one, or hand a finished song to the listener.
 */
package com.galnotec.live.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLTimeUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.constants.FilePathConstants;
import com.galnotec.live.greendao.DatabaseMaster;
import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.greendao.generator.MusicListDao;
import com.galnotec.live.view.MusicItemLeft;
import com.galnotec.live.view.ProgressButton;
import com.rensano.android.activity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MusicAdapter extends BaseAdapter {
    private Context context;
    /**
     * setMusicList keeps the caller's list itself, so later addMusicList calls append into that
     * same list.
     */
    private List<MusicList> musicList;
    private OnMusicInnerListener<ViewHolder, MusicList> listener;
    /**
     * Looked up once per getView call to check for a stored download state.
     */
    private MusicListDao musicListDao;

    public MusicAdapter(Context context, OnMusicInnerListener<ViewHolder, MusicList> listener) {
        this.context = context;
        this.listener = listener;
        musicListDao = DatabaseMaster.getMusicListDao2();
        musicList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        MusicList musicList = this.musicList.get(position);
        // Inflates only when no recycled view is given; the holder travels in the view's tag so
        // recycled rows reuse it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root the attach flag has no effect, so the inflated row is returned
            // unattached.
            convertView = LayoutInflater.from(context).inflate(R.layout.music_search_item, null, true);
            viewHolder.itemLeft = (MusicItemLeft) convertView.findViewById(R.id.item_left);
            viewHolder.downloadButton = (ProgressButton) convertView.findViewById(R.id.btn_download);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 数据库中有有效的下载状态时，优先使用数据库中的数据
        MusicList dbData = musicListDao.load(musicList.getSongId());
        // Example: a song stored with state 3 binds the database record and shows its progress,
        // while no row or state 0 binds the search entry.
        if (null == dbData || null == dbData.getDownLoadState() ||
                dbData.getDownLoadState() == 0) {
            viewHolder.bind(musicList, listener);
        } else {
            viewHolder.bind(dbData, listener);
        }
        // Observable.addObserver skips an observer that is already registered, so a recycled
        // holder is not added twice.
        MusicModel.getInstance().addObserver(viewHolder);
        return convertView;
    }

    public void setMusicList(List<MusicList> list){
        musicList = list;
        notifyDataSetChanged();
    }

    public List<MusicList> getMusicList(){
        return musicList;
    }

    public void addMusicList(List<MusicList> addList){
        musicList.addAll(addList);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and the last bound item, and rebinds itself when the model reports a
     * change to that song.
     */
    public class ViewHolder implements Observer {
        private MusicItemLeft itemLeft;
        public ProgressButton downloadButton;
        private OnMusicInnerListener<MusicAdapter.ViewHolder, MusicList> listener;
        private MusicList musicList;

        /**
         * Sets the text fields, remembers the item and listener for update, then picks the button
         * text, colours and action from the download state.
         */
        public void bind(final MusicList item, final OnMusicInnerListener<ViewHolder, MusicList> innerListener) {
            itemLeft.setName(item.getSongName());
            itemLeft.setSinger(item.getSinger());

            try {
                // getTime is read as seconds, and appending "000" turns it into milliseconds as
                // text, e.g. "215" becomes 215000. A non-numeric or null time shows a zero
                // duration.
                itemLeft.setTime(VLTimeUtils.formatTimeFromProgress(Long.parseLong(item.getTime() + "000")));
            } catch (Exception e) {
                e.printStackTrace();
                itemLeft.setTime(VLTimeUtils.formatTimeFromProgress(0L));
            }
            // Kept so update can compare song ids and rebind with the same listener.
            this.musicList = item;
            this.listener = innerListener;

            final Byte downloadState = item.getDownLoadState();
            final Integer downloadId = item.getDownloadId();
            // A missing state or download id counts as never downloaded, so the plain download
            // button is shown.
            if (null == downloadState || null == downloadId) {
                downloadButton.setText("下载");
                applyButtonStyle(downloadButton, 0);
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v,this);
                        MusicDownLoad.startDownload(ViewHolder.this, item);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                // 0 and 5 show download; -2 and -1 show continue with saved progress; -3 shows
                // select; 1 to 3 show a percentage. State 4 matches no case, so the button keeps
                // what the previous bind set.
                switch (downloadState) {
                    case 0:
                    case 5:
                        downloadButton.setText("下载");
                        applyButtonStyle(downloadButton, 0);
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v,this);
                                MusicDownLoad.startDownload(ViewHolder.this, item);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case -2:
                        downloadButton.setText("继续");
                        applyButtonStyle(downloadButton, 1);
                        // 已经有进度了，直接读取即可
                        downloadButton.setProgressRation(item.getProgress() * 0.01f);
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v,this);
                                MusicDownLoad.startDownload(ViewHolder.this, item);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case -1:
                        downloadButton.setText("继续");
                        applyButtonStyle(downloadButton, 1);
                        // 已经有进度了，直接读取即可
                        downloadButton.setProgressRation(item.getProgress() * 0.01f);
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v,this);
                                MusicDownLoad.startDownload(ViewHolder.this, item);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case -3:
                        downloadButton.setText("选择");
                        applyButtonStyle(downloadButton, 2);
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v,this);
                                // An existing file on disk goes to onInnerViewClick; a missing one
                                // goes to onMusicClick.
                                File f = new File(FilePathConstants.buildMusicPath(item.getSongId(), item.getFileType()));
                                if (f.exists()) {
                                    innerListener.onInnerViewClick(ViewHolder.this, item);
                                } else {
                                    innerListener.onMusicClick(item);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case 1:
                    case 2:
                    case 3:
                        Integer progress = item.getProgress();
                        // A null progress is shown as "0%" and an empty bar.
                        if (null == progress) progress = 0;
                        downloadButton.setText(progress + "%");
                        applyButtonStyle(downloadButton, 1);
                        // 已经有进度了，直接读取即可
                        downloadButton.setProgressRation(progress * 0.01f);
                        System.out.println("musicList.getProgress()" + item.getProgress());
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v,this);
                                // 根据状态，执行不同的操作
                                byte state = item.getDownLoadState();
                                if (state == 3
                                        || state == 2) {
                                    FileDownloader.getImpl().pause(item.getDownloadId());
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                }
            }
            downloadButton.setVisibility(View.VISIBLE);
        }

        /**
         * Status 0 colours the whole bar as downloading, 1 shows downloading on the reached part
         * over the undownloaded colour, and any other value uses the downloaded colour throughout.
         */
        public void applyButtonStyle(ProgressButton button, int status) {
            if (null == button) return;
            if (status == 0) {
                button.setUnReachedAreaColor(context.getResources().getColor(R.color.progress_downloading));
                button.setReachedAreaColor(context.getResources().getColor(R.color.progress_downloading));
            } else if (status == 1) {
                button.setUnReachedAreaColor(context.getResources().getColor(R.color.progress_undownload));
                button.setReachedAreaColor(context.getResources().getColor(R.color.progress_downloading));
            } else {
                // 当状态已完成的时候,无论进度条的完成度怎么样,进度条都应该是完成后的颜色
                button.setReachedAreaColor(context.getResources().getColor(R.color.progress_downloaded));
                button.setUnReachedAreaColor(context.getResources().getColor(R.color.progress_downloaded));
            }
        }

        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof MusicList) {
                // Only the row whose item has the notified song's id rebinds; all other holders
                // ignore the broadcast.
                if (this.musicList.getSongId() == ((MusicList) data).getSongId()) {
                    // 更新item
                    bind((MusicList) data, this.listener);
                }
            }
        }

    }
}
