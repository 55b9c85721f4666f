// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): the map fragment of activity_maps (<fragment android:name=
// "com.google.android.gms.maps.SupportMapFragment">). Its view is a plain panel that writes out the camera and the
// markers instead of map tiles; getMapAsync hands its GoogleMap (also readable as googleMap) to the callback on the
// main thread.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Locale

class SupportMapFragment : Fragment() {

    private var panel: TextView? = null

    val googleMap = GoogleMap(
        viewSizeDp = {
            val v = panel
            val density = resources.displayMetrics.density
            if (v == null) 0f to 0f else v.width / density to v.height / density
        },
        onChange = { describe() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context).apply {
            setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0))
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
        }
        panel = view
        describe()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        panel = null
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(googleMap) }
    }

    private fun describe() {
        val camera = googleMap.cameraPosition
        val text = StringBuilder(String.format(Locale.US, "Map centre %.5f, %.5f (zoom %.0f)",
            camera.target.latitude, camera.target.longitude, camera.zoom))
        for (marker in googleMap.markers) {
            text.append(String.format(Locale.US, "\nMarker %.5f, %.5f heading %.0f",
                marker.position.latitude, marker.position.longitude, marker.rotation))
        }
        panel?.text = text
    }
}
