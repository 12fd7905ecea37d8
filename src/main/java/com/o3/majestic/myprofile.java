/*
 * Shows the logged-in member's profile using only the local store, with no network call.
 * activity_create loads the layout, opens Userdatastore, fills the name and member-number labels,
 * and shows the badge image that matches CurrMemberType. Views are reached through the static
 * mostCurrent, which is set in onCreate and onResume and cleared in onPause. The 5 ms layout poll
 * delays globals and then activity_create until the root view has a width.
 */
package com.o3.majestic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;

public class myprofile extends Activity {
	public static myprofile mostCurrent;
	/**
	 * Passed to _activity_create as its first-time flag and set to false after the first setup.
	 */
	static boolean isFirst = true;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public keyvaluestore _kvs = null;
	public ImageViewWrapper _imggold = null;
	public ImageViewWrapper _imgsilver = null;
	public ImageViewWrapper _imgblue = null;
	public LabelWrapper _lblname = null;
	public LabelWrapper _lblmemberno = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.o3.majestic", "com.o3.majestic.myprofile");
			processBA.loadHtSubs(myprofile.class);
		}
		// Stays paused until afterFirstLayout has built activityBA; onResume leaves it paused
		// before then.
		processBA.setActivityPaused(true);
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(layout = new BALayout(this));
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms and stops if the activity was paused or is already set up. It calls
	 * afterFirstLayout only once the layout width is non-zero.
	 */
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
		activityBA = new BA(this, layout, processBA, "com.o3.majestic", "com.o3.majestic.myprofile");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// globals runs first because it creates _kvs, which activity_create then opens.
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
		return myprofile.class;
	}
public static String _process_globals() throws Exception{
return "";
}
public static String _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
String _type = "";
mostCurrent._activity.LoadLayout("lyMyProfile",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,main._shared,"Userdatastore");
// Missing keys read back as empty strings, so an absent session leaves the labels blank instead of
// failing.
mostCurrent._lblname.setText(mostCurrent._kvs._getsimple("CurrUserName"));
mostCurrent._lblmemberno.setText(mostCurrent._kvs._getsimple("CurrMemberNo"));
_type = mostCurrent._kvs._getsimple("CurrMemberType");
// The comparisons are exact and case-sensitive. Any other type, such as gold in lower case or an
// empty value, hides all three badges.
mostCurrent._imggold.setVisible(_type.equals("Gold"));
mostCurrent._imgsilver.setVisible(_type.equals("Silver"));
mostCurrent._imgblue.setVisible(_type.equals("Blue"));
return "";
}
}
