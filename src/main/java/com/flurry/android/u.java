/*
 * Non-final subclass of m holding an app id and test flag read under the same Bundle keys an uses.
 * Its final override of f is empty.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

class u extends m {
   private static final String TAG = u.class.getSimpleName();
   private final String appId;
   private final boolean isTest;

   public u(Context context, FlurryAds ads, cz controller, AdUnit unit, Bundle bundle) {
      super(context, ads, controller, unit);
      this.appId = bundle.getString("com.flurry.inmobi.MY_APP_ID");
      // getBoolean yields false when the key is missing or maps to a non-boolean value.
      this.isTest = bundle.getBoolean("com.flurry.inmobi.test");
   }

   @Override
   public final void f() {
   }
}
