/*
 * A background service that builds its process-wide BA on first creation. It raises service_create
 * on every onCreate and service_start on every start command, and both handlers do nothing.
 * START_NOT_STICKY tells the system not to recreate it after it is killed, and onBind returning
 * null refuses binding.
 */
package com.o3.majestic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class starter extends Service {
	public static BA processBA;
	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.o3.majestic", "com.o3.majestic.starter");
			processBA.loadHtSubs(this.getClass());
		}
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start");
		processBA.setActivityPaused(false);
		return START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	public static Class<?> getObject() {
		return starter.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
}
