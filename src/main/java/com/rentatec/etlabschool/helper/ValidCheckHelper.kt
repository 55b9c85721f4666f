package com.rentatec.etlabschool.helper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Small checks the screens make before acting: connectivity, storage permission, whether a
 * downloaded file is already on the device; plus the vibration that goes with the no-connection
 * alert.
 */
class ValidCheckHelper(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    @Suppress("DEPRECATION")
    fun vibrate(activity: AppCompatActivity, ms: Long) {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(ms)
        }
    }

    /**
     * True when the app may write to external storage, where downloads are saved.
     */
    fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * dir is one of the AppConstants paths, which start and end with "/", so the file is looked
     * up as external storage + dir + fileName (where DownloadManagerHelper saves it).
     */
    @Suppress("DEPRECATION")
    fun checkFileExistence(fileName: String, dir: String): Boolean {
        if (fileName.isEmpty()) return false
        return File(Environment.getExternalStorageDirectory().absolutePath + dir + fileName).exists()
    }

    /**
     * Explains why storage access is needed and asks for it again. The answer goes to the
     * activity's onRequestPermissionsResult with request code 1, as MainActivity's own request.
     */
    fun showPermissionDialog() {
        AlertDialog.Builder(context)
            .setTitle("Storage Permission Needed")
            .setMessage("This app needs the Storage permission for Downloading files from Etlab, please accept to use this functionality")
            .setPositiveButton("OK") { _, _ ->
                if (context is Activity) {
                    ActivityCompat.requestPermissions(
                        context, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 1
                    )
                }
            }
            .setNegativeButton("cancel", null)
            .create().show()
    }
}
