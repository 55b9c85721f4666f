// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): the part of the world the map shows. visibleRegion is worked out
// from the camera (centre, zoom) and the map view's size with the Web Mercator projection the real map uses
// (256 dp world tiles doubled per zoom level).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

class Projection internal constructor(camera: CameraPosition, widthDp: Float, heightDp: Float) {

    val visibleRegion: VisibleRegion

    init {
        val worldDp = 256.0 * 2.0.pow(camera.zoom.toDouble())
        // the centre as a fraction of the world, x from 180 W eastwards, y from the top (85 N) down
        val x = (camera.target.longitude + 180.0) / 360.0
        val s = sin(camera.target.latitude * PI / 180.0).coerceIn(-0.9999, 0.9999)
        val y = 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
        val halfW = widthDp / 2.0 / worldDp
        val halfH = heightDp / 2.0 / worldDp
        val north = latitudeAt((y - halfH).coerceAtLeast(0.0))
        val south = latitudeAt((y + halfH).coerceAtMost(1.0))
        val bounds = if (halfW >= 0.5) {
            LatLngBounds(LatLng(south, -180.0), LatLng(north, 180.0))
        } else {
            LatLngBounds(LatLng(south, (x - halfW) * 360.0 - 180.0), LatLng(north, (x + halfW) * 360.0 - 180.0))
        }
        visibleRegion = VisibleRegion(bounds)
    }

    private fun latitudeAt(y: Double): Double = 90.0 - 360.0 * atan(exp((y - 0.5) * 2 * PI)) / PI
}
