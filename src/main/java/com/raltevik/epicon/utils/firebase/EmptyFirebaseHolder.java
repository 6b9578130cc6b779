/*
 * Declares an empty final class with no members.
 */
package com.raltevik.epicon.utils.firebase;

public final class EmptyFirebaseHolder {
}
