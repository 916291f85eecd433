/*
 * Binds activity_setting_room_admin. The public constructor has mapBindings walk the root and fill
 * a three-slot array through sViewsWithIds; the private constructor casts slots 1 and 2 into
 * fields, clears the root's tag and records this binding on the root. setVariable accepts only
 * variable id 3, as the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.live.activity.SettingRoomAdminViewModel;

/**
 * The binding of the room-admin list screen (activity_setting_room_admin), as data binding
 * generates it: slot 0 is the root, the others the views by id.
 */
@SuppressWarnings("all")
public class RoomAdminsLayoutBinding extends ViewsOnlyBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.admin_count_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /** R.id.admin_count_text */
    public final TextView adminCountText;

    /** R.id.recycler_view */
    public final RecyclerView recyclerView;

    protected SettingRoomAdminViewModel mViewModel;

    public RoomAdminsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size: the root plus two ids. Adding an id to sViewsWithIds needs this
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RoomAdminsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        adminCountText = (TextView) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            mViewModel = (SettingRoomAdminViewModel) variable;
            return true;
        }
        // Any other id returns false, so the caller knows the variable was not taken. A wrong type
        // passed with id 3 fails at the cast.
        return false;
    }
}
