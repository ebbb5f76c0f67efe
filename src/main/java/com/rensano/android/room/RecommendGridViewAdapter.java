/*
 * Adapts a list of HostBean entries for a grid of recommended hosts. Each cell shows the host's
 * cover image, sized to a third of the screen width at a 4:3 ratio, plus a nickname cut to six
 * characters and the view count. Cells are recycled. getView inflates a layout only when no old
 * view is passed in, and keeps its child views in a HostItemHolder stored as the view's tag.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.attention.HostBean;

import java.util.List;

public class RecommendGridViewAdapter extends BaseAdapter {
    /**
     * Kept by reference; count, items and cells all read this list directly.
     */
    private List<HostBean> hosts;
    private Context context;
	private Xiu8ImageLoaderModel imageLoader;

    public RecommendGridViewAdapter(Context context, List<HostBean> hosts) {
        this.hosts = hosts;
        this.context = context;
        this.imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
    }

    @Override
    public int getCount() {
        return hosts.size();
    }

    @Override
    public Object getItem(int i) {
        return hosts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, not host ids.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HostItemHolder hostItemHolder;
        if (view == null) {
            hostItemHolder = new HostItemHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
            hostItemHolder.viewsText = (TextView) view.findViewById(R.id.tv_views);
            hostItemHolder.nickText = (TextView) view.findViewById(R.id.tv_nick);
            hostItemHolder.imageView = (ImageView) view.findViewById(R.id.iv_recommend);
            view.setTag(hostItemHolder);
        } else {
            // A recycled view carries the holder that was set when it was first inflated.
            hostItemHolder = (HostItemHolder) view.getTag();
        }

        HostBean hostBean = hosts.get(i);
        String nick = hostBean.nick;
        // Nicknames over six characters keep the first six plus an ellipsis; for example, an
        // eight-character nickname shows six characters and "...".
        if (nick.length() > 6) {
            nick = hostBean.nick.substring(0, 6) + "...";
        }
        hostItemHolder.nickText.setText(nick);
        String hotViews = hostBean.views;
        hostItemHolder.viewsText.setText(hotViews);
        // On a 1080-pixel-wide screen each image is 360 wide and 270 high.
        int imageWidth = VLDensityUtils.getScreenWidth() / 3;

        hostItemHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Changes the existing layout params in place on every bind.
        hostItemHolder.imageView.getLayoutParams().width = imageWidth;
        hostItemHolder.imageView.getLayoutParams().height = imageWidth * 3 / 4;
        // The cover comes from the host's live field.
        imageLoader.displayImage(hostBean.live, hostItemHolder.imageView);

        return view;
    }

    /** 一格推荐主播：封面、昵称、人气 */
    static class HostItemHolder {
        TextView viewsText;
        TextView nickText;
        ImageView imageView;

        HostItemHolder(RecommendGridViewAdapter adapter) {
        }
    }
}
