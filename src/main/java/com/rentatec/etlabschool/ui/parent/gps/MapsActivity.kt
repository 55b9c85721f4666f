package com.rentatec.etlabschool.ui.parent.gps

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.gps.Coordinates
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import com.rentatec.etlabschool.ui.parent.gps.detaildialog.BusDetailDialog
import com.rentatec.etlabschool.utils.showToast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_maps.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MapsActivity : BasePresenterActivity<MapContract.Presenter>(), MapContract.View,
    OnMapReadyCallback {
    override val presenter: MapContract.Presenter by inject { parametersOf(this) }
    private lateinit var mMap: GoogleMap
    private var driverMarker: Marker? = null
    /**
     * Pixel size of the scaled bus icon, twice as tall as it is wide.
     */
    private var height = 100
    private var width = 50
    private lateinit var bus: String
    private lateinit var status: String
    private lateinit var speed: String
    private lateinit var route: String
    private lateinit var driver: String
    private lateinit var driverMob: String
    private lateinit var assistent: String
    private lateinit var assistentMob: String
    private var hasBusDetails = false
    private val timer: Timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        setUp()
        bus_fab?.setOnClickListener {
            // The bus fields are lateinit and set only by storeBusDetails; reading them before the
            // first fix would throw.
            if (hasBusDetails) {
                BusDetailDialog.newInstance(bus, status, speed, route, driver, driverMob, assistent, assistentMob)
                    .show(supportFragmentManager, null)
            } else {
                bus_fab?.showToast("Please Wait.....")
            }
        }
    }

    override fun setUp() {
        // The first poll runs at once and then every 5 s, on the timer's background thread rather
        // than the main thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                presenter.getCoordinates()
            }
        }, 0, 5 * 1000)
    }

    override fun onDestroy() {
        // Polling ends with the screen, so the timer neither runs on nor holds it.
        timer.cancel()
        super.onDestroy()
    }

    override fun showPrograss() {
        progress_bar?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        progress_bar?.visibility = View.GONE
    }

    override fun hideMap() {
        map_layout?.visibility = View.GONE
        no_bus_view?.visibility = View.VISIBLE
    }

    override fun updateView(coordinate: Coordinates) {
        // mMap is set only in onMapReady: a fix that comes first is skipped, and the next poll draws it.
        if (!this::mMap.isInitialized) return
        // Each fix refreshes the details the dialog shows, so speed and status stay current.
        storeBusDetails(coordinate)
        val latLng = LatLng(coordinate.latitude.toDouble(), coordinate.longitude.toDouble())
        if (driverMarker != null) { // if already drawn earlier, rotate it and move it to the new co-ords
            // The course value is used as the marker rotation in degrees.
            driverMarker?.setRotation(coordinate.course.toFloat())
            animateCar(latLng) // it will move to new location
            if (!mMap.projection.visibleRegion.latLngBounds.contains(latLng)) { // if car goes off the screen
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng)) // recenter the map
            }

        } else { // draw the marker for the first time
            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 17f)
            ) //    helpful to zoom only the first time
            val icon =
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.bus_old
                        ), width, height, false
                    )
                )

            driverMarker = mMap.addMarker(
                MarkerOptions().position(latLng).icon(icon)
            )
            driverMarker?.rotation = coordinate.course.toFloat()
        }
    }

    private fun animateCar(destination: LatLng) {
        // Starts from wherever the marker is now, which may be partway through an earlier
        // animation.
        val startPosition: LatLng = driverMarker!!.position
        val latLngInterpolator =
            LatLngInterpolator.LinearFixed()
        val valueAnimator =
            ValueAnimator.ofFloat(0f, 1f)
        // Matches the 5 s polling period, so the marker reaches each fix about when the next one
        // arrives.
        valueAnimator.duration = 5000
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            try {
                val newPosition =
                    latLngInterpolator.interpolate(animation.animatedFraction, startPosition, destination)
                // it will start moving from current point to new point
                driverMarker?.position = newPosition
            } catch (ex: Exception) {
            }
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {})
        valueAnimator.start() // starts the movement to new location
    }

    private fun storeBusDetails(coordinate: Coordinates) {
        bus = coordinate.busname
        status = coordinate.status
        speed = coordinate.speed
        route = coordinate.route
        driver = coordinate.driver_name
        driverMob = coordinate.driver_phone
        assistent = coordinate.assistant_name
        assistentMob = coordinate.assistant_phone
        hasBusDetails = true
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Enables the zoom controls and disables rotate gestures.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isZoomControlsEnabled = true
        mMap.uiSettings.isRotateGesturesEnabled = false
    }

    override fun showServerErrorResponse(message: String) {
    }

    override fun showServerSuccessResponse(message: String) {
    }

    private interface LatLngInterpolator {
        fun interpolate(
            fraction: Float,
            a: LatLng,
            b: LatLng
        ): LatLng

        class LinearFixed :
            LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
                // Latitude is interpolated linearly: from 10.0 to 10.2 at fraction 0.25 gives
                // 10.05.
                val lat = (b.latitude - a.latitude) * fraction + a.latitude
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // Shifting by 360 takes the short way round: from 170 to -170 the delta -340
                    // becomes +20, so at fraction 0.5 the longitude is 180 rather than 0.
                    lngDelta -= Math.signum(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }
}
