package com.renranex.roar.ui.activity;

import android.content.Intent;

import com.renranex.roar.config.ServerUrls;

import unnamed.ClickAction;
import unnamed.ClickEvent;

class MasterDescClickHandler implements ClickAction {
    final BannerActivity bannerActivity;

    MasterDescClickHandler(BannerActivity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    @Override
    public void onClick(ClickEvent event) {
        // Opens a BannerActivity on the master-apprentice description page with a fixed title. The
        // extra keyed "false" is sent with the value false.
        Intent intent = new Intent(this.bannerActivity, BannerActivity.class);
        intent.putExtra("title", "师徒关系说明");
        intent.putExtra("click_url", ServerUrls.getPageMasterDescUrl());
        intent.putExtra("false", false);
        this.bannerActivity.startActivity(intent);
    }
}
