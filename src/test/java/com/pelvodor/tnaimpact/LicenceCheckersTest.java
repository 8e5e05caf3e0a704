/*
 * Runs the T-Mobile and Verizon checkers through Host.launch, which builds the launcher, swaps in
 * the checker and installs the matching signature before DRMLicensing is built. The shadow
 * TelephonyManager supplies the mobile data state, a local TMobileLicenseServer answers T-Mobile
 * requests, and saved verification sits in the TMNBGAPref prefs. Checkers report from worker
 * threads, so each test waits with Host.waitUntil. It then reads the screen text, the progress bar
 * and the next started activity.
 */
package com.pelvodor.tnaimpact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pelvodor.tnaimpact.host.TMobileLicenseServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TMobileDRM and VZWLicense, each run inside DRMLicensing. */
@RunWith(RobolectricTestRunner.class)
public class LicenceCheckersTest {
	private static final String MUST_CONNECT = "You must be connected to the T-Mobile network to verify your license.";
	/**
	 * Both messages are compared character for character, including the double space.
	 */
	private static final String NOT_VALID = "Your license is not valid.  To continue, please purchase the game or renew your subscription.";

	private static void mobileData(int state) {
		Context app = RuntimeEnvironment.getApplication();
		// Sets the data state the TelephonyManager reports for the rest of the test.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(state);
	}

	@Test
	public void tmobileWithoutDataUsesGraceRunsThenAsksForTheNetworkAndCloses() throws Exception {
		mobileData(TelephonyManager.DATA_DISCONNECTED);
		// With no data and no saved grace runs, the first launch spends one grace run and starts
		// the game.
		final DRMLicensing first = Host.launch(new TMobileDRM());
		Host.waitUntil(4000, first::isFinishing);
		assertEquals(GameActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals(1, DRMLicensing.nGraceRuns);

		// With five runs already used, no grace run is left, so the screen asks for the network
		// instead.
		Host.saveGraceRuns(5);
		final DRMLicensing last = Host.launch(new TMobileDRM());
		Host.waitUntil(3000, () -> MUST_CONNECT.equals(Host.text(last, R.id.drm_menu_text)));
		// The screen then closes by itself without starting anything; the wait allows up to 7
		// seconds for that.
		Host.waitUntil(7000, last::isFinishing);
		assertEquals(null, Host.nextStarted());
	}

	@Test
	public void tmobileAsksTheLicenceServerWhichRefuses() throws Exception {
		mobileData(TelephonyManager.DATA_CONNECTED);
		// start returns the server, so finally can stop it even when an assertion fails.
		TMobileLicenseServer server = new TMobileLicenseServer().start();
		try {
			final DRMLicensing licence = Host.launch(new TMobileDRM());
			Host.waitUntil(5000, () -> NOT_VALID.equals(Host.text(licence, R.id.drm_menu_text)));
			// The launch makes exactly one request.
			assertEquals(1, server.requests.get());
			assertEquals(View.GONE, licence.findViewById(R.id.progress_bar).getVisibility());
			Host.waitUntil(7000, licence::isFinishing);
			assertEquals(null, Host.nextStarted());
		} finally {
			server.stop();
		}
	}

	@Test
	public void tmobileAllowsASavedVerificationForFiveRuns() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("TMNBGAPref", 0).edit()
				.putBoolean("HV", true).putInt("RC", 4).commit();
		final DRMLicensing licence = Host.launch(new TMobileDRM());
		Host.waitUntil(4000, licence::isFinishing);
		assertEquals(GameActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals(5, RuntimeEnvironment.getApplication().getSharedPreferences("TMNBGAPref", 0).getInt("RC", 0));
	}

	@Test
	public void verizonRefusalOpensTheStorePageAndCloses() throws Exception {
		final DRMLicensing licence = Host.launch(new VZWLicense());
		Host.waitUntil(3000, licence::isFinishing);
		// A refusal hands over to the store through a vzw URI that carries the reason, then closes
		// the licence screen.
		assertEquals("vzw://sr/MUST_CREATE_VALID_KEY", Host.nextStarted().getDataString());
	}

	@Test
	public void verizonResultCodesShowTheirMessagesAndOkCloses() throws Exception {
		// With activity checking on, starting an intent that no app resolves throws
		// ActivityNotFoundException, so the store page cannot open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		VZWLicense vzw = new VZWLicense();
		final DRMLicensing licence = Host.launch(vzw);
		// No app handles the store page.
		Host.waitUntil(3000, () -> Host.string(R.string.vcast_not_installed).equals(Host.text(licence, R.id.drm_menu_text)));
		// In this state the OK button is shown and the progress bar is hidden.
		assertEquals(View.VISIBLE, licence.findViewById(R.id.Button02).getVisibility());
		assertEquals(View.GONE, licence.findViewById(R.id.progress_bar).getVisibility());

		// With a nonzero grace count, each code still shows its own message.
		DRMLicensing.nGraceRuns = 3;
		// Each row pairs a result code with the string it must show; -1, a code not listed, falls
		// back to the licence error.
		int[][] codes = {
				{ VZWLicense.LICENSE_VALIDATION_FAILED, R.string.license_no_purchased },
				{ VZWLicense.ITEM_NOT_FOUND, R.string.license_not_found },
				{ VZWLicense.ERROR_INPUT_OUTPUT, R.string.license_error },
				{ VZWLicense.ERROR_UNABLE_TO_CONNECT_TO_CDS, R.string.connect_error },
				{ -1, R.string.license_error } };
		// retVal is private, so it is set by reflection, and the update runnable is run directly
		// on this thread.
		Field retVal = VZWLicense.class.getDeclaredField("retVal");
		retVal.setAccessible(true);
		for (int[] code : codes) {
			retVal.setInt(vzw, code[0]);
			vzw.mUpdateResults.run();
			assertEquals(Host.string(code[1]), Host.text(licence, R.id.drm_menu_text));
		}
		// None of the messages closes the screen; only the OK click does.
		assertTrue(!licence.isFinishing());
		licence.findViewById(R.id.Button02).performClick();
		assertTrue(licence.isFinishing());
	}
}
