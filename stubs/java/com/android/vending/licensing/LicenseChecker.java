// Stand-in for the licence library's checker. The licence server can't be had here, so it
// always refuses: checkAccess answers dontAllow() on a worker thread, as the library's own
// callback thread does.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		new Thread("LicenseChecker") {
			public void run() {
				callback.dontAllow();
			}
		}.start();
	}

	/** The response code of the last allowed check; this server allows none, so -1. */
	public int getRes() {
		return -1;
	}
}
