/*
 * Sets app-wide state at process start by forcing the light theme and starting in-app purchases.
 */
package co.drasafen.mp3converter

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.example.libiap.IAPConnector
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(){
    override fun onCreate() {
        super.onCreate()
        // night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // This runs before any activity is created, so the connector is ready when MainActivity
        // registers its listener.
        IAPConnector.initIap(this, "iap_id.json", false);
    }
}
