/*
 * Adapts a list of GuarderBean to avatar-and-nickname cells for the room's guard strip. Real
 * guarders get a loaded head image and no click. Placeholder entries (isNull) get a fixed image
 * and a click that goes to OnEdgeListener.onItemClick. Every getView call first reports its
 * position through onPosition, which the caller uses to toggle its scroll arrows.
 */
package com.rensano.android.room.gurad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.activity.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间守护者列表适配器
 */
public class GuardAdapter extends ArrayAdapter<GuarderBean> {

    /**
     * This is the same list instance handed to ArrayAdapter, so getCount and
     * guarders.get(position) agree.
     */
    private List<GuarderBean> guarders = new ArrayList<GuarderBean>();
    private Context context;
    private Xiu8ImageLoaderModel imageLoader;
    GuardAdapter.OnEdgeListener onEdgeListener;

    public void setOnEdgeListener(GuardAdapter.OnEdgeListener onEdgeListener) {
        this.onEdgeListener = onEdgeListener;
    }

    /**
     * Both callbacks are optional. With no listener set, placeholder clicks do nothing and
     * positions are not reported.
     */
    public interface OnEdgeListener {

        void onItemClick(AdapterView<?> parent, View view, int position, long id, GuarderBean bean);

        void onPosition(int position, GuardAdapter adapter);

    }

    public GuardAdapter(Context context, List<GuarderBean> beans) {
        super(context, R.layout.adapter_guard_room_item, beans);
        this.guarders = beans;
        this.context = context;
        imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
    }


    @Override
    public View getView(final int position, View view, final ViewGroup parent) {


        if (onEdgeListener != null) {
            // This is called before the row is built, for every row the list asks for, including
            // rows rebuilt while scrolling.
            onEdgeListener.onPosition(position, this);
        }

        final GuarderBean bean = guarders.get(position);
        GuarderViewHolder holder;

        // New views cache their two child views in a holder tag, and recycled views reuse that
        // holder.
        if (view == null) {
            holder = new GuarderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_guard_room_item, parent, false);

            holder.nickname = (TextView) view.findViewById(R.id.texte_guard_room_nickname1);
            holder.avatar = (VLRoundImageView) view.findViewById(R.id.image_guard_room_head1);
            view.setTag(holder);

        } else {
            holder = (GuarderViewHolder) view.getTag();
        }

        if (!bean.isNull) {

            // The avatar URL is derived from the guarder's userId.
            imageLoader.displayImage(Xiu8ImageUrlUtils.getHeadUrl_110(bean.userId, null), holder.avatar);

        } else { //当为空时显示的 头像
            holder.avatar.setImageResource(R.drawable.guard_guest);
        }

        //昵称显示
        if (!TextUtils.isEmpty(bean.nickname.trim())) {
            holder.nickname.setText(bean.nickname);
        } else {
            holder.nickname.setText("");
        }

        if (bean.isNull) {

            holder.avatar.setOnClickListener(new GuardAvatarClickListener(this, parent, position, bean)); //头像的点击回调监听

        } else {
            // A recycled view may still carry a placeholder's listener, so it is cleared here.
            // setOnClickListener marks the view clickable even with null, which is why clickable
            // is set back to false afterwards.
            holder.avatar.setOnClickListener(null);
            holder.avatar.setClickable(false);
        }
        return view;
    }

    /** 一位守护一格：头像和昵称 */
    static class GuarderViewHolder {
        TextView nickname;
        VLRoundImageView avatar;
    }

    /** 点空位的头像：交给 OnEdgeListener（去开通守护） */
    static class GuardAvatarClickListener implements View.OnClickListener {
        private final GuardAdapter adapter;
        private final ViewGroup parent;
        private final int position;
        private final GuarderBean bean;

        GuardAvatarClickListener(GuardAdapter adapter, ViewGroup parent, int position, GuarderBean bean) {
            this.adapter = adapter;
            this.parent = parent;
            this.position = position;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // parent must be an AdapterView for this cast, and the position is passed as both
            // position and id.
            if (adapter.onEdgeListener != null)
                adapter.onEdgeListener.onItemClick((AdapterView<?>) parent, v, position, position, bean);
        }
    }
}
