/*
 * Test screen that loads the map fragment asynchronously. Once the map is ready, it places a
 * marker at latitude 0, longitude 0 and draws a blue route from London through Auckland, Los
 * Angeles and New York back to London. It then centres the camera on Melbourne at zoom level 3.
 */
package com.vallator.dvr.uis.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.vallator.haikanghuiyan.R;

public class GoogleMapTest extends AppCompatActivity implements OnMapReadyCallback {

	private static final LatLng MELBOURNE = new LatLng(-37.81319, 144.96298);
	private static final LatLng AUCKLAND = new LatLng(-37.006254, 174.783018);
	private static final LatLng NEW_YORK = new LatLng(40.641051, -73.777485);
	private static final LatLng LOS_ANGELES = new LatLng(33.936524, -118.377686);
	private static final LatLng LONDON = new LatLng(51.471547, -0.460052);
	private static final int MAX_POINTS = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvr_activity_google_map_test);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// All drawing waits for onMapReady, which runs only after getMapAsync delivers the map.
		// R.id.map in the layout must be a SupportMapFragment, or the cast fails.
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		googleMap.addMarker(new MarkerOptions().position(new LatLng(0 ,0)).title("Marker"));
		// Repeating LONDON as the last point closes the loop into five vertices and four legs.
		PolylineOptions LDN_TO_LA = new PolylineOptions().add(LONDON,AUCKLAND,LOS_ANGELES,NEW_YORK,LONDON);
		// geodesic(true) draws each leg along a great circle, so long legs appear curved on the
		// flat map. Width 5 is in screen pixels.
		googleMap.addPolyline(LDN_TO_LA.width(5).color(Color.BLUE)
				.geodesic(true).clickable(false));
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MELBOURNE,3));

	}
}
