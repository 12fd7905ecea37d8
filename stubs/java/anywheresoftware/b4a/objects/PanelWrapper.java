// Runtime stand-in: a panel that holds absolutely placed views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper {
	View create(Context context) {
		return new BALayout(context);
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) view);
	}

	public void AddView(View child, int left, int top, int width, int height) {
		((ViewGroup) view).addView(child, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void RemoveAllViews() {
		((ViewGroup) view).removeAllViews();
	}
}
