/*
 * Declares an empty public class, with warnings for unused code and deprecation suppressed.
 */
package com.ixrito.com;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public class DataBindingTriggerClass {
}
