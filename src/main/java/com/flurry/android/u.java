package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Not final, but f() is, so a subclass cannot replace it.
 */
class u extends m {
   private static final String d = u.class.getSimpleName();
   private final String g;
   private final boolean P;

   public u(Context context, FlurryAds ads, cz controller, AdUnit unit, Bundle bundle) {
      super(context, ads, controller, unit);
      // Reads the same keys as an; absent keys give null and false.
      this.g = bundle.getString("com.flurry.inmobi.MY_APP_ID");
      this.P = bundle.getBoolean("com.flurry.inmobi.test");
   }

   @Override
   public final void f() {
   }
}
