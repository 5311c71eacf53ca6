// Stand-in for the Baidu location SDK's client, fed by Android's LocationManager: each fix goes to
// the listener, with the province and city that Android's Geocoder gives for it ("" when none).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class LocationClient implements LocationListener {
	private final Context context;
	private BDLocationListener listener;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getProviders(true)) {
			try {
				manager.requestLocationUpdates(provider, 60000, 100, this, Looper.getMainLooper());
			} catch (SecurityException e) {
				return; // no permission to locate: no fix
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		String province = "", city = "";
		try {
			List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				if (a.getAdminArea() != null) province = a.getAdminArea();
				if (a.getLocality() != null) city = a.getLocality();
			}
		} catch (Exception e) {
			// no geocoder answer: position only
		}
		listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude(), province, city));
	}
}
