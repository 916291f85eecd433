/*
 * Reloads a rank page when the pager selects it, taking the page from the dialog's fragments list
 * by position; a page that is not a RankFragment is left alone.
 */
package com.renranex.roar.ui.dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renranex.roar.fragment.RankFragment;

/**
 * A rank tab turned to reloads the page it shows.
 */
class RoomRankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RoomRankDlg dialog;

    RoomRankPageChangeListener(RoomRankDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        Fragment page = dialog.fragments.get(position);
        if (page instanceof RankFragment) {
            ((RankFragment) page).fresh();
        }
    }
}
