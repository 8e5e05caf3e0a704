package com.pelvodor.tnaimpact;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.pelvodor.tnaimpact.host.ShadowGLES10;
import com.solrorex.android.app.BGActivity;
import com.solrorex.android.game.GameLIB;
import com.solrorex.android.jni.BGCoreJNIBridge;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does the host's part for the tests: launches, waits for worker threads, runs the GL thread. */
public final class Host {
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static {
		// The engine stand-in prints through System.out: keep a copy of what it prints.
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true));
	}

	/** What was printed since the last call. */
	public static String printed() {
		String text = printed.toString();
		printed.reset();
		return text;
	}

	/** Launches the app with the genuine signature installed; checker replaces MyLicenseChecker. */
	public static DRMLicensing launch(BaseDRM checker) {
		DRMLicensing.setEnableResetGraceRuns(true);
		Robolectric.buildActivity(TnaWrestling.class).setup();
		if (checker != null) {
			DRMLicensing.setDRM(checker);
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] { new Signature(DRMLicensing.sig) };
		return Robolectric.buildActivity(DRMLicensing.class, nextStarted()).setup().get();
	}

	/** Saves the grace runs used, as earlier launches would have. */
	public static void saveGraceRuns(int runs) {
		RuntimeEnvironment.getApplication().getSharedPreferences("PreferenceManager", 0).edit()
				.putInt("GraceRuns", runs).commit();
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the UI thread until the condition holds, for at most the given time. */
	public static void waitUntil(long millis, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		assertTrue("timed out", false);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Starts the game screen in a fresh process state, then sets up the surface and draws a frame. */
	public static ActivityController<GameActivity> startGame(String glVersion) {
		BGCoreJNIBridge.inited = false;
		BGCoreJNIBridge.glVersion = 10;
		GameLIB.inited = false;
		BGActivity.inputDelay = 0;
		ShadowGLES10.version = glVersion;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		BGActivity.renderer.onSurfaceCreated(null, null);
		BGActivity.renderer.onSurfaceChanged(null, 800, 480);
		frame();
		return game;
	}

	public static void frame() {
		BGActivity.renderer.onDrawFrame(null);
	}
}
