/*
 * Component view whose listener receives the chosen number as a string.
 */
package com.galnotec.live.gift.view;

import com.galnotec.live.app.view.IComponentView;

public interface ISelectNumInoutView extends IComponentView {
    public interface OnViewActionListener {
        public void onNumberSelected(String num);
    }
}
