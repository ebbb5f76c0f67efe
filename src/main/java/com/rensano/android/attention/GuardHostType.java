/*
 * Renders one guarded-host row in a VLListView. onViewCreate inflates the row and stores its child
 * views in a holder set as the view's tag, and onViewUpdate reads that holder back to bind a
 * HostBean. The whole days left, from endDate minus server time, pick the day text, the button
 * text and the button background. Each bind installs click listeners that capture the host and
 * that day count. The context field set in onViewCreate is shared with reportGuardClick and the
 * row listener, so a row must be created before either runs.
 */
package com.rensano.android.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLListView;
import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.room.DrawableResourceUtils;
import com.rensano.android.room.RoomActivity;

public class GuardHostType implements VLListView.VLListViewType<GuardHostType.GuardHostTypeData> {
    /**
     * Assigned from the list view in onViewCreate and read by reportGuardClick and
     * GuardHostClickListener; it stays null until the first row is created.
     */
    Context context;

    /**
     * Fetched from the application when this type is constructed, so the VLApplication instance
     * must already exist by then.
     */
    private Xiu8ImageLoaderModel imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);

    private void loadHostImage(ImageView imgView, String uri) {
        imageLoader.displayImage(uri, imgView);
    }

    /**
     * Only the exact string "0" shows the flag image; any other value hides it with GONE, so it
     * takes no layout space.
     */
    private void setVisibilityByFlag(ImageView imgFlag, String flag) {
        if (flag.equals("0")) {
            imgFlag.setVisibility(View.VISIBLE);
        } else {
            imgFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup group, GuardHostTypeData entry) {
        // Refreshed on each created row, so it holds the context of the list that last created a
        // view.
        context = listView.getContext();
        GuardHostViewHolder holder = new GuardHostViewHolder();
        View view = inflater.inflate(R.layout.item_guard_broadcast, group, false);
        holder.flagView =(ImageView) view.findViewById(R.id.iv_live_flag);
        holder.nickView = (TextView) view.findViewById(R.id.tv_uname);
        holder.liveView =(VLRoundImageView) view.findViewById(R.id.iv_live);
        holder.dateView = (TextView) view.findViewById(R.id.tv_day);
        holder.levelView = (ImageView) view.findViewById(R.id.iv_level);
        holder.actionButton= (Button) view.findViewById(R.id.bt_renew);
        holder.rootLayout = (RelativeLayout) view.findViewById(R.id.root);
        // The holder tag lets onViewUpdate reach the child views without another findViewById.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View view, GuardHostTypeData entry, Object selectObject) {
        // The cast holds only for views built by onViewCreate above.
        GuardHostViewHolder holder = (GuardHostViewHolder) view.getTag();
        final HostBean host = entry.mHost;
        // With no host, nothing is rebound, so the row keeps whatever text, image and listeners it
        // had before.
        if (host != null) {
            holder.nickView.setText(host.nick);
            setVisibilityByFlag(holder.flagView, host.flag);
            loadHostImage(holder.liveView, host.live);
            holder.levelView.setImageResource(DrawableResourceUtils.getHostLevel(host.level));
            // Milliseconds from the server's current time to endDate; negative once the guard has
            // ended.
            long date = host.endDate - Xiu8Application.getServerSystemCurrentTime();
            // Integer division truncates toward zero: 36 hours left is 129,600,000 ms and gives 1;
            // 23 hours left gives 0.
            long day = date/24/60/60/1000;
            // A day count of 0 means less than one full day is left, and that still takes the
            // expired branch.
            if (day > 0) {
                holder.dateView.setText(String.valueOf(day) + "天");
                holder.actionButton.setText("延长守护");
                holder.actionButton.setBackgroundResource(R.drawable.bg_guard_item_save);
            } else {
                holder.dateView.setText("已过期");
                holder.actionButton.setText("重新开通");
                holder.actionButton.setBackgroundResource(R.drawable.bg_guard_item_guard);
            }
            // Listeners are replaced on every bind, so a recycled row acts on its current host
            // rather than an earlier one.
            holder.actionButton.setOnClickListener(new GuardRenewClickListener(this, host, day));
            holder.rootLayout.setOnClickListener(new GuardHostClickListener(this, host));
        }
    }

    /**
     * Uses the same day > 0 test as the row label, so the event sent matches the button text the
     * user saw.
     */
    final void reportGuardClick(long day) {
        if (day > 0) {
            Utils_CensusBAndU.censusBAndU(context, "guard_extended");
        } else {
            Utils_CensusBAndU.censusBAndU(context, "guard_renew");
        }
    }

    public static class GuardHostTypeData {
        public HostBean mHost;
    }

	/** 行内视图 */
	static final class GuardHostViewHolder {
		ImageView flagView;
		TextView nickView;
		VLRoundImageView liveView;
		TextView dateView;
		ImageView levelView;
		Button actionButton;
		RelativeLayout rootLayout;
	}


	/** 延长守护 / 重新开通：统计后打开开通守护框 */
	static final class GuardRenewClickListener implements View.OnClickListener {
		private final GuardHostType type;
		private final HostBean host;
		/**
		 * Captured at bind time; a click reports this value even if the row has not been rebound
		 * since.
		 */
		private final long day;

		GuardRenewClickListener(GuardHostType type, HostBean host, long day) {
			this.type = type;
			this.host = host;
			this.day = day;
		}

		@Override
		public void onClick(View v) {
			// The census event is sent before the dialog is built and shown.
			type.reportGuardClick(day);
			DialogUtils.createGuardBecomeDialog(v.getContext(), host).show();
		}
	}

	/** 点这一行进主播的直播间 */
	static final class GuardHostClickListener implements View.OnClickListener {
		private final GuardHostType type;
		private final HostBean host;

		GuardHostClickListener(GuardHostType type, HostBean host) {
			this.type = type;
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			// Starts the room from the shared adapter context, not from the clicked view's
			// context.
			RoomActivity.startSelf(type.context, host);
		}
	}
}
