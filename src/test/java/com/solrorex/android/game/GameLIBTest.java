/*
 * Checks GameLIB's static sound, music, web-link and analytics calls once Host.startGame has
 * brought the game up with a GL ES version string. Every test starts the game first, so GameLIB's
 * static fields (mSoundPool, mSoundMap, mp, mActivity) are filled before a test reads them or
 * swaps in a mock. Sound calls are checked on a mocked SoundPool, and music calls on the real
 * MediaPlayer that Robolectric shadows. Within each test the calls run in order, because each one
 * acts on the stream or player that an earlier call left behind.
 */
package com.solrorex.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;

import com.pelvodor.tnaimpact.GameActivity;
import com.pelvodor.tnaimpact.Host;
import com.pelvodor.tnaimpact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameLIBTest {
	@Test
	public void soundsArePreloadedTwoAFrameWithoutTheMusic() {
		Host.startGame("OpenGL ES-CM 1.1");
		// Starting the game loads two sounds at once; the rest are loaded over the frames that
		// follow.
		assertEquals(2, GameLIB.soundsLoaded);
		// Runs 26 frames. Two more sounds a frame would reach 54, so the count must stop at 53 and
		// set sounds_loaded.
		for (int frame = 1; frame < 27; frame++) {
			Host.frame();
		}
		assertEquals(53, GameLIB.soundsLoaded);
		assertTrue(GameLIB.sounds_loaded);
		assertTrue(GameLIB.mSoundMap.containsKey(R.raw.sound_grapple));
		// The ambient crowd is music, so it never enters the sound map.
		assertFalse(GameLIB.mSoundMap.containsKey(R.raw.sound_ambient_crowd));
	}

	@Test
	public void soundsPlayChangeVolumeStopPauseResumeAndClearByGameSoundId() {
		Host.startGame("OpenGL ES-CM 1.1");
		SoundPool pool = mock(SoundPool.class);
		GameLIB.mSoundPool = pool;
		// Emptying the map forces the next sound_play to load its sample through the mock.
		GameLIB.mSoundMap.clear();
		// Sample id 4 comes from load and stream id 9 from play, so each verify below shows which
		// id a call received.
		when(pool.load(GameLIB.mActivity, R.raw.sound_menu_select, 0)).thenReturn(4);
		when(pool.play(anyInt(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyFloat())).thenReturn(9);

		// The later calls reach the stream that play returned, not the loaded sample.
		GameLIB.sound_play(GameActivity.SOUND_ID_MENU_SELECT, false);
		// Plays at volume 1 on both channels, priority 1, no loop (0) and rate 1.
		verify(pool).play(4, 1f, 1f, 1, 0, 1f);
		// Volume is given in thousandths: 500 becomes 0.5f.
		GameLIB.sound_volume(500);
		verify(pool).setVolume(9, 0.5f, 0.5f);
		GameLIB.sound_stop(GameActivity.SOUND_ID_MENU_SELECT);
		// Stopping silences the stream by ending its loop and muting it; no stop call is checked.
		verify(pool).setLoop(9, 0);
		verify(pool).setVolume(9, 0f, 0f);
		GameLIB.sound_pause();
		verify(pool).pause(9);
		GameLIB.sound_resume();
		verify(pool).resume(9);

		// An id with no resource plays nothing; the music id goes to the music player.
		GameLIB.sound_play(GameActivity.SOUND_ID_STRUGGLE_SUBMISSION, false);
		GameLIB.sound_play(GameActivity.SOUND_ID_CROWD_ABMIENT, false);
		// A load with resource -1 would mean the unmapped id reached the pool.
		verify(pool, never()).load(eq(GameLIB.mActivity), eq(-1), anyInt());
		assertTrue(GameLIB.music_is_playing());

		GameLIB.sound_clear();
		verify(pool).release();
		assertTrue(GameLIB.mSoundMap.isEmpty());
	}

	@Test
	public void musicPlaysTheAmbientCrowdInALoopAndPausesResumesAndStops() {
		Host.startGame("OpenGL ES-CM 1.1");
		GameLIB.music_play(GameActivity.SOUND_ID_CROWD_ABMIENT, false);
		assertTrue(GameLIB.mp.isLooping());
		assertTrue(GameLIB.music_is_playing());
		GameLIB.music_volume(250);
		assertEquals(0.25f, GameLIB.mMusicVolume, 0f);
		GameLIB.music_pause();
		assertFalse(GameLIB.music_is_playing());
		GameLIB.music_resume();
		assertTrue(GameLIB.music_is_playing());
		GameLIB.music_stop(GameActivity.SOUND_ID_CROWD_ABMIENT);
		assertNull(GameLIB.mp);
		// Clearing right after music_stop has set mp to null must not throw.
		GameLIB.music_clear();

		// Only the crowd id is checked to loop; id 364 plays once.
		GameLIB.music_play(364, false);
		assertFalse(GameLIB.mp.isLooping());
		// As on a device, a released player throws when asked whether it plays.
		shadowOf(GameLIB.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		GameLIB.music_clear();
		// Reports false without asking the released player, which would throw here.
		assertFalse(GameLIB.music_is_playing());
		// A cleared player must not block a new one.
		GameLIB.music_play(364, false);
		assertTrue(GameLIB.music_is_playing());
	}

	@Test
	public void webLinksOpenAndEventsReachTheAnalytics() {
		Host.startGame("OpenGL ES-CM 1.1");
		// The publisher's site becomes a Play Store search for the publisher.
		GameLIB.triggerWebView("http://www.publisher.example");
		Intent store = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:\"Example Publisher\"", store.getDataString());
		// Any other address is opened unchanged.
		GameLIB.triggerWebView("http://example.org/news");
		assertEquals("http://example.org/news", Host.nextStarted().getDataString());

		GameLIB.flurry_on_event("Game_Started");
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").toString().contains("onEvent Game_Started"));
	}
}
