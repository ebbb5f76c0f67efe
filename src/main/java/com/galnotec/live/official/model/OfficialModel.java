/*
 * Official-account model with no members beyond BaseModel.
 */
package com.galnotec.live.official.model;

import com.galnotec.live.app.model.BaseModel;

public class OfficialModel extends BaseModel{
}
