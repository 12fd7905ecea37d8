/*
 * Downloads images straight into existing views. _download starts one http job per map entry,
 * storing the key (the target view) as the job tag and fetching the value as a URL. Each finished
 * job returns to _jobdone, which puts the bitmap into the tagged view. A failed job leaves its
 * view unchanged.
 */
package com.o3.majestic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;

public class imagedownloader extends Service {
	public static BA processBA;
	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.o3.majestic", "com.o3.majestic.imagedownloader");
			processBA.loadHtSubs(this.getClass());
		}
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		processBA.setActivityPaused(false);
		return START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	public static Class<?> getObject() {
		return imagedownloader.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _download(Map _links) throws Exception{
httpjob _job = null;
for (int _i = 0; _i < _links.getSize(); _i++) {
_job = new httpjob();
_job._initialize(processBA,"",imagedownloader.getObject());
// The key must be a View, because _jobdone casts the tag back to one.
_job._tag = _links.GetKeyAt(_i);
// The map value is turned into a string before it is used as the URL.
_job._download(BA.ObjectToString(_links.GetValueAt(_i)));
}
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
ImageViewWrapper _iv = new ImageViewWrapper();
if (_job._success) {
_iv.setObject((android.view.View)(_job._tag));
_iv.setBitmap(_job._getbitmap());
}
return "";
}
}
