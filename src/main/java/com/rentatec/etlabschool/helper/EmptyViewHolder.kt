package com.rentatec.etlabschool.helper

import android.view.View
import com.rentatec.etlabschool.ui.base.BaseViewHolder

/**
 * Holder for the single R.layout.item_empty_view row that adapters show when their list is empty.
 * The row is static, so there is nothing to bind or clear.
 */
class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun clear() {

    }
}
