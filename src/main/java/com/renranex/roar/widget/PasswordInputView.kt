/*
 * Reports the field's text to a listener after every edit, with a flag saying whether it has
 * reached the full password length. Each call to setOnTextChangeListener adds another watcher, so
 * earlier listeners keep hearing changes.
 */
package com.renranex.roar.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A room password field of [LENGTH] digits; its listener hears each change and whether the
 * password is complete.
 */
class PasswordInputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    companion object {
        const val LENGTH = 4
    }

    interface OnTextChangeListener {
        fun onTextChange(password: String, complete: Boolean)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        addTextChangedListener(PasswordWatcher(listener))
    }

    private class PasswordWatcher(private val listener: OnTextChangeListener) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable counts as empty and is reported as incomplete.
            val text = s?.toString() ?: ""
            // Complete means exactly LENGTH characters: "123" gives false, "1234" true.
            listener.onTextChange(text, text.length == LENGTH)
        }
    }
}
