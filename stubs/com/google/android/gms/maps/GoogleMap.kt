// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): the map SupportMapFragment hands to getMapAsync. It keeps what
// it is given instead of drawing tiles: the camera (cameraPosition, moved by moveCamera/animateCamera, which here
// jumps at once) and the markers added (markers), and its projection follows the camera and the view's size.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(
    /** The map view's size in dp (width, height); 0 while it has not been laid out. */
    private val viewSizeDp: () -> Pair<Float, Float>,
    private val onChange: () -> Unit
) {
    val uiSettings = UiSettings()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    private val markerList = ArrayList<Marker>()

    /** The markers added so far, oldest first. */
    val markers: List<Marker> get() = markerList

    val projection: Projection
        get() {
            val (w, h) = viewSizeDp()
            return Projection(cameraPosition, if (w > 0f) w else 360f, if (h > 0f) h else 640f)
        }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        onChange()
    }

    fun animateCamera(update: CameraUpdate) {
        moveCamera(update)
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val marker = Marker(options, onChange)
        markerList.add(marker)
        onChange()
        return marker
    }
}
