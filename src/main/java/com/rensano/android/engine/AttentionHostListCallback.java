package com.rensano.android.engine;

import com.rensano.android.bean.AttentionHostBean;

/**
 * The hosts the user follows, as AttentionHostBean rows (see ListAnswerHandler).
 */
class AttentionHostListCallback extends ListAnswerHandler<AttentionHostBean> {

    AttentionHostListCallback(AttentionHostListEngine engine) {
        super(engine.callback, AttentionHostBean.class);
    }
}
