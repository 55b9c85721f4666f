package com.rentatec.etlabschool.helper

import android.widget.TextView

/**
 * Implemented by screens whose rows offer a file: the row asks its screen to download the file
 * (handing over the button to restore afterwards) or to open the copy already on the device.
 */
interface DownOpenHelper {
    fun downloadFile(url: String, downBtn: TextView)
    fun openFile(title: String)
}
