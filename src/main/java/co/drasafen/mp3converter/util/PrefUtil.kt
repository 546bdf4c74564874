/*
 * Keeps a single premium flag in a private preferences file, read and written through the property
 * on each access.
 */
package co.drasafen.mp3converter.util

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App settings kept in SharedPreferences, so they survive a restart.
 */
@Singleton
class PrefUtil @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences("mp3converter_pref", Context.MODE_PRIVATE)

    /**
     * Reads false until it has been set; the setter saves with apply, which updates the in-memory
     * value at once and writes to disk in the background.
     */
    var IS_PREMIUM: Boolean
        get() = preferences.getBoolean("IS_PREMIUM", false)
        set(value) = preferences.edit().putBoolean("IS_PREMIUM", value).apply()
}
