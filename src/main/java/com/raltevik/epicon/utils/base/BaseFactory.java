/*
 * Declares an empty final class, with no fields and no methods.
 */
package com.raltevik.epicon.utils.base;

public final class BaseFactory {
}
