/*
 * Shows the user's current cover photo and lets them replace or delete it. The modify button
 * checks camera and storage permissions and opens a TakePhotoDialog. The dialog's choices come
 * back as ObserverCenter issue keys in onDataChanged, which starts the camera, the gallery or a
 * deletion in the view model. Camera and gallery results go to CropImageActivity, which writes to
 * the local avatar path, and a successful crop asks the view model to upload that file. The view
 * model's LiveData then stores the uploaded URL as the cover photo or shows an error, and closes
 * the activity.
 */
package com.renranex.roar.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.lianlwl.erpang.R
import com.renranex.roar.utils.AppConfig
import com.renranex.roar.constant.UpdateUserInfoType
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.jchat.TakePhotoDialog
import com.renranex.roar.ui.viewmodule.FinishUserInfoViewModule
import com.renranex.roar.utils.BitmapUtils
import com.renranex.roar.utils.CPRequestUtils
import com.renranex.roar.utils.ConstantUtils
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import kotlinx.android.synthetic.main.persion_photo_preview_layout.*
import pub.devrel.easypermissions.EasyPermissions
import unnamed.AndroidVersion
import unnamed.AutoBind
import java.io.File

/**
 * 封面照修改
 */
@AutoBind(false)
class PersonPhotoPreviewActivity: KotlinBaseViewModelActivity<FinishUserInfoViewModule>(), IssueObserver {

    override fun getLayoutId(): Int {
        return R.layout.persion_photo_preview_layout
    }

    override fun providerVMClass(): Class<FinishUserInfoViewModule> {
        return FinishUserInfoViewModule::class.java
    }

    /**
     * Created on first use and reused, so the delete option is set only once.
     */
    private var takePhotoDialog: TakePhotoDialog? = null
    /**
     * The three request codes tell results apart in onActivityResult, and cameraRequestCode is
     * also the permission request code.
     */
    private val galleryRequestCode = 1003

    private val cropRequestCode = 1004

    private val cameraRequestCode = 1005
    /**
     * Set before the camera starts and read back when its result arrives, because the image is
     * written to this Uri rather than returned in the result data.
     */
    private var tempImageUri: Uri? = null
    internal val cameraPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * The path is formatted on first access with "<user id>_self". The same path is the crop
     * output and the upload input.
     */
    private val localAvatarPathDelegate =
            lazy { String.format(ConstantUtils.LOCAL_AVATAR_IMAGE_PATH_FORMAT, "${UserSession.getUserId()}_self") }
    internal val mLocalAvatarImagePath: String by localAvatarPathDelegate

    /**
     * checkCameraPermission acts only while permsType equals this value.
     */
    internal val defaultPermsType: Int = 1
    private var permsType: Int = defaultPermsType

    /**
     * Selects the crop size and is passed to the upload. It starts as CROP_IMG_PHOTO_UPLOAD, so
     * crops are 160x212 by default.
     */
    private var imgUploadType: Int = ModifyUserInfoActivity.CROP_IMG_PHOTO_UPLOAD

    private fun initPhotoError() {
        var builder: StrictMode.VmPolicy.Builder? = null
        if (Build.VERSION.SDK_INT >= 9) {
            builder = StrictMode.VmPolicy.Builder()
        }
        if (builder != null) {
            if (Build.VERSION.SDK_INT >= 9) {

                StrictMode.setVmPolicy(builder!!.build())
            }
            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure()
            }
        }
    }

    /**
     * Shown when a picker returns without a usable image.
     */
    private fun onUploadFailed() {
        ToastUtils.showToast(R.string.upload_pic_failure)
    }

    /**
     * 拍照
     */
    private fun pickImageFromCamera() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // A fixed file name in the cache folder, so each capture overwrites the previous one.
            val tempPath = "${AppConfig.getCacheFolderPath()}${File.separator}${".temp.jpg"}"
            tempImageUri = if (AndroidVersion.isAndroidQ()) {
                BitmapUtils.createImagePathUri(this)
            } else {
                Uri.fromFile(File(tempPath))
            }
            // The camera app writes the full-size picture to this Uri.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
            startActivityForResult(takePictureIntent, cameraRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("非常抱歉您的手机系统不支持截图功能!")
        }
    }

    /**
     * 调用系统图库界面
     */
    fun pickImageFromGallery() {
        try {
            val galleryIntent = Intent(Intent.ACTION_PICK, null)
            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // The chooser is titled with the activity's title.
            startActivityForResult(Intent.createChooser(galleryIntent, title), galleryRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("非常抱歉您的手机系统不支持相册功能!")
        }
    }

    /**
     * The three branches differ only in the crop height: 166 for the avatar and gallery types and
     * 212 for the photo type, always with width 160. Any other type starts no crop, so no upload
     * follows.
     */
    private fun sendCropImgIntent(uri: Uri?) {
        if(imgUploadType == ModifyUserInfoActivity.CROP_IMG_UPLOAD_AVATOR) {
            val cropImgIntent = Intent(applicationContext, CropImageActivity::class.java)
            cropImgIntent.putExtra("input", uri)
            cropImgIntent.putExtra("output", mLocalAvatarImagePath)
            cropImgIntent.putExtra("width", 160)
            cropImgIntent.putExtra("height", 166)
            startActivityForResult(cropImgIntent, cropRequestCode)
        } else if(imgUploadType == ModifyUserInfoActivity.CROP_IMG_GARLERY_UPLOAD) {
            val cropImgIntent = Intent(applicationContext, CropImageActivity::class.java)
            cropImgIntent.putExtra("input", uri)
            cropImgIntent.putExtra("output", mLocalAvatarImagePath)
            cropImgIntent.putExtra("width", 160)
            cropImgIntent.putExtra("height", 166)
            startActivityForResult(cropImgIntent, cropRequestCode)
        } else if(imgUploadType == ModifyUserInfoActivity.CROP_IMG_PHOTO_UPLOAD) {
            val cropImgIntent = Intent(applicationContext, CropImageActivity::class.java)
            cropImgIntent.putExtra("input", uri)
            cropImgIntent.putExtra("output", mLocalAvatarImagePath)
            cropImgIntent.putExtra("width", 160)
            cropImgIntent.putExtra("height", 212)
            startActivityForResult(cropImgIntent, cropRequestCode)
        }
    }

    private fun showTakePhotoDlg() {
        if (null == takePhotoDialog) {
            takePhotoDialog = TakePhotoDialog(this)
            takePhotoDialog?.setDeleteVisibility(View.VISIBLE)
        }
        // Returns early so a second tap cannot show an open dialog again.
        if (takePhotoDialog?.isShowing == true) return

        takePhotoDialog?.show()
    }

    override fun checkCameraPermission() {
        if (permsType == defaultPermsType) {
            // Without both permissions they are requested here instead of showing the dialog.
            if (EasyPermissions.hasPermissions(this, *cameraPermissions))
                showTakePhotoDlg()
            else
                EasyPermissions.requestPermissions(this, getString(R.string.application_camera), cameraRequestCode, *cameraPermissions)
        }
    }

    /**
     * Called after the permissions are granted, so the dialog opens without a second tap.
     */
    override fun onPermissionsAllowed() {
        showTakePhotoDlg()
    }

    override fun initData() {
        // Registered here and removed, together with the keys from initView, in onDestroy.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, this)
        vmd.uploadImgPhotoSuccess.observe(this, Observer {
            // The uploaded picture becomes the cover photo.
            if (it) vmd.updateUserInfo(UpdateUserInfoType.OFFICIAL_PIC_URLS, mutableListOf(vmd.imgPhotoUrl ?: ""))
            // The activity closes whether the upload reported true or false.
            finish()
        })

        vmd.errMsg.observe(this, Observer {
            ToastUtils.showToast("数据错误")
        })

        vmd.uploadFinish.observe(this, Observer {
            // The wait dialog is dismissed for either value; only true closes the activity.
            TipDialog.cancelWaitDialog()
            if(it) finish()
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            // Pads the title layout below the status bar.
            titleBar(titleLayout)
            navigationBarColor(R.color.immersionBarColorPrimary)
            statusBarColor(R.color.black)
            statusBarDarkFont(false, 0.2f)
            navigationBarDarkIcon(true, 0.2f)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
    }

    override fun initView() {
        initPhotoError()
        ObserverCenter.getInstance().run {
            addObserver(IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA, this@PersonPhotoPreviewActivity)
            addObserver(IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY, this@PersonPhotoPreviewActivity)
            addObserver(IssueKey.ISSUE_DELETE_PIC, this@PersonPhotoPreviewActivity)
        }
        mBackBtn.setOnClickListener(PersonPhotoPreviewCloseListener(this))
        modifyImgBtn.setOnClickListener {
            checkCameraPermission()
        }
        val userInfo = UserSession.getUserInfo()
        userInfo?.let {
            val officialPicUrls = userInfo.official_pic_urls
            // Only the first official picture is shown, sized 360x473 dp with a placeholder.
            // Nothing loads when the list is null or empty.
            if (officialPicUrls != null && officialPicUrls.size > 0) {
                val url = officialPicUrls[0]
                ImageLoader2.requestImage(imgPhoto, url, DensityUtils.dp2px(360),
                        DensityUtils.dp2px(473), R.drawable.default_photo_img)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            // Only RESULT_OK is handled, so a cancelled camera, gallery or crop does nothing.
            if (resultCode == Activity.RESULT_OK) {

            if(requestCode == cameraRequestCode) {
                if (null != tempImageUri)
                    // The camera result is read from the stored Uri, not from data.
                    sendCropImgIntent(tempImageUri!!)
                else onUploadFailed()
            } else if(requestCode == galleryRequestCode) {
                if (data != null) {
                    // data.data may be null and is passed on to the crop as it is.
                    sendCropImgIntent(data.data)
                } else onUploadFailed()
            }  else if (requestCode == cropRequestCode) {
                    // A finished crop uploads the local file, and the view model's LiveData
                    // carries the outcome back to initData.
                    vmd.requestUploadAvatar(mLocalAvatarImagePath, imgUploadType)
                }
            } else if (requestCode == cropRequestCode) {
            }
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        when (key) {
            IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY -> {
                pickImageFromGallery()
            }
            IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA -> {
                pickImageFromCamera()
            }
            IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY -> {
                // The as? cast passes null when the data is not a UserCPRequest.
                CPRequestUtils.showCPRequestTop(data as? Message.UserCPRequest, this)
            }
            IssueKey.ISSUE_DELETE_PIC -> {
                vmd.deletePic()
            }
            else -> {
            }
        }
    }

    /**
     * Unregisters this activity from ObserverCenter after the base class is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().run {
            removeObserver(this@PersonPhotoPreviewActivity)
        }
    }

}
