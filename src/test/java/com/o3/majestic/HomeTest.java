/*
 * Robolectric tests for the main screen, driven by helpers imported from Start: open, logIn, tap,
 * back, until, top and texts. The accessors reach into main.mostCurrent. items() returns the inner
 * panel of the main list, and menu() returns the second child of the side menu's view, which is
 * treated as the ListView of entries. Each test logs in with fixed member data and then checks
 * stored values, label texts, started activities or view positions.
 */
package com.o3.majestic;

import static com.o3.majestic.Start.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static main home() {
		return main.mostCurrent;
	}

	static ViewGroup items() {
		// The inner items panel of customlistview, where each added row is a direct child.
		return (ViewGroup) home()._clvmainpage._items.getObject();
	}

	static ListView menu() {
		return (ListView) ((ViewGroup) home()._sm.getMenu().getObject()).getChildAt(1);
	}

	static List<String> menuItems() {
		ArrayList<String> items = new ArrayList<>();
		for (int i = 0; i < menu().getCount(); i++)
			items.add(menu().getItemAtPosition(i).toString());
		return items;
	}

	/**
	 * Opens the side menu, clicks the entry at position, and waits until main is no longer the top
	 * activity, so the caller sees the started screen.
	 */
	static void tapMenu(int position) throws Exception {
		tap("btnmenu");
		menu().performItemClick(null, position, position);
		until(() -> !(top() instanceof main));
	}

	@Test
	public void startOpensTheStoreAndSplash() throws Exception {
		open();
		assertTrue(new File(main._shared, "Userdatastore").exists());
		// On first start the store file exists and the language defaults to EN, with the English
		// title shown.
		assertEquals(asList("EN", "Harbor Lounge"), asList(home()._kvs._getsimple("CurrLanguage"), home()._lbltitle.getText()));
		until(() -> top() instanceof splash);
	}

	@Test
	public void homePageShowsTheMemberAndOnePromoPerEvent() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		until(() -> home()._lblcredit.getText().equals("350.50"));
		assertEquals(asList("Alice Tan", "M1001", "1200", "350.50"), asList(home()._lblname.getText(),
				home()._lblmembercardno.getText(), home()._lblcoupon.getText(), home()._lblcredit.getText()));
		// Three fixed items plus one row per promo event; three events are expected.
		assertEquals(3 + 3, items().getChildCount());
		assertTrue(texts(top()).containsAll(asList("Lounge Week", "Happy Hour", "Member Night")));
	}

	@Test
	public void promoImagesAreDownloadedIntoTheirViews() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		for (int i = 0; i < 3; i++) {
			ImageView promo = (ImageView) ((ViewGroup) items().getChildAt(3 + i)).getChildAt(0);
			until(() -> promo.getDrawable() != null);
			// The expected widths of 32, 40 and 48 differ by position, so a bitmap placed in the
			// wrong view fails the check.
			assertEquals(32 + 8 * i, ((BitmapDrawable) promo.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void languageSwitchesBothWays() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		tap("btnlanguage");
		// The first tap switches to CN and changes the title, a description label, the stored
		// language and both menu entries; the second tap restores English.
		assertEquals(asList("海港", "积分", "CN", "登出", "更换密码"), asList(home()._lbltitle.getText(),
				home()._lblcoupondesc.getText(), home()._kvs._getsimple("CurrLanguage"), menuItems().get(0), menuItems().get(1)));
		tap("btnlanguage");
		assertEquals(asList("Harbor Lounge", "Profile", "EN", "Logout", "Change Password"), asList(home()._lbltitle.getText(),
				home()._lblfunction1.getText(), home()._kvs._getsimple("CurrLanguage"), menuItems().get(0), menuItems().get(1)));
	}

	@Test
	public void sideMenuLeadsToChangePasswordAndLogout() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		assertFalse(home()._sm.getMenu().getObject().isShown());
		tap("btnmenu");
		assertTrue(texts(top()).containsAll(asList("Alice Tan", "Logout", "Change Password")));
		tapMenu(1);
		assertTrue(top() instanceof changepassword);
		back();
		tapMenu(0);
		// Logout opens the login form, whose activity_create has already removed CurrUserID.
		assertFalse(((loginform) top())._kvs._containskey("CurrUserID"));
		back();
		// Back on main after logout, the menu has no entries.
		assertEquals(0, menuItems().size());
	}

	@Test
	public void functionsStartTheirScreens() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		tap("btnfunction1");
		assertTrue(top() instanceof myprofile);
		back();
		tap("btnfunction2");
		assertTrue(top() instanceof qrcodepay);
		back();
		tap("btnfunction3");
		assertTrue(top() instanceof transaction);
	}

	@Test
	public void bannerAndFunctionScriptsPlaceTheirViews() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		main m = home();
		// Each column is a third of the list width; a width of 300 gives columns of 100.
		int width = m._clvmainpage._asview().getWidth(), column = width / 3;
		ViewWrapper line = new ViewWrapper();
		line.setObject(items().getChildAt(0).findViewWithTag("imgline"));
		assertEquals((int) (width / 2.0 - line.getWidth() / 2.0), line.getLeft());
		assertEquals(line.getLeft() + line.getWidth(), m._lblcredit.getLeft());
		assertEquals(line.getLeft(), m._lblcoupon.getLeft() + m._lblcoupon.getWidth());
		assertEquals(asList(column, 2 * column), asList(m._lblfunction3.getWidth(), m._lblfunction3.getLeft()));
		// btnfunction2 is centered on the middle column: with a column of 100 and a button 60
		// wide, its left is 150 - 30 = 120.
		assertEquals((int) (column * 1.5 - m._btnfunction2.getWidth() / 2.0), m._btnfunction2.getLeft());
	}
}
