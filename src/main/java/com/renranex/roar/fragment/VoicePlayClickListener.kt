/*
 * Toggles playback of a spot's voice clip, keeping the state in the clicked view's tag. When the
 * tag is "播放" (playing), a click stops the audio, sets the tag to "停止", updates the text view held
 * in playTextRef and turns the channel's play and local audio back on. Any other tag starts
 * playback, sets "播放" and turns those two features off. For room owners, each branch also sends
 * its pause or play tracking event.
 */
package com.renranex.roar.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.Spot
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.AudioPlayer
import com.renranex.roar.utils.TrackEvents
import kotlin.jvm.internal.Ref
import unnamed.AudioChannelManager

class VoicePlayClickListener (private val fragment: RDMeetingFragment,
                              val playTextRef: Ref.ObjectRef<*>,
                              val layoutRef: Ref.ObjectRef<*>,
                              private val spot: Spot) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
            VdsAgent.onClick(this, v)
            // Any tag other than 播放, including a null tag on the first click, takes the start
            // branch.
            if ("播放" == v.tag) {
                AudioPlayer.getInstance().stop()
                v.tag = "停止"
                fragment.playState(playTextRef.element as TextView,false)
                if (fragment.isRoomOwner) {
                    AbstractGrowingIO.getInstance().track(TrackEvents.getE_Meet_PauseVoice())
                }

                // Play channel and local audio are turned back on only after the clip is stopped,
                // the reverse of the start branch.
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(true)
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(true)
            } else {
                // An empty tag on the layout loads the clip fresh from spot.audioUrl, while a
                // non-empty tag resumes whatever the player already holds.
                if (TextUtils.isEmpty((layoutRef.element as LinearLayout).getTag() as String)) {
                    AudioPlayer.getInstance().playAudio(spot.audioUrl, true)
                } else {
                    AudioPlayer.getInstance().playAudio()
                }
                v.tag = "播放"
                fragment.playState(playTextRef.element as TextView,true)
                if (fragment.isRoomOwner) {
                    AbstractGrowingIO.getInstance().track(TrackEvents.getE_Meet_PlayVoice())
                }

                // Both stay off while the clip plays, so the clip is heard without the channel's
                // play and local audio.
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(false)
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(false)
            }
        }
}
