/*
 * Gates the game behind a signature match and a licence checker, and keeps a count of offline
 * grace runs in shared preferences. onCreate reads the static settings and onStart reads the
 * analytics key, so the launcher sets them before this activity starts. onCreate loads the saved
 * grace count and compares the app's first signing certificate with sig. On a mismatch it shows
 * the licence error and stops; otherwise it hands itself to the checker. The checker reports back
 * through BaseDRM, which calls resetGraceRuns and startMainClass on allow, or noConnection when
 * offline; starting the main class always finishes this screen.
 */
package com.pelvodor.tnaimpact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * The licence screen. The launcher fills its static settings, then starts it; it checks the
 * app's signature, then hands itself to the licence checker given to setDRM. An allowed licence,
 * or a grace run while offline, starts the main class.
 */
public class DRMLicensing extends Activity
{
	private static final String LOG_TAG = "DRMLicensing";
	private static final String GRACE_RUNS_KEY = "GraceRuns";

	/** Which checker answered, for the analytics events. */
	public static String DRM_STR = "";
	public static String DRM_VALIDATION_EVENT = "DRM Validation: ";
	/**
	 * Holds the saved grace count: loaded in onCreate and updated by every save.
	 */
	public static int nGraceRuns = 0;

	/**
	 * The expected certificate, in the form of Signature.toCharsString; if it is null, every
	 * launch fails the check in onCreate.
	 */
	static String sig;
	private static String sharedPrefsFile;
	private static String flurryKey;
	private static Class<?> mainClass;
	private static boolean qaBuild = false;
	private static BaseDRM drm;
	/**
	 * With the default of 0 and a count that is not negative, canGraceRun is false, so no offline
	 * run is granted until setMaxGraceRuns raises the limit.
	 */
	private static int maxGraceRuns = 0;
	/**
	 * When false, an allowed licence leaves the used grace runs as they are.
	 */
	private static boolean enableResetGraceRuns = true;

	public static void setSig(String s) { sig = s; }
	public static void setSharedPrefsFile(String file) { sharedPrefsFile = file; }
	public static void setFlurryKey(String key) { flurryKey = key; }
	public static void setMainClass(Class<?> c) { mainClass = c; }
	public static void setEnableQABuildFlag(boolean enable) { qaBuild = enable; }
	public static void setDRM(BaseDRM checker) { drm = checker; }
	public static void setMaxGraceRuns(int max) { maxGraceRuns = max; }
	public static void setEnableResetGraceRuns(boolean enable) { enableResetGraceRuns = enable; }

	public static void flurryHelper(String ID, String key, String value)
	{
		TnaWrestling.flurryHelper(ID, key, value);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Loaded before the signature check; a missing key reads as 0.
		nGraceRuns = getPrefs().getInt(GRACE_RUNS_KEY, 0);

		String cert = null;
		try
		{
			// Only the first signer is compared. Any failure here, whether the lookup or an empty
			// signature array, leaves cert null, and null then fails the comparison below.
			cert = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
		}
		catch (Exception e)
		{
			Log.e(LOG_TAG, "No signature: " + e);
		}
		if (qaBuild)
		{
			// Logs the actual certificate, the value setSig must match, only on QA builds.
			Log.d(LOG_TAG, "Signature: " + cert);
		}
		// A null sig or any mismatch, including a null cert, stops here: the drmmenu layout shows
		// the licence error with the progress bar hidden, drm.onCreate is never called, and the
		// main class is not started.
		if (sig == null || !sig.equals(cert))
		{
			setContentView(R.layout.drmmenu);
			((TextView)findViewById(R.id.drm_menu_text)).setText(R.string.license_error);
			findViewById(R.id.progress_bar).setVisibility(View.GONE);
			return;
		}
		// Needs setDRM to have been called, or this throws; the checker keeps this activity and
		// reports back through BaseDRM.
		drm.onCreate(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, flurryKey);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public String getAndroidID()
	{
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public boolean isConnected()
	{
		NetworkInfo info = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network counts as offline.
		return info != null && info.isConnected();
	}

	public boolean canGraceRun()
	{
		// Example: with a maximum of 10 and 9 saved, this is true, the run is used and 10 is
		// saved; on the next launch 10 < 10 is false.
		return nGraceRuns < maxGraceRuns;
	}

	/** Offline: a grace run starts the main class while any are left, else the network error. */
	public void noConnection()
	{
		// BaseDRM.sendNoConnection calls this directly from whatever thread the checker uses, so
		// the decision and the activity work are posted to the UI thread.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (canGraceRun())
				{
					// The count is saved before the main class starts, so the run is counted even
					// if the game closes at once.
					saveGraceRuns(nGraceRuns + 1);
					startMainClass();
				}
				else
				{
					// Out of grace runs: the message goes through the checker's displayResult,
					// nothing is started, and this screen is not finished.
					drm.displayResult(getResources().getString(R.string.drm_network_error));
				}
			}
		});
	}

	void resetGraceRuns()
	{
		if (enableResetGraceRuns)
		{
			saveGraceRuns(0);
		}
	}

	void startMainClass()
	{
		startActivity(new Intent(this, mainClass));
		// Finishing removes the licence screen, so Back from the main class does not return to it.
		finish();
	}

	private void saveGraceRuns(int runs)
	{
		nGraceRuns = runs;
		// commit writes synchronously, so the count is stored before the caller goes on to start
		// the main class.
		getPrefs().edit().putInt(GRACE_RUNS_KEY, runs).commit();
	}

	private SharedPreferences getPrefs()
	{
		return getSharedPreferences(sharedPrefsFile, Context.MODE_PRIVATE);
	}
}
