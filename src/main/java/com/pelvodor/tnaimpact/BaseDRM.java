package com.pelvodor.tnaimpact;

import android.util.Log;

/**
 * The type of every licence checker. A checker runs inside the DRMLicensing activity that hands
 * itself over in onCreate. Results may arrive on worker threads (the licence library's callback,
 * HTTP and timer threads), so whatever touches the activity runs on its UI thread.
 */
public abstract class BaseDRM
{
	private static final String LOG_TAG = "BaseDRM";

	protected DRMLicensing licAct;

	public void onCreate(DRMLicensing act)
	{
		licAct = act;
	}

	/** The licence is valid: the grace runs start again and the main class starts. */
	public void sendAllow(int res)
	{
		licAct.runOnUiThread(new Runnable()
		{
			public void run()
			{
				licAct.resetGraceRuns();
				licAct.startMainClass();
			}
		});
	}

	public void sendDontAllow()
	{
		licAct.runOnUiThread(new Runnable()
		{
			public void run()
			{
				handleNoLicense();
			}
		});
	}

	public void sendNoConnection()
	{
		licAct.noConnection();
	}

	public void sendError(String error)
	{
		displayResult(error);
	}

	public void displayResult(String result)
	{
		Log.i(LOG_TAG, DRMLicensing.DRM_STR + ": " + result);
	}

	public abstract void handleNoLicense();
}
