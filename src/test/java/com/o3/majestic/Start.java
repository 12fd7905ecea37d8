/*
 * Runs the app on a hand-kept activity stack. launch() builds and resumes an activity. step()
 * advances the main looper 20 ms, starts requested services, covers the top with newly requested
 * activities, removes finishing ones and resumes whatever is left on top. These share the flags
 * resumed and printed and the counter steps; a screen counts as settled once 25 steps pass after
 * its resume. Each test must call open() first, since top() needs a non-empty stack.
 */
package com.o3.majestic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import harborws.HarborWS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: plays Android's part under Robolectric (see the README); its helpers serve the tests. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static HarborWS ws;
	/**
	 * Controllers in launch order; the last one is the screen in front, and top() throws on an
	 * empty list.
	 */
	static final ArrayList<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/**
	 * resumed means the top controller is resumed and not yet paused; printed means the top has
	 * settled and its texts were printed.
	 */
	static boolean resumed, printed;
	static int steps;

	@Test
	public void run() throws Exception {
		open();
		// The loop ends only after 250 steps in a row without a change, about 5 s of looper time;
		// any change restarts the count.
		for (int quiet = 0; quiet < 250; quiet++)
			if (step())
				quiet = 0;
	}

	/** Lets a test before it end, serves a new HarborWS, clears the app's static state and launches main. */
	public static void open() throws Exception {
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		if (ws != null)
			ws.server.stop(0);
		ws = new HarborWS();
		// Every plain HTTP request now goes through a proxy on the new server's port, so the app's
		// calls reach HarborWS whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + ws.server.getAddress().getPort());
		// Maps, final or not, are emptied, which also drops any calls still queued in BA.waiting.
		// Other non-final statics get true for isFirst, false for booleans and null otherwise.
		for (Class<?> c : new Class<?>[] {main.class, splash.class, loginform.class, changepassword.class, myprofile.class,
				qrcodepay.class, transaction.class, starter.class, imagedownloader.class, anywheresoftware.b4a.BA.class})
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					if (f.get(null) instanceof java.util.Map)
						((java.util.Map<?, ?>) f.get(null)).clear();
					else if (!Modifier.isFinal(f.getModifiers()))
						f.set(null, f.getName().equals("isFirst") ? (Object) true : f.getType() == boolean.class ? (Object) false : null);
				}
		screens.clear();
		launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), main.class));
		until(() -> main.mostCurrent != null && main.mostCurrent._clvmainpage._items != null);
	}

	/** Opens the app with a member stored as LoginForm stores one, and waits for the member's home page. */
	public static void logIn(String id, String memberNo, String name, String type) throws Exception {
		open();
		keyvaluestore kvs = main.mostCurrent._kvs;
		kvs._putsimple("CurrUserID", id);
		kvs._putsimple("CurrMemberNo", memberNo);
		kvs._putsimple("CurrUserName", name);
		kvs._putsimple("CurrMemberType", type);
		until(() -> splash.processBA != null && top() instanceof main && printed);
	}

	/** Taps the view once its screen has settled, and waits for the screen that follows to settle. */
	public static void click(View v) throws Exception {
		until(() -> printed);
		// performClick runs the handler at once, and one step() then launches any screen it asked
		// for. That clears printed, so the wait covers the new screen; with no new screen, printed
		// stays true and the wait returns at once.
		v.performClick();
		step();
		until(() -> printed);
	}

	public static void tap(String tag) throws Exception {
		click(top().getWindow().getDecorView().findViewWithTag(tag));
	}

	public static void back() throws Exception {
		top().onBackPressed();
		until(() -> top() instanceof main && printed);
	}

	public static void until(BooleanSupplier condition) throws Exception {
		// At most 1500 steps, which is 30 s of looper time, before the assertion fails.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++)
			step();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	public static Activity top() {
		return screens.get(screens.size() - 1).get();
	}

	/** 20 ms of looper time: starts the services and activities asked for, ends the finished ones; true on a change. */
	static boolean step() throws Exception {
		// The short real sleep lets other threads run between looper slices.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		Thread.sleep(10);
		Application app = RuntimeEnvironment.getApplication();
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; )
			Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
		boolean changed = false;
		// A requested activity is taken only once the top has settled or is finishing, so each
		// screen gets its 25 steps before it is covered.
		Intent next = printed || top().isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
		if (next != null) {
			if (resumed)
				screens.get(screens.size() - 1).pause();
			launch(next);
			changed = true;
		}
		for (int i = screens.size() - 1; i >= 0; i--)
			if (screens.get(i).get().isFinishing()) {
				boolean wasTop = i == screens.size() - 1;
				ActivityController<? extends Activity> c = screens.remove(i);
				if (wasTop && resumed)
					c.pause();
				c.stop().destroy();
				// Only the top can be resumed, so removing it clears the flag, and the block below
				// resumes the screen that was revealed.
				resumed &= !wasTop;
				changed = true;
			}
		if (!resumed && !screens.isEmpty()) {
			screens.get(screens.size() - 1).resume();
			resumed = changed = true;
			printed = false;
			steps = 0;
		}
		if (!printed && ++steps >= 25 && !screens.isEmpty()) {
			printed = true;
			System.out.println("== " + top().getClass().getSimpleName() + ": " + String.join(" | ", texts(top())));
		}
		return changed;
	}

	static void launch(Intent intent) throws Exception {
		screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
		resumed = true;
		printed = false;
		steps = 0;
	}

	public static ArrayList<String> texts(Activity a) {
		ArrayList<String> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	static void collect(View v, ArrayList<String> out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty field shows its hint in brackets, so a hint of Password gives [Password];
			// empty text without a hint adds nothing.
			CharSequence text = t.getText().length() == 0 && t.getHint() != null ? "[" + t.getHint() + "]" : t.getText();
			if (text.length() > 0)
				out.add(text.toString());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
