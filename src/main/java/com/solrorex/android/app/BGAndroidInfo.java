/*
 * Gathers device and app facts once, when BGActivity.onCreate constructs it with the current
 * configuration orientation. It logs build properties and classifies the model from manufacturer
 * and device strings. It also reads the package version and data directory, and splits the package
 * resource path into a directory and a file name. Finally it reads the display size and swaps
 * width and height so they match the reported orientation. Needs BGActivity.activity to be set
 * first.
 */
package com.solrorex.android.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class BGAndroidInfo {
	// Constants
	final static int device_unknown = 0;
	final static int sdk_simulator = 1;
	final static int motorola_droid = 2;
	final static int htc_nexus_one = 3;
	final static int samsung_galaxy = 4;

	// BGDeviceOrientation enumeration
	final static int BGDeviceOrientationPortrait = 0;
	final static int BGDeviceOrientationPortraitUpsideDown = 1;
	final static int BGDeviceOrientationLandscapeLeft = 2;
	final static int BGDeviceOrientationLandscapeRight = 3;

	// Variables
	public String writablePath;
	public String appPath;
	public String appBundle;
	public String version;
	/**
	 * Stays device_unknown unless one of the manufacturer and device pairs below matches.
	 */
	public int model;
	/**
	 * Only BGDeviceOrientationPortrait or BGDeviceOrientationLandscapeLeft is ever assigned here.
	 */
	public int orientation;
	public int sdk_int = Build.VERSION.SDK_INT;

	/**
	 * Always 1.0 here; real pixel sizes go in width and height.
	 */
	public float screenScale;
	public int width;
	public int height;

	public BGAndroidInfo(int iOrientation) {
		DisplayMetrics dMetrics;
		String sep;
		Display display;
		int lastIndex;

		// ---------------------------------------------------
		// Output system info.
		// ---------------------------------------------------
		BGActivity.DBGPRINTLN(" -----= System Info");
		BGActivity.DBGPRINTLN("board: " + android.os.Build.BOARD);
		BGActivity.DBGPRINTLN("brand: " + android.os.Build.BRAND);
		BGActivity.DBGPRINTLN("cpu: " + android.os.Build.CPU_ABI);
		BGActivity.DBGPRINTLN("device: " + android.os.Build.DEVICE);
		BGActivity.DBGPRINTLN("display: " + android.os.Build.DISPLAY);
		BGActivity.DBGPRINTLN("fingerprint: " + android.os.Build.FINGERPRINT);
		BGActivity.DBGPRINTLN("host: " + android.os.Build.HOST);
		BGActivity.DBGPRINTLN("id: " + android.os.Build.ID);
		BGActivity.DBGPRINTLN("manufacturer: " + android.os.Build.MANUFACTURER);
		BGActivity.DBGPRINTLN("model: " + android.os.Build.MODEL);
		BGActivity.DBGPRINTLN("product: " + android.os.Build.PRODUCT);
		BGActivity.DBGPRINTLN("tags: " + android.os.Build.TAGS);
		BGActivity.DBGPRINTLN("type: " + android.os.Build.TYPE);
		BGActivity.DBGPRINTLN("cpu_abi: " + android.os.Build.CPU_ABI);
		BGActivity.DBGPRINTLN("os.arch: " + System.getProperty("os.arch"));
		BGActivity.DBGPRINTLN("                      =-----");

		// ---------------------------------------------------
		// Determine device model.
		// ---------------------------------------------------
		String manufacturer = android.os.Build.MANUFACTURER
				.trim().toLowerCase();
		// Both strings are trimmed and lowercased so the comparisons ignore case and surrounding
		// spaces; each check is separate, and a later match would overwrite an earlier one.
		String device_model = android.os.Build.DEVICE.trim().toLowerCase();

		model = device_unknown;

		if ("motorola".equals(manufacturer)
				&& ("droid".equals(device_model) || "sholes"
						.equals(device_model))) {
			model = motorola_droid;
		}

		if ("htc".equals(manufacturer) && "nexus one".equals(device_model)) {
			model = htc_nexus_one;
		}

		if ("samsung".equals(manufacturer)
				&& "samsung-sgh-i896".equals(device_model)) {
			model = samsung_galaxy;
		}

		// ---------------------------------------------------
		// Get package information.
		// ---------------------------------------------------
		try {
			PackageManager manager = BGActivity.activity.getApplication()
					.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					BGActivity.activity.getPackageName(), 0);
			version = info.versionName;
			writablePath = info.applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			// Fallback values used when the package manager cannot find this package.
			version = "0.0.x";
			writablePath = "/xxx";
		}

		BGActivity.DBGPRINTLN("version = " + version);

		appPath = BGActivity.activity.getApplication()
				.getPackageResourcePath();

		sep = System.getProperty("file.separator");

		BGActivity.DBGPRINTLN("sep = " + sep);

		// The last separator splits the path; "/data/app/x.apk" gives appBundle "x.apk" and
		// appPath "/data/app".
		lastIndex = appPath.lastIndexOf(sep);

		BGActivity.DBGPRINTLN("resPath = " + appPath);

		appBundle = appPath.substring(lastIndex + 1);
		appPath = appPath.substring(0, lastIndex);

		// ---------------------------------------------------
		// Get device window metrics
		// ---------------------------------------------------
		dMetrics = new DisplayMetrics();
		display = BGActivity.activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dMetrics);

		screenScale = 1.0f;
		width = dMetrics.widthPixels;
		height = dMetrics.heightPixels;
		orientation = iOrientation;

		// Any configuration other than landscape, including undefined or square, is treated as
		// portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = BGDeviceOrientationLandscapeLeft;

			// Make sure the reported dimensions are landscape.
			if (width < height) {
				// Need to swap the width and height values
				width = height;
				// dMetrics.widthPixels still holds the original width after width is overwritten;
				// in landscape, metrics of 480x800 become width 800 and height 480.
				height = dMetrics.widthPixels;
			}
		} else {
			orientation = BGAndroidInfo.BGDeviceOrientationPortrait;

			// Make sure the reported dimensions are portrait.
			if (width > height) {
				// Need to swap the width and height values
				width = height;
				height = dMetrics.widthPixels;
			}
		}

		BGActivity.DBGPRINTLN("appBundle = " + appBundle);
		BGActivity.DBGPRINTLN("appPath = " + appPath);
		BGActivity.DBGPRINTLN("width = " + width);
		BGActivity.DBGPRINTLN("height = " + height);
		BGActivity.DBGPRINTLN("orientation = " + orientation);

		return;
	}
}
