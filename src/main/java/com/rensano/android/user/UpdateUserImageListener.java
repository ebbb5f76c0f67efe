package com.rensano.android.user;

/**
 * Told how UserModel.midifyUserHeadImage's upload of a new head image ended: onSuccess or onError,
 * on the thread schedulerType names.
 */
public abstract class UpdateUserImageListener {
    final Object holder;
    final int schedulerType;

    public UpdateUserImageListener(Object holder, int schedulerType) {
        this.holder = holder;
        this.schedulerType = schedulerType;
    }

    public abstract void onSuccess();

    public abstract void onError();
}
