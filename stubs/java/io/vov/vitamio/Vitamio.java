// Stand-in for the Vitamio player library (a native video decoder that cannot run here):
// initialising always succeeds.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean initialize(Context context) {
        return true;
    }
}
