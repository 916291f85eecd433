package com.renranex.roar.ui.base.activity

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.lianlwl.erpang.R
import pub.devrel.easypermissions.EasyPermissions
import unnamed.AutoBind

/**
 * Base of the Kotlin screens that own one view model.
 *
 * onCreate runs, in this order: onPreInit, the view model from providerVMClass(), the content
 * view from getLayoutId(), initImmersionBar, initView, initData and onPostInit.
 *
 * The content view is bound through DataBindingUtil, with the view model set as the binding's
 * viewModel variable, unless the class is annotated @AutoBind(false); then it is set plainly.
 * A layout without a generated binding is set either way.
 *
 * Permission results go through EasyPermissions: onPermissionsAllowed runs when every permission of
 * a request was granted, afterPermissionRequest after every result.
 */
abstract class KotlinBaseViewModelActivity<VM : ViewModel> : AppCompatActivity(),
        EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Variable id of viewModel in the generated bindings (BR.viewModel).
         */
        private const val VIEW_MODEL_VARIABLE_ID = 3

        private const val CAMERA_PERMISSION_CODE = 0x100
    }

    /**
     * Created in onCreate, before the content view, so initView and initData can use it.
     */
    lateinit var viewModel: VM
        private set

    /**
     * The same view model as viewModel.
     */
    val vmd: VM
        get() = viewModel

    private var loadingDialog: Dialog? = null

    abstract fun getLayoutId(): Int

    /**
     * The view model class, created through this activity's ViewModelProvider. Null means the
     * screen has no view model, and viewModel must then not be read.
     */
    abstract fun providerVMClass(): Class<VM>?

    abstract fun initView()

    abstract fun initData()

    /**
     * Runs first in onCreate, after super.onCreate and before the content view is set.
     */
    open fun onPreInit() {
    }

    /**
     * Runs last in onCreate, after initData.
     */
    open fun onPostInit() {
    }

    /**
     * Styles the status bar after the content view is set: dark icons on white, the content kept
     * below the bar.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreInit()
        providerVMClass()?.let { viewModel = ViewModelProvider(this).get(it) }
        setLayout()
        initImmersionBar()
        initView()
        initData()
        onPostInit()
    }

    private fun setLayout() {
        val autoBind = javaClass.getAnnotation(AutoBind::class.java)?.value ?: true
        if (!autoBind) {
            setContentView(getLayoutId())
            return
        }
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) ?: return
        binding.lifecycleOwner = this
        if (this::viewModel.isInitialized) {
            binding.setVariable(VIEW_MODEL_VARIABLE_ID, viewModel)
        }
    }

    /**
     * Called when every permission of a request has been granted.
     */
    open fun onPermissionsAllowed() {
    }

    /**
     * Called after every permission request result, granted or not, after onPermissionsAllowed.
     */
    open fun afterPermissionRequest() {
    }

    /**
     * Asks for the camera and storage permissions when they are not held; when they are,
     * onPermissionsAllowed runs at once.
     */
    open fun checkCameraPermission() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            onPermissionsAllowed()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.application_camera),
                    CAMERA_PERMISSION_CODE, *perms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionsAllowed()
        }
        afterPermissionRequest()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Shows a plain spinner that outside touches don't dismiss. A second call while it shows does
     * nothing.
     */
    fun showLoadingDialog() {
        if (isFinishing) return
        val dialog = loadingDialog ?: Dialog(this).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setContentView(ProgressBar(this))
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCanceledOnTouchOutside(false)
            loadingDialog = it
        }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroy()
    }
}
