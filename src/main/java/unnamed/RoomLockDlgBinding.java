/*
 * Binds room_lock_dlg. The public constructor has mapBindings fill a four-slot array, with the
 * root at slot 0 and the title, password input and confirm button at the slots sViewsWithIds gives
 * them. The private constructor casts each slot into its field, clears the root's tag and records
 * this binding on the root through setRootTag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lianlwl.erpang.R;
import com.renranex.roar.widget.PasswordInputView;

/**
 * The binding of room_lock_dlg, as data binding generates it: slot 0 is the root, the others the
 * views by id.
 */
public class RoomLockDlgBinding extends ViewsOnlyBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.password_input, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    public final FrameLayout layoutRoot;
    public final TextView tvTitle;
    public final PasswordInputView passwordInput;
    public final TextView btnConfirm;

    public RoomLockDlgBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the array size: the root plus three ids. It must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RoomLockDlgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The root must be a FrameLayout; any other root type throws ClassCastException here.
        layoutRoot = (FrameLayout) bindings[0];
        tvTitle = (TextView) bindings[1];
        passwordInput = (PasswordInputView) bindings[2];
        btnConfirm = (TextView) bindings[3];
        layoutRoot.setTag(null);
        setRootTag(root);
    }
}
