// Stand-in of the AMap location SDK, old 1.x API (com.amap.api.location), written from the app's callers:
// the error of a fix; the stand-in hands on only fixes that Android gave, so the code is 0.
package com.amap.api.location;

public class AMapLocException {
	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
