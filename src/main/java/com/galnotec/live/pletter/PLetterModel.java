/*
 * Model subclass of WboModel that declares no members of its own.
 */
package com.galnotec.live.pletter;

import com.galnotec.live.app.WboModel;

public class PLetterModel extends WboModel {
}
