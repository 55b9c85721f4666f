/*
 * setUp reads the id extra and wires two buttons. The choose button launches a content picker, and
 * its result stores the Uri and shows the file's name. The upload button reads the whole file into
 * memory and passes id, name, MIME type and bytes to send, which a subclass forwards to its
 * presenter. The presenter then drives showProgress, hideProgress and the two response methods,
 * and a success closes the screen.
 */
package com.rentatec.etlabschool.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.utils.getFileName
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showSuccessToast

/**
 * Lets the student pick a file and submit it for the id given in the "id" extra, through [send]. On success it
 * shows the server's message and closes. The upload screens of assignments, homework and class tests.
 */
abstract class BaseUploadActivity<P : BasePresenter<*>>(private val titleRes: Int) : BasePresenterActivity<P>() {

    /** Sends the picked file's content for [id] under its file name and type. */
    protected abstract fun send(id: String, fileName: String, mimeType: String?, content: ByteArray)

    /**
     * Empty when the extra is missing; upload still sends it as is.
     */
    private var id: String = ""
    /**
     * Null until a pick succeeds; upload refuses to send while it is null.
     */
    private var fileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload)
        setUp()
    }

    override fun setUp() {
        title = getString(titleRes)
        id = intent.getStringExtra("id") ?: ""
        findViewById<Button>(R.id.upload_choose_btn)?.setOnClickListener { chooseFile() }
        findViewById<Button>(R.id.upload_btn)?.setOnClickListener { upload() }
    }

    private fun chooseFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(intent, REQUEST_FILE)
        } catch (e: ActivityNotFoundException) {
            showServerErrorResponse("No app found to choose a file")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without a Uri keeps any earlier choice.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data?.data != null) {
            fileUri = data.data
            findViewById<TextView>(R.id.upload_file_name)?.text = fileName(data.data!!)
        }
    }

    /**
     * The display name from the content resolver, or the last path segment when it has none.
     */
    private fun fileName(uri: Uri): String {
        // Example: a resolver name of report.pdf is used as is. If the lookup throws or returns
        // empty, a Uri ending in /document/42 gives 42.
        val name = try {
            contentResolver.getFileName(uri)
        } catch (e: Exception) {
            ""
        }
        return if (name.isNotEmpty()) name else (uri.lastPathSegment ?: "file")
    }

    private fun upload() {
        val uri = fileUri
        if (uri == null) {
            showServerErrorResponse(getString(R.string.select_file_first))
            return
        }
        // The whole file is read into a byte array on the calling thread before send. A null
        // stream or any read error shows the read failure message instead.
        val content = try {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (content == null) {
            showServerErrorResponse("Unable to read the file")
            return
        }
        // The MIME type may be null when the resolver does not know it; send accepts null.
        send(id, fileName(uri), contentResolver.getType(uri), content)
    }

    fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        // Disabling the button while a request runs stops a second tap from sending again until
        // hideProgress.
        findViewById<Button>(R.id.upload_btn)?.isEnabled = false
    }

    fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<Button>(R.id.upload_btn)?.isEnabled = true
    }

    fun showServerSuccessResponse(message: String) {
        findViewById<View>(R.id.upload_layout)?.showSuccessToast(message)
        // Closing returns to the screen that opened this one; the assignment list reloads there in
        // onResume.
        finish()
    }

    fun showServerErrorResponse(message: String) {
        findViewById<View>(R.id.upload_layout)?.showSnackeBar(message)
    }

    companion object {
        private const val REQUEST_FILE = 101
    }
}
