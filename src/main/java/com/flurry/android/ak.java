/*
 * Subclass of m that reads two identifier strings and a test flag from a Bundle into final fields
 * at construction. Its override of f is empty.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class ak extends m {
   private static final String TAG = ak.class.getSimpleName();
   private final String adUnitId;
   private final String testDeviceId;
   private final boolean isTest;

   public ak(Context context, FlurryAds ads, cz controller, AdUnit unit, Bundle bundle) {
      super(context, ads, controller, unit);
      // Bundle.getString gives null for a missing key and getBoolean gives false, so an incomplete
      // bundle never stops construction.
      this.adUnitId = bundle.getString("com.flurry.admob.MY_AD_UNIT_ID");
      this.testDeviceId = bundle.getString("com.flurry.admob.MYTEST_AD_DEVICE_ID");
      this.isTest = bundle.getBoolean("com.flurry.admob.test");
   }

   @Override
   public final void f() {
   }
}
