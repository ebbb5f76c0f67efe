/*
 * Audience page: a list of RoomUser rows with a footer counting the viewers not listed.
 * setUserData replaces the rows, then recomputes the footer from the room's user count.
 */
package com.rensano.android.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;

import java.util.List;

public class AudienceView extends LinearLayout {

    private Context context;
    private View contentView;
    private VLListView audienceList;
    private TextView footerText;
    private View footerView;

    public AudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AudienceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.room_audience_view, this, false);
        this.addView(contentView);
        audienceList = (VLListView) contentView.findViewById(R.id.list);
        audienceList.listView().setDivider(null);
        // 底部
        footerView = LayoutInflater.from(context).inflate(R.layout.room_audience_list_footer, null);
        audienceList.listView().addFooterView(footerView, null, false);
        footerText = (TextView) footerView.findViewById(R.id.room_audience_list_footer_text);
        // The footer shows zero until data arrives.
        setNums(0);
    }

    /**
     * 设置数目
     */
    public void setNums(int filterAmount) {
        // Remaining is the given total minus the rows listed, floored at 0: 120 users with 50 rows
        // reads 还有[70]名观众, and 40 users with 50 rows reads 还有[0]名观众.
        if (filterAmount - audienceList.dataGetCount() > 0) {
            footerText.setText("还有[" + (filterAmount - audienceList.dataGetCount()) + "]名观众");
        } else {
            footerText.setText("还有[0]名观众");
        }
    }

    /**
     * 填充数据
     */
    public void setUserData(List<RoomUser> data) {
        // Rebuilds the view if contentView is missing; both constructors already call initView.
        if (null == contentView) {
            initView();
        }
        audienceList.dataClear();
        audienceList.dataAddListTail(AudienceType.class, data);
        audienceList.dataCommit(VLListView.VLListCommitScrollToTop);
        // Must follow the commit, since setNums counts the rows just listed.
        setNums(Xiu8Application.instance().getModel(RoomModel.class).getUserNum());
    }
}
