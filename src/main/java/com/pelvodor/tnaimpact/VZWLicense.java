/*
 * License-check screen built on BaseDRM. onCreate shows a validating text and a spinner, then a
 * worker thread asks LicenseAuthenticator for a result code and stores it in retVal. The thread
 * posts mUpdateResults to licHandler, so setMessage and displayError run on the looper of the
 * thread that built this object. setMessage passes the code to BaseDRM as allow, don't-allow or
 * no-connection, or picks an error text and shows an OK button that finishes licAct.
 * handleNoLicense opens VCAST_URI and finishes licAct.
 */
package com.pelvodor.tnaimpact;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.verizon.vcast.apps.LicenseAuthenticator;

public class VZWLicense extends BaseDRM {

	/** Tag for the Log information */
	private static final String LOG_TAG = "VZWLicense";

	/** The keyword that needs to be replaced with recieved key from VZW */
	private static final String LICENSE_KEYWORD = "MUST_CREATE_VALID_KEY";

	// Uri opened when no license is found
	private static final String VCAST_URI = "vzw://sr/" + LICENSE_KEYWORD;

	// return values for the check license
	public static final int LICENSE_OK = 0;
	/**
	 * setMessage treats a trial license like a paid one and calls sendAllow(0) for both.
	 */
	public static final int LICENSE_TRIAL_OK = 1;
	public static final int LICENSE_NOT_FOUND = 52;
	public static final int ITEM_NOT_FOUND = 51;
	public static final int LICENSE_VALIDATION_FAILED = 50;
	public static final int ERROR_CONTENT_HANDLER = 100;
	public static final int ERROR_ILLEGAL_ARGUMENT = 101;
	public static final int ERROR_SECURITY = 102;
	public static final int ERROR_INPUT_OUTPUT = 103;
	public static final int ERROR_ILLEGAL_STATE = 104;
	/**
	 * Has no case in setMessage, so it falls to default and shows license_error.
	 */
	public static final int ERROR_NULL_POINTER = 105;
	public static final int ERROR_GENERAL = 106;
	/**
	 * Handled apart from the error group in setMessage; the outcome depends on
	 * DRMLicensing.nGraceRuns.
	 */
	public static final int ERROR_UNABLE_TO_CONNECT_TO_CDS = 107;

	/* Debug flags */
	public static int DEBUG_RET_VALUE = -1; // value to use for callback return
											// value
	public static boolean DEBUG_VCAST_DRM = false; // use the test license check
													// instead of the real one

	private Intent intent;
	protected int licenseRequestCode = -1;
	protected LicenseAuthenticator licenseLib = null;
	private Handler licHandler = new Handler();
	private ProgressBar progress;
	private TextView textView;

	private String message = "";
	private Button okButton;
	/**
	 * Starts at -1, which setMessage handles like an unknown code. If checkLicense throws, retVal
	 * stays -1 and the generic license_error text is shown.
	 */
	private int retVal = -1;

	long currentTime;

	/**
	 * Runs on licHandler's thread. It turns retVal into an outcome, then shows the resulting
	 * message and hides the spinner.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			setMessage(retVal);
			displayError();

		}
	};

	@Override
	public void onCreate(DRMLicensing act) {
		super.onCreate(act);


		act.setContentView(R.layout.vcastdrm);
		DRMLicensing.setEnableResetGraceRuns(false);

		// save textview from original layout to display error text
		textView = (TextView) act.findViewById(R.id.drm_menu_text);

		// save progressing from original layout to display progressing bar
		progress = (ProgressBar) act.findViewById(R.id.progress_bar);

		progress.setVisibility(View.VISIBLE);

		message = act.getResources().getString(R.string.drm_validating);

		okButton = (Button) act.findViewById(R.id.Button02);
		// The OK button stays hidden while validating; setMessage shows it only for outcomes that
		// display an error text.
		okButton.setVisibility(View.INVISIBLE);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				licAct.finish();
			}
		});

		// The authenticator is built here with the DRMLicensing activity, but its check calls run
		// on the worker thread below, off the UI thread.
		licenseLib = new LicenseAuthenticator(act);

		new Thread() {
			public void run() {					
				try {
					if (VZWLicense.DEBUG_VCAST_DRM) {
						// The debug path asks checkTestLicense for LICENSE_NOT_FOUND, so it
						// exercises the no-license handling.
						DEBUG_RET_VALUE = LICENSE_NOT_FOUND;
						retVal = licenseLib.checkTestLicense(LICENSE_KEYWORD,
								DEBUG_RET_VALUE);
					} else {
						try {
							// call check license function to check if the
							// application
							// is licensed
							retVal = licenseLib.checkLicense(LICENSE_KEYWORD);
							DPRINT("***** RETURN VALUE FROM CHECK LICENSE ****** = "
									+ retVal);
						}

						catch (Exception e) {
							// A failed checkLicense is only logged; retVal keeps its previous
							// value and the result is still posted.
							DPRINT("*****************HANDLER EXCEPTION******************"
									+ e.toString());
						}
					}
					// Posting instead of calling setMessage directly keeps all view changes on the
					// Handler's thread.
					licHandler.post(mUpdateResults);

				} catch (Throwable t) {
					// If anything fails before the post above, such as checkTestLicense throwing,
					// nothing is posted and the spinner stays visible.
					t.printStackTrace();
				}
			}

		}.start();
	}

	@Override
	public void handleNoLicense() {
		// Opens VCAST_URI with ACTION_VIEW, then finishes licAct so the license screen closes
		// behind the opened link.
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(VCAST_URI));
		licAct.startActivity(intent);
		licAct.finish();
	}

	/**
	 * Either passes the outcome to BaseDRM (sendAllow, sendDontAllow, sendNoConnection) or sets
	 * message and shows the OK button. displayError runs next, so in the passed-on cases the
	 * validating text stays on screen.
	 */
	protected void setMessage(int retValue) {
		try {
			switch (retValue) {
			case LICENSE_NOT_FOUND:
			{
				sendDontAllow();
				break;
			}
			case LICENSE_OK: // User paid for the application
			{
				sendAllow(0);
				break;
			}
			case LICENSE_TRIAL_OK: // User is on trial
			{
				sendAllow(0);
				break;
			}
			case ERROR_CONTENT_HANDLER: {
				sendDontAllow();
				break;
			}
			case ERROR_UNABLE_TO_CONNECT_TO_CDS: {
				// With nGraceRuns at most 2, sendNoConnection is called only when
				// licAct.isConnected() is false; if the device is connected, nothing is sent.
				// Above 2, the connect_error text and the OK button are shown.
				if (DRMLicensing.nGraceRuns <= 2) {
					if (!licAct.isConnected()) {
						sendNoConnection();
					}
				}else {
					okButton.setVisibility(View.VISIBLE);
					message = licAct.getResources()
					.getString(R.string.connect_error);
				}
				break;
			}			
			case LICENSE_VALIDATION_FAILED: {
				this.okButton.setVisibility(View.VISIBLE);
				message = licAct.getResources().getString(
						R.string.license_no_purchased);
				break;
			}
			case ERROR_ILLEGAL_STATE:
			case ERROR_INPUT_OUTPUT:
			case ERROR_ILLEGAL_ARGUMENT:
			case ERROR_SECURITY:
			case ERROR_GENERAL:
			{
				this.okButton.setVisibility(View.VISIBLE);
				message = licAct.getResources().getString(
						R.string.license_error);
				break;
			}

			case ITEM_NOT_FOUND: {
				this.okButton.setVisibility(View.VISIBLE);
				message = licAct.getResources()
						.getString(R.string.license_not_found);
				break;
			}
			case -1:
			// -1, the initial retVal, and any unlisted code, for example ERROR_NULL_POINTER (105),
			// show the generic license_error text.
			default: {
				this.okButton.setVisibility(View.VISIBLE);
				message = licAct.getResources().getString(
						R.string.license_error);
				break;
			}
			}
		} catch (ActivityNotFoundException e) {
			// An ActivityNotFoundException from the calls above is reported as
			// vcast_not_installed, with the OK button shown.
			this.okButton.setVisibility(View.VISIBLE);
			message = licAct.getResources().getString(
					R.string.vcast_not_installed);
		}

	}

	private void displayError() {
		// Called only after setMessage, so it shows whatever text setMessage left and removes the
		// spinner from the layout.
		textView.setText(message);
		progress.setVisibility(View.GONE);
	}

	public static void DPRINT(String msg) {
		Log.d(LOG_TAG, msg);
	}
}
