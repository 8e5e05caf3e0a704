// Stand-in for the licence library's checker. The licence server can't be had here, so it
// always refuses: checkAccess answers dontAllow() on a worker thread, as the library's own
// callback thread does.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	private int mRes = -1;

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		new Thread("LicenseChecker") {
			public void run() {
				callback.dontAllow();
			}
		}.start();
	}

	/** The last response code that the server allowed; none has, so -1. */
	public int getRes() {
		return mRes;
	}
}
