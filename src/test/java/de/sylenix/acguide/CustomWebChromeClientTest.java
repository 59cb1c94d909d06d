/*
 * Drives CustomWebChromeClient through JavaScript alerts. A "getlocation" alert must send a known
 * location back to the page as a javascript: URL, or, with no location, open the settings dialog.
 */
package de.sylenix.acguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomWebChromeClientTest {

	private Activity activity = Robolectric.setupActivity(Activity.class);
	private WebView webView = new WebView(activity);

	/**
	 * onJsAlert must report the alert as handled. Idling the main looper then runs posted work,
	 * such as a dialog or a URL load, before the asserts.
	 */
	private void alert(String message) {
		assertTrue(new CustomWebChromeClient(activity, webView)
				.onJsAlert(webView, "", message, new JsResult(r -> {})));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendsKnownLocationToPage() {
		Location location = new Location("gps");
		location.setLatitude(52.5);
		location.setLongitude(13.25);
		// Seeds the shadow LocationManager so a last known GPS location exists.
		shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
		alert("getlocation");
		assertEquals("javascript:setLocation(52.5,13.25)", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void offersSettingsOnlyForLocationAlertWithoutLocation() {
		// Mixed case must not trigger anything, so the message match is case-sensitive.
		alert("GetLocation");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		alert("getlocation");
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}
}
