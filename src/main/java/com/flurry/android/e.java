/*
 * Non-final AdNetworkView subclass that keeps a publisher id read from a Bundle, marks itself
 * focusable, and leaves initLayout empty.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

class e extends AdNetworkView {
   private static final String TAG = e.class.getSimpleName();
   private final String publisherId;

   /**
    * A null bundle throws NullPointerException after super runs.
    */
   e(Context context, FlurryAds ads, cz controller, AdCreative creative, Bundle bundle) {
      super(context, ads, controller, creative);
      // An absent key leaves publisherId null.
      this.publisherId = bundle.getString("com.flurry.jumptap.PUBLISHER_ID");
      this.setFocusable(true);
   }

   @Override
   public void initLayout(Context context) {
   }
}
