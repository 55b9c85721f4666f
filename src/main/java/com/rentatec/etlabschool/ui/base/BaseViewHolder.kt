/*
 * Row holder base that stores the position passed to onBind and then calls clear.
 */
package com.rentatec.etlabschool.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var currentPosition: Int = 0
        private set

    protected abstract fun clear()

    /**
     * Overrides that skip super leave currentPosition stale and clear uncalled.
     */
    open fun onBind(position: Int) {
        currentPosition = position
        clear()
    }

}
