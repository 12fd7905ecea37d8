// Runtime stand-in: the module context that finds subs by name and raises events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	static final HashMap<String, ArrayList<Runnable>> waiting = new HashMap<String, ArrayList<Runnable>>();
	public final Context context;
	public final BALayout vg;
	public final Activity activity;
	public final SharedProcessBA sharedProcessBA;
	public final String packageName, className;
	final BA processBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.className = className;
		activity = context instanceof Activity ? (Activity) context : null;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	public boolean subExists(String sub) {
		return (processBA == null ? this : processBA).htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null && throwErrorIfMissingSub)
			throw new RuntimeException("Sub " + event + " was not found.");
		if (m == null || paused && !allowDuringPause)
			return null;
		try {
			return m.invoke(null, params);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
		}
	}

	public void raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public void setActivityPaused(boolean value) {
		paused = value;
		ArrayList<Runnable> calls = value ? null : waiting.remove(className);
		if (calls != null)
			for (Runnable r : calls)
				r.run();
	}

	/** Runs the sub now if its module runs unpaused, else queues it and starts the module if it is a service. */
	public static void callSubDelayed(Class<?> module, String sub, Object... params) {
		BA target;
		try {
			target = (BA) module.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (target != null && !target.paused) {
			target.raiseEvent(null, sub, params);
			return;
		}
		waiting.computeIfAbsent(module.getName(), k -> new ArrayList<Runnable>()).add(() -> callSubDelayed(module, sub, params));
		if (target == null && Service.class.isAssignableFrom(module))
			applicationContext.startService(new Intent(applicationContext, module));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return htSubs.containsKey(hook) && Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	/**
	 * In this stub the result is ignored; the library's BA passes it on to the object that started
	 * the activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * This stub always returns false, so no shell-mode path runs; the library's version returns
	 * true when the app runs in its debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}
}
