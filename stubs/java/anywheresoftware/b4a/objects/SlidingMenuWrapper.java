// Runtime stand-in: a side menu, a panel over the left of the activity.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class SlidingMenuWrapper {
	public final int LEFT = 0;
	PanelWrapper menu;

	public void Initialize(BA ba, String eventName) {
		if (menu != null)
			menu.RemoveView();
		menu = new PanelWrapper();
		menu.Initialize(ba, eventName);
		menu.view.setBackgroundColor(Color.WHITE);
		menu.view.setClickable(true);
		menu.setVisible(false);
		ba.vg.addView(menu.view, new AbsoluteLayout.LayoutParams(LayoutBuilder.size(ba.vg, true), LayoutBuilder.size(ba.vg, false), 0, 0));
	}

	public void setBehindOffset(int offset) {
		menu.setWidth(LayoutBuilder.size(menu.ba.vg, true) - offset);
	}

	/**
	 * The mode is ignored here, so the menu is always on the left. The library's SlidingMenu can
	 * also be set to a right-side or two-sided menu.
	 */
	public void setMode(int mode) {
	}

	public PanelWrapper getMenu() {
		return menu;
	}

	public void ShowMenu() {
		menu.setVisible(true);
		menu.view.bringToFront();
	}

	public void HideMenus() {
		menu.setVisible(false);
	}
}
