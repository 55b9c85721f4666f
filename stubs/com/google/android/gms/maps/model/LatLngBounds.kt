// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): the box between a south-west and a north-east corner (its
// longitudes may cross the 180th meridian); contains tells whether a point lies in it.
package com.google.android.gms.maps.model

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    fun contains(point: LatLng): Boolean {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) return false
        val lng = point.longitude
        return if (southwest.longitude <= northeast.longitude) {
            lng >= southwest.longitude && lng <= northeast.longitude
        } else {
            lng >= southwest.longitude || lng <= northeast.longitude
        }
    }
}
