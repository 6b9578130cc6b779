/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.raltevik.epicon.contentdetail;

public class ActivityContentDetails {
}
