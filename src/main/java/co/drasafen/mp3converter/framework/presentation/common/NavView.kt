/*
 * Pairs a fragment id with a file id, and each defaults to -1 when it is not given.
 */
package co.drasafen.mp3converter.framework.presentation.common

data class NavView(
    val idFragment: Int = -1,
    val idFile: Int = -1,
)
