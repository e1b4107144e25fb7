// Stand-in for Google Mobile Ads, which no registry reachable here serves. The ad service is not
// rebuilt: nothing is fetched and no ad is served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
