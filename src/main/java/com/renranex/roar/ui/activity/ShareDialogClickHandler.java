package com.renranex.roar.ui.activity;

import unnamed.ClickAction;
import unnamed.ClickEvent;
import unnamed.SharePopup;

class ShareDialogClickHandler implements ClickAction {
    final BannerActivity bannerActivity;

    ShareDialogClickHandler(BannerActivity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    @Override
    public void onClick(ClickEvent event) {
        // Builds a new share popup anchored to the clicked view on every click; nothing is reused
        // between clicks.
        new SharePopup(this.bannerActivity).showOnAnchor(event.getView(), 2, 4, 0, -20, true);
    }
}
