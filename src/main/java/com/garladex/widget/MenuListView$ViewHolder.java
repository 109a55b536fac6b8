/*
 * Package-private holder class with a single field referencing one MenuButton.
 */
package com.garladex.widget;

class MenuListView$ViewHolder {
	MenuButton menuButton;
}
