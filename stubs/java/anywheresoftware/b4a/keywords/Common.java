// Runtime stand-in: the language's keywords that the app calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true, False = false;
	public static float Density = 1;
	static ProgressDialog progressDialog;

	public static class Colors {
		public static final int DarkGray = Color.DKGRAY;

		public static int RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Class<?> c = activity instanceof Class ? (Class<?>) activity
				: Class.forName(ba.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		Context from = current != null && current.activity != null ? current.activity : BA.applicationContext;
		Intent intent = new Intent(from, c);
		if (!(from instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		from.startActivity(intent);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		BA.handler.post(() -> BA.callSubDelayed((Class<?>) component, sub, argument));
	}

	public static void LogImpl(String id, String text, int color) {
		Log.i("B4A", text);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static float PerXToCurrent(float percent, BA ba) {
		return LayoutBuilder.size(ba.vg, true) * percent / 100;
	}

	public static float PerYToCurrent(float percent, BA ba) {
		return LayoutBuilder.size(ba.vg, false) * percent / 100;
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
