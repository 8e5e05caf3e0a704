// Stand-in for the licence library's callback, in the changed form that this app uses:
// allow(int), dontAllow() and applicationError(ApplicationErrorCode).
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow(int res);

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	enum ApplicationErrorCode {
		INVALID_PACKAGE_NAME, NON_MATCHING_UID, NOT_MARKET_MANAGED, CHECK_IN_PROGRESS,
		INVALID_PUBLIC_KEY, MISSING_PERMISSION
	}
}
