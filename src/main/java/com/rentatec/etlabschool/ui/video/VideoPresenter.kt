/*
 * Talks to the server for the video screen: getVideos() posts the student id with the stored
 * bearer token and passes either the videos and class link or the server's error text back to the
 * view. watchVideos() reports a played video. Both requests read the base url, token and ids from
 * SharedPrefManager at call time and carry the same "video" tag.
 */
package com.rentatec.etlabschool.ui.video

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.model.video.VideoResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class VideoPresenter(override val view : VideoContract.View) : BasePresenter<VideoContract.View>, VideoContract.Presenter , KoinComponent {

    private val sharedPrefManager by inject<SharedPrefManager>()

    /**
     * Progress is shown before the request and hidden in both the response and error callbacks.
     */
    override fun getVideos() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl+"videos")
            .setTag("video")
            .addHeaders("Authorization","Bearer ${sharedPrefManager.token}")
            .addBodyParameter("student_id",sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(VideoResponse::class.java,object  : ParsedRequestListener<VideoResponse> {
                override fun onResponse(response: VideoResponse?) {
                    // When login is false, the response's error text goes to the view instead of
                    // the videos.
                    if(response!!.login){
                        view.addItems(response.videos,response.vlink)
                    }else{
                        view.showServerErrorResponse(response.error)
                    }
                    view.hidePrograss()
                }
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    // Network or parsing failures show a fixed message rather than any server
                    // text.
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }

    /**
     * Sends the video's id, and its url under the youtubeId parameter, whatever the video type.
     */
    override fun watchVideos(url: String,id: String) {

        // Reports the watched video; the result is ignored
        AndroidNetworking.post(sharedPrefManager.baseUrl+"watchvideo")
            .setTag("video")
            .addHeaders("Authorization","Bearer ${sharedPrefManager.token}")
            .addBodyParameter("video_id",id)
            .addBodyParameter("youtubeId",url)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java,object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) { }
                override fun onError(anError: ANError) { }
            })
    }
}
