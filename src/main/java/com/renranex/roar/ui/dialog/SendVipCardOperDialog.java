/*
 * Lists the cards as plain text rows built in onCreateView. showDialog copies the cards and sets
 * the listener on a new instance before showing it. Tapping a row closes the dialog, then hands
 * that row's card to the listener.
 */
package com.renranex.roar.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renranex.roar.result.RuotaVipCardsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the VIP guest cards the user can still give in this room: one row a card, its name
 * and how many are left.
 */
public class SendVipCardOperDialog extends DialogFragment {

    public interface OnCardSelectListener {
        void onSelect(RuotaVipCardsResult.RuotaVip card);
    }

    /**
     * Held only in fields, not arguments, so a fragment the system recreates starts with no rows
     * and no listener.
     */
    private final List<RuotaVipCardsResult.RuotaVip> cards = new ArrayList<>();
    private OnCardSelectListener listener;

    public static void showDialog(FragmentManager fragmentManager, List<RuotaVipCardsResult.RuotaVip> cards, OnCardSelectListener listener) {
        SendVipCardOperDialog dialog = new SendVipCardOperDialog();
        dialog.cards.addAll(cards);
        dialog.listener = listener;
        dialog.show(fragmentManager, "SendVipCardOperDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Each row's click lambda keeps the card of its own loop pass.
        for (final RuotaVipCardsResult.RuotaVip card : cards) {
            TextView row = new TextView(inflater.getContext());
            row.setGravity(Gravity.CENTER);
            row.setPadding(48, 36, 48, 36);
            // For example, a card named A with 3 left reads "A（剩余3张）".
            row.setText(String.format("%s（剩余%d张）", card.getCardName(), card.getRemaining_total()));
            row.setOnClickListener(v -> {
                dismiss();
                // With no listener set, the tap only closes the dialog.
                if (listener != null) {
                    listener.onSelect(card);
                }
            });
            list.addView(row);
        }
        return list;
    }
}
