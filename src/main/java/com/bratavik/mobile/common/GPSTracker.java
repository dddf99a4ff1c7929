/*
 * Reads the device's last known position once, in the constructor, and only when coarse location
 * is granted. It asks the GPS provider first and the network provider only if GPS gave nothing.
 * canGetLocation and the coordinate getters then report that stored fix, which is never refreshed,
 * so a newer position needs a new instance. showSettingsAlert is separate: it lets the user open
 * the system location settings.
 */
package com.bratavik.mobile.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;

/**
 * The device's last known position from the GPS or network provider, when location is allowed
 * and switched on.
 */
public class GPSTracker {

    private final Context context;
    private Location location;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean allowed = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (lm != null && allowed) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The null check makes GPS win: once it returns a fix, the network provider is not
                // asked. A disabled provider is skipped, and a provider with no stored fix leaves
                // location null for the next one.
                if (location == null && lm.isProviderEnabled(provider)) {
                    location = lm.getLastKnownLocation(provider);
                }
            }
        }
        // False when the service or the permission is missing, and also when no enabled provider
        // had a fix.
        canGetLocation = location != null;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // Gives 0 with no fix, which is a real coordinate, so check canGetLocation first.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Offers to open the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gpsSettings)
                .setMessage(R.string.gpsNotEnabled)
                .setPositiveButton(R.string.settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }
}
