/*
 * Subclass of m that only forwards its constructor arguments and overrides f with an empty body.
 */
package com.flurry.android;

import android.content.Context;

final class cg extends m {
   private static final String TAG = cg.class.getSimpleName();

   public cg(Context context, FlurryAds ads, cz controller, AdUnit unit) {
      super(context, ads, controller, unit);
   }

   @Override
   public final void f() {
   }
}
