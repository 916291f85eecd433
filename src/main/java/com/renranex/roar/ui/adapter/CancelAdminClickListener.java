/*
 * Shows a confirmation dialog before a room admin loses their role. A click builds a ConfirmDialog
 * from the adapter's context and highlights the admin's nickname inside the prompt. The positive
 * button goes to CancelAdminPositiveListener, which asks the adapter's view model to cancel the
 * admin. The negative button goes to DismissNegativeListener, which only closes the dialog.
 */
package com.renranex.roar.ui.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.result.RoomAdminsResult;
import com.renranex.roar.ui.dialog.ConfirmDialog;

class CancelAdminClickListener implements View.OnClickListener {
    final RoomAdminAdapter adapter;
    final RoomAdminsResult.Items item;

    CancelAdminClickListener(RoomAdminAdapter adapter, RoomAdminsResult.Items item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ConfirmDialog dialog = new ConfirmDialog(this.adapter.context);
        dialog.setContentText("取消房间管理");
        // The nickname fills the %s, so its characters sit right after the prefix. With a nickname
        // "abc", the span below covers indices 5 to 8.
        SpannableString spannableString = new SpannableString(String.format("确认取消 %s 管理身份？取消他无法再拥有管理权限了哦～", new Object[]{this.item.getNickname()}));
        // Highlight the nickname, which starts right after the five-character prefix
        spannableString.setSpan(new ForegroundColorSpan(this.adapter.context.getResources().getColor(R.color.color_ff8f46)), 5, this.item.getNickname().length() + 5, 33);
        dialog.setViceContentText(spannableString);
        dialog.setNegativeButtonText("取消");
        dialog.setPositiveButtonText("取消管理");
        // Tapping outside cannot close the dialog, so the user has to pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        // Only the positive listener reaches the view model, through the back-reference to this
        // listener's adapter and item.
        dialog.setPositiveButtonClickListener(new CancelAdminPositiveListener(this));
        dialog.setNegativeButtonClickListener(new DismissNegativeListener(this, dialog));
        dialog.show();
    }
}
