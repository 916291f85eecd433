/*
 * Binds the live room bottom bar layout to its views without binding any expressions. A static
 * table maps view ids to slots, and mapBindings fills a 19-slot array from the inflated root. The
 * constructor hands slots 1 to 18 to the superclass. Dirty flags start with every bit set;
 * invalidateAll sets them to 2 and requests a rebind, and executeBindings only clears them.
 * Variable id 3 is the view model, which setViewModel stores without requesting a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.ui.live.fragment.LiveRoomBottomOperViewModel;
import com.renranex.roar.widget.RoundImageView;

/**
 * The binding of live_room_bottom_oper_fragment, as data binding generates it: slot 0 is the
 * root, the others the views by id. The bar's clicks are set by its fragment.
 */
@SuppressWarnings("all")
public class LiveRoomBottomOperFragmentBindingImpl extends LiveRoomBottomOperFragmentBinding {

    /**
     * Maps each layout id to its slot in the bindings array; the root takes slot 0 and so is not
     * in the table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.gift_svga_view, 2);
        sViewsWithIds.put(R.id.vip_svga_view, 3);
        sViewsWithIds.put(R.id.badge_text, 4);
        sViewsWithIds.put(R.id.icon_image, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.avatar_image, 7);
        sViewsWithIds.put(R.id.chat_layout, 8);
        sViewsWithIds.put(R.id.count_text, 9);
        sViewsWithIds.put(R.id.mic_layout, 10);
        sViewsWithIds.put(R.id.gift_layout, 11);
        sViewsWithIds.put(R.id.red_packet_layout, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.container_layout, 14);
        sViewsWithIds.put(R.id.follow_check_box, 15);
        sViewsWithIds.put(R.id.team_layout, 16);
        sViewsWithIds.put(R.id.avatar_view, 17);
        sViewsWithIds.put(R.id.name_text, 18);
    }

    /**
     * Starting at -1L sets every bit, so hasPendingBindings reports true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomBottomOperFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 19 slots are the root in slot 0 plus the 18 id views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private LiveRoomBottomOperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the count of observed local fields, which is 0 here, matching
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (SVGAImageView) bindings[2], (SVGAImageView) bindings[3],
                (TextView) bindings[4], (ImageView) bindings[5], (ImageButton) bindings[6],
                (ImageView) bindings[7], (RelativeLayout) bindings[8], (TextView) bindings[9],
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[11], (RelativeLayout) bindings[12],
                (TextView) bindings[13], (LinearLayout) bindings[14], (CheckedTextView) bindings[15],
                (RelativeLayout) bindings[16], (RoundImageView) bindings[17], (TextView) bindings[18]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so the data binding library can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, so any earlier bits are dropped
            // and only bit 2 stays.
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
        // Only variable id 3 is accepted; any other id returns false so the caller learns it was
        // not set here.
        if (variableId == 3) {
            setViewModel((LiveRoomBottomOperViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LiveRoomBottomOperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing happens under the same lock as invalidateAll, so the flags are never
            // written by both at once.
            mDirtyFlags = 0;
        }
    }
}
