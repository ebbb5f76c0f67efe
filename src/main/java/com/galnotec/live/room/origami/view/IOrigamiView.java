/*
 * Contract for the room crane widget: the host sets the room id, pushes count updates, stops its
 * timer and listens for send requests.
 */
package com.galnotec.live.room.origami.view;

import com.galnotec.live.app.view.IComponentView;

public interface IOrigamiView extends IComponentView{

    public void stop();

    public void updateNums(long origamiNums, boolean myOrigami);

    public void setInitData(long roomid);

    public void setOnOrigamiSendListener(OnOrigamiSendListener listener);

    public interface OnOrigamiSendListener {
        public void onSend(int nums);
    }

}
