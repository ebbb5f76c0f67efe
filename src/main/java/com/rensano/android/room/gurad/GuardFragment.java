package com.rensano.android.room.gurad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLFragment;
import com.rensano.android.activity.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.attention.HostBean;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.components.HorizontalListView;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.room.RoomModel;
import com.rensano.android.user.UserModel;

public class GuardFragment extends VLFragment {

    ImageView leftArrow, rightArrow;
    HorizontalListView guardListView;

    private TextView topTitleText;
    private TextView bottomTitleText;

    private View.OnClickListener clickListener = new GuardFragmentClickListener(this);

    /**
     * Without user info, a login dialog opens instead. Otherwise the purchase dialog opens for the
     * current host and a "guard_open" census event is sent.
     */
    final void showBecomeGuardDialog() {
        if (getModel(UserModel.class).getUserInfo() == null) { // 没有登录的时候显示登录框的编辑
            DialogUtils.createLoginDialog(getActivity()).show();
        } else {
            DialogUtils.createGuardBecomeDialog(getActivity(), Xiu8Application.instance().getModel(RoomModel.class).getHost()).show();
            Utils_CensusBAndU.censusBAndU(getActivity(), "guard_open");
        }
    }


    /**
     * access server to get gurad list, should be invoked when the room data is ready
     */
    public void getGuardList() {
        // A null host means room data is not ready, and no request is made.
        HostBean host = Xiu8Application.instance().getModel(RoomModel.class).getHost();
        if (host != null) {
            // roomId is preferred. userId is used when roomId is null or empty.
            String roomKey = TextUtils.isEmpty(host.roomId) ? host.userId : host.roomId;
            GuardModel guardModel = Xiu8Application.instance().getModel(GuardModel.class);
            guardModel.getGuardList(roomKey, new GuardListCallback(this, this, 0));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stays hidden until setVisibility(View.VISIBLE) is called.
        getView().setVisibility(View.GONE);

        // Setting even a null listener makes the view clickable, so touches stop here.
        getView().findViewById(R.id.guard_area_list).setOnClickListener(null); // prevent the background clicking

        topTitleText = (TextView) getView().findViewById(R.id.guard_dialog_title_text11);
        topTitleText.setOnClickListener(this.clickListener);

        bottomTitleText = (TextView) getView().findViewById(R.id.guard_dialog_title_text111);
        bottomTitleText.setOnClickListener(this.clickListener);

        leftArrow = (ImageView) getView().findViewById(R.id.top_left_image);
        rightArrow = (ImageView) getView().findViewById(R.id.top_right_image);

        leftArrow.setOnClickListener(this.clickListener);
        rightArrow.setOnClickListener(this.clickListener);

        guardListView = (HorizontalListView) getView().findViewById(R.id.guard_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_guard_area, container, false);
    }

    /**
     * Does nothing before the view exists. Every switch to VISIBLE fetches the guard list again.
     */
    public void setVisibility(int visibility) {

        if (getView() != null) {
            getView().setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                getGuardList();
            }
        }
    }
}
