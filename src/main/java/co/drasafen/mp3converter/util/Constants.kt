package co.drasafen.mp3converter.util

class Constants {
    companion object {
        /**
         * Global mutable state, reset to false on each process start.
         */
        var isPremium: Boolean = false

        var idIap: String = "removeads"
    }
}
