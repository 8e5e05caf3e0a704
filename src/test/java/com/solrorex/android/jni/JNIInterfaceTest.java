/*
 * Checks how JNIInterface plays sounds from asset files through a mocked SoundPool, and how
 * printMem logs memory. The first test takes the load-complete listener from the real pool before
 * swapping in the mock, so it can finish a load by hand. It then follows one path: load, play on
 * completion, play again, a missing asset, stop and release. Each step reads the state left by the
 * step before, such as the sample map, the callback handler's messages and mbReleased.
 */
package com.solrorex.android.jni;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.pelvodor.tnaimpact.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JNIInterfaceTest {
	@Test
	public void assetSoundsPlayOnceWhenLoadedStopAndReleaseAndAMissingOneStillCallsBack() {
		Host.startGame("OpenGL ES-CM 1.1");
		// The real pool's listener is kept so that load completion can be fired by hand on the
		// mock.
		SoundPool.OnLoadCompleteListener loaded =
				ReflectionHelpers.getField(shadowOf(JNIInterface.mSoundPool), "listener");
		SoundPool pool = mock(SoundPool.class);
		JNIInterface.mSoundPool = pool;
		when(pool.load(any(AssetFileDescriptor.class), anyInt())).thenReturn(3);
		// The first play returns stream 7 and the second returns stream 8.
		when(pool.play(anyInt(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat())).thenReturn(7, 8);

		// The first play waits for the sample to be ready; each play is heard once.
		JNIInterface.playSound("sounds/placeholder.wav");
		verify(pool).load(any(AssetFileDescriptor.class), anyInt());
		verify(pool, never()).play(anyInt(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat());
		// Sample 3 finishing with status 0 sets off the play that was waiting for it.
		loaded.onLoadComplete(pool, 3, 0);
		verify(pool).play(eq(3), anyFloat(), anyFloat(), eq(1), eq(0), eq(1f));
		JNIInterface.playSound("sounds/placeholder.wav");
		// The sample is already loaded, so this play happens at once and nothing is loaded again.
		verify(pool, times(2)).play(eq(3), anyFloat(), anyFloat(), eq(1), eq(0), eq(1f));
		assertTrue(JNIInterface.mCallbackHandler.hasMessages(0));
		// Clears message 0 so the check below shows that the missing asset posted its own.
		JNIInterface.mCallbackHandler.removeMessages(0);

		JNIInterface.playSound("sounds/missing.wav");
		assertFalse(JNIInterface.mSoundPoolMap.containsKey("sounds/missing.wav"));
		verify(pool, times(1)).load(any(AssetFileDescriptor.class), anyInt());
		assertTrue(JNIInterface.mCallbackHandler.hasMessages(0));

		// Only the latest stream, 8, is muted.
		JNIInterface.stop("sounds/placeholder.wav");
		verify(pool).setVolume(8, 0f, 0f);
		JNIInterface.releaseAudio();
		verify(pool).release();
		assertTrue(JNIInterface.mbReleased);
		// Removes the message left pending on the static handler.
		JNIInterface.mCallbackHandler.removeMessages(0);
	}

	@Test
	public void printMemReportsMemory() {
		Host.startGame("OpenGL ES-CM 1.1");
		JNIInterface.printMem("menu");
		// printMem logs a Java memory block and a native memory block, each tagged with the given
		// label.
		assertTrue(ShadowLog.getLogsForTag("logcat").toString().contains("***   MEMORY   *** menu *******"));
		assertTrue(ShadowLog.getLogsForTag("logcat").toString().contains("***   NATIVE MEMORY   *** menu"));
	}
}
