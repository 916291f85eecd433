package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lianlwl.erpang.R;
import com.renranex.roar.utils.ToastUtils;

/**
 * Cancel and save of CropImageActivity: save writes the cropped picture to the output path and
 * answers RESULT_OK; cancel, or a picture that cannot be saved, answers RESULT_CANCELED.
 */
class CropImageClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.linearylayout_crop_save && activity.cropView != null
                && activity.cropView.save(activity.outputPath)) {
            activity.setResult(android.app.Activity.RESULT_OK);
        } else {
            if (v.getId() == R.id.linearylayout_crop_save) {
                ToastUtils.showToast(R.string.upload_pic_failure);
            }
            activity.setResult(android.app.Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
