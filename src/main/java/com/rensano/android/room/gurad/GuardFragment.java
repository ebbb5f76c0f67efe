/*
 * Shows the room's guard strip: a horizontal list of guarders with left and right arrows and two
 * title lines. The view starts hidden. setVisibility(VISIBLE) shows it and requests the list from
 * GuardModel. GuardListCallback then installs a GuardAdapter whose edge callbacks open the
 * purchase dialog and hide the arrow at each end. Title clicks also open the purchase dialog,
 * while arrow clicks scroll the list.
 */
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
import android.widget.AdapterView;
import com.android.frame.VLAsyncHandler;
import java.util.List;

public class GuardFragment extends VLFragment {

    /**
     * These arrows are read and toggled both by GuardListCallback's edge listener and by the click
     * listener.
     */
    ImageView leftArrow, rightArrow;
    HorizontalListView guardListView;

    private TextView topTitleText;
    private TextView bottomTitleText;

    /**
     * One listener is shared by both titles and both arrows, and it tells them apart by view id.
     */
    private View.OnClickListener clickListener = new GuardFragmentClickListener(this);

    final void showBecomeGuardDialog() {
        // No user info means the user is not logged in, so the login dialog is shown instead of
        // the purchase dialog.
        if (getModel(UserModel.class).getUserInfo() == null) { // 没有登录的时候显示登录框的编辑
            DialogUtils.createLoginDialog(getActivity()).show();
        } else {
            DialogUtils.createGuardBecomeDialog(getActivity(), Xiu8Application.instance().getModel(RoomModel.class).getHost()).show();
            // The stats event is recorded only when the purchase dialog is opened.
            Utils_CensusBAndU.censusBAndU(getActivity(), "guard_open");
        }
    }


    /**
     * access server to get gurad list, should be invoked when the room data is ready
     */
    public void getGuardList() {
        HostBean host = Xiu8Application.instance().getModel(RoomModel.class).getHost();
        // Without a host nothing is requested, and the strip keeps its old contents.
        if (host != null) {
            // Falls back to the host's userId when roomId is null or empty.
            String roomKey = TextUtils.isEmpty(host.roomId) ? host.userId : host.roomId;
            GuardModel guardModel = Xiu8Application.instance().getModel(GuardModel.class);
            guardModel.getGuardList(roomKey, new GuardListCallback(this, this, 0));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view stays hidden until setVisibility(View.VISIBLE) is called.
        getView().setVisibility(View.GONE);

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

    public void setVisibility(int visibility) {

        // Before the view exists the call is ignored, so nothing is shown and no request is made.
        if (getView() != null) {
            getView().setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                // Each time the strip becomes visible, the list is fetched again and the adapter
                // is replaced.
                getGuardList();
            }
        }
    }

    /** 标题两行点了去开通守护；左右箭头把守护列表滚动一格 */
    static class GuardFragmentClickListener implements View.OnClickListener {
        private final GuardFragment fragment;

        GuardFragmentClickListener(GuardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.top_left_image || id == R.id.top_right_image) {
                View first = fragment.guardListView.getChildAt(0);
                // The list scrolls by one cell width, taken from the first visible child. With no
                // children the step is 0 and nothing moves.
                int step = first == null ? 0 : first.getWidth();
                fragment.guardListView.scrollBy(id == R.id.top_left_image ? -step : step, 0);
            } else {
                fragment.showBecomeGuardDialog();
            }
        }
    }

    /** 守护列表到了：放进横向列表；点空位去开通，到两头时收起那一侧的箭头 */
    static class GuardListCallback extends VLAsyncHandler<List<GuarderBean>> {
        private final GuardFragment fragment;

        GuardListCallback(GuardFragment fragment, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.fragment = fragment;
        }

        @Override
        protected void handle(boolean success) {
            // A failed request keeps the old list, and a reply that arrives after the fragment has
            // detached is dropped.
            if (!success || fragment.getActivity() == null)
                return;
            GuardAdapter adapter = new GuardAdapter(fragment.getActivity(), getResult());
            adapter.setOnEdgeListener(new GuardAdapter.OnEdgeListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id, GuarderBean bean) {
                    fragment.showBecomeGuardDialog();
                }

                @Override
                public void onPosition(int position, GuardAdapter adapter) {
                    // Arrow state follows the last row built. For example, with four entries,
                    // building row 0 hides the left arrow, row 3 hides the right one, and rows 1
                    // or 2 show both.
                    if (position == 0)
                        fragment.leftArrow.setVisibility(View.INVISIBLE);
                    else if (position == adapter.getCount() - 1)
                        fragment.rightArrow.setVisibility(View.INVISIBLE);
                    else {
                        fragment.leftArrow.setVisibility(View.VISIBLE);
                        fragment.rightArrow.setVisibility(View.VISIBLE);
                    }
                }
            });
            fragment.guardListView.setAdapter(adapter);
        }
    }
}
