// Stand-in for Verizon's licence service, which can't be had here: it always refuses, answering
// LICENSE_NOT_FOUND (52) to both checks.
package com.verizon.vcast.apps;

import android.content.Context;

public class LicenseAuthenticator {
	public static final int LICENSE_NOT_FOUND = 52;

	public LicenseAuthenticator(Context context) {
	}

	public int checkLicense(String keyword) {
		return LICENSE_NOT_FOUND;
	}

	public int checkTestLicense(String keyword, int testResult) {
		return LICENSE_NOT_FOUND;
	}
}
