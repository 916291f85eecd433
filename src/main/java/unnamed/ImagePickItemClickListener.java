/*
 * Handles a tap on one image picker cell. It checks the adapter's selection limit, then either
 * reverts the check box or passes the box state to the picker, and hides or shows the cell's
 * container to match.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.ui.jchat.imagepicker.bean.ImageItem;

class ImagePickItemClickListener implements View.OnClickListener{
    final int position;
    final ImagePickerAdapter.ImagePickerItemHolder holder;
    final ImageItem item;

    ImagePickItemClickListener(ImagePickerAdapter.ImagePickerItemHolder holder, int position, ImageItem item){
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int limit = holder.adapter.imagePicker.getSelectLimit();
        // Rejects only a check that would go past the limit, e.g. limit 9 with 9 items already
        // selected and the box now checked shows the toast.
        if (holder.checkBox.isChecked() && holder.adapter.selectedItems.size() >= limit) {
            Toast toast = Toast.makeText(holder.adapter.context.getApplicationContext(), holder.adapter.context.getString(R.string.select_limit, limit), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            // Reverts the box so it matches the selection, which was left unchanged.
            holder.checkBox.setChecked(false);
            View container = holder.container;
            container.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(container, View.GONE);
        } else {
            // Passes the box's current state, checked or not, together with position and item.
            holder.adapter.imagePicker.addSelectedImageItem(position,item, holder.checkBox.isChecked());
            View container = holder.container;
            container.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(container, View.VISIBLE);
        }
    }
}
