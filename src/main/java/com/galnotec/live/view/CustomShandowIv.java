/*
 * Host list cell inflated from commen_image_with_live that shows a cover image, a live-state label
 * and a medal icon. Images go through the shared image loader after WboImageUrlUtils turns the
 * stored value into a URL. Only the image, state and medal methods change the views.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.view.IHostItem;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 绘制直播列表状态
 */
public class CustomShandowIv extends RelativeLayout implements IHostItem {

    private ImageView itemImage;
    private TextView itemStateText;
    private ImageView medalIcon;
    private ImageView leftMedalIcon;

    public CustomShandowIv(Context context) {
        super(context);
        initViews();
    }

    public CustomShandowIv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomShandowIv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.commen_image_with_live, this, true);
        itemImage = (ImageView) view.findViewById(R.id.item_image);
        itemStateText = (TextView) view.findViewById(R.id.item_state);
        medalIcon = (ImageView) view.findViewById(R.id.item_hot_host_yearmedal_iv);
        leftMedalIcon = (ImageView) view.findViewById(R.id.item_hot_host_yearmedal_left_iv);
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    /**
     * Takes a string resource id; setState uses it for the live label.
     */
    public void setItemState(int resId) {
        itemStateText.setText(resId);
    }

    public TextView getItemStateTv() {
        return itemStateText;
    }

    public void loadImage(String url, boolean rootUrl){
        // rootUrl picks the conversion: true builds the URL with getImageRootUrl, and false treats
        // the value as an avatar and asks for the medium size.
        if (rootUrl){
            WboImageLoaderModel.getInstance().displayImage(
                    WboImageUrlUtils.getImageRootUrl(url), itemImage);
        }else{
            WboImageLoaderModel.getInstance().displayImage(
                    WboImageUrlUtils.getAvatarMediumUrl(url), itemImage);
        }
    }

    public void setNickName(String nickName) {

    }

    public void setLocation(String location) {

    }

    public void setCount(int count) {

    }

    public void setCover(String cover) {

    }

    public void setState(int state) {
        // State 1 shows the label with the live string; any other value hides the label and leaves
        // its text as it was.
        if (state == 1){
            itemStateText.setVisibility(VISIBLE);
            setItemState(R.string.item_live_state);
        }else{
            itemStateText.setVisibility(GONE);
        }

    }

    public void setTitle(String title) {

    }

    @Override
    public void setHostBean(HostBean host) {

    }

    @Override
    public void setHotHostBean(HostBean host) {

    }

    @Override
    public void setOnHostClickListener(OnHostClickListener listener) {

    }

    @Override
    public View getCovertView() {
        return null;
    }

    /**
     * Only the first id counts. The first three ids fill medalIcon and the next two fill
     * leftMedalIcon; any other id, a null list or an empty list hides both. For example [201702]
     * loads that medal into medalIcon and hides leftMedalIcon.
     */
    public void setMedalIcon(List<Integer> medals) {
        if (medals == null || medals.size() == 0){
            medalIcon.setVisibility(GONE);
            leftMedalIcon.setVisibility(GONE);
        }else{
            int id = medals.get(0);
            switch (id){
                case 201701: //年榜前三名
                case 201702:
                case 201703:
                    // Each branch sets both icons, so a medal shown earlier never stays visible in
                    // the other slot.
                    medalIcon.setVisibility(VISIBLE);
                    leftMedalIcon.setVisibility(GONE);
                    WboImageLoaderModel.getInstance().displayImage(
                            WboImageUrlUtils.getMedalUrl(id, 1), medalIcon);
                    break;
                case 201704:
                case 201705:
                    medalIcon.setVisibility(GONE);
                    leftMedalIcon.setVisibility(VISIBLE);
                    WboImageLoaderModel.getInstance().displayImage(
                            WboImageUrlUtils.getMedalUrl(id, 1), leftMedalIcon);
                    break;
                default:
                    medalIcon.setVisibility(GONE);
                    leftMedalIcon.setVisibility(GONE);
                    break;
            }
        }
    }
}
