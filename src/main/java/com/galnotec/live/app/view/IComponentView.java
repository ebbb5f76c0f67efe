/*
 * View contract for components that expose Android-style visibility getting and setting.
 */
package com.galnotec.live.app.view;

/**
 * 组件接口
 *
 */
public interface IComponentView extends IBaseView {

    void setVisibility(int visibility);

    int getVisibility();
}
