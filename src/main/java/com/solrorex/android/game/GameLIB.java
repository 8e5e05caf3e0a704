/*
 * Bridges the game's native library to Android audio, web links and analytics through static
 * calls. start loads a native library variant chosen from BGCoreJNIBridge.glVersion, then calls
 * the native init and marks the class ready. Short effects play through a SoundPool whose samples
 * are keyed by Android resource ID. Entries the activity flags as music go to the single
 * MediaPlayer held in mp. The shared volumes mSoundVolume and mMusicVolume apply to new plays and
 * to live streams or the player. mActivity must be set before initSound, initMusic or any play
 * call, and initSound must run before load_sounds or sound_play.
 */
package com.solrorex.android.game;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;

import com.solrorex.android.app.BGActivity;
import com.solrorex.android.jni.BGCoreJNIBridge;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;

public class GameLIB {

	/**
	 * Created in start on the thread that calls it, so it posts to that thread's Looper.
	 */
	public static Handler mCallbackHandler;
	public static boolean inited = false;
	/**
	 * Gain from 0 to 1 applied to both channels of every SoundPool play; sound_volume sets it.
	 */
	static float mSoundVolume = 1f;
	public static float mMusicVolume = 1f;
	static AudioManager mAudioManager;
	public static BGActivity mActivity;
	static SoundPool mSoundPool;
	static HashMap<Integer, Integer> mSoundMap; 
	// Stream ID of each resource's latest play, keyed like mSoundMap; SoundPool's stop, volume,
	// pause and resume calls take stream IDs.
	static HashMap<Integer, Integer> mStreamMap;
	
	public static void start() {
	
		BGActivity.DBGPRINTLN("Load Game Native Library...");
		
		String libName = "testGame";
		// glVersion is 11 only after BGCoreJNIBridge.init found a GL 1.1 context, so that init
		// must run first for the GL11 variant to be picked.
		if ( BGCoreJNIBridge.glVersion == 11 ) {
			libName = "testGameGL11";
		}
		
		if ( BGActivity.loadLib( libName ) ) {
			BGActivity.DBGPRINTLN("\t->Game Native Library Loaded successfully.");
			init();
			mCallbackHandler = new Handler();
			// Set only when the library loaded; a failed load leaves inited false and
			// mCallbackHandler unset.
			inited = true;
			
		}
		else {
			BGActivity.DBGPRINTLN("failed to load Game Native Library");
		}
	}
	
	//----------------------------
	//  SOUND
	//----------------------------
	
	static boolean sounds_loaded = false;
	
	/**
	 * Index of the next sound to load. It stays -1 until initSound resets it to 0, which keeps
	 * load_sounds from running before the pool exists.
	 */
	static int soundsLoaded = -1;
	
	public static void initSound() {
		// At most 10 streams play at once, all on the music stream.
		mSoundPool = new SoundPool( 10, AudioManager.STREAM_MUSIC, 0 );
		mSoundMap = new HashMap<Integer, Integer>(); 
		mStreamMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mActivity.getSystemService(GameLIB.mActivity.AUDIO_SERVICE);
		sounds_loaded = false;
		soundsLoaded = 0;
		
	}
	
	// Loads at most two sounds per call; music entries are skipped.
	public static void load_sounds() {
		
		if ( sounds_loaded || soundsLoaded <= -1 )
			return;
		
		// Example with 5 sounds: the first call loads indexes 0 and 1, the second 2 and 3. On the
		// third, endid 6 is clamped to 5, index 4 loads, and sounds_loaded ends further calls.
		int endid = soundsLoaded + 2;
		int totalSounds = mActivity.getTotalSounds();
		
		if ( endid >= totalSounds ) {
			endid = totalSounds;
			sounds_loaded = true;
		}
		
		while ( soundsLoaded < endid ) {
			// Music entries still advance the index but never enter mSoundMap, since they play
			// through MediaPlayer.
			if ( !mActivity.isMusic(soundsLoaded) ) {
				int resID = mActivity.getAndroidResID(soundsLoaded);
				if ( resID > -1 ) {

					int id = mSoundPool.load(mActivity, resID, 0);
					if ( id > -1 ) {
						// Keyed by resource ID, so two sound indexes that share a resource share
						// one sample.
						mSoundMap.put( resID, id );
						BGActivity.DBGPRINTLN( "id = " + id );
					}
	
				}
			
			}

			soundsLoaded++;

		}
		
		
	}
	
     public static void sound_play(int soundid, boolean loop) {
    	
    	// Music IDs are handed off whole, so loop and volume follow the MediaPlayer path.
    	if ( mActivity.isMusic(soundid) ) {
    		music_play(soundid, loop);
    		
    	}
    	
    	else {
	    	int resID = mActivity.getAndroidResID(soundid);
	    	if ( resID > -1 ) {
				// A sound not yet preloaded by load_sounds is loaded here on its first play.
				if ( !mSoundMap.containsKey( resID ) ) {
					try {
				    	BGActivity.DBGPRINTLN( "playing a sound " + resID );
	
						int id = mSoundPool.load(mActivity, resID, 0);
						if ( id > -1 ) {
							mSoundMap.put( resID, id );
							BGActivity.DBGPRINTLN( "id = " + id );
						}
						
						// SoundPool loads asynchronously; the short pause gives the sample time to
						// be ready before play is called below.
						Thread.sleep(100);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	    	
	    	 	try  {
					Thread.yield();
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	
		    	// Replaces any earlier stream ID for this resource, so later stop, pause and
		    	// volume calls reach only its latest play.
		    	mStreamMap.put( resID, mSoundPool.play(mSoundMap.get( resID ), mSoundVolume, mSoundVolume, 1, 
		    			(loop)?1:0, 1f ) );
	    	}
    	}
    }

     public static void sound_volume(int volume) {
    	
    	// Volume arrives scaled by 1000: 1000 gives 1.0 and 250 gives 0.25.
    	mSoundVolume = volume / 1000f;
    	
    	// Null until initSound runs; after that, every stream in mStreamMap gets the new gain.
    	if ( mStreamMap != null ) {
	    	 Iterator<Integer> itr = mStreamMap.values().iterator();
	         while(itr.hasNext())    {
	        	 Integer streamid = itr.next();
		         mSoundPool.setVolume( streamid.intValue(), mSoundVolume, mSoundVolume);
	         }
	          
    	}
    	
    	BGActivity.DBGPRINTLN("sound volume: " + mSoundVolume);
    }

       
     public static void sound_stop(int soundid) {
    	 
    	 if ( mActivity.isMusic( soundid ) ) {
    		 music_stop( soundid );
    	 }
    	 else {
    		
    		 BGActivity.DBGPRINTLN("attempt to stop sound");
    		
	        int resID = mActivity.getAndroidResID( soundid );
	        // Only the latest stream of the resource is touched, and it is made to stop looping
	        // and muted rather than stopped.
	        if ( mStreamMap.containsKey( resID ) ) {
	        	int id = mStreamMap.get(resID); 
	        	if ( id > -1 ) {
	        		mSoundPool.setLoop( id, 0 );
	        		mSoundPool.setVolume( id, 0f, 0f);
	        	}
	        }
	        
	        
	        
	        BGActivity.DBGPRINTLN("stopped sound");
    	 }
     }

      /**
       * Pauses every recorded stream; sound_resume resumes the same set.
       */
      public static void sound_pause() {
    	  if ( mStreamMap != null ) {
	    	 Iterator<Integer> itr = mStreamMap.values().iterator();
	         while(itr.hasNext())    {
	        	 Integer streamid = itr.next();
	        	 mSoundPool.pause(streamid);
	         }
          
    	  }
    }
      
    public static void sound_resume() {
    	
    	if ( mStreamMap != null ) {
	    	 Iterator<Integer> itr = mStreamMap.values().iterator();
	         while(itr.hasNext())    {
	        	 Integer streamid = itr.next();
	        	 mSoundPool.resume(streamid);
	         }
	          
    	}
    }
    
    
    public static void sound_clear() {
    	

    	BGActivity.DBGPRINTLN("attempt to release sound");

    	// After release the pool can't play, so initSound must run again before further sound
    	// calls. The maps are cleared to drop the old sample and stream IDs.
    	mSoundPool.release();
    	mSoundMap.clear();
    	mStreamMap.clear();
    	BGActivity.DBGPRINTLN("released sound");
    }
    	
	
	//----------------------------
	//  MUSIC
	//----------------------------
	public static MediaPlayer mp;

	public static void initMusic() {
		// Gives mp a player, so music_play's stop and release have an object to act on; music_play
		// replaces it for each track.
		mp = new MediaPlayer();
		

    }
	

	public static void music_play(int soundid, boolean loop) {
    
    	// A request that arrives while music is playing is ignored rather than switching tracks.
    	if ( !music_is_playing() ) {
	    	int resID = mActivity.getAndroidResID(soundid);
	    	if ( resID > -1 ) {
		    	
	    		// Sound ID 17 always plays looping, whatever loop the caller passes.
	    		if ( soundid == 17 ) {
	    			loop = true;
	    		}
	    		
	    		try {
	    			// Stopping a player that is unprepared or already released throws. Those
	    			// errors are ignored, and the old player is still released and dropped.
	    			mp.stop();
	    		}
	    		catch( Exception e ) {}
	    		if ( mp != null ) {
	    			mp.release();
	    		}
	    		
	    		// Cleared before create, so a failed create leaves mp null and music_is_playing
	    		// false.
	    		mp = null;
	    		
	    		
		    	
	    		try {
		    		// create returns a prepared player, so start can follow without a separate
		    		// prepare.
		    		mp = MediaPlayer.create(mActivity, resID);
		    		mp.setLooping( loop );
		  	  		mp.setVolume( mMusicVolume, mMusicVolume);
		  	  		mp.start();
	    		} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
	    		
	    		catch ( Exception e ) {
	    			BGActivity.DBGPRINTLN( "resID = " + resID + " , soundID = " + soundid );
	    		}
		    	
		    	
	    	}
    	}
    }

	public static boolean music_is_playing() {
		// False when no player exists, as after music_stop or music_clear.
		return mp != null && mp.isPlaying();
	}
		
	public static void music_volume(int volume) {
		
		BGActivity.DBGPRINTLN("GameLIB.music_volume");
		
		// Same scale as sound_volume, so 600 gives 0.6. The value is stored even with no player,
		// and the next music_play uses it.
		mMusicVolume = volume / 1000f;
	  	  	
  	  	if ( mp != null ) {
  	  		mp.setVolume( mMusicVolume, mMusicVolume);
  	  	}
  	  	
  	  	BGActivity.DBGPRINTLN("music volume is " + mMusicVolume);
    }
     
     public static void music_stop(int soundid) {
    	 // The ID is checked only for mapping to a resource; whatever track mp holds is stopped.
    	 if ( mActivity.getAndroidResID(soundid) > -1 ) {
    		 
    		 if ( mp != null ) {
		    	 
		    	 try {
		    		 mp.stop();
		    		 mp.release();
		    		 // mp is cleared only when stop and release both succeed; if either throws, mp
		    		 // keeps the player.
		    		 mp = null;
		    	 }
			     catch (IllegalArgumentException e) {
						e.printStackTrace();
			     } catch (IllegalStateException e) {
						e.printStackTrace();
			     }
    		 }
	  		
    	 }
     }

      public static void music_pause() {
    	
    	if ( mp != null && mp.isPlaying() ) {
        	  mp.pause();

  		}
        	  
      }
      
     public static void music_resume() {
    	// mp is null after music_stop or music_clear, and then nothing resumes.
    	if ( mp != null && !mp.isPlaying() ) {
  		  mp.start();
  	  	}
    }
     
     public static void music_clear() {
    	 

		 BGActivity.DBGPRINTLN("attempt to release music");
		// After music_stop there is no player left to release.
		if ( mp != null ) {
			mp.release();
			mp = null;
		}
		BGActivity.DBGPRINTLN("released music");
     }
	
	
     /**
      * Native entry that start calls once the game library is loaded.
      */
     static public native void init();
	
     /**
      * Bound in the game native library, so it can be called only after start has loaded it.
      */
     public static native void setText( String str );
     
     public static void showKeyboard(String callbackStr) {
    	 BGActivity.DBGPRINTLN( "showKeyboard1: " + callbackStr );
    	 // Delegates to the activity, with callbackStr passed through unchanged.
    	 GameLIB.mActivity.showKeyboard(callbackStr);
     }
     
     public static void triggerWebView(String callbackStr) {
    	 BGActivity.DBGPRINTLN( "Go to webpage: " + callbackStr );
    	 
    	 // One fixed publisher address is swapped for a store search intent; every other string is
    	 // opened as a URI through a view intent.
    	 if (callbackStr.equals("http://www.publisher.example")) {
    		  Intent goToMarket = new Intent(Intent.ACTION_VIEW)
    		        .setData(Uri.parse("market://search?q=pub:\"Example Publisher\""));
    		 GameLIB.mActivity.startActivity(goToMarket);
    	}
    	else {
    	    Uri uri = Uri.parse(callbackStr);
    	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    	    GameLIB.mActivity.startActivity(intent);    		
    	}
     }
     
     public static void flurry_on_event( String eventname ) {
    	 // Forwards the name to the Flurry analytics agent as an event.
    	 FlurryAgent.onEvent(eventname);
     }
}
