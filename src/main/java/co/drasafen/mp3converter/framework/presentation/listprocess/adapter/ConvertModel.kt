/*
 * Holds one conversion row's identity, display name and changing progress state.
 */
package co.drasafen.mp3converter.framework.presentation.listprocess.adapter

data class ConvertModel(
    val sessionID: Long = 0L,
    val path: String = "",
    val name: String = "",
    var process: Int = 0,
    var  isFinish: Boolean = false
)
