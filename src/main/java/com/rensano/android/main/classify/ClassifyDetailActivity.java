/*
 * Shows the hosts of one category as tabbed pages, opening on the tab whose tag id came in the
 * launch intent. onCreate wires the views, then loadData reads the tag id and asks MainModel for
 * all labels. When LabelsLoadCallback reports success, it stores the labels and calls updateUi,
 * which builds one ClassifyDetailPublicFragment per label. TabBarDelegate adds one equal-weight
 * tab per label and moves the pager on a tab change. PageChangeListener checks the tab matching
 * the shown page, keeping tabs and pages in step.
 */
package com.rensano.android.main.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.ui.VLStatedButtonBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.main.HostLabel;
import com.rensano.android.main.MainModel;
import com.rensano.android.main.StatedBarDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 分类详情
 */
public class ClassifyDetailActivity extends Xiu8Activity implements View.OnClickListener {

    public static final String TAGID = "TAGID";
    // 获取tagID
    private int tagId;
    private MainModel mainModel;


    VLFragmentInPager fragments[];
    List<HostLabel> cachedLabels = new ArrayList<HostLabel>();
    List<HostLabel> labels;
    /**
     * Index of the page to open; it keeps its last value when no label matches tagId.
     */
    private int currentPage;
    private RelativeLayout backLayout;
    VLStatedButtonBar tabBar;
    VLPageFragment pager;

    private void loadData() {
        mainModel = getModel(MainModel.class);
        if (getIntent().hasExtra(TAGID)) {
            tagId = getIntent().getIntExtra(TAGID, 0);
        }
        // The labels returned here are stored, but pages are built only when the callback runs
        // updateUi with the labels it delivers.
        labels = mainModel.refreshAllLabel(new LabelsLoadCallback(this, this, 0));
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        tabBar = ((VLStatedButtonBar) findViewById(R.id.rooms_navi_tabs));
        pager = (VLPageFragment) findViewById(R.id.rooms_fragment_pager);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
    }

    /**
     * 静态启动
     *
     * @param context Context对象
     */
    public static void startSelf(Context context, int tagId) {
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        intent.putExtra(TAGID, tagId);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_classify_detail);
        // Registers for this message id, and onMessage finishes the activity when that message
        // arrives.
        registerMessageIds(983158);
        // Views must be found before loadData, because the label callback drives tabBar and pager.
        initViews();
        loadData();
    }

    @Override
    public void onMessage(int messageId, Object content) {
        super.onMessage(messageId, content);
        switch (messageId) {
            case 983158:
                finish();
                break;
        }
    }

    protected void updateUi() {
        if (labels != null) {
            // The delegate reads activity.labels when binding tabs, so labels must already be set,
            // as the callback ensures.
            tabBar.setStatedButtonBarDelegate(new TabBarDelegate(ClassifyDetailActivity.this));
            fragments = new VLFragmentInPager[labels.size()];
            for (int index = 0; index < fragments.length; index++) {
                fragments[index] = ClassifyDetailPublicFragment.newInstance(labels.get(index).tagId);
                // For example, labels with tag ids 5, 8 and 12 and an incoming tagId of 8 check
                // tab 1 and set currentPage to 1.
                if (tagId == labels.get(index).tagId) {
                    tabBar.setChecked(index);
                    currentPage = index;
                }
            }
            pager.setPages(fragments);
            pager.setPageChangedListener(new PageChangeListener(this));
            // Jumps to the chosen page without animation.
            pager.gotoPage(currentPage, false);
        }
    }

    /** 标签到达后建页 */
    static final class LabelsLoadCallback extends VLAsyncHandler<List<HostLabel>> {
        private final ClassifyDetailActivity activity;

        LabelsLoadCallback(ClassifyDetailActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handle(boolean success) {
            // A failed load or a null result leaves the current tabs and pages as they are.
            if (success && getParam() != null) {
                activity.labels = getParam();
                activity.updateUi();
            }
        }
    }

    /** 每个标签一个 tab，点 tab 翻到对应页 */
    static final class TabBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        private final ClassifyDetailActivity activity;

        TabBarDelegate(ClassifyDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBind(VLStatedButtonBar bar) {
            for (HostLabel label : activity.labels) {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(activity);
                button.setStatedButtonDelegate(new StatedBarDelegate(label.tagName, 0, 0));
                bar.addButtonWithWeight(button, 1);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int index) {
            // Moves the pager to the tapped tab's page without animation.
            activity.pager.gotoPage(index, false);
        }
    }

    /** 翻页时 tab 跟着走 */
    static final class PageChangeListener implements VLPageFragment.VLPageChangedListener {
        private final ClassifyDetailActivity activity;

        PageChangeListener(ClassifyDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageChanged(int page) {
            activity.tabBar.setChecked(page);
        }
    }
}
