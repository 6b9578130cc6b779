/*
 * Declares an empty class with no fields or methods.
 */
package com.raltevik.epicon;

public class DataBindingTriggerClass {
}
