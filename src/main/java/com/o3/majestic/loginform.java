/*
 * Logs a member in. On creation it removes every stored session key. The login button posts the
 * member number and password to a web service. _jobdone parses the XML reply, and
 * _parser_endelement copies ID, Name, MemberNo and MemberType found inside RECORDS into the store.
 * The login counts as successful only if CurrUserID exists after parsing; then the screen
 * finishes, otherwise an error toast appears. Views are reached through the static mostCurrent
 * once the 5 ms layout poll has run globals and then activity_create.
 */
package com.o3.majestic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.samples.httputils2.httpjob;

public class loginform extends Activity {
	public static loginform mostCurrent;
	/**
	 * Passed to _activity_create as its first-time flag; set to false after the first
	 * afterFirstLayout.
	 */
	static boolean isFirst = true;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public keyvaluestore _kvs = null;
	public SaxParser _parser = null;
	public EditTextWrapper _txtmemberno = null;
	public EditTextWrapper _txtpassword = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.o3.majestic", "com.o3.majestic.loginform");
			processBA.loadHtSubs(loginform.class);
		}
		// Kept paused until afterFirstLayout has built activityBA and loaded the layout.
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
		activityBA = new BA(this, layout, processBA, "com.o3.majestic", "com.o3.majestic.loginform");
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
		return loginform.class;
	}
public static String _process_globals() throws Exception{
return "";
}
public static String _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
mostCurrent._parser = new SaxParser();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyLoginForm",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,main._shared,"Userdatastore");
mostCurrent._parser.Initialize(processBA);
// Clears the whole session, including point, credit and coupon keys this screen never writes. A
// stale CurrUserID therefore cannot make a later failed login look successful.
for (String _key : new String[]{"CurrUserID","CurrUserName","CurrMemberNo","CurrMemberType","CurrUserPoint","CurrUserCredit","CurrUserCouponQty"}) {
mostCurrent._kvs._remove(_key);
}
return "";
}
public static String _btnlogin_click() throws Exception{
httpjob _job = null;
// An empty member number or password only shows a toast; no request is sent.
if ((mostCurrent._txtmemberno.getText()).equals("") || (mostCurrent._txtpassword.getText()).equals("")) { 
Common.ToastMessageShow("Please enter member no and password",false);
return "";
 };
Common.ProgressDialogShow(mostCurrent.activityBA,"Login...");
_job = new httpjob();
_job._initialize(processBA,"JobLogin",loginform.getObject());
_job._download2("http://203.0.113.10:8087/HarborWS/service1.asmx/Login",new String[]{"MemberNo",mostCurrent._txtmemberno.getText(),"Password",mostCurrent._txtpassword.getText()});
return "";
}
public static String _jobdone(httpjob _job) throws Exception{
Common.ProgressDialogHide();
// A failed request only hides the dialog, with no message.
if (_job._success) { 
mostCurrent._parser.Parse(main._stringtoinputstream(_job._getstring()).getObject(),"Parser");
// Relies on the parse above having already delivered all endelement events. A reply with no ID
// inside RECORDS leaves the key absent and counts as a failed login.
if (mostCurrent._kvs._containskey("CurrUserID")) { 
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("Invalid member no or password",false);
 };
 };
return "";
}
public static String _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
// Elements count only while RECORDS is among the open parents, so same-named tags elsewhere are
// ignored. For example, an ID of 7 inside RECORDS stores CurrUserID as 7.
if ((mostCurrent._parser.Parents.IndexOf("RECORDS")>-1)) { 
if ((_name).equals("ID")) { 
mostCurrent._kvs._putsimple("CurrUserID",_text.ToString());}
else if ((_name).equals("Name")) { 
mostCurrent._kvs._putsimple("CurrUserName",_text.ToString());}
else if ((_name).equals("MemberNo")) { 
mostCurrent._kvs._putsimple("CurrMemberNo",_text.ToString());}
else if ((_name).equals("MemberType")) { 
mostCurrent._kvs._putsimple("CurrMemberType",_text.ToString());};
 };
return "";
}
}
