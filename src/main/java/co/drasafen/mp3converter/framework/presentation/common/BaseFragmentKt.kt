/*
 * An empty class with no members, state or behaviour.
 */
package co.drasafen.mp3converter.framework.presentation.common

class BaseFragmentKt
