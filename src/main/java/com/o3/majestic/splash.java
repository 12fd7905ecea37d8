/*
 * Shows a splash screen for two seconds and then routes the user. If the store has no CurrUserID
 * it starts LoginForm, and in both cases it finishes itself. The timer is static process-wide
 * state, created in _process_globals and armed in activity_create. _timer1_tick disables it first,
 * so it fires once per creation.
 */
package com.o3.majestic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;

public class splash extends Activity {
	public static splash mostCurrent;
	static boolean isFirst = true;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Static, so it outlives any one activity instance; it is created once per process.
	 */
	public static Timer _timer1 = null;
	public keyvaluestore _kvs = null;
	public ImageViewWrapper _imageview2 = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.o3.majestic", "com.o3.majestic.splash");
			processBA.loadHtSubs(splash.class);
		}
		processBA.setActivityPaused(true);
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(layout = new BALayout(this));
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (mostCurrent == null || mostCurrent.activityBA != null)
				return;
			if (mostCurrent.layout.getWidth() == 0)
				BA.handler.postDelayed(this, 5);
			else
				mostCurrent.afterFirstLayout();
		}
	}
	void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.o3.majestic", "com.o3.majestic.splash");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		processBA.raiseEvent2(null, true, "globals", false);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		processBA.setActivityPaused(false);
	}
	public void onPause() {
		super.onPause();
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null)
			processBA.setActivityPaused(false);
	}
	public static Class<?> getObject() {
		return splash.class;
	}
public static String _process_globals() throws Exception{
_timer1 = new Timer();
return "";
}
public static String _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lySplash",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,main._shared,"Userdatastore");
// Uses a 2000 ms interval and the event prefix Timer1, which sends its ticks to _timer1_tick.
_timer1.Initialize(processBA,"Timer1",2000);
_timer1.setEnabled(true);
return "";
}
public static String _timer1_tick() throws Exception{
// Disabled first so the tick does not fire again while the next screen starts.
_timer1.setEnabled(false);
if (!mostCurrent._kvs._containskey("CurrUserID")) { 
Common.StartActivity(processBA,"LoginForm");
 };
// Finishes in both branches; when a user is stored, no other screen is started here.
mostCurrent._activity.Finish();
return "";
}
}
