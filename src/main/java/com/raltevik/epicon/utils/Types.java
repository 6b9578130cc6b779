/*
 * Three content kinds, watch, read and listen, with no other members.
 */
package com.raltevik.epicon.utils;

public enum Types {
    WATCH,
    READ,
    LISTEN
}
