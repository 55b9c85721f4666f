/*
 * Fetches the student's bus position from the GPS API and passes the outcome to the map view.
 * getCoordinates sends a POST carrying the stored bearer token and student id, and parses the
 * reply as GpsResponse. It then either hides the map, updates it with the data, or reports a
 * generic error message.
 */
package com.rentatec.etlabschool.ui.parent.gps

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.gps.GpsResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class MapPresenter(override val view: MapContract.View) : BasePresenter<MapContract.View>,
    MapContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject<SharedPrefManager>()

    override fun getCoordinates() {
        AndroidNetworking.post("https://school.example/etlab/api/gps/deviceposition")
            .setTag("gps")
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(GpsResponse::class.java, object : ParsedRequestListener<GpsResponse> {
                override fun onResponse(response: GpsResponse?) {
                    // A response whose login flag is false calls no view method, so the view stays
                    // as it was.
                    if (response!!.login) {
                        println("=============================== ${response.data}")
                        // Empty data is recognised by its string form being "[]"; anything else
                        // goes to updateView as coordinates.
                        if (response.data.toString() == "[]") {
                            view.hideMap()
                        }else{
                            view.updateView(response.data)
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }

            })
    }

}
