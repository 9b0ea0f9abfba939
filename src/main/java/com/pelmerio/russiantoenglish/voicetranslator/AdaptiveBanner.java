/*
 * Builds an anchored adaptive banner ad inside a given container and loads it. The constructor
 * starts the Mobile Ads SDK with an empty completion callback, then posts loadBanner to the
 * container's message queue. loadBanner swaps a new AdView into the container, sizes it through
 * getAdSize from the container's width, and requests an ad.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdaptiveBanner {
   Activity mContext;
   private AdView adView;
   FrameLayout adContainerView;

   public AdaptiveBanner(Activity mContext, FrameLayout adContainerView, final String bannerId) {
      this.mContext = mContext;
      this.adContainerView = adContainerView;

      MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
         public void onInitializationComplete(InitializationStatus initializationStatus) {
         }
      });

      // Posting instead of calling directly lets the current layout pass finish first, so getWidth
      // in getAdSize is more likely to return the measured width.
      adContainerView.post(new Runnable() {
         public void run() {
            AdaptiveBanner.this.loadBanner(bannerId);
         }
      });
   }

   private void loadBanner(String bannerId) {
      this.adView = new AdView(this.mContext);
      this.adView.setAdUnitId(bannerId);
      // Clearing first means a later banner on the same container replaces the old one rather than
      // stacking beside it.
      this.adContainerView.removeAllViews();
      this.adContainerView.addView(this.adView);
      AdSize adSize = this.getAdSize();
      this.adView.setAdSize(adSize);
      AdRequest adRequest = new AdRequest.Builder().build();
      this.adView.loadAd(adRequest);
   }

   private AdSize getAdSize() {
      Display display = this.mContext.getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      float density = outMetrics.density;
      float adWidthPixels = this.adContainerView.getWidth();
      // An unmeasured container reports 0, so the full screen width is used instead.
      if (adWidthPixels == 0.0F) {
         adWidthPixels = outMetrics.widthPixels;
      }

      // The ad API takes density-independent pixels, e.g. 1080 px / 2.75 = 392.7, truncated to 392
      // dp.
      int adWidth = (int)(adWidthPixels / density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.mContext, adWidth);
   }
}
