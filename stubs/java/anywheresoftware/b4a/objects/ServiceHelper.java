// Runtime stand-in: starts the app's starter service.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable afterStarted, boolean inBackground) {
			try {
				BA.applicationContext.startService(new Intent(BA.applicationContext, Class.forName(ba.packageName + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
