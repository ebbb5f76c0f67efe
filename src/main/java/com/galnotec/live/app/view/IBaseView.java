/*
 * Empty package-private interface that the app's view interfaces extend as a common root.
 */
package com.galnotec.live.app.view;

interface IBaseView {

}
