/*
 * Drives one MediaRecorder, and whether it is null marks the state: recordBtn starts a recording
 * when recorder is null and stops it otherwise. Audio goes to voice_intro.aac in the app's cache
 * folder. After stopping, the file is posted as a multipart upload of type VOICE_URL, and a
 * non-empty url in the reply goes back with RESULT_OK before the screen closes. Recording and
 * upload failures show record_failed and leave the screen open for another try. The delete button
 * asks the server to delete VOICE_URL and announces success through ObserverCenter.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.result.NormalResponse
import com.renranex.roar.result.UploadResult
import com.renranex.roar.utils.AppConfig
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Records the voice introduction: a tap starts, a second tap stops and uploads it; the address
 * goes back to the caller as the extra VOICE_URL. A voice already kept (INTENT_KEY_VOICE_URL) can
 * be deleted, which is sent out as ISSUE_KEY_DELETE_VOICE_SUCCESS.
 */
class RecordSoundActivity : AppCompatActivity() {

    companion object {
        const val INTENT_KEY_VOICE_URL = "voice_url"
        const val RESULT_VOICE_URL = "VOICE_URL"
    }

    private var recorder: MediaRecorder? = null
    private lateinit var voiceFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_sound)
        voiceFile = File(AppConfig.getCacheFolderPath(), "voice_intro.aac")
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.recordBtn).setOnClickListener { if (recorder == null) start() else stopAndUpload() }
        val delete = findViewById<View>(R.id.deleteVoiceBtn)
        // isNullOrEmpty hides the button both when no url was passed and when an empty one was.
        delete.visibility = if (intent.getStringExtra(INTENT_KEY_VOICE_URL).isNullOrEmpty()) View.GONE else View.VISIBLE
        delete.setOnClickListener { deleteVoice() }
    }

    private fun start() {
        // Holds the recorder even when prepare or start throws before recorder is assigned, so the
        // catch can still release it.
        var created: MediaRecorder? = null
        try {
            // The cache folder may not exist yet; mkdirs creates it and does nothing when it is
            // already there.
            voiceFile.parentFile?.mkdirs()
            recorder = MediaRecorder().also { created = it }.apply {
                // MediaRecorder needs this order: source, then output format, then encoder and
                // output file, all before prepare and start.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(voiceFile.absolutePath)
                prepare()
                start()
            }
            findViewById<TextView>(R.id.recordBtn).setText(R.string.record_stop)
        } catch (e: Exception) {
            created?.release()
            // Reset so that the next tap tries start again instead of stopping.
            recorder = null
            ToastUtils.showToast(getString(R.string.record_failed))
        }
    }

    private fun stopAndUpload() {
        // stop() throws when the recording holds no valid audio, for example after an immediate
        // second tap; such a take is not uploaded.
        val stopped = try {
            recorder?.stop()
            true
        } catch (e: Exception) {
            false
        }
        // Released whether or not stop succeeded, and recorder is nulled so the next tap starts
        // afresh.
        recorder?.release()
        recorder = null
        findViewById<TextView>(R.id.recordBtn).setText(R.string.record_start)
        if (!stopped || !voiceFile.exists()) {
            ToastUtils.showToast(getString(R.string.record_failed))
            return
        }
        // The audio is sent under the form field "file", with the cached file's name and an
        // audio/aac body.
        val part = MultipartBody.Part.createFormData("file", voiceFile.name,
            RequestBody.create(MediaType.parse("audio/aac"), voiceFile))
        val type = RequestBody.create(MediaType.parse("text/plain"), "VOICE_URL")
        LoginRepository.uploadImage(UserSession.accessToken, part, type).enqueue(object : Callback<UploadResult> {
            override fun onResponse(call: Call<UploadResult>, response: Response<UploadResult>) {
                val url = response.body()?.url
                // Both an HTTP success and a non-empty url are needed before the url is handed
                // back to the caller.
                if (response.isSuccessful && !url.isNullOrEmpty()) {
                    setResult(RESULT_OK, Intent().putExtra(RESULT_VOICE_URL, url))
                    finish()
                } else {
                    ToastUtils.showToast(getString(R.string.record_failed))
                }
            }

            override fun onFailure(call: Call<UploadResult>, t: Throwable) {
                ToastUtils.showToast(getString(R.string.record_failed))
            }
        })
    }

    private fun deleteVoice() {
        LoginRepository.deleteInfo("VOICE_URL", UserSession.accessToken).enqueue(object : Callback<NormalResponse> {
            override fun onResponse(call: Call<NormalResponse>, response: Response<NormalResponse>) {
                // Only an HTTP success announces the deletion and closes the screen.
                if (response.isSuccessful) {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_DELETE_VOICE_SUCCESS)
                    finish()
                }
            }

            override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Releases a recorder that is still running when the screen goes, so the microphone is freed.
     */
    override fun onDestroy() {
        recorder?.release()
        recorder = null
        super.onDestroy()
    }
}
