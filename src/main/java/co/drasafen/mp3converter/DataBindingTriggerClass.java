/*
 * Declares an empty public class with no fields or methods.
 */
package co.drasafen.mp3converter;

public class DataBindingTriggerClass {
}
