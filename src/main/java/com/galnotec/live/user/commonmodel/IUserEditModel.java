package com.galnotec.live.user.commonmodel;

/**
 * The editing side of UserModel (nickname, signature, gender, avatar). No caller uses it as a type
 * of its own; UserModel implements it beside IUserModel.
 */
public interface IUserEditModel {
}
