package com.renranex.roar.ui.activity;

import android.content.Intent;

import com.renranex.roar.config.ServerUrls;

import unnamed.ClickAction;
import unnamed.ClickEvent;

class PageLevelClickHandler implements ClickAction {
    final BannerActivity bannerActivity;

    PageLevelClickHandler(BannerActivity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    @Override
    public void onClick(ClickEvent event) {
        // Opens another BannerActivity on the page-level details page under the act web host. No
        // title extra is passed.
        Intent intent = new Intent(this.bannerActivity, BannerActivity.class);
        intent.putExtra("click_url", ServerUrls.getWebHostAct() + "/page_level_details");
        this.bannerActivity.startActivity(intent);
    }
}
