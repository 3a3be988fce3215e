// Stand-in for the Google Mobile Ads SDK: it fetches no ads.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/** show() uses the loaded ad up and opens a dialog titled Ad; closing it calls onAdClosed. */
public class InterstitialAd {
    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Ad");
        dialog.setOnDismissListener(d -> adListener.onAdClosed());
        dialog.show();
    }
}
