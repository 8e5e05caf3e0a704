/*
 * Checks a subscription over HTTP on a mobile-data connection, and lets a limited number of
 * launches after a success skip the network. onCreate restores HV (last check passed) and RC
 * (launches since the last request) from the TMNBGAPref preferences, shows the wait screen, and
 * posts the check to a dedicated HandlerThread so the blocking HTTP call stays off the calling
 * thread. A 200 status with a body starting with '1' allows and stores HV; anything else clears it
 * and denies. Request failures and an unreachable network go to handleNoLicense, which either
 * hands off to the grace-run path or shows a message and finishes after five seconds. The delayed
 * finish, grace and allow actions run as TimerTasks.
 */
package com.pelvodor.tnaimpact;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TMobileDRM extends BaseDRM
{
	/**
	 * The URL ends with item_id=, so DRMID is appended as the item to query.
	 */
	private static String TM_REQUEST =  "http://projps.t-mobile.com/DS/server/123/extCheckSubscriptionForItem?item_id=";
	private static final String DRMID = "";
	private static int TM_GRACE_RUNS = 5;
	/**
	 * Launches after a passed check that skip the request: RC goes 1 to 5 on the next five
	 * launches, and on the sixth RC is 5, 5 < 5 fails and the server is asked again.
	 */
	private static int TM_RETRY_PERIOD = 5;
	
	private ProgressBar progress;
	private TextView textview;
	private DefaultHttpClient mClient;
	private HandlerThread mHTTPThread;
	private Handler mHTTPHandler;
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	private boolean hasVerified;
	private int mCurrentRunCount;
	
	/**
	 * A TimerTask object can be scheduled only once, so each of these fields serves a single
	 * delayed action for this instance.
	 */
	Timer timer = new Timer("DRMTask", false);
	FinishTask fTask = new FinishTask();
	SendTask sTask = new SendTask();
	GRTask gTask = new GRTask();
	class FinishTask extends TimerTask
	{
		public void run() 
		{
			licAct.finish();				
		}
	}
	
	class GRTask extends TimerTask
	{
		public void run() 
		{
			licAct.noConnection();				
		}
	}
	
	class SendTask extends TimerTask
	{
		public void run() 
		{
			// Uses 0 as the result code, as the online success path does.
			sendAllow(0);	
		}
	}
	
	/**
	 * displayResult posts view changes here because the check itself runs on http_thread.
	 */
	final Handler mHandler = new Handler();
		public TMobileDRM()
		{
			mHTTPThread = null;
			mHTTPHandler = null;
		}
		
		@Override
		public void onCreate(DRMLicensing act) 
		{
			super.onCreate(act);
			DRMLicensing.DRM_STR = "DRM_TMOBILE";
			act.setContentView(R.layout.drmmenu);
	        mCurrentRunCount = 0;
			hasVerified = false;
			pref = act.getSharedPreferences("TMNBGAPref", 0);
			edit = pref.edit();
			// The defaults false and 0 apply when the preferences hold nothing yet, as on a first
			// launch.
			hasVerified = pref.getBoolean("HV", hasVerified);
			mCurrentRunCount = pref.getInt("RC", mCurrentRunCount);
			DRMLicensing.setMaxGraceRuns(TM_GRACE_RUNS);
			
			progress = (ProgressBar)act.findViewById(R.id.progress_bar);
			textview = (TextView)act.findViewById(R.id.drm_menu_text);
			
			progress.setVisibility(View.VISIBLE);
			textview.setText("Please wait while your license is verified.  Please make sure you are connected to the T-Mobile network.");

			HttpParams conParams = new BasicHttpParams();
			// 20 seconds bounds both connecting and each read, so a stalled server ends in an
			// IOException and handleNoLicense.
			HttpConnectionParams.setConnectionTimeout(conParams,20000);
			HttpConnectionParams.setSoTimeout(conParams,20000);
			mClient = new DefaultHttpClient(conParams);
			
			mHTTPThread = new HandlerThread("http_thread");
			mHTTPThread.start();
		    // getLooper waits until the started thread has prepared its looper, which is why start
		    // comes first.
		    mHTTPHandler = new Handler(mHTTPThread.getLooper());
		    mHTTPHandler.post(new Runnable() 
			{
				
				@Override
				public void run() 
				{
					if (hasVerified && mCurrentRunCount < TM_RETRY_PERIOD)
					{
						mCurrentRunCount++;
				        edit.putInt("RC", mCurrentRunCount);
					    // Committed before allowing, so the count survives if the process is
					    // killed right after.
					    edit.commit();
						timer.schedule(sTask, 1000);
					}
					else
					{
					    if (isTMobileReachable())
						{
					        // RC is reset before the request, so every online attempt restarts the
					        // count whether it passes or fails.
					        mCurrentRunCount = 0;
					        edit.putInt("RC", mCurrentRunCount);
						    edit.commit();
					        HttpGet tmGet = new HttpGet(TM_REQUEST + DRMID);
							try 
					        {
								HttpResponse res = mClient.execute(tmGet);
					            byte[] buffer = new byte[32];
					            res.getEntity().getContent().read(buffer, 0, 32);
					            // Only the first byte is inspected; a 200 response whose body
					            // starts with anything but '1' counts as not licensed.
					            if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK && buffer[0] == '1')
					            {
					            	hasVerified = true;
									edit.putBoolean("HV", hasVerified);
								    edit.commit();
					            	sendAllow(0);
					            }
					            else
									{
									    // Clearing HV makes the next launch go to the server
									    // instead of the cached path.
									    hasVerified = false;
										edit.putBoolean("HV", hasVerified);
									    edit.commit();
									    sendDontAllow();
									}
							}
							catch (ClientProtocolException e) 
							{
					            // Protocol and I/O failures are handled the same way as an
					            // unreachable network.
					            handleNoLicense();
								e.printStackTrace();
							} 
							catch (IOException e) 
							{
					            handleNoLicense();
								e.printStackTrace();
							}
						}
						else
						{
					        handleNoLicense();
						}
					}
				}
			});
	    }
		
		@Override
		public void handleNoLicense()
		{
			if (!isTMobileReachable())
			{
				// Off the mobile-data network, a launch with grace runs left continues through
				// noConnection instead of failing.
				if (licAct != null && licAct.canGraceRun())
				{
			        timer.schedule(gTask,1000);						
					// Returning here skips the finish timer, so the grace path keeps the activity
					// open.
					return;
				}
				else
				{
					displayResult("You must be connected to the T-Mobile network to verify your license.");
				}
			}
			else
			{
				displayResult("Your license is not valid.  To continue, please purchase the game or renew your subscription.");
			}
			// The five-second delay leaves the message on screen before the activity closes.
			timer.schedule(fTask,5000);			
		}
		
    	public void displayResult(final String result)
        {
			super.displayResult(result);
			mHandler.post(new Runnable() 
			{
	            public void run() 
	            {
	                    TMobileDRM.this.textview.setText(result);
	                    TMobileDRM.this.progress.setVisibility(View.GONE);
	            }
	        });
        }
		
		// Reachable only over mobile data; any connected Wi-Fi network counts as unreachable.
		public boolean isTMobileReachable()
		{
		    if (licAct == null)
		    {
		    	return false;
		    }
		    TelephonyManager tMgr =(TelephonyManager)licAct.getSystemService(Context.TELEPHONY_SERVICE);
		    
		    if (tMgr == null)
		    {
		    	return false;
		    }
		    
			if (tMgr.getDataState() == TelephonyManager.DATA_CONNECTED)
			{
				ConnectivityManager cMgr =(ConnectivityManager)licAct.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Example: mobile data connected with Wi-Fi also connected returns false, while
				// mobile data connected with Wi-Fi off returns true.
				NetworkInfo[] info = cMgr.getAllNetworkInfo();
				for(int i = 0; i < info.length; i ++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED && info[i].getType() == ConnectivityManager.TYPE_WIFI)
				    {
						return false;
				    }	
				}
				return true;
			}
			return false;
		}
}
