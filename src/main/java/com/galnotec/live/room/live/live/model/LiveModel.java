/*
 * Process-wide singleton that sends signed GET requests for the host live lifecycle: start, stop,
 * room check, stop summary, room heartbeat and the live switch. Each request builds its URL with
 * buildSignedUrl from string-valued parameters, then turns the String response into the caller's
 * handler type. On failure it forwards getRes(), getErrorMessage() and getErrorCode(), and it
 * drops results when the handler is null. It also keeps the live title and the liveOpen flag,
 * which any holder of the singleton reads and writes.
 */
package com.galnotec.live.room.live.live.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.room.chat.chatbean.LiveStop;

import org.json.JSONObject;

import java.util.HashMap;

public class LiveModel extends BaseModel implements ILiveModel {
    /**
     * Starts empty rather than null, so getLiveTitle returns a non-null value unless setLiveTitle
     * is given null.
     */
    private String liveTitle = "";
    /**
     * Set only by fetchLiveSwitch and only ever to true; nothing in this class resets it to false.
     */
    private boolean liveOpen;

    /**
     * The JVM creates Holder's instance once, the first time that class is loaded, so every caller
     * shares one LiveModel without locking.
     */
    public static LiveModel getInstance() {
        return Holder.instance;
    }

    private LiveModel() {
    }

    public void setLiveTitle(String title) {
        this.liveTitle = title;
    }

    public String getLiveTitle() {
        return this.liveTitle;
    }

    @Override
    public void startLive(String title, String loginId, int gameType,
                          final VLAsyncHandler<Boolean> handler) {
        // All parameter values are sent as strings, so gameType 2 becomes "2" before signing.
        HashMap params = new HashMap();
        params.put("liveTitle", title);
        params.put("loginId", loginId);
        params.put("gameType", gameType + "");
        // The GET carries no parameters of its own, so every value must reach the server through
        // the URL that buildSignedUrl builds from this map.
        String url = WboHttpEngine.createSchemeRegistry()
                .buildSignedUrl(UrlConstants.START_LIVE, params);
        WboHttpEngine.createSchemeRegistry().get(url,
                new VLAsyncHandler<String>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        // A failure passes getRes(), getErrorMessage() and getErrorCode() through
                        // unchanged. A success reports true and ignores the response body. With a
                        // null handler the result is dropped.
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }

                        } else {
                            if (handler != null) {
                                handler.notifySuccess(Boolean.valueOf(true));
                            }

                        }
                    }
                });
    }

    /**
     * Sends no parameters. Success reports true without reading the response body.
     */
    public void stopLive(final VLAsyncHandler<Boolean> handler) {
        String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.STOP_LIVE,
                null);
        WboHttpEngine.createSchemeRegistry().get(url,
                new VLAsyncHandler<String>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }

                        } else {
                            if (handler != null) {
                                handler.notifySuccess(Boolean.valueOf(true));
                            }

                        }
                    }
                });
    }

    /**
     * Success only means the request itself succeeded. The body is not inspected, so the handler
     * always receives true on success.
     */
    public void checkLiveRoom(String loginId, final VLAsyncHandler<Boolean> handler) {
        HashMap params = new HashMap();
        params.put("loginId", loginId);
        String url = WboHttpEngine.createSchemeRegistry()
                .buildSignedUrl(UrlConstants.CHECK_LIVE_ROOM, params);
        WboHttpEngine.createSchemeRegistry().get(url,
                new VLAsyncHandler<String>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }

                        } else {
                            if (handler != null) {
                                handler.notifySuccess(Boolean.valueOf(true));
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the ended session's summary, which the success branch turns into a LiveStop.
     */
    public void getLiveStop(final VLAsyncHandler<LiveStop> handler) {
        String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.LIVE_STOP_RESULT,
                null);
        WboHttpEngine.createSchemeRegistry().get(url,
                new VLAsyncHandler<String>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }

                        } else {
                            // The body from getResult() is parsed only when a handler is there to receive
                            // it.
                            if (handler != null) {
                                LiveStop stop = VLJsonParseUtils.json2Obj(getResult(),
                                        LiveStop.class);
                                handler.notifySuccess(stop);
                            }

                        }
                    }
                });
    }

    public void sendRoomHeartbeat(long roomId, final VLAsyncHandler<Boolean> handler) {
        HashMap params = new HashMap();
        // The room id is sent as its decimal string, so 1024 becomes "1024".
        params.put("roomId", roomId + "");
        String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.ROOM_HEARTBEAT,
                params);
        WboHttpEngine.createSchemeRegistry().get(url,
                new VLAsyncHandler<String>(null, 3) {
                    @Override
                    protected void onResult(boolean success) {
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }

                        } else {
                            if (handler != null) {
                                handler.notifySuccess(Boolean.valueOf(true));
                            }

                        }
                    }
                });
    }

    /**
     * Returns true only after some fetchLiveSwitch response carried open equal to 1, and stays
     * true from then on.
     */
    public boolean isLiveOpen() {
        return this.liveOpen;
    }

    @Override
    public void fetchLiveSwitch(final VLAsyncHandler<Integer> handler) {
        String url = WboHttpEngine.createSchemeRegistry()
                .buildSignedUrl(UrlStaticResourceConstants.LIVE_SWITCH, null);
        WboHttpEngine.createSchemeRegistry().get(url,
                new VLAsyncHandler<String>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        // Failures are passed to the handler and leave liveOpen as it was.
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }
                        } else {
                            JSONObject json = VLJsonParseUtils
                                    .getJSONObject(this.getResult());
                            // For a body with open 1, the flag becomes true and the handler
                            // receives 1. For open 0, the handler receives 0 and liveOpen keeps
                            // its previous value.
                            int open = VLJsonParseUtils.getInt(json,
                                    "open");
                            if (open == 1) {
                                LiveModel.this.liveOpen = true;
                            }
                            if (handler != null) {
                                handler.notifySuccess(Integer.valueOf(open));
                            }
                        }

                    }
                });
    }

    private static final class Holder {
        public static LiveModel instance = new LiveModel();
    }
}
