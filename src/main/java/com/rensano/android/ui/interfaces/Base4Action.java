/*
 * Callbacks that let a screen open its login or recharge dialog.
 */
package com.rensano.android.ui.interfaces;

/**
 * <显示登录、充值等操作对话框回调共有部分接口
 *
 */
public interface Base4Action {
    void show2LoginDialog();

    void show2ChargeDialog();
}
