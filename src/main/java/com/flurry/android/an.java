/*
 * Subclass of AdNetworkView that reads an app id and a test flag from a Bundle, marks itself
 * focusable, and overrides initLayout with an empty body.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class an extends AdNetworkView {
   private static final String TAG = an.class.getSimpleName();
   private final String appId;
   private final boolean isTest;

   /**
    * The bundle must be non-null because both reads dereference it.
    */
   an(Context context, FlurryAds ads, cz controller, AdCreative creative, Bundle bundle) {
      super(context, ads, controller, creative);
      this.appId = bundle.getString("com.flurry.inmobi.MY_APP_ID");
      // An absent key leaves appId null and isTest false instead of throwing.
      this.isTest = bundle.getBoolean("com.flurry.inmobi.test");
      this.setFocusable(true);
   }

   @Override
   public final void initLayout(Context context) {
   }
}
