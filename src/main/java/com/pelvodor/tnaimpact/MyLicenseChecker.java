/*
 * Runs a license check through the licensing library's LicenseChecker and turns its callback into
 * the BaseDRM result calls. onCreate shows the drmmenu layout with a spinner and validating text,
 * sets the grace-run limit, and starts checkAccess with a server-managed policy. The callback's
 * allow, dontAllow and applicationError each set DRMLicensing.DRM_STR and then forward to
 * sendAllow, sendNoConnection or sendDontAllow, or sendError. displayResult posts the text update
 * through mHandler.
 */
package com.pelvodor.tnaimpact;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

public class MyLicenseChecker extends BaseDRM
{
	private ProgressBar progress;
	private TextView textview;
	private static final int G_GRACE_RUNS = 10;
	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	/**
	 * Created with the object, so it posts to the looper of the thread that built this checker;
	 * results reported from other threads reach the views through it.
	 */
	final Handler mHandler = new Handler();
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	@Override
	public void onCreate(DRMLicensing act)
	{
		super.onCreate(act);
		DRMLicensing.setMaxGraceRuns(G_GRACE_RUNS);
		
		act.setContentView(R.layout.drmmenu);

		progress = (ProgressBar)act.findViewById(R.id.progress_bar);
		textview = (TextView)act.findViewById(R.id.drm_menu_text);

		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
	    mChecker = new LicenseChecker(act, new ServerManagedPolicy(act,new AESObfuscator(SALT, act.getPackageName(),act.getAndroidID())), BASE64_PUBLIC_KEY);
	    // checkAccess returns at once and the answer arrives later through the callback, so the
	    // spinner and text are shown right after it.
	    mChecker.checkAccess(mLicenseCheckerCallback);
	    progress.setVisibility(View.VISIBLE);
		textview.setText(act.getResources().getString(R.string.drm_validating));
	}
	
	/**
	 * finish removes the licensing activity, so Back from BuyScreen does not return to the check
	 * screen.
	 */
	public void handleNoLicense()
	{
		Intent intent = new Intent(licAct, BuyScreen.class);
		licAct.startActivity(intent);
		licAct.finish();
	}
	
	public void displayResult(final String result)
    {
		super.displayResult(result);
		mHandler.post(new Runnable() 
		{
            public void run() 
            {
                    MyLicenseChecker.this.textview.setText(result);
                    MyLicenseChecker.this.progress.setVisibility(View.GONE);
            }
        });
    }
	
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback 
	{
	    public void allow(int res) 
	    {
	    	DRMLicensing.DRM_STR = "DRM_GOOGLE";
	    	System.out.println("Allow");
	    	if (res == res)
	    	{
	    		mChecker.getRes();
	    		// The response code from the library is passed on unchanged.
	    		sendAllow(res);
	    	}
	    	else
	    	{
	    		DRMLicensing.flurryHelper(DRMLicensing.DRM_VALIDATION_EVENT + "UNEXPECTED", DRMLicensing.DRM_STR, "RESPONSE MISMATCH");
	            dontAllow();
	    	}
	    }

	    public void dontAllow() 
	    {
			System.out.println("DontAllow");
			DRMLicensing.DRM_STR = "DRM_GOOGLE";
			// A refusal while offline is reported as no connection rather than as a denied
			// license.
			if (!licAct.isConnected())
			{
				sendNoConnection();
			}
			else
			{
				sendDontAllow();
			}
	    }

	    public void applicationError(ApplicationErrorCode errorCode) 
	    {
	    	DRMLicensing.DRM_STR = "DRM_GOOGLE";
			System.out.println("Application Error" + errorCode);
			// The error code is reported as its enum name.
			sendError(errorCode.toString());
	    }		    		   
	}
}
