/*
 * Builds connection parameters from stored preferences, falling back to a default for each missing
 * value.
 */
package app.ui;

import android.app.Activity;

import app.connection.ConnectionParams;

import com.ar.norriren.ArShow.main.SettingsActivity;

public class ConnectionFactory {
	public static ConnectionParams create(Activity activity) {
		String port = "80";
		String hostname = SettingsActivity.getStringPref(activity, "hostnamePref", "");
		try {
			// Only reading the port is guarded; a stored value that is not a number still makes
			// parseInt throw below.
			port = SettingsActivity.getStringPref(activity, "portPref", "80");
		} catch (Throwable ignored) {}

		// The sync delay default is seven days in milliseconds, 604,800,000, which fits in an int.
		ConnectionParams params = new ConnectionParams(
				hostname,
				Integer.parseInt(port),
				SettingsActivity.getStringPref(activity, "usernamePref", "root"),
				SettingsActivity.getStringPref(activity, "passwordPref", "dreambox"),
				activity.getCacheDir(),
				SettingsActivity.getLongPref(activity, "syncDelay", 24 * 60 * 60 * 1000 * 7)
				);
		return params;
	}

}
