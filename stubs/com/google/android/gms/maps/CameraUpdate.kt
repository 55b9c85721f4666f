// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): a camera move made by CameraUpdateFactory and given to
// GoogleMap.moveCamera/animateCamera. It holds the new centre and, when it changes it, the new zoom.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float?) {
    internal fun applyTo(position: CameraPosition): CameraPosition = CameraPosition(target, zoom ?: position.zoom)
}
