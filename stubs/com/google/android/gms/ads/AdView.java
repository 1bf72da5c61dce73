// Stand-in for the ad service's banner view, which no registry here serves. It loads nothing from
// any network: a loaded banner is a plain grey placeholder, shown while the view is visible.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The real loadAd fetches asynchronously; this paints at once.
        setBackgroundColor(Color.LTGRAY);
    }
}
