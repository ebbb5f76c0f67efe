/*
 * Empty class with no fields or methods.
 */
package com.rensano.android.activity.umeng;

public class UmengCustomEvent {

}
