/*
 * Holds its own copy of the titles and shows one row per title, with the row index as the level.
 * Each keystroke in a row is written straight back into that copy by the row's TextWatcher.
 * setTitles replaces the copy, and getTitles hands out the same live list, so a caller sees every
 * edit made so far. setTitles does not notify the adapter, so the caller must refresh the list
 * after it.
 */
package com.renranex.roar.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.live.activity.ModifyRoomRankViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The member titles of ModifyRoomRankActivity, one editable row per room level; edits stay here
 * until the screen saves them.
 */
public class RoomRankAdapter extends RecyclerView.Adapter<RoomRankAdapter.TitleHolder> {
    private final Context context;
    private final ModifyRoomRankViewModel viewModel;
    private final List<String> titles = new ArrayList<>();

    public RoomRankAdapter(Context context, ModifyRoomRankViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Copies from list, so later changes to the caller's list don't reach the rows; null leaves
     * the list empty.
     */
    public void setTitles(List<String> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
    }

    /**
     * This is the live list, not a copy: text typed into the rows shows up in it at once.
     */
    public List<String> getTitles() {
        return titles;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.modify_room_rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        // The level is the row index, so the first title shows "Lv.0" and the fifth shows "Lv.4".
        holder.levelText.setText("Lv." + position);
        holder.titleEdit.setText(titles.get(position));
    }

    class TitleHolder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView levelText;
        final EditText titleEdit;

        TitleHolder(android.view.View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.level_text);
            titleEdit = itemView.findViewById(R.id.title_edit);
            // The watcher is added once per holder, not on each bind, so a recycled row never
            // carries two watchers.
            titleEdit.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The position is read at edit time because the holder moves between rows. NO_POSITION
            // and indexes past the end of the list are skipped; for example, a holder left over
            // from a longer list writes nothing.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && position < titles.size()) {
                titles.set(position, s.toString());
            }
        }
    }
}
