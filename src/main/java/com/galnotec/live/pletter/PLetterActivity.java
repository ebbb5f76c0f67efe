/*
 * Activity subclass of WboActivity that adds no members of its own.
 */
package com.galnotec.live.pletter;

import com.galnotec.live.app.WboActivity;

public class PLetterActivity extends WboActivity {

}
