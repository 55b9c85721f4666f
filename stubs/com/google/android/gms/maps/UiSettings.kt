// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): the map's UI switches MapsActivity sets; the stand-in map only keeps them.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled: Boolean = false
    var isRotateGesturesEnabled: Boolean = true
}
