/*
 * Declares no members of its own; it only extends IComponentView.
 */
package com.galnotec.live.main.view;

import com.galnotec.live.app.view.IComponentView;

public interface IGHItem extends IComponentView {
}
