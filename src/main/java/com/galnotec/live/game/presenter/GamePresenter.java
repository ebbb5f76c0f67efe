/*
 * Drives the game screen: it loads the user's game balances through GameModel, shows them on
 * IGameView and writes them into the stored user. It also offers static helpers that open the game
 * activity or a ninja game.
 */
package com.galnotec.live.game.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.game.bean.UserGameInfoBeans;
import com.galnotec.live.game.model.GameModel;
import com.galnotec.live.game.view.GameActivity;
import com.galnotec.live.game.view.IGameView;
import com.galnotec.live.games.ninja.presenter.NinjaPresenter;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.IntentUtils;

public class GamePresenter extends Presenter {
    private GameModel gameModel;
    private IGameView view;

    public GamePresenter(IGameView view) {
        this.view = view;
        this.gameModel = GameModel.getInstance();
    }

    /**
     * Disables exchange until balances arrive. On success the view shows them and exchange is
     * turned back on; on failure an error is shown and exchange stays off.
     */
    public void unregisterMessages() {
        view.setExchangeEnabled(false);
        gameModel.getUserGameInfo(new VLAsyncHandler<UserGameInfoBeans>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    UserGameInfoBeans beans = getParam();
                    view.showUserInfo(beans);
                    view.setExchangeEnabled(true);
                    // Copies the fetched money and beans balances into the cached user and
                    // persists it with saveUser.
                    UserModel model = UserModel.getInstance();
                    UserBean user = model.getUser();
                    user.setAmount(beans.getMoneyBalance());
                    user.setBeans(beans.getBeansBalance());
                    model.saveUser(user);
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
    }


    /**
     * Starts GameActivity with the default transition through IntentUtils.
     */
    public static void openGameActivity(Context context) {
        Intent intent = new Intent(context, GameActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    /**
     * Hands gameLocalId straight to NinjaPresenter, which opens the game.
     */
    public static void openNinjaGame(Context context, String gameLocalId) {
        NinjaPresenter.openGame(gameLocalId, context);
    }
}
