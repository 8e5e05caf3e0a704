/*
 * Extends the base OpenGL ES renderer to set up the native core and game library lazily, on the
 * first frame drawn. setActivity must be called before that frame, as GameActivity does. After
 * setup, every frame calls GameLIB.load_sounds before the base class draws.
 */
package com.pelvodor.tnaimpact;

import com.solrorex.android.app.BGActivity;
import com.solrorex.android.app.BGOGLESRenderer;
import com.solrorex.android.game.GameLIB;
import com.solrorex.android.jni.BGCoreJNIBridge;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer extends BGOGLESRenderer
{
        
        BGActivity bgActivity;
        
        void setActivity(BGActivity activity)
        {
                this.bgActivity = activity;
        }

        @Override
        public void onDrawFrame(GL10 gl)
        {
                if (!BGCoreJNIBridge.inited)
                {
                    // initialize the jni BG core if it has not been done yet
                        BGCoreJNIBridge.init();                         
                }
                if (!GameLIB.inited)
                {
                    // initialize the lib if it has not been done yet
                        GameLIB.start();
                        
                        // The activity is stored before initMusic and initSound run, so those
                        // calls can already reach it.
                        GameLIB.mActivity = bgActivity;
                        GameLIB.initMusic();
                        GameLIB.initSound();
                }
                
                // Runs on every frame, not only during setup, and always before the base class
                // draws the frame.
                GameLIB.load_sounds();
                
                super.onDrawFrame(gl);
        }

}
