/*
 * Stand-in for the ad SDK com.pesonal.adsdk, which no registry serves. There is no ad network
 * here: every load reports onFailed(), every interstitial closes at once without showing, and
 * the native spots stay empty. The failed flags stay as callers set them.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdManager {
    public static boolean useCustomNative = false;
    public static boolean firstInterstitialFailed = false;
    public static boolean secondInterstitialFailed = false;
    public static boolean backInterstitialFailed = false;
    public static String nativeAdUnit, firstInterstitialUnit, secondInterstitialUnit, backInterstitialUnit;
    private static AdManager instance;

    public interface AdCloseListener {
        void onAdClosed();
    }

    public interface InterstitialLoadListener {
        void onLoaded();

        void onFailed();
    }

    public interface NativeListener {
        void onLoaded();

        void onFailed();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadFirstInterstitial(Activity activity, InterstitialLoadListener listener, String adUnit) {
        listener.onFailed();
    }

    public void loadSecondInterstitial(Activity activity, InterstitialLoadListener listener, String adUnit) {
        listener.onFailed();
    }

    public void loadBackInterstitial(Activity activity, InterstitialLoadListener listener, String adUnit) {
        listener.onFailed();
    }

    public void showFirstInterstitial(Activity activity, AdCloseListener listener) {
        listener.onAdClosed();
    }

    public void showSecondInterstitial(Activity activity, AdCloseListener listener) {
        listener.onAdClosed();
    }

    public void showBackInterstitial(Activity activity, AdCloseListener listener) {
        listener.onAdClosed();
    }

    public void showHomeNative(Activity activity, ViewGroup container, NativeListener listener, String adUnit) {
        listener.onFailed();
    }

    public void showDetailNative(Activity activity, ViewGroup container, NativeListener listener, String adUnit) {
        listener.onFailed();
    }

    public void showHomeCustomNative(Activity activity, ViewGroup container) {
    }

    public void showDetailCustomNative(Activity activity, ViewGroup container) {
    }
}
