/*
 * Serves native requests to play sound files from app assets through a SoundPool, with helpers for
 * memory logging, input delay, the keyboard and closing the app. The constructor that takes the
 * activity must run first: it stores the activity, creates mCallbackHandler on the calling thread
 * and builds the pool with its load listener. Sounds are keyed by asset path to sample IDs, and
 * each sample's latest stream ID is kept for stop. After each playSound, a message carrying the
 * path is posted to mCallbackHandler.
 */
package com.solrorex.android.jni;

import android.app.ActivityManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;

import com.solrorex.android.app.BGActivity;

import java.util.HashMap;

public class JNIInterface {
	static BGActivity mActivity;
	static SoundPool mSoundPool;
	static HashMap<String, Integer> mSoundPoolMap; 
	// Stream ID of each loaded sound's latest play, keyed by its sound ID.
	static HashMap<Integer, Integer> mStreamMap;
	static AudioManager mAudioManager; 
	public static Handler mCallbackHandler;
	static boolean mbReleased = false;
	static boolean mbRestartSound = false;
	
	static ActivityManager.MemoryInfo mi;

	/**
	 * Leaves mActivity and the pool unset; only the activity constructor prepares sound.
	 */
	JNIInterface() {
		mi = new ActivityManager.MemoryInfo();
	}
	
	public JNIInterface(BGActivity activity) {
		mi = new ActivityManager.MemoryInfo();
		mActivity = activity;
		mCallbackHandler = new Handler();
		initSound();
	}
	
	
	void initSound() {
		// Four simultaneous streams, on the music stream.
		mSoundPool = new SoundPool( 4, AudioManager.STREAM_MUSIC, 0 );
		mSoundPoolMap = new HashMap<String, Integer>(); 
		mStreamMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mActivity.getSystemService(mActivity.AUDIO_SERVICE);
		// Sounds are loaded only by playSound, which leaves their first play to this listener:
		// loading is asynchronous, and a sample played before it is ready stays silent.
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if ( status == 0 ) {
					playLoaded(soundPool, sampleId);
				}
			}
		});
	}
	
	static void loadSound( String snd, boolean load_testsound ) 
	{
		try {
			AssetManager am = mActivity.getAssets();
			AssetFileDescriptor afd = am.openFd(snd);
			// Priority 1. The returned sample ID comes back later in onLoadComplete, which plays
			// it.
			int id = mSoundPool.load(afd, 1);
			afd.close();
			if ( id >= 0 )	{
				// Once the path is mapped, later playSound calls for it play straight away instead
				// of loading.
				mSoundPoolMap.put(snd, id );
				mSoundPool.setLoop(id, 0);
				
				BGActivity.DBGPRINTLN( "id = " + id );

		    }
		} catch (Exception e) {
			e.printStackTrace();
		} 	
	}
	
	static void playSound(BGSound sound) {
		
	}
	
	// Plays a loaded sample and keeps its stream ID for stop.
	static void playLoaded( SoundPool pool, int id ) {
		// Gain follows the device music volume: 6 of 15 steps gives 0.4 on both channels.
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    
		// Loop 0 plays once; priority 1 and normal rate.
		mStreamMap.put(id, pool.play(id, streamVolume, streamVolume, 1, 0, 1f));
	}
	
	public static void playSound( String snd )
	{
    	BGActivity.DBGPRINTLN( "playSound: " + snd );
    	
			if ( !mSoundPoolMap.containsKey(snd) ) {
				loadSound(snd, false);
			}
		
		// A sound loaded just now plays from the load listener instead.
		else {
			playLoaded(mSoundPool, mSoundPoolMap.get(snd));
		}

		// Posted whether the sound was played or only queued for loading, with the path stored
		// under callback_string.
		Bundle	b = new Bundle();
		b.putString( "callback_string", snd );
		
		Message m = Message.obtain();
		m.setData( b );
		m.setTarget( mCallbackHandler );
		m.sendToTarget();
	}
	
	public static void stop(String snd) 
	{
	        
		// snd must already be in mSoundPoolMap, so it must have gone through playSound before.
		int soundId = mSoundPoolMap.get(snd);

		// A sound that has not played yet has no stream to stop.
		if ( mStreamMap.containsKey( soundId ) ) {
			// The stream is made to stop looping and is muted instead of being stopped.
			mSoundPool.setLoop( mStreamMap.get( soundId ), 0 );
			mSoundPool.setVolume( mStreamMap.get( soundId ), 0f, 0f);

		}

	}

	public static void releaseAudio()
    {
    	// After release the pool can no longer load or play.
    	mbReleased = true;
    	mSoundPool.release();
    }
    
    public static void closeApp() 
    {
    	mActivity.closeApp();
    }

    public static void printMem( String tag  ) 
    {

    	ActivityManager activityManager =
    	  (ActivityManager)mActivity.getSystemService( mActivity.ACTIVITY_SERVICE );
    	// Refills the shared MemoryInfo in place on each call.
    	activityManager.getMemoryInfo(mi);
    	
    	BGActivity.DBGPRINTLN("***   MEMORY   *** " + tag + " *******" + " Available mem = " + mi.availMem + " ******* memory threshold = " + mi.threshold + ", low memory = " + mi.lowMemory);
    	
    	BGActivity.DBGPRINTLN("***   NATIVE MEMORY   *** " + tag + " *******" + " Allocated = " + Debug.getNativeHeapAllocatedSize() + " , total = " + Debug.getNativeHeapSize() + " , free = " + Debug.getNativeHeapFreeSize());
    	
    }
    
    public static void turnOffInputDelay( String delaystr ) {
    	System.out.println("GameLIB.turnOffInputDelay");
    	// The argument is not read. This call sets the delay to 0, and turnOnInputDelay sets it to
    	// 1000.
    	BGActivity.inputDelay = 0;
    }
    
    public static void turnOnInputDelay( String delaystr ) {
    	System.out.println("GameLIB.turnOnInputDelay");
    	BGActivity.inputDelay = 1000;
    }
    
    public static void showKeyboard(String callbackStr) {
    	BGActivity.DBGPRINTLN( "showKeyboard: " + callbackStr );
    	// The same hand-off as GameLIB.showKeyboard: the string goes to the activity unchanged.
    	mActivity.showKeyboard(callbackStr);
    }

}
