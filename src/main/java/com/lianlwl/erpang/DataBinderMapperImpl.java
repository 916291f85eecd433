package com.lianlwl.erpang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LiveRoomAudioBinding;
import unnamed.LiveRoomBottomOperFragmentBindingImpl;
import unnamed.LiveRoomMicSeatListFragmentV2Binding;
import unnamed.ModifyRoomRankLayoutBinding;
import unnamed.MyQzoneBinding;
import unnamed.RoomAdminsLayoutBinding;

/**
 * The app module's binding mapper, in the form the Android Gradle plugin generates: it maps each
 * data-binding layout to its binding class.
 *
 * A data-binding layout is written here already processed, as the plugin leaves it for aapt: no
 * &lt;layout&gt; wrapper, its root tagged android:tag="layout/NAME_0" and each view bound by an
 * expression tagged "binding_N" (N its slot in the binding). Each such layout gets a LAYOUT_ constant,
 * an INTERNAL_LAYOUT_ID_LOOKUP entry, a case in getDataBinder and an InnerLayoutIdLookup entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYMYQZONE = 1;

    private static final int LAYOUT_LIVEAUDIOROOM = 2;

    private static final int LAYOUT_LIVEROOMBOTTOMOPERFRAGMENT = 3;

    private static final int LAYOUT_LIVEROOMMICSEATLISTFRAGMENTV2 = 4;

    private static final int LAYOUT_ACTIVITYSETTINGROOMADMIN = 5;

    private static final int LAYOUT_ACTIVITYMODIFYROOMRANK = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qzone, LAYOUT_ACTIVITYMYQZONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_audio_room, LAYOUT_LIVEAUDIOROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_room_bottom_oper_fragment, LAYOUT_LIVEROOMBOTTOMOPERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_room_mic_seat_list_fragment_v2, LAYOUT_LIVEROOMMICSEATLISTFRAGMENTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_room_admin, LAYOUT_ACTIVITYSETTINGROOMADMIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_room_rank, LAYOUT_ACTIVITYMODIFYROOMRANK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMYQZONE:
                    if ("layout/activity_my_qzone_0".equals(tag)) {
                        return new MyQzoneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_qzone is invalid. Received: " + tag);
                case LAYOUT_LIVEAUDIOROOM:
                    if ("layout/live_audio_room_0".equals(tag)) {
                        return new LiveRoomAudioBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_audio_room is invalid. Received: " + tag);
                case LAYOUT_LIVEROOMBOTTOMOPERFRAGMENT:
                    if ("layout/live_room_bottom_oper_fragment_0".equals(tag)) {
                        return new LiveRoomBottomOperFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_room_bottom_oper_fragment is invalid. Received: " + tag);
                case LAYOUT_LIVEROOMMICSEATLISTFRAGMENTV2:
                    if ("layout/live_room_mic_seat_list_fragment_v2_0".equals(tag)) {
                        return new LiveRoomMicSeatListFragmentV2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_room_mic_seat_list_fragment_v2 is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSETTINGROOMADMIN:
                    if ("layout/activity_setting_room_admin_0".equals(tag)) {
                        return new RoomAdminsLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_room_admin is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMODIFYROOMRANK:
                    if ("layout/activity_modify_room_rank_0".equals(tag)) {
                        return new ModifyRoomRankLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_room_rank is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * The binding variables by id; viewModel is 3 in every binding (initVariableId).
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(3, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/activity_my_qzone_0", R.layout.activity_my_qzone);
            sKeys.put("layout/live_audio_room_0", R.layout.live_audio_room);
            sKeys.put("layout/live_room_bottom_oper_fragment_0", R.layout.live_room_bottom_oper_fragment);
            sKeys.put("layout/live_room_mic_seat_list_fragment_v2_0", R.layout.live_room_mic_seat_list_fragment_v2);
            sKeys.put("layout/activity_setting_room_admin_0", R.layout.activity_setting_room_admin);
            sKeys.put("layout/activity_modify_room_rank_0", R.layout.activity_modify_room_rank);
        }
    }
}
