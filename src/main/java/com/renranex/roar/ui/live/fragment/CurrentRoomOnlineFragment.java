/*
 * Shows the users now in a room as a vertical list. The room id travels in the fragment arguments,
 * so a recreated fragment keeps it. onViewCreated builds the list and adapter, then fetches the
 * online users once and fills the adapter when the reply arrives.
 */
package com.renranex.roar.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.result.RoomUserOnlineResult;
import com.renranex.roar.ui.adapter.OnlineUserAdapter;

import unnamed.ResultCallback;

/**
 * The rank dialog's first page: the users now in the room.
 */
public class CurrentRoomOnlineFragment extends Fragment {

    private OnlineUserAdapter adapter;

    /**
     * Use this factory rather than the constructor: the arguments bundle survives recreation, and
     * a plain field would not.
     */
    public static CurrentRoomOnlineFragment getInstance(int roomId) {
        CurrentRoomOnlineFragment fragment = new CurrentRoomOnlineFragment();
        Bundle bundle = new Bundle();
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
        adapter = new OnlineUserAdapter(getActivity());
        list.setAdapter(adapter);
        // Without arguments the id falls back to 0, which is still sent to the server as "0".
        int roomId = getArguments() != null ? getArguments().getInt("room_id") : 0;
        // This anonymous callback holds the fragment, so the reply can arrive after the user has
        // closed the page.
        RepositoryModule.provideLiveRoomRepository().getRoomUserOnline(String.valueOf(roomId)).enqueue(new ResultCallback<RoomUserOnlineResult>() {
            @Override
            public void onSuccess(RoomUserOnlineResult result) {
                // The reply may come after the fragment is removed; isAdded() skips the adapter
                // update in that case.
                if (isAdded()) {
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
