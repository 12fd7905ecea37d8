/*
 * Drives the member app screen by screen under Robolectric and checks what it shows against the
 * HarborWS server that Start sets up. Every test begins with open() or logIn(), so server data and
 * app statics start fresh, and every tap waits until the screen in front has settled. Expected
 * names, balances and rows are HarborWS's data for M1001 and M2002.
 */
package com.o3.majestic;

import static com.o3.majestic.Start.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
	/**
	 * Clearing the last toast first keeps a toast from an earlier tap from meeting the wait.
	 */
	static void tapForToast(String tag, String toast) throws Exception {
		ShadowToast.reset();
		tap(tag);
		until(() -> getTextOfLatestToast() != null);
		assertEquals(toast, getTextOfLatestToast());
	}

	/**
	 * The proxy settings from open() send this request straight to the current HarborWS. It
	 * answers a matching password with member 1's record, which contains ID 1, and any other
	 * password with no record.
	 */
	static boolean accepts(String password) throws Exception {
		try (InputStream in = new URL("http://203.0.113.10:8087/HarborWS/service1.asmx/Login?MemberNo=M1001&Password=" + password).openStream()) {
			return new String(in.readAllBytes()).contains("<ID>1</ID>");
		}
	}

	@Test
	public void splashCentresTheLogoThenLeadsToLogin() throws Exception {
		open();
		until(() -> top() instanceof splash && splash.mostCurrent._imageview2 != null);
		splash s = splash.mostCurrent;
		// Centred means equal margins: a 480-pixel layout and a 200-pixel logo put the left edge
		// at 140.
		assertEquals((s.layout.getWidth() - s._imageview2.getWidth()) / 2, s._imageview2.getLeft());
		until(() -> top() instanceof loginform);
		// step() destroys an activity once it is finishing, so this shows the splash closed
		// itself.
		assertTrue(s.isDestroyed());
	}

	@Test
	public void loginStoresTheMemberOrRefuses() throws Exception {
		open();
		until(() -> top() instanceof loginform && printed);
		loginform f = (loginform) top();
		f._txtmemberno.setText("M2002");
		tapForToast("btnlogin", "Please enter member no and password");
		// An empty password must be refused before any service call is made.
		assertFalse(ws.calls.contains("Login"));
		f._txtpassword.setText("wrong");
		tapForToast("btnlogin", "Invalid member no or password");
		assertFalse(f._kvs._containskey("CurrUserID"));
		f._txtpassword.setText("silver456");
		tap("btnlogin");
		// The credit arrives after main shows, so the wait is on its text and not on the screen
		// alone.
		until(() -> top() instanceof main && main.mostCurrent._lblcredit.getText().equals("20.00"));
		main m = main.mostCurrent;
		assertEquals(asList("Ben Lee", "M2002", "300", "20.00", "Silver"), asList(m._lblname.getText(),
				m._lblmembercardno.getText(), m._lblcoupon.getText(), m._lblcredit.getText(), m._kvs._getsimple("CurrMemberType")));
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		HomeTest.tapMenu(1);
		until(() -> printed);
		changepassword c = (changepassword) top();
		c._txtnewpassword.setText("newpass");
		tapForToast("btnsave", "Please enter the old and the new password");
		c._txtoldpassword.setText("wrong");
		tapForToast("btnsave", "Wrong password");
		// Checking the old password first shows that the final check is due to the change.
		assertTrue(accepts("gold123"));
		c._txtoldpassword.setText("gold123");
		tapForToast("btnsave", "Password changed");
		until(() -> top() instanceof main);
		// HarborWS stores the new password in place; the next open() builds a fresh server, so
		// other tests still see gold123.
		assertTrue(accepts("newpass") && !accepts("gold123"));
	}

	@Test
	public void profileShowsTheMemberAndOnlyTheirBadge() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		for (String type : new String[] {"Gold", "Blue"}) {
			// Only the stored type changes here; Blue belongs to no HarborWS member.
			main.mostCurrent._kvs._putsimple("CurrMemberType", type);
			tap("btnfunction1");
			myprofile p = (myprofile) top();
			assertEquals(asList("Alice Tan", "M1001"), texts(p));
			assertEquals(asList(type.equals("Gold"), false, type.equals("Blue")),
					asList(p._imggold.getObject().isShown(), p._imgsilver.getObject().isShown(), p._imgblue.getObject().isShown()));
			assertEquals((p.layout.getWidth() - p._imgblue.getWidth()) / 2, p._imgblue.getLeft());
			back();
		}
	}

	@Test
	public void qrCodePayShowsTheIssuedCodeAsTextAndImage() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		tap("btnfunction2");
		qrcodepay q = (qrcodepay) top();
		until(() -> !q._lblqrcode.getText().isEmpty());
		// HarborWS appends a six-digit counter to PAY and the member number; the counter is 1 on
		// this test's fresh server.
		assertEquals("PAYM1001000001", q._lblqrcode.getText());
		// Decoding the bitmap's pixels with ZXing must give the label's text, so the image and the
		// label carry one code.
		Bitmap b = ((BitmapDrawable) ((ImageView) q._imgqrcode.getObject()).getDrawable()).getBitmap();
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		assertEquals(q._lblqrcode.getText(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText());
	}

	@Test
	public void transactionsListTheMembersOwn() throws Exception {
		logIn("1", "M1001", "Alice Tan", "Gold");
		tap("btnfunction3");
		until(() -> texts(top()).equals(asList("2026-11-02", "Harbour Front", "58.00", "2026-11-20", "Marina Bay", "120.40")));
		back();
		// Changing only the stored ID changes the rows, since the server filters transactions by
		// MemberID.
		main.mostCurrent._kvs._putsimple("CurrUserID", "2");
		tap("btnfunction3");
		until(() -> texts(top()).equals(asList("2026-12-01", "Airport T2", "33.90", "2026-12-09", "Harbour Front", "12.00")));
	}
}
