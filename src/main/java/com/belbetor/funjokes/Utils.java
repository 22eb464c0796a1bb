package com.belbetor.funjokes;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner and the full-screen ad that the screens show.
 */
public class Utils {

    static InterstitialAd interstitialAd;

    //load the banner into the given AdView
    public static void initAdd(Context context, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    //prepare a full-screen ad to show later
    public static void initFullAdd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    //show the full-screen ad only when one has been loaded
    public static void showFullAdd(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
