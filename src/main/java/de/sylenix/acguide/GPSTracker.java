/*
 * Reads the GPS provider's last known fix once, at construction. Callers check canGetLocation
 * before reading coordinates; without a fix they can call showSettingsAlert to offer the system
 * location settings.
 */
package de.sylenix.acguide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Last known GPS location, or a dialog offering the location settings
 */
public class GPSTracker {

	private Context context;
	private Location location;
	public boolean canGetLocation;

	public GPSTracker(Context context) {
		this.context = context;
		location = context.getSystemService(LocationManager.class)
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// The getters below are only valid when this is true, because location stays null when no
		// fix is cached.
		canGetLocation = location != null;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public void showSettingsAlert() {
		// The Settings button opens the system location source settings; Cancel has no listener
		// and just closes the dialog.
		new AlertDialog.Builder(context)
				.setMessage("No GPS location. Open settings?")
				.setPositiveButton("Settings", (dialog, which) -> context.startActivity(
						new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
				.setNegativeButton("Cancel", null)
				.show();
	}
}
