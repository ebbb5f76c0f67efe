/*
 * Backs a grid of recommended hosts. Each cell shows a host's head image and, outside the room, a
 * shortened nickname, and tapping a cell opens RoomActivity for that host. The constructor fixes
 * the source mode, the image loader and the screen width. getView then builds or reuses a cell
 * through RecommendGridItemHolder, sizes it from the screen width, and fills it through
 * setShortNick and loadHeadImage. It also attaches a RecommendItemClickListener bound to that
 * row's HostBean.
 */
package com.rensano.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.attention.HostBean;
import com.rensano.android.room.RoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：热播直播间内、外
 */
public class RecommendGridAdapter extends BaseAdapter {
    /**
     * Source mode values for from. FROM_ROOM hides the nickname and FROM_OUT_ROOM shows it. Any
     * other value leaves the nickname's visibility as inflated, or as last set on a reused cell.
     */
    public static final int FROM_ROOM = 0;
    public static final int FROM_OUT_ROOM = 1;
    Context context;
    private Xiu8ImageLoaderModel imageLoader;
    private int itemWidth;
    private int screenWidth;
    private List<HostBean> hostList = new ArrayList<HostBean>();
    int from;
    private LayoutInflater inflater;

    public RecommendGridAdapter(Context context, List<HostBean> list, int from) {
        this.context = context;
        this.hostList = list;
        this.from = from;
        imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
        inflater = LayoutInflater.from(context);
        screenWidth = VLDensityUtils.getScreenWidth();
    }

    /**
     * @param headImage      显示头像信息
     */
    private void loadHeadImage(ImageView headImage, String requestHeadUrl) {
        // The caller passes the host's user id as the head source, and it is turned into a URL
        // with the fixed argument 356 before loading.
        String url = Xiu8ImageUrlUtils.getHeadUrl(requestHeadUrl, null, 356);
        imageLoader.displayImage(url, headImage);
    }

    private void setShortNick(TextView nickText, String nick) {
        String nickShort = null;
        // Nicknames longer than six characters are cut to the first six plus "...". An
        // eight-character nick becomes six characters and "...", while a six-character nick is
        // kept whole.
        if (nick.length() > 6) {
            nickShort = nick.substring(
                    0, 6)
                    + "...";
        } else {
            nickShort = nick;
        }
        nickText.setText(nickShort);
    }

    @Override
    public int getCount() {

        return hostList.size();
    }

    @Override
    public Object getItem(int position) {

        return hostList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HostBean bean = hostList.get(position);
        if (convertView == null) {
            RecommendGridItemHolder holder = new RecommendGridItemHolder();
            // Each cell is a third of the screen wide and its head image is four fifths of that
            // high, so a 1080-pixel screen gives 360 by 288. Sizes are set only on inflation, and
            // reused cells keep them.
            itemWidth = screenWidth / 3;
            convertView = inflater.inflate(R.layout.item_recommend_fragment, parent, false);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_recommed_fragment_im);
            holder.nickText = (TextView) convertView.findViewById(R.id.nick_text);
            holder.headImage.getLayoutParams().width = itemWidth;
            holder.headImage.getLayoutParams().height = (itemWidth * 4) / 5;
            convertView.setTag(holder);
        }
        RecommendGridItemHolder holder = (RecommendGridItemHolder) convertView.getTag();
        // Visibility is set on every bind because a recycled cell keeps whatever state its last
        // row left.
        if (from == FROM_OUT_ROOM) {
            holder.nickText.setVisibility(View.VISIBLE);
        } else if (from == FROM_ROOM) {
            holder.nickText.setVisibility(View.GONE);
        }
        setShortNick(holder.nickText, bean.nick);
        loadHeadImage(holder.headImage, bean.userId);
        // A fresh listener on each bind ties the click to the row now shown, not the row the cell
        // was first made for.
        convertView.setOnClickListener(new RecommendItemClickListener(this, bean));
        return convertView;
    }

    /**
     * Only the list reference is swapped; the grid redraws after notifyDataSetChanged is called.
     */
    public void setList(List<HostBean> list) {
        this.hostList = list;
    }

	/** 行内视图 */
	static final class RecommendGridItemHolder {
		ImageView headImage;
		TextView nickText;
	}


	/** 点主播进其直播间 */
	static final class RecommendItemClickListener implements View.OnClickListener {
		private final RecommendGridAdapter adapter;
		private final HostBean bean;

		RecommendItemClickListener(RecommendGridAdapter adapter, HostBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			RoomActivity.startSelf(adapter.context, bean);
		}
	}
}
