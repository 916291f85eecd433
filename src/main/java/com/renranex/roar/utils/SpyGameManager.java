package com.renranex.roar.utils;

import com.renranex.roar.ui.views.SpyGameItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * The players' faces of the spy game (谁是卧底) by user id, where a seat of the game layout shows
 * the emoji and magic effects of its user.
 */
public final class SpyGameManager {

    public static final SpyGameManager instance = new SpyGameManager();

    private final Map<Integer, SpyGameItemView> itemViews = new HashMap<>();

    private SpyGameManager() {
    }

    public SpyGameItemView getGameItemViewFromUserID(int userId) {
        return itemViews.get(userId);
    }
}
