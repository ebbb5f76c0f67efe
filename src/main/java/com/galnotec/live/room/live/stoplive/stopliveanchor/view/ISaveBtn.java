/*
 * Callback type that hands a chosen time string back from the time picker.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.view;

public interface ISaveBtn {
    //保存接口
    public interface onClickListener {
        void onSave(String time);
    }
}
