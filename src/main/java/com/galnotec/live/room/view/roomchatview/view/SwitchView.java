/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.galnotec.live.room.view.roomchatview.view;

public class SwitchView {
}
