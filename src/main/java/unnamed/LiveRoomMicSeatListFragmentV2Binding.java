/*
 * Binds the mic seat layout and routes a tap on the rocket layout to the view model. The
 * constructor fills an 8-slot array through mapBindings, keeps each slot in a public field,
 * creates the ViewCallbacks listener with source id 1 and calls invalidateAll. That call sets
 * dirty bit 0x2 and requests a rebind. On the next executeBindings, that bit attaches the listener
 * to rocketLayout, while setViewModel only adds bit 0x1. A tap reaches _internalCallbackOnClick,
 * which reads viewModel at tap time, so a model set after the listener was attached still gets the
 * click.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListViewModel;
import com.renranex.roar.widget.waterwave.WaterWaveView;

/**
 * Data-binding class for R.layout.live_room_mic_seat_list_fragment_v2: the seat area with its seat
 * container and the room rocket. A tap on the rocket goes to viewModel.rocketClick().
 */
@SuppressWarnings("all")
public class LiveRoomMicSeatListFragmentV2Binding extends ViewDataBinding implements ViewCallbacks.ClickCallback {

    /**
     * Maps layout ids to bindings slots 2 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 1 the rocket layout, which carries the click expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seat_container, 2);
        sViewsWithIds.put(R.id.rocket_img, 3);
        sViewsWithIds.put(R.id.rocket_anim_img, 4);
        sViewsWithIds.put(R.id.rocket_time_tv, 5);
        sViewsWithIds.put(R.id.rocket_water_wave, 6);
        sViewsWithIds.put(R.id.rocket_tail_view, 7);
    }

    public final RelativeLayout rootView;

    public final FrameLayout seatContainer;

    public final RelativeLayout rocketLayout;

    public final ImageView rocketImg;

    public final ImageView rocketAnimImg;

    public final TextView rocketTimeTv;

    public final WaterWaveView rocketWaterWave;

    public final SVGAImageView rocketTailView;

    protected LiveRoomMicSeatListViewModel viewModel;

    private final View.OnClickListener mCallback;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomMicSeatListFragmentV2Binding(DataBindingComponent bindingComponent, View root) {
        // The 8 slots are the root, the rocket layout and the six id views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LiveRoomMicSeatListFragmentV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (RelativeLayout) bindings[0];
        this.rocketLayout = (RelativeLayout) bindings[1];
        this.seatContainer = (FrameLayout) bindings[2];
        this.rocketImg = (ImageView) bindings[3];
        this.rocketAnimImg = (ImageView) bindings[4];
        this.rocketTimeTv = (TextView) bindings[5];
        this.rocketWaterWave = (WaterWaveView) bindings[6];
        this.rocketTailView = (SVGAImageView) bindings[7];
        // Clears the tags data binding placed on the two views it found by tag rather than by id.
        this.rootView.setTag(null);
        this.rocketLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the rebind it requests has a listener to attach; the 1
        // comes back as sourceId on each click.
        mCallback = new ViewCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the one executeBindings checks before attaching the click listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((LiveRoomMicSeatListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending 0x2; for example, flags of 2 become 3, and the listener is
            // still attached on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public LiveRoomMicSeatListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, then works on the copy outside it, so a
            // flag set meanwhile waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit attaches the listener; a pass triggered by setViewModel alone
        // (0x1) leaves it as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rocketLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // A local copy makes the null check and the call use the same model even if setViewModel
        // runs in between.
        LiveRoomMicSeatListViewModel viewModel = this.viewModel;
        // With no model set, the tap does nothing.
        if (viewModel != null) {
            viewModel.rocketClick();
        }
    }
}
