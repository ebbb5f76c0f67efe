/*
 * Declares an empty interface; implementing it requires no methods.
 */
package com.galnotec.live.main.ghindex.view.adapter;

public interface IHeadView {

}
