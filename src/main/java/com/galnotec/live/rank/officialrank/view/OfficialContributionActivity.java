/*
 * Shows the official channel contribution rank: each of the two tab views gets its own
 * OfficialContributionLayout inside one FrameLayout, and showTab makes exactly one of them
 * visible. The presenter reaches the layouts through getLayouts, and the server errors it reports
 * go to handleServerError.
 */
package com.galnotec.live.rank.officialrank.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.rank.officialrank.presenter.OfficialContributionPresenter;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方频道贡献榜：host of OfficialContributionPresenter with two tabs (本周, 总榜), one
 * OfficialContributionLayout each.
 */
public class OfficialContributionActivity extends WboActivity implements IOfficialContribution {
    private CommonTitleView titleView;
    /**
     * Index i holds the layout for tabs[i]; showTab relies on the list and the tab array having
     * the same length.
     */
    private List<OfficialContributionLayout> layouts = new ArrayList<OfficialContributionLayout>();
    private TextView[] tabs;
    private OfficialContributionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.official_contribution_activity);
        titleView = (CommonTitleView) findViewById(R.id.official_contribution_title);
        titleView.setTitle(R.string.official_contribution_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout container = (FrameLayout) findViewById(R.id.official_contribution_container);
        tabs = new TextView[]{(TextView) findViewById(R.id.official_contribution_tab_week),
                (TextView) findViewById(R.id.official_contribution_tab_total)};
        for (int i = 0; i < tabs.length; i++) {
            OfficialContributionLayout layout = new OfficialContributionLayout(this);
            // Types start at 1: the week tab's layout gets type 1 and the total tab's layout gets
            // type 2.
            layout.setType(i + 1);
            layouts.add(layout);
            container.addView(layout);
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // The first tab is shown before the presenter exists, so the page opens on the week
        // layout.
        showTab(0);
        presenter = new OfficialContributionPresenter(this);
        presenter.unregisterMessages();
    }

    private void showTab(int index) {
        for (int i = 0; i < layouts.size(); i++) {
            // Hidden layouts are GONE, so they are neither drawn nor measured.
            layouts.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public List<OfficialContributionLayout> getLayouts() {
        // Hands out the live list, not a copy, so the presenter works on the same layouts shown
        // here.
        return layouts;
    }

    @Override
    public void showError(int code, String message) {
        handleServerError(code, message);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's Context.
        return this;
    }
}
