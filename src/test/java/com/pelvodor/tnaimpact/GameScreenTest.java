/*
 * Drives GameActivity through Host.startGame, which resets the engine's static state, builds the
 * activity and calls the renderer's surface and frame callbacks by hand. The tests check the
 * content view and renderer, the analytics session around start and stop, and which native
 * libraries the first frame loads for the reported GL version. They also check the order of engine
 * calls and what pause and resume do to music and the engine. Engine calls are read back from the
 * text printed through System.out, which Host copies and clears on each call to printed().
 */
package com.pelvodor.tnaimpact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;

import com.solrorex.android.app.BGActivity;
import com.solrorex.android.game.GameLIB;
import com.solrorex.android.jni.BGCoreJNIBridge;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private static String loadedLibraries() throws Exception {
		// The process memory map lists the shared libraries loaded into this JVM, so finding a
		// name here shows the library was really loaded.
		return new String(Files.readAllBytes(Paths.get("/proc/self/maps")));
	}

	@Test
	public void gameScreenSetsItsViewAndOpensAnAnalyticsSession() {
		ActivityController<GameActivity> game = Host.startGame("OpenGL ES-CM 1.1");
		assertSame(BGActivity.glView, shadowOf(game.get()).getContentView());
		assertTrue(BGActivity.renderer instanceof GameRenderer);
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").toString().contains("onStartSession YOUR_FLURRY_API_KEY"));
		game.stop();
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").toString().contains("onEndSession"));
	}

	@Test
	public void firstFrameOnGles11LoadsTheGl11LibrariesAndStartsTheEngine() throws Exception {
		// Landscape qualifiers give the orientation value 2 (Configuration.ORIENTATION_LANDSCAPE)
		// and a width larger than the height, which the pattern and the check after it expect.
		RuntimeEnvironment.setQualifiers("+land");
		// Drops earlier output, so engine holds only what startGame printed.
		Host.printed();
		Host.startGame("OpenGL ES-CM 1.1");
		String engine = Host.printed();
		// The ES-CM 1.1 version string gives 11, which selects the GL11 variants of both
		// libraries.
		assertEquals(11, BGCoreJNIBridge.glVersion);
		assertTrue(loadedLibraries().contains("libBGCoreGL11.so"));
		assertTrue(loadedLibraries().contains("libtestGameGL11.so"));
		// Device information and game init on the first frame, then the surface set-up and size.
		Matcher init = Pattern.compile("init model=0 version=1\\.0 writablePath=/\\S+ appPath=/\\S+ "
				+ "appBundle=\\S+ width=(\\d+) height=(\\d+) orientation=2 sdk_int=35\n"
				+ "init\nOGLESInit\nOGLESResize 800 480\nOGLESRender\n").matcher(engine);
		// The surface set-up and resize that BGOGLESRenderer held back while the core was not
		// loaded are sent on the same frame, right after init, with startGame's 800 by 480. The
		// first render follows them.
		assertTrue(engine, init.find());
		// The size in the init line is not the 800 by 480 surface; in landscape its width must be
		// the larger.
		assertTrue(Integer.parseInt(init.group(1)) > Integer.parseInt(init.group(2)));
		assertTrue(GameLIB.inited);
		assertSame(BGActivity.activity, GameLIB.mActivity);
	}

	@Test
	public void firstFrameOnOtherGlVersionsLoadsThePlainLibraries() throws Exception {
		// Any other version string, here ES 2.0, keeps the glVersion of 10 that startGame set and
		// loads the plain libraries.
		Host.startGame("OpenGL ES 2.0");
		assertEquals(10, BGCoreJNIBridge.glVersion);
		assertTrue(loadedLibraries().contains("libBGCore.so"));
		assertTrue(loadedLibraries().contains("libtestGame.so"));
	}

	@Test
	public void pauseAndResumeReachMusicSoundsEngineAndView() {
		ActivityController<GameActivity> game = Host.startGame("OpenGL ES-CM 1.1");
		GameLIB.music_play(GameActivity.SOUND_ID_CROWD_ABMIENT, false);
		// Clears the output so only what pause prints is compared.
		Host.printed();
		game.pause();
		assertTrue(game.get().isPaused);
		assertFalse(GameLIB.music_is_playing());
		// Pause reaches the engine as one pause line; resume is checked only through the music and
		// the view.
		assertEquals("pause\n", Host.printed());
		game.resume();
		assertFalse(game.get().isPaused);
		assertTrue(GameLIB.music_is_playing());
		// After resume the content view is still the single static glView.
		assertSame(BGActivity.glView, shadowOf(game.get()).getContentView());

		// A configuration change must not replace the view either.
		game.get().onConfigurationChanged(new Configuration());
		assertSame(BGActivity.glView, shadowOf(game.get()).getContentView());
	}
}
