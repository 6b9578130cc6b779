/*
 * Empty class with no members or behaviour of its own.
 */
package com.raltevik.epicon.utils;

public final class MyApplication_ComponentTreeDeps {
}
