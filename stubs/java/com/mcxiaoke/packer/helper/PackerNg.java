// Stand-in for the packer-ng helper's getMarket, which the served helper (2.0.0) lacks. This
// build writes no channel into the package, so the caller's default channel stands.
package com.mcxiaoke.packer.helper;

import android.content.Context;

public class PackerNg {

    public static String getMarket(Context context, String defaultValue) {
        return defaultValue;
    }
}
