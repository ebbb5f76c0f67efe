/*
 * One-method contract for asking whether a user is logged in. LoginModel answers it by checking
 * its stored login for a token.
 */
package com.galnotec.live.login.model;

public interface ICheckLogin {
    boolean isLoggedIn();
}
