// Stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps, a map renderer that needs
// Google Play services and a Maps key, not usable here): the part of the world the map shows (Projection.visibleRegion).
package com.google.android.gms.maps.model

class VisibleRegion(val latLngBounds: LatLngBounds)
