/*
 * Maps a box type to drawables: type 2 selects the _s mooncake icon and countdown background, and
 * any other value selects the _n ones.
 */
package com.galnotec.live.activities.moonfestival.utils;

import com.rensano.android.activity.R;

public class Utils {
    public static final int getMooncakeIcon(int boxType) {
        return boxType == 2 ? R.drawable.moonfestival_mooncake_s : R.drawable.moonfestival_mooncake_n;
    }

    public static final int getCountdownBg(int boxType){
        return boxType == 2 ? R.drawable.moonfestival_countdow_bg_s : R.drawable.moonfestival_countdow_bg_n;
    }
}
