/*
 * Binds the live audio room layout to a LiveRoomAudioViewModel. The constructor resolves views
 * into an index array, hands them to LiveAudioRoomBinding and creates a click callback.
 * mDirtyFlags records what needs rebinding: invalidateAll and setViewModel set bits and request a
 * rebind, and executeBindings consumes them. Its only binding work is attaching mCallback to
 * sendButton, whose click reaches viewModel.doSndMsg through _internalCallbackOnClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;
import com.renranex.roar.ui.views.MsgLinearLayout;
import com.renranex.roar.widget.LiveRoomVerticalScrollableViewGroup;
import com.renranex.roar.widget.roundview.RoundRelativeLayout;

@SuppressWarnings("all")
public class LiveRoomAudioBinding extends LiveAudioRoomBinding implements ViewCallbacks.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 and 1, the DrawerLayout
     * and sendButton, are not listed; the constructor clears their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.live_room_bg, 3);
        sViewsWithIds.put(R.id.wodiLayout, 4);
        sViewsWithIds.put(R.id.roomPkLayout, 5);
        sViewsWithIds.put(R.id.live_room_layout, 6);
        sViewsWithIds.put(R.id.live_title, 7);
        sViewsWithIds.put(R.id.mic_list_layout, 8);
        sViewsWithIds.put(R.id.message_list_layout, 9);
        sViewsWithIds.put(R.id.message_enter_room_effect, 10);
        sViewsWithIds.put(R.id.bottom_oper_layout, 11);
        sViewsWithIds.put(R.id.gift_layout, 12);
        sViewsWithIds.put(R.id.svga_layout, 13);
        sViewsWithIds.put(R.id.marqueue_layout, 14);
        sViewsWithIds.put(R.id.pk_marqueue_layout, 15);
        sViewsWithIds.put(R.id.jiaoyou_effect_layout, 16);
        sViewsWithIds.put(R.id.hand_success_layout, 17);
        sViewsWithIds.put(R.id.reach_intimacy_layout, 18);
        sViewsWithIds.put(R.id.user_guide_fragment, 19);
        sViewsWithIds.put(R.id.user_unmute_guide_fragment, 20);
        sViewsWithIds.put(R.id.input_layout, 21);
        sViewsWithIds.put(R.id.horn_layout, 22);
        sViewsWithIds.put(R.id.msg_horn_type, 23);
        sViewsWithIds.put(R.id.tv_input_price, 24);
        sViewsWithIds.put(R.id.tv_input_discount_price, 25);
        sViewsWithIds.put(R.id.view_input_space, 26);
        sViewsWithIds.put(R.id.edit, 27);
        sViewsWithIds.put(R.id.tv_horn_index, 28);
        sViewsWithIds.put(R.id.tv_horn_count, 29);
        sViewsWithIds.put(R.id.btnBackLastRoom, 30);
    }

    /**
     * Bit 0x1 marks a new viewModel and bit 0x2 a full invalidation. It starts at -1, with all
     * bits set, until invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomAudioBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots cover indices 0 through 30, the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private LiveRoomAudioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base class's parameter order, not index order; for example, slot
        // 11 comes first and slot 0, the DrawerLayout, comes third.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[11]
                , (RoundRelativeLayout) bindings[30]
                , (DrawerLayout) bindings[0]
                , (EditText) bindings[27]
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[17]
                , (RelativeLayout) bindings[22]
                , (MsgLinearLayout) bindings[21]
                , (FrameLayout) bindings[16]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[10]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[8]
                , (RadioGroup) bindings[23]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[18]
                , (FrameLayout) bindings[5]
                , (LiveRoomVerticalScrollableViewGroup) bindings[2]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[13]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[25]
                , (TextView) bindings[24]
                , (FrameLayout) bindings[19]
                , (FrameLayout) bindings[20]
                , (View) bindings[26]
                , (FrameLayout) bindings[4]
        );
        // Clears the tags used to find the DrawerLayout and sendButton once both are resolved.
        this.drawerLayout.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings has a listener to attach.
        mCallback = new ViewCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped; executeBindings does not act
            // on 0x1 anyway.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // the value 2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is handled; any other id returns false, telling the caller the variable was
        // not taken.
        switch (variableId) {
            case 3:
                setViewModel((LiveRoomAudioViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LiveRoomAudioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // With flags at 0 this gives 1, and executeBindings then skips the listener step
            // because 1 & 2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change made during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomAudioViewModel viewModel = this.viewModel;
        // Runs only after invalidateAll: on the first pass the flags are 2, 2 & 2 is nonzero, and
        // the listener is attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.sendButton.setOnClickListener(mCallback);
        }
    }

    /**
     * Runs for sendButton clicks through mCallback, and sourceId is not checked. viewModel is read
     * at click time, so a model set after the last rebind is still used, and a click with no model
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        boolean viewModelJavaLangObjectNull = false;
        LiveRoomAudioViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.doSndMsg();
        }
    }

}
