/*
 * Lets a newly registered user complete a profile (avatar, nickname and sex) before entering
 * MainActivity. The avatar flows from the photo dialog through ObserverCenter events to a camera
 * or gallery intent, then through CropImageActivity into one fixed local file, which the view
 * model uploads. View model LiveData results update the avatar view and the headPicInvalid flag.
 * checkoutGoMain runs again after every input change, so the submit button is enabled only while
 * all its conditions hold.
 */
package com.renranex.roar.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.utils.AppConfig
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.network.repository.FlintRepository
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.result.UserNameConfig
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.jchat.TakePhotoDialog
import com.renranex.roar.ui.main.MainActivity
import com.renranex.roar.ui.viewmodule.FinishUserInfoViewModule
import com.renranex.roar.utils.BitmapUtils
import com.renranex.roar.utils.ConstantUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import kotlinx.android.synthetic.main.activity_new_register_information_perfection.*
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import unnamed.ActivityManager2 as ActivityManager
import unnamed.AndroidVersion
import unnamed.AutoBind

@AutoBind(false)
class NewRegisterInformationPerfectionActivity :
    KotlinBaseViewModelActivity<FinishUserInfoViewModule>(), IssueObserver {

    /**
     * Reset on every camera launch and read back in onActivityResult, so it must survive between
     * launching the camera and its result.
     */
    private var cameraImageUri: Uri? = null //相机拍照结束后的存储图片Uri
    /**
     * Passed to EasyPermissions as the request code; permissionState is compared against it in
     * afterPermissionRequest.
     */
    private val permissionCode = 1
    /**
     * The three activity request codes differ so that onActivityResult can route each result to
     * its next step.
     */
    private val galleryRequestCode = 1003
    private val cropRequestCode = 1004
    private val cameraRequestCode = 1005
    private var permissionState = permissionCode
    /**
     * Sent unchanged with every avatar upload request.
     */
    private var avatarUploadType = 1 // 头像上传类型

    @SuppressLint("NewApi")
    private val cameraPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private var takePhotoDialog: TakePhotoDialog? = null
    /**
     * Mirrors the view model's headPicInvalid LiveData; while true the submit button stays
     * disabled.
     */
    private var headPicInvalid = false

    private var sex: Int = 0

    /**
     * Value 1 highlights the man option; any other value, including 0, highlights the woman
     * option. The stored value still gates submission, so setSex(0) shows woman selected while the
     * button stays disabled because sex > 0 fails.
     */
    fun setSex(sex: Int) {
        this.sex = sex
        if (sex == 1) {
            register_tv_man.apply {
                setTextColor(ContextCompat.getColor(this@NewRegisterInformationPerfectionActivity, R.color.color_7096ff))
                setBackgroundResource(R.drawable.shape_bg_radius_8p_7096ff)
            }
            register_tv_woman.apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@NewRegisterInformationPerfectionActivity,
                        R.color.color_a8a8a8
                    )
                )
                setBackgroundResource(R.drawable.shape_bg_radius_8p_e8e8e8)
            }
        } else {
            register_tv_man.apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@NewRegisterInformationPerfectionActivity,
                        R.color.color_a8a8a8
                    )
                )
                setBackgroundResource(R.drawable.shape_bg_radius_8p_e8e8e8)
            }
            register_tv_woman.apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@NewRegisterInformationPerfectionActivity,
                        R.color.color_fb779d
                    )
                )
                setBackgroundResource(R.drawable.shape_bg_radius_8p_fb779d)
            }
        }
        // Re-evaluates the button after the sex changes.
        checkoutGoMain()
    }

    /**
     * The path depends on the user id, so it is computed on first access, after the session
     * exists. For example, a user id of 42 is formatted as "42_self".
     */
    private val localAvatarImagePathLazy =
        lazy { String.format(ConstantUtils.LOCAL_AVATAR_IMAGE_PATH_FORMAT, UserSession.getUserId().toString() + "_self") }
    /**
     * The crop output and the upload input share this path, so the uploaded file is exactly the
     * one the crop screen wrote.
     */
    val mLocalAvatarImagePath by localAvatarImagePathLazy

    override fun providerVMClass(): Class<FinishUserInfoViewModule>? = FinishUserInfoViewModule::class.java

    override fun getLayoutId(): Int = R.layout.activity_new_register_information_perfection

    override fun initView() {
        // With camera and storage permissions granted, the dialog opens at once; otherwise the
        // permissions are requested and afterPermissionRequest opens it afterwards.
        mMyAvatar.setOnClickListener {
            if (EasyPermissions.hasPermissions(this, *cameraPermissions)) {
                showTakePhotoDlg()
            } else {
                permissionState = permissionCode
                EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.application_camera),
                        permissionCode,
                        *cameraPermissions
                )
            }
        }
        goMain.setOnClickListener {
            // The loading dialog is dismissed by either the finishSuccess2 or the errMsg observer
            // in initData.
            showLoadingDialog()
            // The nickname is trimmed, so "  Tom " is sent as "Tom".
            viewModel.nickname = editSearch.text.toString().trim()
            viewModel.sex = sex
            viewModel.requestFinishUserInfo()
        }

        editSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Every edit, including the clear button and programmatic setText, re-checks whether
            // the button can be enabled.
            override fun afterTextChanged(s: Editable) {
                checkoutGoMain()
            }
        })
        clearBtn.setOnClickListener {
            editSearch.setText("")
        }

        register_tv_man.setOnClickListener(NewRegisterSexClickListener(this))
        // The woman option calls setSex(2) directly; the man option is handled by a separate
        // listener class that receives this activity.
        register_tv_woman.setOnClickListener { setSex(2) }

        // Runs after the listeners are attached, so default text set here also triggers
        // checkoutGoMain.
        setDefaultData()
    }

    fun checkoutGoMain() {
        goMain.isEnabled = checkoutGoMainStatus()
    }

    /**
     * All four must hold: a nickname that is not blank after trimming, a non-empty avatar URL, a
     * chosen sex above 0, and an avatar not flagged invalid. For example, a nickname of "   "
     * trims to empty, so the button stays disabled.
     */
    fun checkoutGoMainStatus(): Boolean {

        return editSearch.text.trim().isNotEmpty()
                && !TextUtils.isEmpty(viewModel.avatarUrl)
                && sex > 0 && !headPicInvalid
    }

    /**
     * Called after a permission request; the dialog opens only if both permissions are now
     * granted.
     */
    override fun afterPermissionRequest() {
        if (permissionState == permissionCode) {
            if (EasyPermissions.hasPermissions(this, *cameraPermissions)) {
                showTakePhotoDlg()
            }
        }
    }

    override fun initData() {
        // Both photo keys are registered here and removed together in onDestroy; without removal
        // the center would keep calling a destroyed activity.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA, this)
        initPhotoError()
        // This success path dismisses the loading dialog and moves on to HomeActivity.
        viewModel.finishSuccess2.observe(this, Observer {
            dismissLoadingDialog()
            val intent = Intent(this@NewRegisterInformationPerfectionActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        })
        viewModel.uploadAvatarSuccess.observe(this, Observer {
            // The image is reloaded only on success, but the button state is re-checked either
            // way.
            if (it) ImageLoader2.requestImage(mMyAvatar, viewModel.avatarUrl, R.drawable.default_user_bg)
            checkoutGoMain()
        })
        viewModel.errMsg.observe(this, Observer {
            dismissLoadingDialog()
            // Null or empty messages just close the loading dialog without a toast.
            if (it?.isNotEmpty() == true) {
                ToastUtils.showCenterToast(it)
            }
        })
        viewModel.headPicInvalid.observe(this, Observer {
            headPicInvalid = it
            checkoutGoMain()
            // An invalid avatar resets the view to the upload icon and asks the user to upload
            // again.
            if (headPicInvalid) {
                mMyAvatar.setImageResource(R.drawable.icon_upload)
                ToastUtils.showToast(getString(R.string.auth_again))
            } else {
                ImageLoader2.requestImage(mMyAvatar, viewModel.avatarUrl, R.drawable.default_user_bg)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultData() {
        try {
            // With the ThirdParty extra, the avatar, nickname and sex come from the stored session
            // user; otherwise a fixed default avatar URL is used and a random name is fetched.
            if (intent?.getBooleanExtra("ThirdParty", false) == true) {
                UserSession.getUserInfo()?.let {
                    viewModel.avatarUrl = it.avatar
                    editSearch.setText(it.nickname)
                    ImageLoader2.requestImage(mMyAvatar, it.avatar, R.drawable.default_user_bg)
                    setSex(it.sex)
                    checkoutGoMain()
                }
            } else {
                viewModel.avatarUrl = "https://img.avatar.example/head/1@3x.png"
                ImageLoader2.requestImage(mMyAvatar, viewModel.avatarUrl, R.drawable.default_user_bg)
                setRandomName()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setRandomName() {
        FlintRepository.getFlintPublicList().enqueue(object : Callback<FlintPublicResult> {
            override fun onResponse(call: Call<FlintPublicResult>, response: Response<FlintPublicResult>) {
                showRandomName(response.body()?.userNameConfig)
            }

            // A failed request leaves the nickname field unchanged.
            override fun onFailure(call: Call<FlintPublicResult>, t: Throwable) {
            }
        })
    }

    fun showRandomName(data: UserNameConfig?) {
        if (data != null) {
            val prefixsNames = data.prefixsNames
            val suffixsNames = data.suffixsNames
            // Both lists must be non-empty; one random prefix is joined to one random suffix. With
            // prefixes ["a","b"] and suffixes ["x"], the result is "ax" or "bx".
            if (!prefixsNames.isNullOrEmpty() && !suffixsNames.isNullOrEmpty()) {
                editSearch.setText(prefixsNames.shuffled().first() + suffixsNames.shuffled().first())
            }
        }
    }

    private fun onUploadFailed() {
        ToastUtils.showToast(R.string.upload_pic_failure)
    }

    /*
    * 拍照
      */
    private fun pickImageFromCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Before Android Q the photo goes to a hidden temp file in the cache folder,
            // overwritten on each capture; on Q and later BitmapUtils supplies the Uri.
            val fileName = AppConfig.getCacheFolderPath() + File.separator + ".temp.jpg"
            cameraImageUri = if (AndroidVersion.isAndroidQ()) BitmapUtils.createImagePathUri(this) else
                Uri.fromFile(File(fileName))
            // The camera writes to this Uri, so the result intent's data is not used for camera
            // shots.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(intent, cameraRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("非常抱歉您的手机系统不支持截图功能!")
        }

    }

    /*
     * 从相册获取
     */
    private fun pickImageFromGallery() {
        try {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, galleryRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("非常抱歉您的手机系统不支持相册功能!")
        }

    }


    private fun sendCropImgIntent(uri: Uri?) {

        // Crop settings sent as extras: the source Uri, the output file path and a 160 by 166
        // size.
        val intent = Intent(applicationContext, CropImageActivity::class.java)
        intent.putExtra("input", uri)
        intent.putExtra("output", mLocalAvatarImagePath)
        intent.putExtra("width", 160)
        intent.putExtra("height", 166)
        startActivityForResult(intent, cropRequestCode)
    }

    /**
     * Installs a process-wide VM policy built from a fresh builder, before any file Uri is handed
     * to the camera.
     */
    private fun initPhotoError() {
        var builder: StrictMode.VmPolicy.Builder? = null
        if (Build.VERSION.SDK_INT >= 9) {
            builder = StrictMode.VmPolicy.Builder()
        }
        if (builder != null) {
            if (Build.VERSION.SDK_INT >= 9) {
                StrictMode.setVmPolicy(builder.build())
            }
            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure()
            }
        }
    }

    private fun showTakePhotoDlg() {
        // A single dialog is created lazily and reused; a second tap while it is showing does
        // nothing.
        if (null == takePhotoDialog) {
            takePhotoDialog = TakePhotoDialog(this)
        }
        if (takePhotoDialog?.isShowing == true) {
            return
        }
        takePhotoDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results stop the chain here without any message.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == cameraRequestCode) {
            if (cameraImageUri != null) {
                sendCropImgIntent(cameraImageUri)
            } else {
                onUploadFailed()
            }
        } else if (requestCode == galleryRequestCode) {
            if (intent != null) {
                // Gallery picks supply their Uri in the result data; a missing intent counts as an
                // upload failure.
                sendCropImgIntent(intent.data)
            } else {
                onUploadFailed()
            }
        } else if (requestCode == cropRequestCode) {
            // After cropping, the file at the shared local path is uploaded; the result arrives
            // through uploadAvatarSuccess or headPicInvalid.
            viewModel.requestUploadAvatar(mLocalAvatarImagePath, avatarUploadType)
        }
    }

    override fun onDataChanged(key: IssueKey, data: Any?) {
        when (key) {
            IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY -> {
                val activityManager = ActivityManager.instance()
                // The pick is skipped while the foreground activity tracked by ActivityManager is
                // PersonPhotoPreviewActivity.
                if (activityManager.currentActivity !is PersonPhotoPreviewActivity) {
                    pickImageFromGallery()
                }
            }
            IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA -> {
                val activityManager = ActivityManager.instance()
                if (activityManager.currentActivity !is PersonPhotoPreviewActivity) {
                    pickImageFromCamera()
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from every key it was registered under in initData.
        ObserverCenter.getInstance().removeObserver(this)
    }
}
