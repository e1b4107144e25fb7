/*
 * Holds the player's Activity for resource lookups and as the ad context, and offers three
 * independent helpers: track art by position, m:ss time text, and an interstitial that shows
 * itself once loaded.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import android.app.Activity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Helper of the player screen: track images, times and the interstitial ad.
 */
public class Utils {

    Activity activity;
    InterstitialAd interstitialAd;

    public Utils(Activity activity) {
        this.activity = activity;
    }

    //Showing image1 to image15 for position 0 to 14
    public void updateImage(ImageView imageView, int position) {
        // getIdentifier yields 0 when no drawable has the name, e.g. position 15 asking for
        // image16.
        imageView.setImageResource(activity.getResources().getIdentifier("image" + (position + 1), "drawable", activity.getPackageName()));
    }

    //Converting milliseconds to m:ss
    public String milliSecondsToTimer(long milliSeconds) {
        // Truncates rather than rounds: 65999 ms gives 65999/60000 = 1 and 65999/1000 % 60 = 65 %
        // 60 = 5, so "1:05".
        return String.format(Locale.US, "%d:%02d", milliSeconds / 60000, milliSeconds / 1000 % 60);
    }

    //Loading an interstitial ad and showing it once it is loaded
    public void showAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // The listener is set before loading, so a load that completes inside loadAd still reaches
        // it and shows the ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
