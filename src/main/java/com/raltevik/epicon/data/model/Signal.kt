/*
 * Two stateless markers; as plain classes, separate instances never compare equal.
 */
package com.raltevik.epicon.data.model

sealed class Signal {
    class Idle : Signal()
    class Done : Signal()
}
