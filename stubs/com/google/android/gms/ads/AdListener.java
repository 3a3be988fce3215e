// Stand-in for the Google Mobile Ads SDK: it fetches no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
}
