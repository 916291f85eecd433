package com.renranex.roar.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import java.io.IOException

/**
 * Plays one voice clip at a time (a moment's or a meeting spot's voice) with a MediaPlayer shared
 * by the whole app. Starting a clip stops the one before.
 *
 * A listener set with setOnPlayerListener hears about the next playback only: it is dropped when
 * that playback completes, fails or is stopped, so a closed page is not called back.
 */
class AudioPlayer private constructor() {

    interface OnPlayerListener {
        /**
         * The clip started; duration in milliseconds, -1 if the player does not know it.
         */
        fun onStart(duration: Int)

        /**
         * The clip played to its end.
         */
        fun onCompletion()

        /**
         * The clip could not be loaded or played.
         */
        fun onError()
    }

    private var mediaPlayer: MediaPlayer? = null
    private var listener: OnPlayerListener? = null
    private var lastUrl: String? = null
    private var lastFromNet: Boolean = true

    fun setOnPlayerListener(listener: OnPlayerListener?) {
        this.listener = listener
    }

    /**
     * Plays url from its start. fromNet true loads a network address in the background; false
     * reads a local file at once. A missing url counts as an error.
     */
    fun playAudio(url: String?, fromNet: Boolean) {
        releasePlayer()
        lastUrl = url
        lastFromNet = fromNet
        if (url.isNullOrEmpty()) {
            notifyError()
            return
        }
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build())
        player.setOnCompletionListener { mp ->
            if (mp === mediaPlayer) {
                releasePlayer()
                val l = listener
                listener = null
                l?.onCompletion()
            }
        }
        player.setOnErrorListener { mp, _, _ ->
            if (mp === mediaPlayer) {
                releasePlayer()
                notifyError()
            }
            true
        }
        try {
            player.setDataSource(url)
            if (fromNet) {
                player.setOnPreparedListener { mp ->
                    if (mp === mediaPlayer) {
                        startPlayer(mp)
                    }
                }
                player.prepareAsync()
            } else {
                player.prepare()
                startPlayer(player)
            }
        } catch (e: IOException) {
            releasePlayer()
            notifyError()
        } catch (e: IllegalStateException) {
            releasePlayer()
            notifyError()
        } catch (e: IllegalArgumentException) {
            releasePlayer()
            notifyError()
        }
    }

    /**
     * Plays the last clip again from its start; nothing if no clip was played yet.
     */
    fun playAudio() {
        val url = lastUrl ?: return
        playAudio(url, lastFromNet)
    }

    /**
     * Stops the clip, if any, and drops the listener.
     */
    fun stop() {
        listener = null
        releasePlayer()
    }

    private fun startPlayer(player: MediaPlayer) {
        player.start()
        listener?.onStart(player.duration)
    }

    private fun notifyError() {
        val l = listener
        listener = null
        l?.onError()
    }

    private fun releasePlayer() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        try {
            player.stop()
        } catch (e: IllegalStateException) {
            // not started yet
        }
        player.release()
    }

    companion object {
        private val sharedPlayer: AudioPlayer by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance(): AudioPlayer = sharedPlayer
    }
}
