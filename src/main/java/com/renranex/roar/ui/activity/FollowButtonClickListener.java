package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.renranex.roar.ui.dialog.ConfirmDialog;
import com.renranex.roar.utils.EscortFollowChecker;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.ui.dialog.DialogHelper;

import unnamed.QzoneBindingBase;

class FollowButtonClickListener implements View.OnClickListener {
    final MyQZoneActivity activity;

    FollowButtonClickListener(MyQZoneActivity myQZoneActivity) {
        this.activity = myQZoneActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The follow state is read from the button text: "已关注" means already following, so the
        // click asks for confirmation before unfollowing. If that text changes wherever the button
        // is set, this branch stops matching.
        if (((QzoneBindingBase) this.activity.binding).followText.getText().toString().equals("已关注")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
            confirmDialog.setContentText(R.string.configure_cancel_follow);
            confirmDialog.setNegativeButtonText(R.string.cancel);
            confirmDialog.setPositiveButtonText(R.string.cancel_follow);
            confirmDialog.setNegativeButtonClickListener(new CancelFollowDismissListener(this, confirmDialog));
            confirmDialog.setPositiveButtonClickListener(new UnfollowClickListener(this));
            confirmDialog.show();
        }
        else if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getAdSuspiciousUser()) {
            DialogHelper.Companion.showDialog(this.activity, "动态");
        }
        else {
            EscortFollowChecker.getInstance().checkEscortFollow(((QzoneBindingBase) this.activity.binding).followView, new FollowClickListener(this));
        }
    }
}
