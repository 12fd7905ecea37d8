// Runtime stand-in: loads a layout file into a panel, binds its views to the
// module's fields and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper vw;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double d = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density) / Math.hypot(320, 480);
		double f = 1 + scaleRate * (d - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * f));
			v.vw.setTop((int) (v.vw.getTop() * f));
			v.vw.setWidth((int) (v.vw.getWidth() * f));
			v.vw.setHeight((int) (v.vw.getHeight() * f));
		}
	}

	public static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
	}

	/**
	 * This stub inflates the Android layout resource of the lower-cased name, unlike the library,
	 * which reads the designer's layout file from the assets. It also runs only the LS_general
	 * script and picks no variant.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String file = name.toLowerCase(BA.cul);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(
				ba.context.getResources().getIdentifier(file, "layout", ba.packageName), null);
		int width = size(parent, true), height = size(parent, false);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			if (lp.width < 0)
				lp.width = width - lp.x;
			if (lp.height < 0)
				lp.height = height - lp.y;
			parent.addView(v, lp);
			if (v.getTag() == null)
				continue;
			String tag = v.getTag().toString().toLowerCase(BA.cul);
			ViewWrapper vw = v instanceof EditText ? new EditTextWrapper() : v instanceof Button ? new ButtonWrapper()
					: v instanceof TextView ? new LabelWrapper() : v instanceof ImageView ? new ImageViewWrapper() : new PanelWrapper();
			vw.setObject(v);
			ViewWrapperAndAnchor va = new ViewWrapperAndAnchor();
			va.vw = vw;
			views.put(tag, va);
			Field field;
			try {
				field = ba.activity.getClass().getField("_" + tag);
			} catch (NoSuchFieldException e) {
				field = null;
			}
			if (field != null && field.getType().isInstance(vw))
				field.set(ba.activity, vw);
			else if (field != null) {
				Object custom = field.getType().getDeclaredConstructor().newInstance();
				custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, ba.activity, tag);
				custom.getClass().getMethod("_designercreateview", PanelWrapper.class).invoke(custom, vw);
				field.set(ba.activity, custom);
			}
			if (ba.subExists(tag + "_click"))
				v.setOnClickListener(view -> ba.raiseEvent(v, tag + "_click"));
		}
		Class.forName(ba.packageName + ".designerscripts.LS_" + file)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}
}
