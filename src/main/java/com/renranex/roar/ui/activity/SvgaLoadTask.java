package com.renranex.roar.ui.activity;

import com.renranex.roar.entity.MyToolItem;
import com.renranex.roar.utils.SvgaParserHolder;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Posted with a delay by UserPageObserver. It parses the item's SVGA URL and hands the result to
 * SvgaLoadCallback.
 */
class SvgaLoadTask implements Runnable {
    final MyToolItem item;
    final UserPageObserver observer;

    SvgaLoadTask(UserPageObserver userPageObserver, MyToolItem myToolItem) {
        observer = userPageObserver;
        item = myToolItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            SvgaParserHolder.getParser().decodeFromURL(new URL(item.getSvga()), new SvgaLoadCallback(this));
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
