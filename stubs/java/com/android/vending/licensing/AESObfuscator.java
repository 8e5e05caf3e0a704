// Stand-in for the licence library's obfuscator of cached responses; nothing is cached here.
package com.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
