package com.rensano.android.engine;

import com.rensano.android.bean.Host_;

/**
 * The hosts a search found, as Host_ rows (see ListAnswerHandler).
 */
class SearchResultHandler extends ListAnswerHandler<Host_> {

    SearchResultHandler(SearchResultEngine engine) {
        super(engine.callback, Host_.class);
    }
}
