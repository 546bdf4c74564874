/*
 * Shared mutable app-wide values kept in a companion object.
 */
package co.drasafen.mp3converter.util

class Constants {
    companion object {
        var isPremium: Boolean = false
        /**
         * JvmName avoids a JVM signature clash with the getter generated for the isPremium
         * property.
         */
        @JvmName("isPremiumCall") fun isPremium(): Boolean = isPremium

        var idIap: String = "removeads"
    }
}
