/*
 * Holds the chat bar's configuration: a per-message price label for world-say, one for barrage,
 * and a single shared word limit, all parsed from JSON fetched through the RoomChatViewModel
 * singleton. unregisterMessages starts both fetches. The getters return whatever has arrived so
 * far, and each price getter starts another fetch while its text is still null. Both responses
 * write the same wordLimit field, so the one that arrives last decides it.
 */
package com.galnotec.live.room.view.roomchatview.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.view.roomchatview.model.IRoomChatViewModel;
import com.galnotec.live.room.view.roomchatview.model.RoomChatViewModel;
import com.galnotec.live.room.view.roomchatview.view.INetRoomChatEditView;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomChatPresenter extends Presenter {

    private IRoomChatViewModel model;
    private INetRoomChatEditView view;

    private String worldSayPriceText;
    private String barragePriceText;
    /**
     * This stays 0 until a response with a wordLimit arrives.
     */
    private int wordLimit;

    public RoomChatPresenter(INetRoomChatEditView iNetRoomChatEditView) {
        view = iNetRoomChatEditView;
        model = RoomChatViewModel.getInstance();
    }

    /**
     * It starts both config loads, which run independently and may finish in either order.
     */
    public void unregisterMessages() {
        loadWorldSayConfig();
        loadBarrageConfig();
    }

    private void loadWorldSayConfig() {
        model.loadWorldSayConfig(new VLAsyncHandler<String>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
                    try {
                        // Both getInt calls run before any field is set, so a response missing
                        // either key changes nothing and only logs the JSONException. For example,
                        // salePrice 5 produces the label 每条5秀币.
                        int priceInt = jsonObject.getInt("salePrice");
                        int wordlimit = jsonObject.getInt("wordLimit");
                        worldSayPriceText = "每条" + priceInt + "秀币";
                        wordLimit = wordlimit;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only the world-say request reports failures to the view; the barrage request
                    // has no failure branch.
                    view.showError(getErrorMessage());
                }
            }
        });
    }

    private void loadBarrageConfig() {
        model.loadBarrageConfig(new VLAsyncHandler<String>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
                    try {
                        int priceInt = jsonObject.getInt("salePrice");
                        int wordlimit = jsonObject.getInt("wordLimit");
                        barragePriceText = "每条" + priceInt + "秀币";
                        wordLimit = wordlimit;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public String getBarragePrice() {
        // This returns at once: while the text is still unset it starts a reload, and the caller
        // gets the current value, which is null before the first response.
        if (barragePriceText == null || barragePriceText == "") {
            loadBarrageConfig();
        }
        return barragePriceText;
    }

    public String getWorldSayPrice() {
        if (worldSayPriceText == null || worldSayPriceText == "") {
            loadWorldSayConfig();
        }
        return worldSayPriceText;
    }

    public int getWordLimit() {
        return wordLimit;
    }
}
