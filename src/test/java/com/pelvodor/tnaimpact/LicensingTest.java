/*
 * Covers the Google licence path: the launcher's settings and analytics events, a refusal while
 * online, offline grace runs across launches, an allow after an error, and a foreign signature.
 * Host.launch swaps in a checker when one is given, or else keeps the launcher's MyLicenseChecker,
 * and installs the signature held in sig. Offline is simulated by clearing the shadow
 * ConnectivityManager's active network, which isConnected reads. Grace runs are read back from the
 * PreferenceManager prefs file under GraceRuns.
 */
package com.pelvodor.tnaimpact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.licensing.LicenseCheckerCallback;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LicensingTest {
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes isConnected return false.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void launcherFillsSettingsAndHandsOverToTheLicenceScreen() {
		TnaWrestling launcher = Robolectric.buildActivity(TnaWrestling.class).setup().get();
		// The launcher finishes itself after starting DRMLicensing.
		assertTrue(launcher.isFinishing());
		assertEquals(DRMLicensing.class.getName(), Host.nextStarted().getComponent().getClassName());
		// Only the leading characters of sig are checked.
		assertTrue(DRMLicensing.sig.startsWith("3082029a"));
		TnaWrestling.registerAllFlurryEvents();
		// flurryHelper passes the ID, key and value to TnaWrestling's helper, which logs the event
		// with the key and value as its parameter map.
		DRMLicensing.flurryHelper("DRM Validation: UNEXPECTED", "DRM_GOOGLE", "RESPONSE MISMATCH");
		String events = ShadowLog.getLogsForTag("FlurryAgent").toString();
		assertTrue(events.contains("onEvent Stage Complete {Completed_Stage=1}"));
		assertTrue(events.contains("onEvent DRM Validation: UNEXPECTED {DRM_GOOGLE=RESPONSE MISMATCH}"));
	}

	@Test
	public void refusedOnlineOpensTheBuyScreen() throws Exception {
		final DRMLicensing licence = Host.launch(null);
		// Before the checker answers, the screen shows the validating text with the progress bar.
		assertEquals(Host.string(R.string.drm_validating), Host.text(licence, R.id.drm_menu_text));
		assertEquals(View.VISIBLE, licence.findViewById(R.id.progress_bar).getVisibility());
		// A refusal while online finishes the screen and starts BuyScreen.
		Host.waitUntil(3000, licence::isFinishing);
		Intent buy = Host.nextStarted();
		assertEquals(BuyScreen.class.getName(), buy.getComponent().getClassName());
		BuyScreen screen = Robolectric.buildActivity(BuyScreen.class, buy).setup().get();
		// The first child of the content frame is BuyScreen's layout root, a TextView holding the
		// buy text.
		TextView shown = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Host.string(R.string.buy_screen), shown.getText().toString());
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").toString().contains("onStartSession"));
	}

	@Test
	public void offlineGraceRunsAreCountedAcrossLaunchesThenTheNetworkErrorShows() throws Exception {
		offline();
		// Nine runs used against the launcher's limit of 10: 9 < 10 grants one more run and saves
		// 10.
		Host.saveGraceRuns(9);
		final DRMLicensing first = Host.launch(null);
		Host.waitUntil(3000, first::isFinishing);
		assertEquals(GameActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals(10, DRMLicensing.nGraceRuns);

		// Now 10 < 10 is false, so the network error shows, nothing starts and the saved count
		// stays at 10.
		final DRMLicensing second = Host.launch(null);
		Host.waitUntil(3000, () -> Host.string(R.string.drm_network_error).equals(Host.text(second, R.id.drm_menu_text)));
		assertEquals(View.GONE, second.findViewById(R.id.progress_bar).getVisibility());
		assertNull(Host.nextStarted());
		assertEquals(10, app().getSharedPreferences("PreferenceManager", 0).getInt("GraceRuns", -1));
	}

	@Test
	public void allowStartsTheGameAndResetsGraceRunsAnErrorShowsItsText() throws Exception {
		offline();
		// Offline with the grace runs used up, the checker first ends on the network error screen.
		Host.saveGraceRuns(10);
		MyLicenseChecker checker = new MyLicenseChecker();
		final DRMLicensing licence = Host.launch(checker);
		Host.waitUntil(3000, () -> Host.string(R.string.drm_network_error).equals(Host.text(licence, R.id.drm_menu_text)));
		// The checker's private callback is fetched by reflection so the licence library's answers
		// can be played by hand.
		Field field = MyLicenseChecker.class.getDeclaredField("mLicenseCheckerCallback");
		field.setAccessible(true);
		LicenseCheckerCallback callback = (LicenseCheckerCallback) field.get(checker);

		// An application error shows the error code's name as the screen text.
		callback.applicationError(LicenseCheckerCallback.ApplicationErrorCode.NOT_MARKET_MANAGED);
		Host.waitUntil(3000, () -> "NOT_MARKET_MANAGED".equals(Host.text(licence, R.id.drm_menu_text)));

		// allow starts the game and, because Host.launch enabled resetting, saves 0 grace runs.
		callback.allow(0);
		Host.waitUntil(3000, licence::isFinishing);
		assertEquals(GameActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals(0, app().getSharedPreferences("PreferenceManager", 0).getInt("GraceRuns", -1));
	}

	@Test
	public void aForeignSignatureShowsTheLicenceErrorAndRunsNoChecker() throws Exception {
		// Unlike Host.launch, this installs no signature matching sig, so the check in onCreate
		// fails.
		Robolectric.buildActivity(TnaWrestling.class).setup();
		MyLicenseChecker checker = new MyLicenseChecker();
		DRMLicensing.setDRM(checker);
		DRMLicensing licence = Robolectric.buildActivity(DRMLicensing.class, Host.nextStarted()).setup().get();
		// The pause and idle give any worker thread time to post to the UI thread before the
		// checks.
		Thread.sleep(200);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(Host.string(R.string.license_error), Host.text(licence, R.id.drm_menu_text));
		assertEquals(View.GONE, licence.findViewById(R.id.progress_bar).getVisibility());
		// licAct stays null, which shows drm.onCreate was never called.
		assertNull(checker.licAct);
		assertNull(Host.nextStarted());
	}
}
