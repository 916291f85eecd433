package com.renranex.roar.ui.activity;

import com.renranex.roar.ui.hybrid.HybridCallback;

/**
 * Discards every value passed to onValue.
 */
class NoOpStringCallback implements HybridCallback<String> {
    final BannerActivity bannerActivity;

    NoOpStringCallback(BannerActivity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    @Override // com.renranex.roar.ui.hybrid.HybridCallback
    public void onValue(String value) {
    }
}
