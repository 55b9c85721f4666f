// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): a marker on the stand-in map. MapsActivity moves it (position)
// and turns it (rotation, also called as setRotation); the map's panel shows the change.
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions, private val onChange: () -> Unit) {

    val icon: BitmapDescriptor? = options.icon

    var position: LatLng = options.position ?: throw IllegalArgumentException("no position set on the MarkerOptions")
        set(value) {
            field = value
            onChange()
        }

    var rotation: Float = 0f
        @JvmName("setRotationDegrees")
        set(value) {
            field = value
            onChange()
        }

    fun setRotation(rotation: Float) {
        this.rotation = rotation
    }
}
