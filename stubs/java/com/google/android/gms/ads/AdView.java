// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A banner: a plain 320x50 dp grey box that counts the ad requests it takes. */
public class AdView extends View {
    public int requests;

    public AdView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * dp));
        setMinimumHeight((int) (50 * dp));
        setBackgroundColor(Color.GRAY);
    }

    public void loadAd(AdRequest adRequest) {
        requests++;
    }
}
