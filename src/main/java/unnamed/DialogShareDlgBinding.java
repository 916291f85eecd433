/*
 * Finds the share dialog's five text views in the inflated root and keeps them as final fields.
 * The public constructor maps the views once, and the private one casts each slot of the result
 * into its field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lianlwl.erpang.R;

/**
 * The binding of dialog_share_dlg, as data binding generates it: slot 0 is the root, the others
 * the views by id.
 */
public class DialogShareDlgBinding extends ViewsOnlyBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 5 must match the casts in
     * the private constructor, so changing one side means changing the other.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.share_qq, 1);
        sViewsWithIds.put(R.id.share_qzone, 2);
        sViewsWithIds.put(R.id.share_wechat, 3);
        sViewsWithIds.put(R.id.share_wechat_moments, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
    }

    public final TextView shareQq;
    public final TextView shareQzone;
    public final TextView shareWechat;
    public final TextView shareWechatMoments;
    public final TextView btnCancel;

    public DialogShareDlgBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the five ids, and null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogShareDlgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        shareQq = (TextView) bindings[1];
        shareQzone = (TextView) bindings[2];
        shareWechat = (TextView) bindings[3];
        shareWechatMoments = (TextView) bindings[4];
        btnCancel = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
