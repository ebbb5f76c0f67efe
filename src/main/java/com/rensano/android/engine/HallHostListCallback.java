package com.rensano.android.engine;

import com.rensano.android.bean.Host_;

/**
 * The hall's hosts, as Host_ rows (see ListAnswerHandler).
 */
class HallHostListCallback extends ListAnswerHandler<Host_> {

    HallHostListCallback(HallHostListEngine engine) {
        super(engine.callback, Host_.class);
    }
}
