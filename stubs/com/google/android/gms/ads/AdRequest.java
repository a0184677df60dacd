// Plain stand-in for the ads SDK's AdRequest: ads are not rebuilt here, and the SDK is not served
// by a reachable registry.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
