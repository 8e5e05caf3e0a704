/*
 * Holds a sound ID and its SoundPool loop count, -1 forever or 0 once.
 */
package com.solrorex.android.jni;

class BGSound {
	public int mID;
	public int mLoop;
	BGSound( int id, boolean loop ) {
		mID = id;
		mLoop = (loop)?-1:0;
	}
}
