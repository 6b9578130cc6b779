/*
 * Declares an empty final class that has no members at all.
 */
package com.raltevik.epicon.utils.base;

public final class BaseConstants {
}
