package co.drasafen.mp3converter.util

/**
 * Marker interface with no members.
 */
interface EpoxyConfig
