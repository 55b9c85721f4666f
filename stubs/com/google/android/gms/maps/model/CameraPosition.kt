// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): where the map's camera is (GoogleMap.cameraPosition).
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float)
