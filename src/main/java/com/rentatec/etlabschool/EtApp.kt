/*
 * Initializes AndroidNetworking and then starts Koin, bound to this Application, with appModules
 * when the process starts, before any activity is created.
 */
package com.rentatec.etlabschool

import android.app.Application
import com.androidnetworking.AndroidNetworking
import com.rentatec.etlabschool.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class EtApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AndroidNetworking.initialize(applicationContext)
        startKoin {
            androidContext(this@EtApp)
            modules(appModules)
        }
    }
}
