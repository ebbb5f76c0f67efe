/*
 * End-of-live summary screen built entirely from Intent extras. It shows the nickname, viewer
 * count, contribution and avatar, with missing numbers shown as 0 and a missing nickname as an
 * empty string. The close button finishes the screen. Only for the host, it adds a
 * StopLiveAnchorFragment given the room id, the broadcast id and the next live time.
 */
package com.galnotec.live.room.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.live.stoplive.stopliveanchor.view.StopLiveAnchorFragment;
import com.rensano.android.activity.R;

/**
 * 直播结束总结页：本场观众数和收到的贡献；主播还可以在下面设置下次开播时间
 */
public class StopLiveActivity extends WboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_live);
        boolean isHost = getIntent().getBooleanExtra("isHost", false);
        // Defaults to 0 when the extra is absent, and is read only for the host fragment.
        long nextLiveTime = getIntent().getLongExtra("nextLiveTime", 0);
        String nickName = getIntent().getStringExtra("nickName");
        String avatar = getIntent().getStringExtra("avatar");

        ((TextView) findViewById(R.id.stop_live_nickname)).setText(nickName == null ? "" : nickName);
        ((TextView) findViewById(R.id.stop_live_user_count)).setText(String.valueOf(getIntent().getIntExtra("userCount", 0)));
        ((TextView) findViewById(R.id.stop_live_contribute)).setText(String.valueOf(getIntent().getLongExtra("contribute", 0)));
        // Without an avatar extra, nothing is loaded and the image view keeps its layout default.
        // Otherwise the value goes through getDomainUrl before display.
        if (avatar != null) {
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getDomainUrl(avatar), (ImageView) findViewById(R.id.stop_live_avatar));
        }
        findViewById(R.id.stop_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The savedInstanceState check stops a second copy of the fragment after recreation,
        // because the fragment manager restores the first one. Guests never get the fragment.
        if (isHost && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.stop_live_anchor_container,
                    StopLiveAnchorFragment.newInstance(getIntent().getLongExtra("roomId", 0),
                            getIntent().getLongExtra("brocastId", 0), nextLiveTime)).commitAllowingStateLoss();
        }
    }
}
