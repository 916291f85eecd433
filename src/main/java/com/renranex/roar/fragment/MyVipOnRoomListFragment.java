/*
 * Loads the VIP-card rooms through ApiRepository on every resume and routes each answer into one
 * of two LiveData: firstList for the first success, reloadList after that, as tracked by loaded.
 * Each LiveData has its own observer class, VipRoomListObserver and VipRoomListDataObserver, which
 * receive this fragment and can reach the list through _$_findCachedViewById, getAdapter or
 * setEmptyView. setEmptyView also asks the ViewPager passed to getInstance to lay out again.
 */
package com.renranex.roar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lianlwl.erpang.R;
import com.renranex.roar.entity.RoomData;
import com.renranex.roar.network.repository.ApiRepository;
import com.renranex.roar.result.VipCardRoomListResult;
import com.renranex.roar.utils.RoomCardHelper;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;

/**
 * "我的贵宾房间": the rooms where I hold a VIP card. The first load shows an empty view when there
 * is none; a reload on resume refreshes the list. Java, as its observers look its list up through
 * _$_findCachedViewById, which the Kotlin Android Extensions would generate themselves.
 */
public class MyVipOnRoomListFragment extends Fragment {

    private BaseQuickAdapter<RoomData, BaseViewHolder> adapter;
    private ViewPager pager;
    private final MutableLiveData<List<RoomData>> firstList = new MutableLiveData<>();
    private final MutableLiveData<List<RoomData>> reloadList = new MutableLiveData<>();
    /**
     * Stays false until the first successful answer. A failed request leaves it false, so the next
     * success still goes to firstList.
     */
    private boolean loaded;

    public static MyVipOnRoomListFragment getInstance(ViewPager viewPager) {
        MyVipOnRoomListFragment fragment = new MyVipOnRoomListFragment();
        // pager is a plain field, not an argument, so a fragment recreated by the system has it
        // null; setEmptyView checks for that.
        fragment.pager = viewPager;
        return fragment;
    }

    public BaseQuickAdapter<RoomData, BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_room_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rvRoomList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipRoomAdapter();
        adapter.bindToRecyclerView(list);
        // When these observers register they receive the latest value already set, so a value set
        // before this view existed is still shown.
        firstList.observe(getViewLifecycleOwner(), new VipRoomListObserver<Object>(this));
        reloadList.observe(getViewLifecycleOwner(), new VipRoomListDataObserver<Object>(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page reloads the list, and loaded sends the
        // later answers to reloadList.
        ApiRepository.INSTANCE.geVipCardRoomData(UserSession.getAccessToken()).enqueue(new VipRoomListCallback(this));
    }

    public View _$_findCachedViewById(int id) {
        // Null before the view is created or after it is destroyed. Otherwise it runs a fresh
        // findViewById on each call.
        return getView() == null ? null : getView().findViewById(id);
    }

    public void setEmptyView() {
        RecyclerView list = getView() == null ? null : (RecyclerView) getView().findViewById(R.id.rvRoomList);
        // Does nothing when there is no view.
        if (list == null) {
            return;
        }
        // Inflated with the list as parent for its layout params. The adapter shows it because the
        // data set right after is empty.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_hot_room_view, list, false));
        adapter.setNewData(new ArrayList<RoomData>());
        if (pager != null) {
            // The pager is asked for a new layout after the list content changes.
            pager.requestLayout();
        }
    }

    private static class VipRoomListCallback extends ApiCallback<VipCardRoomListResult> {
        private final MyVipOnRoomListFragment fragment;

        VipRoomListCallback(MyVipOnRoomListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(VipCardRoomListResult result) {
            if (fragment.loaded) {
                fragment.reloadList.setValue(result.getDataList());
            } else {
                fragment.firstList.setValue(result.getDataList());
            }
            // Set only after the value is dispatched, so the very first answer still goes to
            // firstList.
            fragment.loaded = true;
        }
    }

    private static class VipRoomAdapter extends BaseQuickAdapter<RoomData, BaseViewHolder> {
        VipRoomAdapter() {
            super(R.layout.room_item_type_3);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomData item) {
            // Each row is filled as a style-3 room card.
            RoomCardHelper.INSTANCE.fillRoomDataStyle3(helper.itemView, item);
        }
    }
}
