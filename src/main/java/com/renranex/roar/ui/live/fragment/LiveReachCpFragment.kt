package com.renranex.roar.ui.live.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.ToastUtils
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * The layer of the room screen where a reached CP relation is celebrated (MESSAGE_SHOW_CP_SUC):
 * the two names and the relation, a button that saves the screen as a picture and shares it, and
 * one that closes the layer.
 */
class LiveReachCpFragment : Fragment(), IssueObserver {

    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_reach_cp_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.saveCpPicBtn).setOnClickListener { saveScreenshot() }
        view.findViewById<View>(R.id.closeCpBtn).setOnClickListener { toggleMainView(false) }
        ObserverCenter.getInstance().addObserver(IssueKey.MESSAGE_SHOW_CP_SUC, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverCenter.getInstance().removeObserver(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDataChanged(key: IssueKey, value: Any?) {
        val relation = (value as? Message.RelationInvite)?.data ?: return
        view?.findViewById<TextView>(R.id.cpTitleTv)?.text = String.format(
            "%s 和 %s 成为了%s", relation.inviteUser?.nickname ?: "", relation.receiveUser?.nickname ?: "", relation.relation_title ?: "CP")
        toggleMainView(true)
    }

    private fun toggleMainView(show: Boolean) {
        view?.findViewById<View>(R.id.reachCpMainLayout)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Saves the window as a picture in external storage, after the storage permission.
     */
    private fun saveScreenshot() {
        val activity = activity ?: return
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "保存牵手图片需要存储权限", 1, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        ToastUtils.showProgressDialog(activity, "正在保存")
        handler.post(SaveScreenshotRunnable(this))
    }

    /**
     * Shares the saved picture through the system's share sheet.
     */
    fun shareImage(context: Context?, filePath: String) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        // Through the app's FileProvider: from Android 7 on a file:// URI may not leave the app.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(filePath)))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享牵手图片"))
    }
}
