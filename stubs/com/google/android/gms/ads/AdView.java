// Stand-in for Google Mobile Ads' banner view, which no registry reachable here serves. It makes
// no network call and shows nothing; it only records the request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    /**
     * Not in the library's AdView; tests read the request here.
     */
    public AdRequest getLoadedRequest() {
        return request;
    }
}
