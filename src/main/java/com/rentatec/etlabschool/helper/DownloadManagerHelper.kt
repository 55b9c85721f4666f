package com.rentatec.etlabschool.helper

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.FileProvider
import com.github.razir.progressbutton.hideProgress
import com.rentatec.etlabschool.R
import java.io.File

/**
 * Downloads a file through the system DownloadManager into external storage + directory, and
 * opens a downloaded file with a chooser. The saved name keeps only letters, digits and dots of
 * the URL's last segment, the name the adapters look up with ValidCheckHelper.checkFileExistence.
 */
class DownloadManagerHelper(private val context: Context) {

    private val re = Regex("[^A-Za-z0-9.]")

    /**
     * The adapters show progress on downBtn and disable it before calling; when the download
     * ends, the button is enabled again and reads Open, or Download if the file did not arrive.
     */
    @Suppress("DEPRECATION")
    fun startDownloading(directory: String, url: String, downBtn: TextView) {
        val fileName = re.replace(url.substringAfterLast("/"), "")
        val target = File(Environment.getExternalStorageDirectory().absolutePath + directory + fileName)
        target.parentFile?.mkdirs()

        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(target))
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)

        val appContext = context.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                appContext.unregisterReceiver(this)
                downBtn.isEnabled = true
                downBtn.hideProgress(if (target.exists()) R.string.open else R.string.download)
            }
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
    }

    /**
     * title is the saved file name; the file is shared through this app's FileProvider
     * (authority "<package>.provider").
     */
    @Suppress("DEPRECATION")
    fun openFile(title: String, directory: String) {
        val file = File(Environment.getExternalStorageDirectory().absolutePath + directory + title)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val extension = MimeTypeMap.getFileExtensionFromUrl(title).toLowerCase()
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mime)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, "Open With")
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
