/*
 * Declares an empty final class containing no fields or methods.
 */
package com.raltevik.epicon.utils.base;

public final class BaseHolder {
}
