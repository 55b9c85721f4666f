/*
 * Shows the videos fetched by the presenter, with a spinner that narrows the list to one subject
 * and a button that opens the class link in an outside app. Data flows from presenter.getVideos()
 * into addItems(), which stores the videos and class link and fills the spinner with an "All"
 * entry plus one entry per distinct subject. The spinner's selection then calls filter(), which
 * pushes the matching videos into the adapter. A tapped video comes back through loadPlayer(),
 * which reports it to the presenter and hands playback to the host activity, which must implement
 * VideoListener.
 */
package com.rentatec.etlabschool.ui.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.video.Video
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showToast
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class VideoFragment : BasePresenterFragment<VideoContract.Presenter>(), VideoContract.View, VideoAdapter.VideoListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_video, container, false)

    /**
     * Koin builds the presenter with this fragment passed in as a parameter, so the presenter's
     * callbacks land in this fragment's View methods.
     */
    override val presenter: VideoContract.Presenter by inject { parametersOf(this) }
    private val videoAdapter: VideoAdapter by inject { parametersOf(this) }
    private val spinnerFillAdapter : VideoFilterAdapter by inject{parametersOf(requireActivity())}
    private var listener: VideoListener? = null
    /**
     * Class room link from the last response; while it is empty, the class button shows a toast
     * instead of opening anything.
     */
    private var vlink : String = ""
    /**
     * Spinner entries: an "All" placeholder first, then one video per distinct subject, so spinner
     * position 0 means no filtering.
     */
    private val fillList : ArrayList<Video> = ArrayList()
    /**
     * Keeps the videos last received; filter() always builds its result from here.
     */
    private val subList : ArrayList<Video> = ArrayList()
    /**
     * Read from resources in setUp() and passed to the video adapter with every filtered list.
     */
    private var apiKey : String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    /**
     * Needs the view to exist, since every lookup goes through view; both adapters are wired
     * before getVideos() starts the request, so the results have somewhere to go.
     */
    override fun setUp() {
        activity?.setTitle(getString(R.string.video))
        view?.findViewById<RecyclerView>(R.id.rv_video)?.adapter = videoAdapter
        videoAdapter.setCallBack(this)

        view?.findViewById<Spinner>(R.id.spinner_video_fill)?.adapter = spinnerFillAdapter
        apiKey = getString(R.string.youtube_key)
        presenter.getVideos()

        view?.findViewById<Button>(R.id.video_class)?.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                  if(vlink!=""){
                      try {
                          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(vlink))
                          // The chooser lets the user pick which app opens the class link.
                          startActivity(Intent.createChooser(intent, "Open With"))
                      } catch (e: Exception) {
                      }
                  }else{
                      view?.findViewById<RecyclerView>(R.id.rv_video)?.showToast("Class room is not available right now")
                  }
            }
        })

        view?.findViewById<Spinner>(R.id.spinner_video_fill)?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected entry's subject is the filter key; position 0 carries "All", which
                // shows every video.
                filter(spinnerFillAdapter.getData(position).subject)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_video)?.showToast(message)
    }

    override fun addItems(list: ArrayList<Video>,classLink:String) {
        vlink = classLink
        loadFilter(list)
    }

    private fun loadFilter(response: ArrayList<Video>){
        try {
            subList.clear()
            subList.addAll(response)
            fillList.clear()
            fillList.add(Video(name = "All", subject = "All", type = "All", code = "All", url = "All", id = "All", chapter = "All", description = "All"))
            // distinctBy keeps the first video seen for each subject, e.g. subjects [Math, Art,
            // Math] give spinner entries All, Math, Art.
            fillList.addAll(response.distinctBy { it.subject })
            // The video list itself is only filled through filter(), driven by the spinner's
            // selection listener.
            spinnerFillAdapter.addItems(fillList)
        }catch (e : Exception){
            println("======================================== "+e.message)
        }

    }

    /**
     * Copies matching videos out of subList into a new list, so subList stays whole for the next
     * selection.
     */
    private fun filter(text: String) {
        val filteredarr : ArrayList<Video> = ArrayList()
        if(text == "All"){
            for(i in subList){
                filteredarr.add(i)
            }
        }else{
            for(i in subList){
                // Only the chosen subject itself, so "Math" does not match "Applied Math".
                if(i.subject == text){
                    filteredarr.add(i)
                }
            }
        }
        filteredarr.remove(Video(name = "All", subject = "All", type = "All", code = "All", url = "All", id = "All", chapter = "All", description = "All"))
        videoAdapter.addItems(filteredarr,apiKey)
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    /**
     * Reports the view to the presenter first, then picks the player by type: type "0" plays as
     * YouTube using the text after "v=" in the url, e.g. "watch?v=abc" gives "abc"; any other type
     * passes the full url.
     */
    override fun loadPlayer(video: Video) {
        presenter.watchVideos(video.url,video.id)
        if(video.type == "0"){
            listener?.doPlayYoutubeVideo(video.url.split("v=")[1])
        }else{
            listener?.doPlayVideo(video.url)
        }
    }

    /**
     * The host activity must implement VideoListener, or attaching throws, so playback callbacks
     * have a target while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is VideoListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Clearing both references keeps the fragment and the adapter from holding on to the detached
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        videoAdapter.setCallBack(null)
    }

    interface VideoListener{
        fun doPlayVideo(url: String)
        fun doPlayYoutubeVideo(url:String)
    }

    companion object {
        @JvmStatic
        fun newInstance() = VideoFragment()
    }
}
