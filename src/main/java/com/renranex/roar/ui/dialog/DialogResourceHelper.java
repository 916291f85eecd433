package com.renranex.roar.ui.dialog;

import java.util.HashMap;

/**
 * The seat emojis by name: the catalog of an animated one, or the icon of a still one. The room's
 * view model makes the map once.
 */
public class DialogResourceHelper {

    public static HashMap<String, Object> emojiResMap;

    public static void initResourceHashMap() {
        if (emojiResMap == null) {
            emojiResMap = new HashMap<>();
        }
    }
}
