/*
 * Runs the app's home screen: an Android activity that hosts a scripted runtime (BA), forwards
 * lifecycle, menu, key and permission callbacks to it as named events, and implements the event
 * subs those events reach. On create it waits for the first real layout, builds the activity BA,
 * runs the globals subs and then activity_create, which opens the user store and starts Splash.
 * Each resume rebuilds the home list and sends a JobEvent HTTP request. jobdone parses the reply
 * with parser2 into promo list items, then chains a JobGet3Data request whose reply parser3 writes
 * into the key-value store for the points and credit labels. All state is static or reached
 * through mostCurrent, so every event sub needs a live current instance.
 */
package com.o3.majestic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance that is currently in front. onCreate and onResume set it, and onPause clears it to
	 * null. Event subs and the posted runnables read it, and they bail out or act on it depending
	 * on whether it still matches.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and started afterFirstLayout. It
	 * is reset in every onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed to that
	 * sub as its firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Paused but unfinished instance. The next onCreate finishes it so that two copies of this
     * screen never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA, created once on the first onCreate and reused by every later instance and
     * by all static subs.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume uses
     * that to skip the resume message during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem. It is null until the first add, and
     * onCreateOptionsMenu then reports that there is no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of the activity_keypress lookup. Null means it has not been checked yet, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static RuntimePermissions _rp = null;
    /**
     * Path from GetSafeDirDefaultExternal. It is the folder holding the "Userdatastore" key-value
     * file.
     */
    public static String _shared = "";
    /**
     * Record buffer filled by parser2_endelement. Each field holds the latest text of one XML
     * element and is read when CreatedBy closes the record.
     */
    public static String _dtid = "";
    public static String _dteventcategory = "";
    public static String _dteventbranch = "";
    public static String _dteventdesc01 = "";
    public static String _dteventdesc02 = "";
    public static String _dteventdesc03 = "";
    public static String _dteventdesc04 = "";
    public static String _dtimagesurl = "";
    public static String _dtbannerimagename = "";
    public static String _dtbannerweblink = "";
    public Common __c = null;
    public SlidingMenuWrapper _sm = null;
    public keyvaluestore _kvs = null;
    /**
     * Four SAX parsers initialized in activity_create. parser2 handles event replies and parser3
     * handles JobGetTT and JobGet3Data replies.
     */
    public SaxParser _parser = null;
    public SaxParser _parser2 = null;
    public SaxParser _parser3 = null;
    public SaxParser _parser4 = null;
    public customlistview _clvmainpage = null;
    public LabelWrapper _lblname = null;
    public LabelWrapper _lblmembercardno = null;
    public ButtonWrapper _btnrefresh = null;
    public LabelWrapper _lblcoupon = null;
    public LabelWrapper _lblcredit = null;
    public ButtonWrapper _btnfunction1 = null;
    public ButtonWrapper _btnfunction2 = null;
    public ButtonWrapper _btnfunction3 = null;
    public ImageViewWrapper _imgpromo = null;
    public LabelWrapper _lbleventbranch = null;
    public LabelWrapper _lbleventcategory = null;
    public LabelWrapper _lblpromodesc1 = null;
    public LabelWrapper _lblpromodesc2 = null;
    public ButtonWrapper _btnback = null;
    public ButtonWrapper _btnmenu = null;
    public LabelWrapper _lblcoupondesc = null;
    public LabelWrapper _lblcreditdesc = null;
    public ButtonWrapper _btnlanguage = null;
    public LabelWrapper _lblfunction1 = null;
    public LabelWrapper _lblfunction2 = null;
    public LabelWrapper _lblfunction3 = null;
    public LabelWrapper _lbldivider = null;
    public LabelWrapper _lbltitle = null;
    public dateutils _dateutils = null;
    public httputils2service _httputils2service = null;
    public qrcodepay _qrcodepay = null;
    public starter _starter = null;
    public imagedownloader _imagedownloader = null;
    public qrcode _qrcode = null;
    public splash _splash = null;
    public loginform _loginform = null;
    public changepassword _changepassword = null;
    public myprofile _myprofile = null;
    public transaction _transaction = null;
     /**
      * Posted from onResume so that activity_resume runs after the platform's own resume work. It
      * holds its activity weakly so a queued message does not keep a finished screen alive.
      */
     private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            main mc = mostCurrent;
            // Drops the message if another instance has become current, or if none has, since it
            // was posted.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checks the current instance a second time before raising activity_resume.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.o3.majestic", "com.o3.majestic.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
            // Clears the shared weak reference to the old activity BA. Nothing should reach a
            // previous instance's views while this one is still being built.
            processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs the create sequence for this new layout, even if an earlier
		// instance had already set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It then pins the layout
	 * params to the measured size, so views loaded later size against real dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters here. The activity BA and wrapper must exist before globals creates the
	 * view wrappers, and the globals must be set before activity_create loads the layout into
	 * them. Resume is raised only after create and only if this instance is still current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.o3.majestic", "com.o3.majestic.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.o3.majestic.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run at most once per process. Instance globals run on every creation, so
        // each new activity gets fresh wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection, and only on Honeycomb or later, so the menu is
				// rebuilt with any items that activity_create added.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when the script defines activity_actionbarhomeclick,
            // so home clicks have somewhere to go.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Home clicks go to activity_actionbarhomeclick. Other items keep their own click listeners
    // and fall through to the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
							// Raises "<eventname>_click" from the UI thread, with the item title
							// as the sender.
							processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that handles the key ends processing. Keys reach activity_keypress only when that
        // sub exists. Otherwise the platform handles them.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On JELLY_BEAN_MR2 or later, Back is consumed now and handled on a posted runnable,
			// so the sub runs after onKeyDown has returned.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * The key counts as consumed when the sub returns true or null. When it returns false,
		 * Back still finishes the activity and is reported as consumed, while any other key is
		 * left to the platform.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: true or null from activity_keyup consumes the key, and false
			// passes it to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // A pause can arrive before afterFirstLayout has built _activity, or on an instance that
        // is no longer current. Both are ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the isFinishing flag. It is true when the activity is going away rather
        // than just losing the foreground.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks this screen as not visible for isAnyActivityVisible and stops
        // queued resume messages.
        mostCurrent = null;
        // Only a paused, unfinished instance is remembered for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation afterFirstLayout raises activity_resume itself, so posting
        // here as well would fire it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The result goes to the process BA first, then hook listeners receive the request and
        // result codes without the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Runs the globals sub, which rebuilds this instance's view wrappers and clears the record
        // buffer.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // The permissions and grant arrays are read in parallel, and one activity_permissionresult
        // event is raised per permission. Empty arrays raise nothing.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * True if any of the listed activities currently has a non-null mostCurrent, meaning it has
     * not paused since its last resume.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (qrcodepay.mostCurrent != null);
vis = vis | (splash.mostCurrent != null);
vis = vis | (loginform.mostCurrent != null);
vis = vis | (changepassword.mostCurrent != null);
vis = vis | (myprofile.mostCurrent != null);
vis = vis | (transaction.mostCurrent != null);
        return vis;}

/**
 * Loads lyMain into the wrappers made by globals. It then opens the "Userdatastore" key-value file
 * in the shared folder and initializes the parsers, which must be done before any job reply is
 * parsed. CurrLanguage defaults to EN when the key is missing. Splash is started on every create,
 * not only the first.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyMain",mostCurrent.activityBA);
_shared = _rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_shared,"Userdatastore");
mostCurrent._parser.Initialize(processBA);
mostCurrent._parser2.Initialize(processBA);
mostCurrent._parser3.Initialize(processBA);
mostCurrent._parser4.Initialize(processBA);
if (mostCurrent._kvs._containskey("CurrLanguage")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._kvs._putsimple("CurrLanguage","EN");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Splash");
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Every resume rebuilds the list and refetches data, so returning from another screen shows
 * current values.
 */
public static String _activity_resume() throws Exception{
_refreshgrid();
return "";
}
public static String _btnfunction1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MyProfile");
return "";
}
public static String _btnfunction2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"QRCodePay");
return "";
}
public static String _btnfunction3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Transaction");
return "";
}
/**
 * The button shows the language it switches to. When it reads "English", the screen is switched to
 * English labels and CurrLanguage is stored as EN. Any other text switches to CN. The side menu is
 * rebuilt afterwards so its entries follow the new language.
 */
public static String _btnlanguage_click() throws Exception{
if ((mostCurrent._btnlanguage.getText()).equals("English")) { 
mostCurrent._lblcoupondesc.setText(BA.ObjectToCharSequence("Points"));
mostCurrent._lblcreditdesc.setText(BA.ObjectToCharSequence("Credits"));
mostCurrent._lblfunction1.setText(BA.ObjectToCharSequence("Profile"));
mostCurrent._lblfunction2.setText(BA.ObjectToCharSequence("Pay"));
mostCurrent._lblfunction3.setText(BA.ObjectToCharSequence("Transaction"));
mostCurrent._lbldivider.setText(BA.ObjectToCharSequence(" Function"));
mostCurrent._btnlanguage.setText(BA.ObjectToCharSequence("中文"));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Harbor Lounge"));
mostCurrent._kvs._putsimple("CurrLanguage","EN");
 }else {
mostCurrent._lblcoupondesc.setText(BA.ObjectToCharSequence("积分"));
mostCurrent._lblcreditdesc.setText(BA.ObjectToCharSequence("数额"));
mostCurrent._lblfunction1.setText(BA.ObjectToCharSequence("我的档案"));
mostCurrent._lblfunction2.setText(BA.ObjectToCharSequence("二维码付款"));
mostCurrent._lblfunction3.setText(BA.ObjectToCharSequence("消费记录"));
mostCurrent._lbldivider.setText(BA.ObjectToCharSequence(" 功能"));
mostCurrent._btnlanguage.setText(BA.ObjectToCharSequence("English"));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("海港"));
mostCurrent._kvs._putsimple("CurrLanguage","CN");
 };
_loadsidemenu();
return "";
}
public static String _btnmenu_click() throws Exception{
mostCurrent._sm.ShowMenu();
return "";
}
public static String _btnrefresh_click() throws Exception{
_refreshgrid();
return "";
}
/**
 * Adds a panel to the activity at the requested size before loading the layout, so views anchored
 * or sized by percentage resolve against that size. It then detaches the panel so the list can
 * adopt it.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem_homebanner(String _text,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_p.getObject(),0,0,_width,_height);
_p.LoadLayout("lyHomeBanner",mostCurrent.activityBA);
_p.RemoveView();
return _p;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem_homedivider(String _text,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_p.getObject(),0,0,_width,_height);
_p.LoadLayout("lyMainDivider",mostCurrent.activityBA);
_p.RemoveView();
return _p;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem_homefunction(String _text,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_p.getObject(),0,0,_width,_height);
_p.LoadLayout("lyHomefunction",mostCurrent.activityBA);
_p.RemoveView();
return _p;
}
/**
 * Loading lyHomePromo rebinds the imgpromo and promo label fields to this panel's views, so the
 * following lines fill only this item. The map pairs the image view with its URL for the
 * imagedownloader Download sub, which is called delayed. The record id goes into the image tag.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem_homepromo(int _iid,String _link,String _desc1,String _desc2,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_p.getObject(),0,0,_width,_height);
_p.LoadLayout("lyHomePromo",mostCurrent.activityBA);
_p.RemoveView();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put(mostCurrent._imgpromo.getObject(),_link);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,imagedownloader.getObject(),"Download",_map1);
mostCurrent._imgpromo.setTag(_iid);
mostCurrent._lblpromodesc1.setText(BA.ObjectToCharSequence(_desc1));
mostCurrent._lblpromodesc2.setText(BA.ObjectToCharSequence(_desc2));
return _p;
}
/**
 * Sends the stored CurrUserID and CurrMemberNo as MemberID and MemberNo. The reply comes back to
 * jobdone as JobGet3Data. If either key is missing, the value getsimple returns is sent in its
 * place.
 */
public static String  _get3data() throws Exception{
httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("810420226","CurrUserID:"+mostCurrent._kvs._getsimple("CurrUserID"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("810420227","CurrMemberNo:"+mostCurrent._kvs._getsimple("CurrMemberNo"),0);
_job = new httpjob();
_job._initialize(processBA,"JobGet3Data",main.getObject());
_job._download2("http://203.0.113.10:8087/HarborWS/service1.asmx/Get3Data",new String[]{"MemberID",mostCurrent._kvs._getsimple("CurrUserID"),"MemberNo",mostCurrent._kvs._getsimple("CurrMemberNo")});
anywheresoftware.b4a.keywords.Common.LogImpl("810420232","GetLastestCredit",0);
return "";
}
/**
 * Recreates every view wrapper and clears the record buffer for a new activity instance. It runs
 * before activity_create loads the layout into these wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._sm = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._kvs = new keyvaluestore();
mostCurrent._parser = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._parser2 = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._parser3 = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._parser4 = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._clvmainpage = new customlistview();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmembercardno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblcoupon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcredit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnfunction1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfunction2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfunction3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgpromo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbleventbranch = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbleventcategory = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpromodesc1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpromodesc2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dtid = "";
mostCurrent._dteventcategory = "";
mostCurrent._dteventbranch = "";
mostCurrent._dteventdesc01 = "";
mostCurrent._dteventdesc02 = "";
mostCurrent._dteventdesc03 = "";
mostCurrent._dteventdesc04 = "";
mostCurrent._dtimagesurl = "";
mostCurrent._dtbannerimagename = "";
mostCurrent._dtbannerweblink = "";
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmenu = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblcoupondesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcreditdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnlanguage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblfunction1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfunction2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfunction3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldivider = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Called for every finished job. The progress dialog is hidden whatever the outcome, and replies
 * are parsed only on success, chosen by job name. JobGet3Data must parse before the labels are
 * read, because parser3 is what writes CurrUserPoint and CurrUserCredit into the store.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _i2 = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _i3 = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
final String _s = _job._getstring();
if ((_job._jobname).equals("JobLogin")) { 
 }else if((_job._jobname).equals("JobGetQRCode")) { 
// Parse is given the event prefix, so element events reach the matching parser2 or parser3
// endelement sub. The stream is closed after parsing.
_i2 = _stringtoinputstream(_s);
mostCurrent._parser2.Parse(_i2.getObject(),"Parser2");
_i2.Close();
 }else if((_job._jobname).equals("JobGetTT")) { 
_i3 = _stringtoinputstream(_s);
mostCurrent._parser3.Parse(_i3.getObject(),"Parser3");
_i3.Close();
 }else if((_job._jobname).equals("JobGet3Data")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("811141145","Goto JobGet3Data",0);
_i3 = _stringtoinputstream(_s);
mostCurrent._parser3.Parse(_i3.getObject(),"Parser3");
_i3.Close();
mostCurrent._lblcoupon.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserPoint")));
mostCurrent._lblcredit.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserCredit")));
 }else if((_job._jobname).equals("JobChangePassword")) { 
 }else if((_job._jobname).equals("JobEvent")) { 
_i2 = _stringtoinputstream(_s);
mostCurrent._parser2.Parse(_i2.getObject(),"Parser2");
_i2.Close();
// The event list is loaded first and the points and credit request is chained after it. A failed
// JobEvent therefore also skips the balance refresh.
_get3data();
 };
 };
return "";
}
/**
 * Rebuilds the side menu from scratch on every call, using a 120 dip behind offset on the left.
 * For example, at density 3 on a 1080 px wide screen, the offset is 360 px and the name label and
 * list get 720 px of width. The list height is the full screen height minus 50 dip.
 */
public static String  _loadsidemenu() throws Exception{
int _dsz = 0;
anywheresoftware.b4a.objects.ListViewWrapper _lv1 = null;
anywheresoftware.b4a.objects.LabelWrapper _t2 = null;
mostCurrent._sm.Initialize(mostCurrent.activityBA,"sm");
_dsz = anywheresoftware.b4a.keywords.Common.DipToCurrent(120);
mostCurrent._sm.setBehindOffset(_dsz);
mostCurrent._sm.setMode(mostCurrent._sm.LEFT);
_lv1 = new anywheresoftware.b4a.objects.ListViewWrapper();
_lv1.Initialize(mostCurrent.activityBA,"lv1");
_lv1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lv1.getSingleLineLayout().Label.setTextSize(15);
_t2 = new anywheresoftware.b4a.objects.LabelWrapper();
_t2.Initialize(mostCurrent.activityBA,"t2");
_t2.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserName")));
_t2.setTextSize(15);
_t2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(52,114,171));
// menu entries are only offered to a logged-in user
if ((mostCurrent._kvs._containskey("CurrUserID"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("810289175","CurrUserName :"+mostCurrent._kvs._getsimple("CurrUserName"),0);
if ((mostCurrent._kvs._getsimple("CurrLanguage")).equals("EN")) { 
// Item values 2 and 3 are what lv1_itemclick switches on.
_lv1.AddSingleLine2(BA.ObjectToCharSequence("Logout"),2);
_lv1.AddSingleLine2(BA.ObjectToCharSequence("Change Password"),3);
 }else {
_lv1.AddSingleLine2(BA.ObjectToCharSequence("登出"),2);
_lv1.AddSingleLine2(BA.ObjectToCharSequence("更换密码"),3);
 };
 };
// Old views are removed first, so repeated calls from refreshgrid or a language switch do not
// stack menus.
mostCurrent._sm.getMenu().RemoveAllViews();
mostCurrent._sm.getMenu().AddView(_t2.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_dsz),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._sm.getMenu().AddView(_lv1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_dsz),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));
return "";
}
public static String  _lv1_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("810354689",BA.ObjectToString(_value),0);
// The menu is closed before navigation. Value 1, or any value not in the list, starts nothing.
mostCurrent._sm.HideMenus();
// switchObjectToInt yields the index of the matching value, so value 2 (Logout) is index 1
switch (BA.switchObjectToInt(_value,1,2,3,4,5,6,7,8)) {
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"LoginForm");
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ChangePassword");
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Outlet");
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MyCommission");
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MyMember");
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"MyInviteCode");
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ScanQRCode");
 break; }
}
;
return "";
}
/**
 * Fields are buffered only for elements inside a RECORDS parent. CreatedBy must come after a
 * record's other fields, because the item is built from whatever the buffer holds at that moment.
 * A field missing from a later record keeps the earlier record's value.
 */
public static String  _parser2_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
double _iid = 0;
anywheresoftware.b4a.objects.PanelWrapper _lp = null;
if ((mostCurrent._parser2.Parents.IndexOf("RECORDS")>-1)) { 
if ((_name).equals("ID")) { 
mostCurrent._dtid = _text.ToString();};
if ((_name).equals("Category")) { 
mostCurrent._dteventcategory = _text.ToString();};
if ((_name).equals("BranchName")) { 
mostCurrent._dteventbranch = _text.ToString();};
if ((_name).equals("Desc1")) { 
mostCurrent._dteventdesc01 = _text.ToString();};
if ((_name).equals("Desc2")) { 
mostCurrent._dteventdesc02 = _text.ToString();};
if ((_name).equals("Desc3")) { 
mostCurrent._dteventdesc03 = _text.ToString();};
if ((_name).equals("Desc4")) { 
mostCurrent._dteventdesc04 = _text.ToString();};
if ((_name).equals("BannerImageName")) { 
mostCurrent._dtbannerimagename = _text.ToString();};
if ((_name).equals("BannerURL")) { 
mostCurrent._dtimagesurl = _text.ToString();};
if ((_name).equals("BannerWebLink")) { 
mostCurrent._dtbannerweblink = _text.ToString();};
 };
// CreatedBy closes a record: add its promo item to the list
if ((_name).equals("CreatedBy")) { 
// ID is parsed as a double and truncated, so "12" gives tag 12. An empty or non-numeric ID throws
// a NumberFormatException here.
_iid = Double.parseDouble(mostCurrent._dtid);
// Category and branch fill the two description labels, BannerURL is the image source, and each
// item is 315 dip tall. The web link is stored as the list item's value.
_lp = _createlistitem_homepromo((int) (_iid),mostCurrent._dtimagesurl,mostCurrent._dteventcategory,mostCurrent._dteventbranch,mostCurrent._clvmainpage._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(315));
mostCurrent._clvmainpage._add(_lp,anywheresoftware.b4a.keywords.Common.DipToCurrent(315),mostCurrent._dtbannerweblink);
 };
return "";
}
public static String  _parser3_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
// Stores the HPCoupon, HPCredit and HPPoint values from inside RECORDS in the store, as
// CurrUserCouponQty, CurrUserCredit and CurrUserPoint. The points label shows CurrUserPoint.
if ((mostCurrent._parser3.Parents.IndexOf("RECORDS")>-1)) { 
if ((_name).equals("HPCoupon")) { 
mostCurrent._kvs._putsimple("CurrUserCouponQty",_text.ToString());
anywheresoftware.b4a.keywords.Common.LogImpl("811272197","dtHPCoupon:"+_text.ToString(),0);
 }else if((_name).equals("HPCredit")) { 
mostCurrent._kvs._putsimple("CurrUserCredit",_text.ToString());
anywheresoftware.b4a.keywords.Common.LogImpl("811272200","dtHPCredit:"+_text.ToString(),0);
 }else if((_name).equals("HPPoint")) { 
mostCurrent._kvs._putsimple("CurrUserPoint",_text.ToString());
anywheresoftware.b4a.keywords.Common.LogImpl("811272204","dtHPPoint:"+_text.ToString(),0);
 };
 };
return "";
}
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a failing sub is not retried on a later creation.
    // Checked exceptions are rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		    dateutils._process_globals();
		    httputils2service._process_globals();
		    main._process_globals();
		    qrcodepay._process_globals();
		    starter._process_globals();
		    imagedownloader._process_globals();
		    qrcode._process_globals();
		    splash._process_globals();
		    loginform._process_globals();
		    changepassword._process_globals();
		    myprofile._process_globals();
		    transaction._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Runs once per process. It creates the permissions helper that activity_create uses to find the
 * shared folder.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_shared = "";
return "";
}
/**
 * Clears the list and then adds the fixed banner, divider and function rows with values 1, 2 and 3
 * and heights of 200, 40 and 100 dip. Clearing first stops each resume from stacking duplicates.
 * Labels are filled from the store's cached values. Promo items and fresh balances arrive later
 * through the JobEvent request chain in jobdone.
 */
public static String  _refreshgrid() throws Exception{
httpjob _job1 = null;
_loadsidemenu();
anywheresoftware.b4a.keywords.Common.LogImpl("810223620","Start RefreshGrid",0);
mostCurrent._clvmainpage._clear();
mostCurrent._clvmainpage._add(_createlistitem_homebanner("1",mostCurrent._clvmainpage._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(200)),anywheresoftware.b4a.keywords.Common.DipToCurrent(200),1);
mostCurrent._clvmainpage._add(_createlistitem_homedivider("2",mostCurrent._clvmainpage._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),2);
mostCurrent._clvmainpage._add(_createlistitem_homefunction("3",mostCurrent._clvmainpage._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(100)),anywheresoftware.b4a.keywords.Common.DipToCurrent(100),3);
mostCurrent._lblmembercardno.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrMemberNo")));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserName")));
mostCurrent._lblcoupon.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserPoint")));
mostCurrent._lblcredit.setText(BA.ObjectToCharSequence(mostCurrent._kvs._getsimple("CurrUserCredit")));
// The description labels are set here and set again in the fuller language block below, so the
// values from that block are the ones that show.
if ((mostCurrent._kvs._getsimple("CurrLanguage")).equals("EN")) { 
mostCurrent._lblcoupondesc.setText(BA.ObjectToCharSequence("Points"));
mostCurrent._lblcreditdesc.setText(BA.ObjectToCharSequence("Credits"));
 }else {
mostCurrent._lblcoupondesc.setText(BA.ObjectToCharSequence("积分"));
mostCurrent._lblcreditdesc.setText(BA.ObjectToCharSequence("数额"));
 };
if ((mostCurrent._kvs._getsimple("CurrLanguage")).equals("EN")) { 
mostCurrent._lblcoupondesc.setText(BA.ObjectToCharSequence("Points"));
mostCurrent._lblcreditdesc.setText(BA.ObjectToCharSequence("Credits"));
mostCurrent._lblfunction1.setText(BA.ObjectToCharSequence("Profile"));
mostCurrent._lblfunction2.setText(BA.ObjectToCharSequence("Pay"));
mostCurrent._lblfunction3.setText(BA.ObjectToCharSequence("Transaction"));
mostCurrent._lbldivider.setText(BA.ObjectToCharSequence(" Function"));
mostCurrent._btnlanguage.setText(BA.ObjectToCharSequence("中文"));
mostCurrent._btnrefresh.setText(BA.ObjectToCharSequence("Refresh"));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Harbor Lounge"));
 }else {
mostCurrent._lblcoupondesc.setText(BA.ObjectToCharSequence("积分"));
mostCurrent._lblcreditdesc.setText(BA.ObjectToCharSequence("数额"));
mostCurrent._lblfunction1.setText(BA.ObjectToCharSequence("我的档案"));
mostCurrent._lblfunction2.setText(BA.ObjectToCharSequence("二维码付款"));
mostCurrent._lblfunction3.setText(BA.ObjectToCharSequence("消费记录"));
mostCurrent._lbldivider.setText(BA.ObjectToCharSequence(" 功能"));
mostCurrent._btnlanguage.setText(BA.ObjectToCharSequence("English"));
mostCurrent._btnrefresh.setText(BA.ObjectToCharSequence("刷新"));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("海港"));
 };
_job1 = new httpjob();
_job1._initialize(processBA,"JobEvent",main.getObject());
// Sends a fixed AnyParam of 0. The reply is handled as JobEvent in jobdone.
_job1._download2("http://203.0.113.10:8087/HarborWS/service1.asmx/GetLatestEvent",new String[]{"AnyParam","0"});
return "";
}
/**
 * Encodes the string as UTF-8 bytes and wraps them in a stream, so an empty string gives a
 * zero-length stream. The caller must close it.
 */
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _stringtoinputstream(String _s) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _i = null;
byte[] _data = null;
_i = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_data = _s.getBytes("UTF8");
_i.InitializeFromBytesArray(_data,0,_data.length);
return _i;
}
}
