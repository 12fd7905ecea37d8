// Runtime stand-in: a view as the language sees it, placed by AbsoluteLayout params.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper {
	public static int lastId;
	View view;
	BA ba;
	String eventName;

	public View getObject() {
		return view;
	}

	public void setObject(View view) {
		this.view = view;
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		view = create(ba.context);
	}

	View create(Context context) {
		return new View(context);
	}

	AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		view.requestLayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		view.requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		view.requestLayout();
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTag(Object tag) {
		view.setTag(tag);
	}

	public void RemoveView() {
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
	}
}
