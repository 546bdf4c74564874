/*
 * Callback pair reporting a download's success, or its failure with an error message.
 */
package co.drasafen.mp3converter.util

interface DownloadImageListener {
    fun onDownloadSuccess()
    fun onDownloadFailed(error: String)
}
