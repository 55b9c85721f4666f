/*
 * Paints the delete strip behind a row while it is swiped left, then lets ItemTouchHelper move the
 * row; onSwiped stays with subclasses.
 */
package com.rentatec.etlabschool.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R

/**
 * Swipe-left-to-delete for a RecyclerView. Rows cannot be dragged; while a row is swiped, a red
 * background is drawn behind it. Subclasses decide what a completed swipe does in onSwiped.
 */
abstract class SwipeToDeleteCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.colorError))

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        if (dX < 0) {
            // A left swipe gives a negative dX; with dX -120 and a right edge of 1080, the strip
            // spans 960 to 1080, the area the row has uncovered.
            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        } else {
            // Empty bounds make the draw below paint nothing when the row is not shifted left.
            background.setBounds(0, 0, 0, 0)
        }
        background.draw(c)
        // Painting before super keeps the strip underneath the row, which super then shifts by dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
