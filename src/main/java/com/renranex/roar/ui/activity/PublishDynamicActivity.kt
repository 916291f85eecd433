package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.ui.adapter.PicListAdapter
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.PublishDynamicViewModule
import com.renranex.roar.utils.ToastUtils
import unnamed.AutoBind
import unnamed.ImageSelector

/**
 * 发布动态: text and up to nine photos; the photos are uploaded (with moderation) first, then the
 * moment is published with their urls.
 */
@AutoBind(false)
class PublishDynamicActivity : KotlinBaseViewModelActivity<PublishDynamicViewModule>() {

    private val photos = ArrayList<String>()
    private val photoSizes = ArrayList<Int>()
    private val photoAdapter = PicListAdapter()
    private var uploadedUrls = arrayOfNulls<String>(0)
    private var publishing = false

    override fun getLayoutId(): Int = R.layout.activity_publish_dynamic

    override fun providerVMClass(): Class<PublishDynamicViewModule> = PublishDynamicViewModule::class.java

    override fun initView() {
        val pics = findViewById<RecyclerView>(R.id.publishPics)
        pics.layoutManager = GridLayoutManager(this, 3)
        pics.adapter = photoAdapter
        findViewById<View>(R.id.publishBack).setOnClickListener { finish() }
        findViewById<View>(R.id.publishAddPhoto).setOnClickListener {
            if (photos.size >= MAX_PHOTOS) ToastUtils.showToast("最多选择${MAX_PHOTOS}张图片")
            else ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(MAX_PHOTOS - photos.size)
                .setSubComments(false).start(this, REQUEST_PHOTOS)
        }
        findViewById<View>(R.id.publishBtn).setOnClickListener { publish() }
    }

    override fun initData() {
        viewModel.uploadSuccess.observe(this) { status ->
            if (!publishing || status.position !in uploadedUrls.indices) return@observe
            if (status.url == null) {
                publishing = false
                return@observe
            }
            uploadedUrls[status.position] = status.url
            if (uploadedUrls.all { it != null }) viewModel.publish(content(), uploadedUrls.map { it!! }, "")
        }
        viewModel.publishSuccess.observe(this) { success ->
            publishing = false
            if (success) {
                ToastUtils.showToast("发布成功")
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PHOTOS || data == null) return
        photos.addAll(data.getStringArrayListExtra(ImageSelector.SELECT_RESULT) ?: return)
        photoSizes.addAll(data.getIntegerArrayListExtra(ImageSelector.SELECT_RESULT_SIZE) ?: arrayListOf())
        photoAdapter.setNewData(ArrayList(photos))
    }

    private fun content() = findViewById<EditText>(R.id.publishContent).text.toString().trim()

    private fun publish() {
        if (publishing) return
        if (content().isEmpty() && photos.isEmpty()) {
            ToastUtils.showToast("说点什么或者选几张图片吧")
            return
        }
        publishing = true
        if (photos.isEmpty()) {
            viewModel.publish(content(), emptyList(), "")
            return
        }
        uploadedUrls = arrayOfNulls(photos.size)
        photos.forEachIndexed { index, path ->
            viewModel.requestUploadFile(path, "PIC_URL_WITH_SHUMEI_CHECK", "图片", path, photoSizes.getOrElse(index) { 0 }, this, index)
        }
    }

    companion object {
        const val MAX_PHOTOS = 9
        const val REQUEST_PHOTOS = 19
    }
}
