/*
 * Shows study materials in a RecyclerView, with one row per material, or a single placeholder row
 * when the list is empty. addItems stores the context and the heading colour array and replaces
 * the list. Binding then colours the subject label, fills the texts and sets up a button. If a
 * file with the cleaned-up name is already in AppConstants.STUDY_MATERIAL_PATH, the button opens
 * it; otherwise it asks the DownOpenHelper callback to download it. While the callback is null,
 * clicks that would open or download do nothing.
 */
package com.rentatec.etlabschool.ui.materials

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.utils.AppConstants
import com.rentatec.etlabschool.data.model.material.Material
import com.rentatec.etlabschool.helper.DownOpenHelper
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress

class MaterialAdapter :RecyclerView.Adapter<BaseViewHolder>(){

    /**
     * Set by the hosting fragment and set back to null when it detaches; calls through it are
     * skipped while it is null.
     */
    var callBack : DownOpenHelper?=null
    /**
     * Filled by addItems before any material row can bind, because materials only gets entries
     * there.
     */
    lateinit var color : Array<String>
    /**
     * Shared by all rows: the index of the next heading colour to use.
     */
    var count = 0
    var context : Context? = null
    /**
     * Keeps only ASCII letters, digits and dots, and turns the last segment of a stored file path
     * into the local file name.
     */
    val re = Regex("[^A-Za-z0-9.]")

    val materials=ArrayList<Material>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType){
            AppConstants.VIEW_TYPE_NORMAL->{
                val view= LayoutInflater.from(parent.context).inflate(R.layout.row_material,parent,false)
                ViewHolder(view)
            }
            AppConstants.VIEW_TYPE_EMPTY->{
                val view= LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view,parent,false)
                EmptyViewHolder(view)
            }
            else->{
                // Any view type other than the two known ones also gets the empty view.
                val view= LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view,parent,false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * With no materials, one placeholder row is still shown, so the count is never zero.
     */
    override fun getItemCount()= if (materials.size>0) materials.size else 1


    /**
     * The type depends on whether the list is empty, not on position: VIEW_TYPE_NORMAL is a
     * material row, VIEW_TYPE_EMPTY the empty view.
     */
    override fun getItemViewType(position: Int): Int {
        return if (materials.isNotEmpty()){
            AppConstants.VIEW_TYPE_NORMAL
        }else
            AppConstants.VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Supplies the context and colours that row binding reads with !!, so it must run before the
     * first material row binds. The whole list is replaced and then redrawn.
     */
    fun addItems(context: Context,list: ArrayList<Material>){
        color = context.resources.getStringArray(R.array.heading_color)
        this.context = context
        materials.clear()
        materials.addAll(list)
        notifyDataSetChanged()
    }

    fun setCallBack(context: MaterialFragment){
        callBack = context
    }



    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val name : TextView = itemView.findViewById(R.id.material_name)
        val title : TextView = itemView.findViewById(R.id.material_title)
        val detail : TextView = itemView.findViewById(R.id.material_detail)
        val downBtn : TextView = itemView.findViewById(R.id.material_dwn_btn)

        override fun clear() {

        }

        override fun onBind(position: Int) {
            super.onBind(position)

            try {

                val material = materials[position]
                name.text = material.subject

                // Picks the background from the heading colours with the shared counter. The
                // counter moves on with each bind and starts again at the first colour once it
                // passes the end of the array.
                if (count<color.size){
                    name.setBackgroundColor(Color.parseColor(color[count]))
                    count+=1
                }else{
                    count=0
                    name.setBackgroundColor(Color.parseColor(color[count]))
                }

                title.text = material.title

                detail.text = material.details

                if (material.file!=""){
                    downBtn.visibility = View.VISIBLE
                    // For a file value ending in "uploads/My Notes (1).pdf", realName is "My Notes
                    // (1).pdf" and fileName is "MyNotes1.pdf". That is the name looked for in, and
                    // opened from, the materials folder.
                    val realName = material.file.substringAfterLast("/")
                    val fileName = re.replace(realName,"")
                    // The check mark shows that the file is already on the device; it is sized to
                    // the doneSize dimension.
                    val drawable = ContextCompat.getDrawable(context!!,R.drawable.animated_check)!!
                    val size = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                    drawable.setBounds(0, 0, size, size)
                    if (ValidCheckHelper(context!!).checkFileExistence(fileName,AppConstants.STUDY_MATERIAL_PATH)){
                        downBtn.showDrawable(drawable) {
                            buttonTextRes = R.string.open
                        }
                    }else{
                        downBtn.setText(R.string.download)
                    }

                    downBtn.attachTextChangeAnimator()

                    // The file's presence is checked again on click, so a download that finished
                    // after binding is opened rather than fetched again.
                    downBtn.setOnClickListener {
                        try {
                            if (ValidCheckHelper(context!!).checkPermission()){
                                if (ValidCheckHelper(context!!).checkFileExistence(
                                        fileName,
                                        AppConstants.STUDY_MATERIAL_PATH
                                    )){
                                    callBack?.openFile(fileName)
                                }else{
                                    // Shows progress and disables the button before the download
                                    // starts. The full stored path goes to downloadFile, while
                                    // opening uses only the cleaned name.
                                    downBtn.showProgress {
                                        buttonTextRes = R.string.downloading
                                        progressColor = Color.WHITE
                                    }
                                    downBtn.isEnabled = false
                                    callBack?.downloadFile(material.file,downBtn)
                                }
                            }else{
                                // Without the permission nothing is opened or downloaded; the
                                // helper's dialog is shown instead.
                                ValidCheckHelper(context!!).showPermissionDialog()
                            }
                        }catch (_:Exception){}
                    }
                }else{
                    // Holders are reused across rows, so the button's visibility is set in both
                    // branches.
                    downBtn.visibility = View.GONE
                }
            }catch (e:Exception){}

        }


    }

}
