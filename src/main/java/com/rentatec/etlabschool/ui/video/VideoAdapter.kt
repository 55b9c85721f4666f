package com.rentatec.etlabschool.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.video.Video
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants
import com.squareup.picasso.Picasso

/**
 * Video lectures: one row per video with its name, subject, chapter and description, and a
 * thumbnail for YouTube videos. A tap hands the video to the listener. When the list is empty a
 * single empty-view row is shown.
 */
class VideoAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val videos = ArrayList<Video>()
    private var listener: VideoListener? = null

    interface VideoListener {
        fun loadPlayer(video: Video)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == AppConstants.VIEW_TYPE_NORMAL) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_video, parent, false)
            )
        } else {
            EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return if (videos.size > 0) videos.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (videos.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL
        else AppConstants.VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list. apiKey is the app's YouTube key; the thumbnails come from YouTube's
     * public image host, which needs none.
     */
    fun addItems(list: ArrayList<Video>, @Suppress("UNUSED_PARAMETER") apiKey: String) {
        videos.clear()
        videos.addAll(list)
        notifyDataSetChanged()
    }

    fun setCallBack(listener: VideoListener?) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val thumb = itemView.findViewById<ImageView>(R.id.video_thumb)
        private val name = itemView.findViewById<TextView>(R.id.video_name)
        private val subject = itemView.findViewById<TextView>(R.id.video_subject)
        private val chapter = itemView.findViewById<TextView>(R.id.video_chapter)
        private val description = itemView.findViewById<TextView>(R.id.video_description)

        override fun clear() {
            thumb?.setImageResource(R.drawable.videolectures)
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val video = videos[position]
                name?.text = video.name
                subject?.text = video.subject
                chapter?.text = video.chapter
                description?.text = video.description
                // YouTube ("0") videos show their still from YouTube's image host; other videos
                // keep the generic icon.
                if (thumb != null && video.type == "0" && video.url.contains("v=")) {
                    val youtubeId = video.url.split("v=")[1].substringBefore("&")
                    Picasso.with(itemView.context)
                        .load("https://img.youtube.com/vi/$youtubeId/0.jpg")
                        .placeholder(R.drawable.videolectures)
                        .into(thumb)
                }
                itemView.setOnClickListener {
                    listener?.loadPlayer(video)
                }
            } catch (e: Exception) {
            }
        }
    }
}
