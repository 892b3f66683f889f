/*
 * Non-final AdNetworkView subclass that reads no bundle, only marks itself focusable, and leaves
 * initLayout empty for subclasses to override.
 */
package com.flurry.android;

import android.content.Context;

class aw extends AdNetworkView {
   private static final String TAG = aw.class.getSimpleName();

   aw(Context context, FlurryAds ads, cz controller, AdCreative creative) {
      super(context, ads, controller, creative);
      this.setFocusable(true);
   }

   @Override
   public void initLayout(Context context) {
   }
}
