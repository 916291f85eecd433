package com.renranex.roar.widget;

import android.app.Activity;

/**
 * The room rocket's page (ServerUrls.getRocketUrl), shown over the room screen.
 */
public class RocketH5PopupWindow extends ActivityH5PopupWindow {

    public RocketH5PopupWindow(Activity activity, String url) {
        super(activity, url);
    }
}
