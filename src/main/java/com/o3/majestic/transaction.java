/*
 * Lists the member's transactions. activity_create requests them for the stored CurrUserID, and
 * the XML reply is parsed one element at a time. TransDate and BranchName texts are held in the
 * static _dtdate and _dtbranch until an Amount element arrives; then one 60 dip row is built from
 * the detail layout and added to _clvtransaction. Rows are therefore correct only if date and
 * branch close before amount within each record. Views are reached through the static mostCurrent
 * after the 5 ms layout poll has run globals and then activity_create.
 */
package com.o3.majestic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.samples.httputils2.httpjob;

public class transaction extends Activity {
	public static transaction mostCurrent;
	static boolean isFirst = true;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Carries values between endelement calls. A record without its own date keeps the previous
	 * record's date, or an empty string for the first record.
	 */
	public static String _dtdate = "";
	public static String _dtbranch = "";
	public keyvaluestore _kvs = null;
	public SaxParser _parser = null;
	public customlistview _clvtransaction = null;
	public LabelWrapper _lbldate = null;
	public LabelWrapper _lblbranch = null;
	public LabelWrapper _lblamount = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.o3.majestic", "com.o3.majestic.transaction");
			processBA.loadHtSubs(transaction.class);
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
		activityBA = new BA(this, layout, processBA, "com.o3.majestic", "com.o3.majestic.transaction");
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
		return transaction.class;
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
httpjob _job = null;
mostCurrent._activity.LoadLayout("lyTransaction",mostCurrent.activityBA);
mostCurrent._kvs._initialize(processBA,main._shared,"Userdatastore");
mostCurrent._parser.Initialize(processBA);
_job = new httpjob();
_job._initialize(processBA,"JobGetTT",transaction.getObject());
// Uses the CurrUserID written by the login screen; if the key is absent, MemberID is sent as an
// empty string.
_job._download2("http://203.0.113.10:8087/HarborWS/service1.asmx/GetTT",new String[]{"MemberID",mostCurrent._kvs._getsimple("CurrUserID")});
return "";
}
public static String _jobdone(httpjob _job) throws Exception{
// On a failed request the list stays empty and no message is shown.
if (_job._success) { 
mostCurrent._parser.Parse(main._stringtoinputstream(_job._getstring()).getObject(),"Parser");
 };
return "";
}
public static String _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
PanelWrapper _p = null;
if ((_name).equals("TransDate")) { 
_dtdate = _text.ToString();};
if ((_name).equals("BranchName")) { 
_dtbranch = _text.ToString();};
// Amount closes a record: add its item to the list
if ((_name).equals("Amount")) { 
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// While the new panel hangs on the activity, it is sized to the list width and 60 dip high, before
// its layout is loaded.
mostCurrent._activity.AddView(_p.getObject(),0,0,mostCurrent._clvtransaction._asview().getWidth(),Common.DipToCurrent(60));
_p.LoadLayout("lyTransactionDetail",mostCurrent.activityBA);
// An Android view can have only one parent, so the panel is detached here before _add attaches it
// to the list's inner panel.
_p.RemoveView();
mostCurrent._lbldate.setText(_dtdate);
mostCurrent._lblbranch.setText(_dtbranch);
mostCurrent._lblamount.setText(_text.ToString());
// The height passed to _add moves the next row down and matches the panel's 60 dip; at a density
// of 2 each row adds 120 pixels.
mostCurrent._clvtransaction._add(_p,Common.DipToCurrent(60),_dtdate);
 };
return "";
}
}
