/*
 * Component view whose listener reports a gift action by page with row and column, or with one
 * position.
 */
package com.galnotec.live.gift.view;

import com.galnotec.live.app.view.IComponentView;

public interface IGiftPage extends IComponentView {
    public interface OnGiftActionListener {
        public void onGiftAction(int page, int row, int column);

        public void onGiftAction(int page, int position);
    }
}
