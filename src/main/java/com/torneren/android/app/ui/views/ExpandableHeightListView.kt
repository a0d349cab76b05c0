package com.torneren.android.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** A ListView that, once expanded, is as tall as all its rows, so that it can sit in a scrolling parent. */
class ExpandableHeightListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    private var isExpanded = false

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measured AT_MOST a very large height, ListView adds up the heights of all its rows.
        val heightSpec = if (isExpanded) MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
