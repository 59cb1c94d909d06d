package de.sylenix.acguide;

import android.content.Context;
import android.os.Handler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Handles WebView JavaScript alerts as well as geolocation functions
 * 
 */

public class CustomWebChromeClient extends WebChromeClient {

	/**
	 * Must match the alert text exactly, case included.
	 */
	private static final String ALERT_FOR_LOCATION = "getlocation";
	private WebView webView;
	private Context context;
	/**
	 * Bound to the looper of the thread that builds this client, so it must be built on the UI
	 * thread for loadUrl to run there.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Needs variables from main class
	 * 
	 * @param context
	 *            passing the Activity scope here
	 * @param webView
	 *            passing access to WebView here
	 */
	public CustomWebChromeClient(Context context, WebView webView) {
		super();
		this.context = context;
		this.webView = webView;
	}

	@Override
	/**
	 * Creates asynchronously communication with WebView JS enabled site and sends back geolocation information.
	 */
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {

		/*
		 * Check passed message in order to send back geolocation information
		 * to JS enabled site
		 */
		if (message.equals(ALERT_FOR_LOCATION)) {

			/*
			 * Create a new class for gps handling
			 */
			final GPSTracker tracker = new GPSTracker(context);

			if (tracker.canGetLocation) {

				/*
				 * Use Runnable to call back WebView on ui and send location information
				 */
				mHandler.post(new Runnable() {
					public void run() {
						// The page must define setLocation(lat, lng) to receive the values.
						webView.loadUrl("javascript:"
								+ "setLocation("
								+ tracker.getLatitude()
								+ ","
								+ tracker.getLongitude() + ")");
					}
				});

			} else {

				// Show an alert in case GPS is not enabled
				tracker.showSettingsAlert();

			}

		}

		// Confirm the JsResult to keep JS thread running
		result.confirm();
		// Returning true tells the WebView the alert was handled, so no native dialog ever
		// appears, for this message or any other.
		return true;

	}

}
