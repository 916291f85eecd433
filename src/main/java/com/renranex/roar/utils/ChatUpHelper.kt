package com.renranex.roar.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.ChatUpResult

/**
 * The shared part of a chat-up (搭讪) in the user lists: judging the server's answer, and the chat
 * animation on the row's chat-up button, after which the button offers 私信 instead.
 */
object ChatUpHelper {

    /**
     * Path of the chat animation in the app's assets.
     */
    private const val CHAT_SVGA = "svga/chat_up.svga"

    /**
     * True when the chat-up went through (code 0), so the caller plays its animations. Otherwise
     * the server's message (or a general one) is shown and false tells the caller to stop.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun handleChatUp(result: ChatUpResult, context: Context): Boolean {
        if (result.code == 0) {
            return true
        }
        val msg = result.serverMsg
        ToastUtils.showToast(if (msg.isNullOrEmpty()) "打招呼失败" else msg)
        return false
    }

    /**
     * Plays the chat animation once over the row's chat-up button. The icon is hidden meanwhile;
     * when the animation ends the animation view is hidden and the button shows the private chat
     * icon and 私信.
     */
    @JvmStatic
    fun showChatSvga(svgaView: SVGAImageView, chatUpIcon: ImageView?, sayHiText: TextView?) {
        chatUpIcon?.visibility = View.INVISIBLE
        svgaView.visibility = View.VISIBLE
        svgaView.loops = 1
        svgaView.callback = ChatSvgaFinishCallback(svgaView, chatUpIcon, sayHiText)
        SvgaParserHolder.parser.decodeFromAssets(CHAT_SVGA, ChatSvgaParseCompletion(svgaView))
    }

    /**
     * Starts the parsed animation; if it cannot be read, ends at once as if it had played.
     */
    private class ChatSvgaParseCompletion(private val svgaView: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            svgaView.setImageDrawable(SVGADrawable(videoItem))
            svgaView.startAnimation()
        }

        override fun onError() {
            svgaView.callback?.onFinished()
        }
    }

    /**
     * Turns the button into the private chat button when the animation has played.
     */
    private class ChatSvgaFinishCallback(
        private val svgaView: SVGAImageView,
        private val chatUpIcon: ImageView?,
        private val sayHiText: TextView?
    ) : SVGACallback {
        override fun onPause() {
        }

        override fun onFinished() {
            svgaView.callback = null
            svgaView.visibility = View.GONE
            chatUpIcon?.setImageResource(R.drawable.icon_private_chat)
            chatUpIcon?.visibility = View.VISIBLE
            sayHiText?.text = "私信"
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }
    }
}
