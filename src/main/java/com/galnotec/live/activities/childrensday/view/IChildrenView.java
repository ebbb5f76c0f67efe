/*
 * Empty interface implemented by ChildrenView; it declares no methods.
 */
package com.galnotec.live.activities.childrensday.view;

public interface IChildrenView {
}
