/*
 * Shows one room rank list, chosen by category and period. The factory stores the period, category
 * and room id in the arguments. onViewCreated wires up the list, observes the view model's
 * LiveData and asks it to load. fresh() can be called again from outside to reload with the same
 * arguments, and the new result comes back through the same observer.
 */
package com.renranex.roar.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.adapter.RankAdapter;

/**
 * One page of a rank category: the day, week or month list, loaded when shown and again on
 * fresh().
 */
public class CurrentRoomRankFragment extends Fragment {

    private CurrentRoomRankViewModel viewModel;
    private RankAdapter adapter;

    public static CurrentRoomRankFragment getInstance(String period, String category, int roomId) {
        CurrentRoomRankFragment fragment = new CurrentRoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("period", period);
        bundle.putString("category_rank", category);
        bundle.putInt("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.current_room_rank_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rank_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter(getActivity());
        list.setAdapter(adapter);
        // The view model is scoped to this fragment, so it and its last result outlive a rotation.
        viewModel = new ViewModelProvider(this).get(CurrentRoomRankViewModel.class);
        // The observer uses the view's lifecycle, so a destroyed view gets no updates and a new
        // view gets the latest value.
        viewModel.roomUserRank.observe(getViewLifecycleOwner(), result -> {
            adapter.setDatas(result);
            adapter.notifyDataSetChanged();
        });
        fresh();
    }

    public void fresh() {
        // Before onViewCreated the view model is null, so an early call does nothing. The first
        // real load is the one at the end of onViewCreated.
        if (viewModel == null || getArguments() == null) {
            return;
        }
        // The keys must match those written in getInstance. loadRank takes the category first and
        // the period second, which is the reverse of the factory's order.
        viewModel.loadRank(getArguments().getString("category_rank"), getArguments().getString("period"), getArguments().getInt("room_id"));
    }
}
