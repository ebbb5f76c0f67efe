/*
 * Contract for a container of tagged views that can be added, removed, found by tag and expanded.
 */
package com.galnotec.live.room.newbox;

import android.view.View;

public interface IActivityContainerView {
    /**
     * 设置需要展示的宝箱视图
     *
     * @param child
     */
    void addChild(View child);

    void removeChild(View child);

    View findChildByTag(int tag);

    boolean canExpand();

    void toggle();
}
