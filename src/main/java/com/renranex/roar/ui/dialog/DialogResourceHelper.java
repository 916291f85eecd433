package com.renranex.roar.ui.dialog;

import java.util.HashMap;

/**
 * The seat emojis by name: the catalog of an animated one, or the icon of a still one. The room's
 * view model makes the map once. The app names only the four game emojis, each played from
 * the assets' "catalog_result.svga".
 */
public class DialogResourceHelper {

    public static HashMap<String, Object> emojiResMap;

    public static void initResourceHashMap() {
        if (emojiResMap == null) {
            emojiResMap = new HashMap<>();
            emojiResMap.put("猜拳", "caiquan");
            emojiResMap.put("摇骰子", "shaizi");
            emojiResMap.put("爆灯", "baodeng");
            emojiResMap.put("麦位机", "maiweiji");
        }
    }
}
