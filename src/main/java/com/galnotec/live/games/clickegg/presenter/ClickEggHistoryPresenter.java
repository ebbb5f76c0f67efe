/*
 * Connects the history view to the history model: the presenter builds its own model and, when
 * asked, starts the load and routes the outcome to the view. The view passed in must be non-null
 * before a load starts, since both callback branches call it.
 */
package com.galnotec.live.games.clickegg.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.games.clickegg.bean.ClickEggPrizeBean;
import com.galnotec.live.games.clickegg.model.ClickEggHistoryModel;
import com.galnotec.live.games.clickegg.model.IClickEggHistoryModel;
import com.galnotec.live.games.clickegg.view.IClickEggGameHistoryView;

import java.util.List;

public class ClickEggHistoryPresenter extends Presenter{

    private IClickEggHistoryModel model;

    private IClickEggGameHistoryView view;

    public ClickEggHistoryPresenter(IClickEggGameHistoryView view) {
        this.view = view;
        model = new ClickEggHistoryModel();
    }
    public void unregisterMessages() {
        // Starts the history request; a failure shows the handler's message on the view, and a
        // success passes the parsed prize list to it.
        model.loadPrizeHistory(new VLAsyncHandler<List<ClickEggPrizeBean>>(this, 0) {
            @Override
            protected void onResult(boolean success) {
               if (!success) {
                   view.showError(getMessage());
               } else {
                   view.showPrizes(getResult());
               }
            }
        });
    }
}
