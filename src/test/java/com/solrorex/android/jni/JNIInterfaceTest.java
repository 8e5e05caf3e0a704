package com.solrorex.android.jni;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.pelvodor.tnaimpact.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JNIInterfaceTest {
	@Test
	public void assetSoundsPlayStopAndReleaseAndAMissingOneStillCallsBack() {
		Host.startGame("OpenGL ES-CM 1.1");
		SoundPool pool = mock(SoundPool.class);
		JNIInterface.mSoundPool = pool;

		JNIInterface.playSound("sounds/placeholder.wav");
		verify(pool).load(any(AssetFileDescriptor.class), anyInt());
		verify(pool).play(eq(0), anyFloat(), anyFloat(), eq(1), eq(-1), eq(1f));
		assertTrue(JNIInterface.mCallbackHandler.hasMessages(0));
		JNIInterface.mCallbackHandler.removeMessages(0);

		JNIInterface.playSound("sounds/missing.wav");
		assertFalse(JNIInterface.mSoundPoolMap.containsKey("sounds/missing.wav"));
		verify(pool, times(1)).load(any(AssetFileDescriptor.class), anyInt());
		assertTrue(JNIInterface.mCallbackHandler.hasMessages(0));

		JNIInterface.stop("sounds/placeholder.wav");
		verify(pool).setVolume(0, 0f, 0f);
		JNIInterface.releaseAudio();
		verify(pool).release();
		assertTrue(JNIInterface.mbReleased);
		JNIInterface.mCallbackHandler.removeMessages(0);
	}

	@Test
	public void printMemReportsMemory() {
		Host.startGame("OpenGL ES-CM 1.1");
		JNIInterface.printMem("menu");
		assertTrue(ShadowLog.getLogsForTag("logcat").toString().contains("***   MEMORY   *** menu *******"));
		assertTrue(ShadowLog.getLogsForTag("logcat").toString().contains("***   NATIVE MEMORY   *** menu"));
	}
}
