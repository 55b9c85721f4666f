// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): makes the CameraUpdates MapsActivity moves the camera with.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    /** Centre on latLng, keeping the zoom. */
    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate(latLng, null)

    /** Centre on latLng at the given zoom level. */
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)
}
