// Stand-in for Google Mobile Ads' AdListener: with no ad served here, no event ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
