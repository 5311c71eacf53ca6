package com.lansalix.icar;

import android.app.Application;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Map;

/**
 * The application. uid and mobile are the sign-in that Act_Login, Act_Register and Act_Forget
 * save in the "car-link" preferences ("" when signed out); pwd is the password typed there, kept in
 * memory only (those screens remove it from the preferences); userInfo is the user's row once loaded;
 * mlocation is the last location fix, null until there is one.
 */
public class CarApp extends Application {
	public String uid, pwd, mobile;
	public Map<String, String> userInfo;
	public BDLocation mlocation;
	public DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences sp = getSharedPreferences("car-link", MODE_PRIVATE);
		uid = sp.getString("uid", "");
		mobile = sp.getString("mobile", "");

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

		LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mlocation = location;
			}
		});
		locationClient.start();
	}
}
