/*
 * Holds the member-title screen's recycler view and action button. Both are taken from a 3-slot
 * array that mapBindings fills from the root using the id table, with the root in slot 0.
 * setVariable stores the view model for variable id 3, binds nothing, and returns false for every
 * other id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.live.activity.ModifyRoomRankViewModel;

/**
 * The binding of the member-title screen (activity_modify_room_rank), as data binding
 * generates it: slot 0 is the root, the others the views by id.
 */
@SuppressWarnings("all")
public class ModifyRoomRankLayoutBinding extends ViewsOnlyBinding {

    /**
     * Maps the two view ids to slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.action_button, 2);
    }

    /** R.id.recycler_view */
    public final RecyclerView recyclerView;

    /** R.id.action_button */
    public final TextView actionButton;

    protected ModifyRoomRankViewModel mViewModel;

    public ModifyRoomRankLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 slots are the root plus the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ModifyRoomRankLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        recyclerView = (RecyclerView) bindings[1];
        actionButton = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            // The model is only stored; no rebind is requested and no view reads it here.
            mViewModel = (ModifyRoomRankViewModel) variable;
            return true;
        }
        return false;
    }
}
