package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lianlwl.erpang.R;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.widget.CropImageView;

import java.io.File;

/**
 * 图片裁剪
 */
public class CropImageActivity extends Activity {

    CropImageView cropView;
    String outputPath;
    private View.OnClickListener clickListener = new CropImageClickListener(this);

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, because the platform rejects it
        // afterwards.
        requestWindowFeature(1);
        setContentView(R.layout.activity_crop_image);
        findViewById(R.id.linearylayout_crop_cancel).setOnClickListener(this.clickListener);
        findViewById(R.id.linearylayout_crop_save).setOnClickListener(this.clickListener);
        Intent intent = getIntent();
        Uri uri = (Uri) intent.getParcelableExtra("input");
        this.outputPath = intent.getStringExtra("output");
        int intExtra = intent.getIntExtra("width", 0);
        int intExtra2 = intent.getIntExtra("height", 0);
        // Without an output path only a toast is shown; the activity stays open and the crop view
        // is never configured.
        if (TextUtils.isEmpty(this.outputPath)) {
            ToastUtils.showToast("没有正确的文件路径，无法启动切图程序");
            return;
        }
        // Creates the output's parent folders so that saving later does not fail on a missing
        // directory.
        new File(this.outputPath).getParentFile().mkdirs();
        this.cropView = (CropImageView) findViewById(R.id.cropView);
        CropImageView cropImageView = this.cropView;
        if (cropImageView != null) {
            // Output size comes from the width and height extras, defaulting to 0 when they are
            // absent. It is applied both before and after the image is set.
            cropImageView.setOutputSize(intent.getIntExtra("width", 0), intent.getIntExtra("height", 0));
            this.cropView.setImageURI(uri);
            this.cropView.setOutputSize(intExtra, intExtra2);
        }
        setStatusBarColor(this, R.color.black);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        // Status bar colouring needs API 21; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();

            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }
}
