/*
 * Adds equal left, top and right offsets around each RecyclerView item and no bottom offset, sized
 * once in pixels from the system display density.
 */
package com.solrovex.maps.addon.gashme.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 5dp gap around each item.
 */
class GridDecoration : RecyclerView.ItemDecoration() {
    /**
     * Example: at density 2.0 this is 10 pixels; toInt drops the fraction, so 2.625 gives 13.
     */
    private val space = (5 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no bottom offset, the gap between rows comes only from the lower item's top offset.
        outRect.set(space, space, space, 0)
    }
}
