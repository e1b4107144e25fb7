// Stand-in for Google Mobile Ads' InterstitialAd, which no registry reachable here serves. It makes
// no network call and serves no ad: a load succeeds at once and a show is only recorded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded, shown;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Fires onAdLoaded synchronously inside loadAd; the library reports a load later,
        // asynchronously.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        shown = loaded;
    }

    public boolean isShown() {
        return shown;
    }
}
