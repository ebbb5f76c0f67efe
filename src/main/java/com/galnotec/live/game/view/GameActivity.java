/*
 * Hosts a GameFragment as the whole content of the activity and hands the fragment a listener that
 * ties its back action to this activity. The fragment is added only when the activity is first
 * created.
 */
package com.galnotec.live.game.view;

import android.os.Bundle;

import com.galnotec.live.app.WboActivity;

/**
 * 游戏中心：承载 GameFragment，标题栏的返回键关闭本页
 */
public class GameActivity extends WboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the existing fragment by itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            GameFragment fragment = GameFragment.newInstance();
            // The listener gets this activity, so the fragment's back action can act on the
            // activity that hosts it.
            fragment.setBackListener(new GameActivityClickListener(this));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).commit();
        }
    }
}
