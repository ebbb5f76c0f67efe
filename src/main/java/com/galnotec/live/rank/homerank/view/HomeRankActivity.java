/*
 * Builds the home rank page from one loop that creates one ContainnerFragment and one tab TextView
 * for each entry of RANK_NAMES; showTab then shows one fragment and hides the rest. Fragments
 * restored by the FragmentManager are found again by their "rank_" + index tag, so a recreated
 * activity reuses them instead of adding duplicates. showTab must run only after the first
 * transaction is committed, since it shows and hides those fragments.
 */
package com.galnotec.live.rank.homerank.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 排行榜：one ContainnerFragment per rank type, in ContainnerPresenter's order (0 tyrant, 1 income,
 * 2 lovers, 3 week star, 4 grab star, 5 charm), switched by the tab row.
 */
public class HomeRankActivity extends WboActivity {
    private static final String[] RANK_NAMES = {"富豪榜", "收入榜", "情侣榜", "周星榜", "抢星榜", "魅力榜"};
    /**
     * Row i holds the period names of rank i and must line up with RANK_NAMES; for example, row 2
     * gives that rank two periods, 本周 and 上周.
     */
    private static final String[][] PERIODS = {{"日榜", "周榜", "月榜"}, {"日榜", "周榜", "月榜"},
            {"本周", "上周"}, {"本周", "上周"}, {"本周", "上周"}, {"本周", "上周", "总榜"}};

    private CommonTitleView titleView;
    private LinearLayout tabLayout;
    /**
     * Sized from RANK_NAMES, so a new rank name needs a matching PERIODS row, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private ContainnerFragment[] fragments = new ContainnerFragment[RANK_NAMES.length];

    public static void startSelf(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context, new Intent(context, HomeRankActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homerank);
        titleView = (CommonTitleView) findViewById(R.id.homerank_title);
        titleView.setTitle(R.string.home_rank_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (LinearLayout) findViewById(R.id.homerank_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < RANK_NAMES.length; i++) {
            fragments[i] = (ContainnerFragment) getSupportFragmentManager().findFragmentByTag("rank_" + i);
            if (fragments[i] == null) {
                // Each fragment gets its own ArrayList copy of the period names.
                fragments[i] = ContainnerFragment.newInstance(i, new ArrayList<String>(Arrays.asList(PERIODS[i])));
                transaction.add(R.id.homerank_container, fragments[i], "rank_" + i);
            }
            TextView tab = new TextView(this);
            tab.setText(RANK_NAMES[i]);
            tab.setPadding(10, 20, 10, 20);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // commitNow adds the fragments synchronously, so showTab(0) can show and hide them right
        // after.
        transaction.commitNow();
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // getChildAt(i) assumes the tab row holds only these tabs, in the order they were
            // added.
            tabLayout.getChildAt(i).setSelected(i == index);
        }
        transaction.commitNowAllowingStateLoss();
        // Only the chosen fragment gets a visibility hint here; the hidden ones are not told.
        fragments[index].setUserVisibleHint(true);
    }
}
