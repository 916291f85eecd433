package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text shown on at most four lines; a tap shows all of it, another tap folds it again.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    companion object {
        const val COLLAPSED_LINES = 4
    }
}
