/*
 * Runs the shop activity's one-time injection when its context becomes available, using the
 * activity's injected flag as the guard.
 */
package com.sylabex.ofo.business.wallet.shop;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShopActivityContextListener implements OnContextAvailableListener {
  public final Hilt_ShopActivity activity;

  public ShopActivityContextListener(ShopActivity shopActivity) {
    this.activity = shopActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_ShopActivity activity = this.activity;
    // The flag is set before the component is fetched, so any repeat callback skips this block.
    if (!activity.injected) {
      activity.injected = true;
      ShopActivityComponent component = (ShopActivityComponent) activity.generatedComponent();
      ShopActivity shopActivity = (ShopActivity) activity;
      component.getClass();
    }
  }
}
