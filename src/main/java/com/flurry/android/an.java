package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class an extends AdNetworkView {
   private static final String d = an.class.getSimpleName();
   private final String g;
   private final boolean P;

   an(Context context, FlurryAds ads, cz controller, AdCreative creative, Bundle bundle) {
      super(context, ads, controller, creative);
      this.g = bundle.getString("com.flurry.inmobi.MY_APP_ID");
      // An absent key leaves g null and P false instead of throwing.
      this.P = bundle.getBoolean("com.flurry.inmobi.test");
      this.setFocusable(true);
   }

   @Override
   public final void initLayout(Context context) {
   }
}
