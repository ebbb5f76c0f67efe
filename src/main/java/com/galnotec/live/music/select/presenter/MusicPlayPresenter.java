/*
 * Pages through locally stored music from the shared MusicModel for a selection list. It can also
 * delete an entry and open the search screen for a result. The page counter starts at zero,
 * refresh resets it, and each load adds one.
 */
package com.galnotec.live.music.select.presenter;

import android.app.Activity;

import com.galnotec.live.greendao.generator.MusicList;
import com.galnotec.live.music.MusicModel;
import com.galnotec.live.music.search.presenter.MusicSearchPresenter;
import com.galnotec.live.music.select.view.IMusicSelectView;

import java.util.List;

public class MusicPlayPresenter {
    IMusicSelectView view;
    MusicModel model;
    int page = 0;

    public MusicPlayPresenter(IMusicSelectView view){
        this.view = view;
        model = MusicModel.getInstance();
    }

    public void startSearch(Activity context, int code){
        MusicSearchPresenter.start(context, code);
    }


    public void loadNextPage() {
        // The first argument is getPageIndex() times the page counter; with getPageIndex()
        // returning 10 and page at 2, it is 20.
        List<MusicList> musicLists = model.queryPage(view.getPageIndex()*page, view.getPageIndex());
        view.refreshItems(musicLists);
        view.showEmpty();
        page ++;
    }

    public void refresh() {
        page = 0;
        List<MusicList> musicLists = model.queryAll(view.getPageIndex());
        if (musicLists.size() == 0)
        {
            view.showState(2);
        } else {
            view.dismissDialog();
            view.appendItems(musicLists);
        }
        view.showError();
        page ++;
    }

    public void removeMusic(MusicList music){
        model.deleteMusic(music);
    }
}
