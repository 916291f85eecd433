/*
 * Lets the user view and edit their profile (nickname, gender, signature, birthday, city, voice
 * clip, avatar and a photo wall of up to five images), seeded from UserSession by initViews on
 * setup and again on every onResume. Edits go through dialogs, a date picker, CityManager and
 * child activities, and changes are handed to FinishUserInfoViewModule, whose LiveData results are
 * observed in initData. Images follow one chain: a permission grant opens TakePhotoDialog, camera
 * or gallery issue keys arrive in onDataChanged, the picture returns to onActivityResult,
 * CropImageActivity crops it into mLocalAvatarImagePath, and that file is uploaded with the
 * current cropType. Because cropType and cameraImageUri are read only when results come back, they
 * must hold the intended values before a picker or the camera starts.
 */
package com.renranex.roar.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bigkoo.pickerview.TimePickerView
import com.renranex.roar.R
import com.renranex.roar.utils.AppConfig
import com.renranex.roar.constant.UpdateUserInfoType
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.dialog.GenderDialog
import com.renranex.roar.ui.dialog.NickDialog
import com.renranex.roar.ui.dialog.SignDialog
import com.renranex.roar.ui.jchat.TakePhotoDialog
import com.renranex.roar.ui.viewmodule.FinishUserInfoViewModule
import com.renranex.roar.utils.BitmapUtils
import com.renranex.roar.utils.ConstantUtils
import com.renranex.roar.utils.CPRequestUtils
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.KeyboardUtils
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.city.CityManager
import com.renranex.roar.widget.ModifyFitCenterImageRoundViewE
import com.renranex.roar.widget.RoundImageView
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ActivityManager2
import unnamed.AndroidVersion
import java.io.File
import java.util.Calendar

class ModifyUserInfoActivity : KotlinBaseViewModelActivity<FinishUserInfoViewModule>(), IssueObserver {

    /**
     * Each dialog is created on first use and then reused, so its state and dismiss listener are
     * refreshed on every show call.
     */
    var nickDlg: NickDialog? = null
    var genderDlg: GenderDialog? = null
    var signDlg: SignDialog? = null
    private var takePhotoDlg: TakePhotoDialog? = null

    var selectedIndex = 0

    /**
     * The slot of the photo wall (1..5) that the photo being taken goes to.
     */
    var uploadWallIndex = 0

    /**
     * Set by pickImageFromCamera before the camera starts and read back for REQUEST_CAMERA,
     * because the capture intent writes to this Uri and the result intent carries no image.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Every crop writes to this one file, so each new crop overwrites the previous one before it
     * is uploaded.
     */
    val mLocalAvatarImagePath: String by lazy {
        String.format(ConstantUtils.LOCAL_AVATAR_IMAGE_PATH_FORMAT, UserSession.getUserId().toString() + "_self")
    }

    /**
     * Completeness flags are filled in by initViews and setGenger; onUploadFailed clears
     * hasAvatar.
     */
    var hasImgPhoto = false
    var hasAvatar = false
    private var hasName = false
    var hasBirthday = false
    var hasCity = false
    private var hasGender = false

    var mGender = 0

    /**
     * onPermissionsAllowed checks these arrays again before it acts, keyed by permsType.
     */
    val recordAudioPerms = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val cameraPerms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * permsType picks which follow-up onPermissionsAllowed runs: the photo dialog for
     * PERMS_CAMERA, the voice recorder for PERMS_RECORD_AUDIO.
     */
    val PERMS_CAMERA = 1
    val PERMS_RECORD_AUDIO = 2
    var permsType = PERMS_CAMERA

    /**
     * Distinct request codes let onActivityResult route each returning activity to its own branch.
     */
    private val REQUEST_PICK_GALLERY = 1003
    private val REQUEST_CROP = 1004
    private val REQUEST_CAMERA = 1005
    private val REQUEST_RECORD_VOICE = 1006

    /**
     * Built lazily on first use, so the date range is fixed to the day the picker is first opened.
     */
    private val timePickerView: TimePickerView? by lazy {
        val builder = TimePickerView.Builder(this@ModifyUserInfoActivity, TimeSelectListener(this@ModifyUserInfoActivity)).apply {
            setType(booleanArrayOf(true, true, true, false, false, false))//分别对应年月日时分秒
            setCancelText("取消")
            setSubmitText("确定")
            isCenterLabel(false)
            val startCalendar = Calendar.getInstance()
            startCalendar.set(1940, 0, 1)
            val endCalendar = Calendar.getInstance()
            // The latest selectable date is eighteen years before today, minus a day; on the 1st
            // of a month the day becomes 0, which the lenient Calendar rolls back to the last day
            // of the previous month.
            endCalendar.set(Calendar.getInstance().get(Calendar.YEAR) - 18, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1)
            setRangDate(startCalendar, endCalendar)
        }
        builder.build()
    }

    /**
     * The private setters keep these effectively constant at 1, 2 and 3; they pick both the crop
     * size in sendCropImgIntent and the upload kind passed to the view model.
     */
    companion object CropTypes {
        var CROP_IMG_UPLOAD_AVATOR = 1
            private set
        var CROP_IMG_GARLERY_UPLOAD = 2
            private set
        var CROP_IMG_PHOTO_UPLOAD = 3
            private set
    }

    /**
     * Read when the crop result arrives, not when the picker starts, so it must already hold the
     * right kind by then.
     */
    var cropType = CROP_IMG_UPLOAD_AVATOR

    /**
     * Passed to RecordSoundActivity and reset to an empty string when the voice is deleted.
     */
    private var voiceUrl: String? = ""

    private var placeholderText = ""

    /**
     * Cleared and refilled from the session on each initViews call, then drawn by
     * showPhotoWallByList.
     */
    var picWallUrls: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int {
        return com.lianlwl.erpang.R.layout.modify_info
    }

    override fun providerVMClass(): Class<FinishUserInfoViewModule> {
        return FinishUserInfoViewModule::class.java
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The city text holds either "province city area" or two words; with three words the city is
     * the middle one, otherwise the first, so "P A" gives "P".
     */
    private fun getCity(): String {
        val value = findViewById<TextView>(R.id.mCityTv).text.trim().split(" ")
        return if (value.size > 2) value[1] else value[0]
    }

    /**
     * With three words the area is the third, otherwise the second, matching how initViews writes
     * the city text.
     */
    private fun getArea(): String {
        val value = findViewById<TextView>(R.id.mCityTv).text.trim().split(" ")
        return if (value.size > 2) value[2] else value[1]
    }

    /**
     * The first word is the province; split always returns at least one element, so index 0 exists
     * even for blank text.
     */
    private fun getProvice(): String {
        val value = findViewById<TextView>(R.id.mCityTv).text.trim().split(" ")
        return if (value.size > 0) value[0] else ""
    }

    private fun initPhotoError() {
        val builder =
                if (Build.VERSION.SDK_INT >= 9) {
                    StrictMode.VmPolicy.Builder()
                } else null
        if (builder != null) {
            if (Build.VERSION.SDK_INT >= 9) {
                StrictMode.setVmPolicy(builder.build())
            }
            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure()
            }
        }
    }

    /**
     * Returns at once when the session has no user, leaving the views unchanged; otherwise every
     * field, flag and the photo wall is reset from the session.
     */
    private fun initViews() {
        val user = UserSession.getUserInfo() ?: return
        findViewById<TextView>(R.id.mNameTv).apply {
            text = user.nickname
            // The name counts as present once set, even if the nickname is empty.
            hasName = true
        }
        if (!TextUtils.isEmpty(user.avatar)) {
            findViewById<RoundImageView>(R.id.mIconAvatar).let {
                ImageLoader2.requestImage(it, user.avatar, com.lianlwl.erpang.R.drawable.default_user_bg)
                it.visibility = View.VISIBLE
                hasAvatar = true
            }
        }
        if (!TextUtils.isEmpty(user.address.area)) {
            // When province and city are equal only two words are written, such as "P A", which
            // getCity and getArea treat as province plus area.
            if (user.address.province == user.address.city) {
                findViewById<TextView>(R.id.mCityTv).text = "${user.address.province} ${user.address.area}"
            } else {
                findViewById<TextView>(R.id.mCityTv).text = "${user.address.province} ${user.address.city} ${user.address.area}"
            }
        } else {
            // Without an area the text is "province city"; with both blank it is a single space,
            // which trims to empty and leaves hasCity false.
            findViewById<TextView>(R.id.mCityTv).text = "${user.address.province} ${user.address.city}"
        }
        findViewById<TextView>(R.id.mCityTv).apply {
            hasCity = !TextUtils.isEmpty(text.trim())
        }

        if (!TextUtils.isEmpty(user.birthday)) {
            findViewById<TextView>(R.id.mBirthTv).text = user.birthday
        } else {
            // A missing birthday shows "1995-1-1", the same default that showModifyBirthdayDialog
            // falls back to, so hasBirthday is always true after this.
            findViewById<TextView>(R.id.mBirthTv).text = "1995-1-1"
        }
        hasBirthday = true
        viewModel.avatarUrl = user.avatar
        // Any sex value other than 1 is shown as the second gender, see setGenger.
        setGenger(user.sex)
        // The gender arrow is hidden when isHasPerfected is true and shown otherwise.
        if (user.isHasPerfected) {
            findViewById<ImageView>(R.id.genderArrow).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.genderArrow).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.mSignTv).apply {
            text = user.sign
        }
        // Cleared first so a repeated call (initView and then onResume) does not append the same
        // URLs twice.
        picWallUrls.clear()
        if (!user.pic_urls.isNullOrEmpty()) {
            picWallUrls.addAll(user.pic_urls)
        }
        showPhotoWallByList(picWallUrls)
        // With no stored voice URL, voiceUrl keeps its current value, so an empty value set after
        // a deletion survives a resume.
        if (!TextUtils.isEmpty(user.voice_url)) {
            findViewById<TextView>(R.id.mSoundTv).apply {
                text = "已录制"
                setHint("")
            }
            voiceUrl = user.voice_url
        }
        findViewById<ModifyFitCenterImageRoundViewE>(R.id.photoImg).apply {
            visibility = View.GONE
            // Only the first official picture is shown, sized 25 by 33 dp; without one the view
            // stays GONE.
            if (!user.official_pic_urls.isNullOrEmpty() && user.official_pic_urls.size > 0) {
                hasImgPhoto = true
                visibility = View.VISIBLE
                ImageLoader2.requestImage(findViewById<ModifyFitCenterImageRoundViewE>(R.id.photoImg), user.official_pic_urls[0], DensityUtils.dp2px(25), DensityUtils.dp2px(33), com.lianlwl.erpang.R.drawable.default_room_cover)
            }
        }
        // Completeness is taken from the photo wall, the session voice URL and the session
        // signature, see showPercentage.
        showPercentage(!picWallUrls.isNullOrEmpty(), !user.voice_url.isNullOrEmpty(), !user.sign.isNullOrEmpty())
    }

    /**
     * Marks the avatar as missing and tells the user; called when no picture comes back and when
     * the server rejects one.
     */
    private fun onUploadFailed() {
        hasAvatar = false
        ToastUtils.showToast(com.lianlwl.erpang.R.string.upload_pic_failure)
    }

    /**
     * Each LiveData is observed with this activity as lifecycle owner, so callbacks stop once it
     * is destroyed.
     */
    override fun initData() {
        initPhotoError()
        viewModel.finishSuccess.observe(this, FinishSuccessObserver.instance)
        viewModel.uploadAvatarSuccess.observe(this, AvatarUploadObserver2<Boolean>(this))
        viewModel.uploadImgPhotoSuccess.observe(this, ImgPhotoUploadObserver(this))
        viewModel.errMsg.observe(this, ErrMsgObserver.instance)
        // A picture the server rejected (upload answered 201) is not kept.
        viewModel.headPicInvalid.observe(this, androidx.lifecycle.Observer<Boolean> { if (it) onUploadFailed() })
    }

    override fun initView() {
        // These four registrations feed onDataChanged and are undone in onDestroy.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_DELETE_VOICE_SUCCESS, this)
        initViews()
        // Every click handler is a named listener holding this activity, so tapping a row calls
        // back into the show methods and fields here.
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener(BackButtonClickListener(this))
        findViewById<TextView>(R.id.viewMyPhotoCard).setOnClickListener(ViewMyPhotoCardClickListener(this))


        findViewById<RelativeLayout>(R.id.soundLayout).setOnClickListener(SoundClickListener(this))
        findViewById<RelativeLayout>(R.id.photoImgLayout).setOnClickListener(PhotoImgClickListener(this))
        findViewById<RelativeLayout>(R.id.nameLayout).setOnClickListener(NameClickListener(this))
        findViewById<RelativeLayout>(R.id.signLayout).setOnClickListener(SignClickListener(this))
        findViewById<RelativeLayout>(R.id.genderLayout).setOnClickListener(GenderClickListener(this))
        findViewById<RelativeLayout>(R.id.selectAvatar).setOnClickListener(SelectAvatarClickListener(this))
        findViewById<RelativeLayout>(R.id.birthdayLayout).setOnClickListener(BirthdayClickListener(this))
        findViewById<RelativeLayout>(R.id.cityLayout).setOnClickListener(CityClickListener(this))

        findViewById<TextView>(R.id.mEnterBtn).setOnClickListener(EnterClickListener(this))
    }


    /**
     * Only RESULT_OK results are handled; a cancelled camera, gallery, crop or recording is
     * ignored without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_RECORD_VOICE) {
                voiceUrl = intent?.getStringExtra("VOICE_URL")
                findViewById<TextView>(R.id.mSoundTv).apply {
                    text = "已录制"
                    setHint("")
                }
                viewModel.updateUserInfo(UpdateUserInfoType.VOICE_URL, voiceUrl)
            } else if (requestCode == REQUEST_CAMERA) {//拍照返回
                // A null cameraImageUri means no capture target was set, so the pick is treated as
                // a failed upload.
                cameraImageUri?.let {
                    sendCropImgIntent(it)
                } ?: onUploadFailed()
            } else if (requestCode == REQUEST_PICK_GALLERY) {
                // Only a null result intent counts as failure; the gallery Uri in data is passed
                // on to the crop step as it is.
                intent?.apply {
                    sendCropImgIntent(data)
                } ?: onUploadFailed()
            } else if (requestCode == REQUEST_CROP) {
                // The cropped file is uploaded with the cropType that was current when the picker
                // started; the avatar view is revealed right away for avatar and gallery crops,
                // but not for photo crops.
                viewModel.requestUploadAvatar(mLocalAvatarImagePath, cropType)
                if (cropType == CROP_IMG_GARLERY_UPLOAD || cropType == CROP_IMG_UPLOAD_AVATOR) {
                    findViewById<RoundImageView>(R.id.mIconAvatar).visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Only shows the waiting dialog; nothing in this class dismisses it.
     */
    fun saveInfo() {
        ToastUtils.showProgressDialog(this, getString(com.lianlwl.erpang.R.string.waiting))
    }

    /**
     * Both branches crop into the same output file and differ only in target height: 160 by 166
     * for avatar and gallery crops, 160 by 212 for photo crops; any other cropType starts no crop.
     */
    private fun sendCropImgIntent(data: Uri?) {
        when (cropType) {
            CROP_IMG_UPLOAD_AVATOR, CROP_IMG_GARLERY_UPLOAD -> {
                val intent1 = Intent(applicationContext, CropImageActivity::class.java)
                intent1.putExtra("input", data)
                intent1.putExtra("output", mLocalAvatarImagePath)
                intent1.putExtra("width", 160)
                intent1.putExtra("height", 166)
                startActivityForResult(intent1, REQUEST_CROP)
            }
            CROP_IMG_PHOTO_UPLOAD -> {
                val intent1 = Intent(applicationContext, CropImageActivity::class.java)
                intent1.putExtra("input", data)
                intent1.putExtra("output", mLocalAvatarImagePath)
                intent1.putExtra("width", 160)
                intent1.putExtra("height", 212)
                startActivityForResult(intent1, REQUEST_CROP)
            }
        }

    }

    /**
     * Maps 1 to the first gender and every other value to 2, so sex 0 from an unset profile shows
     * as the second gender; hasGender is set either way.
     */
    fun setGenger(sex: Int) {
        if (sex == 1) {
            hasGender = true
            mGender = 1
            findViewById<TextView>(R.id.mEditGenderTv).text = "男"
        } else {
            hasGender = true
            mGender = 2
            findViewById<TextView>(R.id.mEditGenderTv).text = "女"
        }
    }

    /**
     * Pairs with the addObserver calls in initView so the center holds no reference to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    /**
     * Dispatches the four issue keys registered in initView; any other key is ignored.
     */
    override fun onDataChanged(key: IssueKey, value: Any?) {
        if (key == IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY) {
            // While PersonPhotoPreviewActivity is in front the event is left alone, so this screen
            // starts no picker of its own then.
            if (ActivityManager2.instance().currentActivity is PersonPhotoPreviewActivity)
                return
            pickImageFromGallery()
        } else if (key == IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA) {
            if (ActivityManager2.instance().currentActivity is PersonPhotoPreviewActivity)
                return
            pickImageFromCamera()
        } else if (key == IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY) {
            // A value that is not a UserCPRequest becomes null through the safe cast before it
            // reaches showCPRequestTop.
            CPRequestUtils.showCPRequestTop(value as? Message.UserCPRequest, this)
        } else if (key == IssueKey.ISSUE_KEY_DELETE_VOICE_SUCCESS) {
            // After a deletion the voice URL is emptied and the hint restored, so the next
            // recording starts with no URL.
            voiceUrl = ""
            findViewById<TextView>(R.id.mSoundTv).apply {
                text = ""
                setHint("请录制你的声音")
            }
        }

    }

    /**
     * The current mGender is pushed into the dialog on each show so it opens on the displayed
     * choice.
     */
    fun showGenderDlg() {
        if (genderDlg == null) {
            genderDlg = GenderDialog(this)
        }
        // A second tap while the dialog is showing does nothing, so dialogs never stack.
        if (genderDlg != null && genderDlg!!.isShowing) {
            return
        }

        genderDlg?.setGenger(mGender)
        genderDlg?.setOnDismissListener(GenderDismissListener(this))
        genderDlg?.show()

    }

    /**
     * Same reuse-and-guard pattern as showGenderDlg; the dialog is seeded with the trimmed name
     * currently on screen.
     */
    fun showNickDlg() {
        if (nickDlg == null) {
            nickDlg = NickDialog(this)
        }

        if (nickDlg != null && nickDlg!!.isShowing) {
            return
        }

        nickDlg?.setNick(findViewById<TextView>(R.id.mNameTv).text.trim().toString())
        nickDlg?.setOnDismissListener(NickDismissListener(this))
        nickDlg?.show()

    }

    /**
     * Same pattern again, seeded with the trimmed signature text.
     */
    fun showSignDlg() {
        if (signDlg == null) {
            signDlg = SignDialog(this)
        }
        if (signDlg != null && signDlg!!.isShowing) {
            return
        }
        signDlg?.setSign(findViewById<TextView>(R.id.mSignTv).text.trim().toString())
        signDlg?.setOnDismissListener(SignDismissListener(this))
        signDlg?.show()

    }

    /**
     * Shows a slot as the empty "add" tile: placeholder image, no delete icon, and a click
     * listener that carries the slot index.
     */
    private fun showTakePhotoV(wallVR: RelativeLayout, wallImgV: ImageView, delV: ImageView, index: Int) {
        wallVR.isVisible = true
        delV.isVisible = false
        wallImgV.setImageResource(com.lianlwl.erpang.R.drawable.no_photo_wall_img)
        wallImgV.setOnClickListener(TakePhotoClickListener(this, index))
    }

    /**
     * Shows a filled slot; the delete listener is bound to the image URL while the image click is
     * bound to the slot index.
     */
    private fun showHasPhotoV(wallVR: RelativeLayout, wallImgV: ImageView, delV: ImageView, imgUrl: String, index: Int) {
        wallVR.isVisible = true
        delV.isVisible = true
        ImageLoader2.requestImage(wallImgV, imgUrl, com.lianlwl.erpang.R.drawable.no_photo_wall_img)
        delV.setOnClickListener(PhotoDeleteClickListener(this, imgUrl))
        wallImgV.setOnClickListener(PhotoClickListener(this, index))
    }

    /**
     * Reuses one TakePhotoDialog and ignores the call while it is already showing.
     */
    private fun showTakePhotoDlg() {
        if (takePhotoDlg == null) {
            takePhotoDlg = TakePhotoDialog(this)
        }
        if (takePhotoDlg != null && takePhotoDlg!!.isShowing) {
            return
        }
        takePhotoDlg?.show()
    }

    /**
     * Runs after a permission grant and checks the permissions again, so a partial grant leads to
     * no action.
     */
    override fun onPermissionsAllowed() {
        if (permsType == PERMS_CAMERA) {
            if (EasyPermissions.hasPermissions(this@ModifyUserInfoActivity, *cameraPerms)) {
                showTakePhotoDlg()
            }
        } else if (permsType == PERMS_RECORD_AUDIO) {
            if (EasyPermissions.hasPermissions(this@ModifyUserInfoActivity, *recordAudioPerms)) {
                val intent = Intent(this, RecordSoundActivity::class.java)
                // The current voice URL is handed over so the recorder starts from the existing
                // clip; the result returns as REQUEST_RECORD_VOICE.
                intent.putExtra(RecordSoundActivity.INTENT_KEY_VOICE_URL, voiceUrl)
                startActivityForResult(intent, REQUEST_RECORD_VOICE)
            }
        }
    }

    /**
     * Hides the keyboard, then opens the picker on the displayed birthday.
     */
    fun showModifyBirthdayDialog() {
        KeyboardUtils.hideSoftInput(this)
        timePickerView?.apply {
            try {
                val date = this@ModifyUserInfoActivity.findViewById<TextView>(R.id.mBirthTv).text.toString()
                // The text is expected as "year-month-day"; "1995-1-1" becomes (1995, 0, 1) since
                // Calendar months start at 0, and any text that fails to parse or has too few
                // parts lands in the catch.
                val dates = date.split("-")
                val calendar = Calendar.getInstance()
                calendar.set(
                        dates[0].toInt(),
                        dates[1].toInt() - 1,
                        dates[2].toInt()
                )
                setDate(calendar)
            } catch (ex: Exception) {
                // unparsable birthday text falls back to the default date
                val calendar = Calendar.getInstance()
                calendar.set(1995, 0, 1)
                setDate(calendar)
            }
        }
        // The picker result reaches TimeSelectListener, which was given this activity when the
        // picker was built.
        timePickerView?.show()
    }

    /**
     * Loads the city list through CityManager and hands the choice back via
     * LocationSelectCallback.
     */
    fun showModifyLocationDialog() {
        KeyboardUtils.hideSoftInput(this)
        CityManager.getInstance().getAllCity(this, LocationSelectCallback(this))
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Re-reads the session every time the screen returns, so changes saved while away show here.
     */
    override fun onResume() {
        super.onResume()
        initViews()
    }

    /**
     * Maps slots 1 to 5 to their image views; any other index, such as 0, falls back to slot 1.
     */
    fun getPhotoWallImgByIndex(index: Int): ImageView {
        return when (index) {
            1 -> {
                findViewById<ImageView>(R.id.getWallV1)
            }
            2 -> {
                findViewById<ImageView>(R.id.getWallV2)
            }
            3 -> {
                findViewById<ImageView>(R.id.getWallV3)
            }
            4 -> {
                findViewById<ImageView>(R.id.getWallV4)
            }
            5 -> {
                findViewById<ImageView>(R.id.getWallV5)
            }
            else -> {
                findViewById<ImageView>(R.id.getWallV1)
            }
        }
    }

    /**
     * Draws one filled slot per URL and one "add" slot right after the last, hiding the rest; two
     * URLs give slots 1 and 2 filled, 3 as "add", and 4 and 5 hidden.
     */
    fun showPhotoWallByList(imgUrls: List<String>?) {
        if (imgUrls.isNullOrEmpty()) {//都添加
            showTakePhotoV(findViewById(R.id.wall1V), findViewById(R.id.getWallV1), findViewById(R.id.delV1), 1)
            findViewById<RelativeLayout>(R.id.wall2V).isVisible = false
            findViewById<RelativeLayout>(R.id.wall3V).isVisible = false
            findViewById<RelativeLayout>(R.id.wall4V).isVisible = false
            findViewById<RelativeLayout>(R.id.wall5V).isVisible = false
            return
        }
        // Lists longer than five match no branch, so the slots keep whatever they showed before.
        when (imgUrls.size) {
            1 -> {
                showHasPhotoV(findViewById(R.id.wall1V), findViewById(R.id.getWallV1), findViewById(R.id.delV1), imgUrls[0], 1)
                showTakePhotoV(findViewById(R.id.wall2V), findViewById(R.id.getWallV2), findViewById(R.id.delV2), 2)
                findViewById<RelativeLayout>(R.id.wall3V).isVisible = false
                findViewById<RelativeLayout>(R.id.wall4V).isVisible = false
                findViewById<RelativeLayout>(R.id.wall5V).isVisible = false
                return
            }
            2 -> {
                showHasPhotoV(findViewById(R.id.wall1V), findViewById(R.id.getWallV1), findViewById(R.id.delV1), imgUrls[0], 1)
                showHasPhotoV(findViewById(R.id.wall2V), findViewById(R.id.getWallV2), findViewById(R.id.delV2), imgUrls[1], 2)
                showTakePhotoV(findViewById(R.id.wall3V), findViewById(R.id.getWallV3), findViewById(R.id.delV3), 3)
                findViewById<RelativeLayout>(R.id.wall4V).isVisible = false
                findViewById<RelativeLayout>(R.id.wall5V).isVisible = false
                return
            }
            3 -> {
                showHasPhotoV(findViewById(R.id.wall1V), findViewById(R.id.getWallV1), findViewById(R.id.delV1), imgUrls[0], 1)
                showHasPhotoV(findViewById(R.id.wall2V), findViewById(R.id.getWallV2), findViewById(R.id.delV2), imgUrls[1], 2)
                showHasPhotoV(findViewById(R.id.wall3V), findViewById(R.id.getWallV3), findViewById(R.id.delV3), imgUrls[2], 3)
                showTakePhotoV(findViewById(R.id.wall4V), findViewById(R.id.getWallV4), findViewById(R.id.delV4), 4)
                findViewById<RelativeLayout>(R.id.wall5V).isVisible = false
                return
            }
            4 -> {
                showHasPhotoV(findViewById(R.id.wall1V), findViewById(R.id.getWallV1), findViewById(R.id.delV1), imgUrls[0], 1)
                showHasPhotoV(findViewById(R.id.wall2V), findViewById(R.id.getWallV2), findViewById(R.id.delV2), imgUrls[1], 2)
                showHasPhotoV(findViewById(R.id.wall3V), findViewById(R.id.getWallV3), findViewById(R.id.delV3), imgUrls[2], 3)
                showHasPhotoV(findViewById(R.id.wall4V), findViewById(R.id.getWallV4), findViewById(R.id.delV4), imgUrls[3], 4)
                showTakePhotoV(findViewById(R.id.wall5V), findViewById(R.id.getWallV5), findViewById(R.id.delV5), 5)
                return
            }
            // With five photos every slot is filled and no "add" slot remains.
            5 -> {
                showHasPhotoV(findViewById(R.id.wall1V), findViewById(R.id.getWallV1), findViewById(R.id.delV1), imgUrls[0], 1)
                showHasPhotoV(findViewById(R.id.wall2V), findViewById(R.id.getWallV2), findViewById(R.id.delV2), imgUrls[1], 2)
                showHasPhotoV(findViewById(R.id.wall3V), findViewById(R.id.getWallV3), findViewById(R.id.delV3), imgUrls[2], 3)
                showHasPhotoV(findViewById(R.id.wall4V), findViewById(R.id.getWallV4), findViewById(R.id.delV4), imgUrls[3], 4)
                showHasPhotoV(findViewById(R.id.wall5V), findViewById(R.id.getWallV5), findViewById(R.id.delV5), imgUrls[4], 5)
                return
            }
        }
    }

    /**
     * Sets cameraImageUri first, then starts the camera with it as EXTRA_OUTPUT; the result is
     * picked up for REQUEST_CAMERA in onActivityResult.
     */
    fun pickImageFromCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val dir = AppConfig.getCacheFolderPath();
            //拍照存储路径
            val path = dir + File.separator + ".temp.jpg"
            // From Android Q a content Uri from BitmapUtils is used; below it a file Uri to a
            // fixed hidden file in the cache folder, overwritten by every capture.
            cameraImageUri = if (AndroidVersion.isAndroidQ()) {
                BitmapUtils.createImagePathUri(this@ModifyUserInfoActivity)
            } else {
                Uri.fromFile(File(path))
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("非常抱歉您的手机系统不支持截图功能!")
        }

    }

    fun pickImageFromGallery() {
        try {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, REQUEST_PICK_GALLERY)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("非常抱歉您的手机系统不支持相册功能!")
        }

    }

    /**
     * The score starts at 70 and rises by one step per present item: none gives 70, one gives 80,
     * two give 90, all three give 100.
     */
    private fun showPercentage(isHasPhotoWall: Boolean, isHasVoice: Boolean, isHasSign: Boolean) {
        when {
            isHasPhotoWall && isHasVoice && isHasSign -> {
                findViewById<ProgressBar>(R.id.percentView).progress = 100
                findViewById<TextView>(R.id.percentTv).text = "${"资料完整度"}  ${100}%"
            }
            (isHasPhotoWall && isHasVoice) || (isHasPhotoWall && isHasSign) || (isHasVoice && isHasSign) -> {
                findViewById<ProgressBar>(R.id.percentView).progress = 90
                findViewById<TextView>(R.id.percentTv).text = "${"资料完整度"}  ${90}%"
            }
            // Reached only when nothing is present, since every mix of two or three items is
            // caught above.
            !isHasPhotoWall && !isHasVoice && !isHasSign -> {
                findViewById<ProgressBar>(R.id.percentView).progress = 70
                findViewById<TextView>(R.id.percentTv).text = "${"资料完整度"}  ${70}%"
            }
            else -> {
                findViewById<ProgressBar>(R.id.percentView).progress = 80
                findViewById<TextView>(R.id.percentTv).text = "${"资料完整度"}  ${80}%"
            }
        }

    }
}
