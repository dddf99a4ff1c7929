/*
 * Shows one place, given by intent extras, on a hybrid map together with the device's current
 * position. onCreate reads the place's latitude and longitude strings, name and address, creates a
 * GPSTracker and asks the map fragment for its map asynchronously. onMapReady stores the map and
 * then calls setUpMap, so the setup runs only once a map exists. If the tracker cannot get a
 * location, a settings alert is shown and no markers are added.
 */
package com.bratavik.mobile.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.GPSTracker;

public class Maps extends FragmentActivity implements
        OnMapReadyCallback {

    public String latitude, longitude,locName,address;
	public GPSTracker gpsTracker;

	private GoogleMap googleMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_activity);

		// The coordinates arrive as strings and are parsed only in setUpMap, so the extras must
		// hold decimal numbers such as "24.5".
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		locName = getIntent().getStringExtra("LocName");
		address = getIntent().getStringExtra("address");
		gpsTracker = new GPSTracker(Maps.this);

		MapFragment fragment = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			fragment = ((MapFragment) getFragmentManager().findFragmentById(R.id.map));
		}
		fragment.getMapAsync(this);
	}



	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		setUpMap();
	}

	public void setUpMap() {

		if (gpsTracker.canGetLocation()) {

			googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			// When neither location permission is granted, the request is made with code 2, but
			// setup carries on at once without waiting for the user's answer.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] {
						android.Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION }, 2);
			}
			googleMap.setTrafficEnabled(true);
			googleMap.setIndoorEnabled(true);
			googleMap.setBuildingsEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);

			// Double.parseDouble throws on a null or non-numeric extra, so the place must be sent
			// with both coordinates.
			double locLat = Double.parseDouble(latitude);
			double locLng = Double.parseDouble(longitude);
			LatLng LatLngmapLoc = new LatLng(locLat, locLng);
			// The camera centres on the place rather than the device, at zoom level 16.
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
					LatLngmapLoc, 16));

			// create marker
			googleMap.addMarker(new MarkerOptions().title(locName).snippet(address)
					.position(LatLngmapLoc));

			// These locals hide the latitude and longitude fields, which still hold the place's
			// strings.
			double latitude = gpsTracker.getLatitude();
			double longitude = gpsTracker.getLongitude();
			LatLng toLatLng = new LatLng(latitude, longitude);

			// create marker
			googleMap.addMarker(new MarkerOptions().title("My Location")
					.snippet("").position(toLatLng));

		} else {
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			gpsTracker.showSettingsAlert();
		}
	}
}//end of class
