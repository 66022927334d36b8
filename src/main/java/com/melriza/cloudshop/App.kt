/*
 * Application subclass that sets up RangerContext and StatService at startup and installs MultiDex
 * when the base context is attached. It also forces the app's font scale back to the default, so
 * the system font-size setting does not change layout.
 */
package com.melriza.cloudshop

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.support.multidex.MultiDex

import com.baidu.mobstat.StatService

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        RangerContext.init(this)
        StatService.start(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources here runs the getResources override, which resets the scale before the
        // superclass handles the change.
        if (newConfig.fontScale != 1f)
            resources
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            // setToDefaults gives fontScale 1, so a system scale of 1.3 is replaced by 1 on the
            // shared resources.
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
