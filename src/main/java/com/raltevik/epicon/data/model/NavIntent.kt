/*
 * Models a navigation request either as Explicit, with an optional target class, extras, finish
 * flag, animation pair, intent flag and uri, all defaulting to null or false, or as Implicit,
 * keyed by an action string. Implicit supplies its own equals, hashCode and toString over its five
 * properties.
 */
package com.raltevik.epicon.data.model

import android.net.Uri
import android.os.Bundle
import kotlin.reflect.KClass

sealed class NavIntent {
    data class Explicit(
        val target: KClass<*>? = null,
        val bundle: Bundle? = null,
        val finish: Boolean = false,
        val anim: Pair<Int, Int>? = null,
        val flag: Int? = null,
        val uri: Uri? = null
    ) : NavIntent()

    class Implicit protected constructor() : NavIntent() {
        /**
         * Reading action before it is assigned throws, so equals, hashCode and toString all need
         * it set first.
         */
        lateinit var action: String
            private set
        var packages: String? = null
            private set
        var data: Uri? = null
            private set
        var arrayOf: Array<Int>? = null
            private set
        private var anim: Pair<Int, Int>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Implicit) return false
            if (action != other.action) return false
            if (packages != other.packages) return false
            if (data != other.data) return false
            // Arrays are compared by reference, as in a generated data class
            if (arrayOf != other.arrayOf) return false
            if (anim != other.anim) return false
            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + (packages?.hashCode() ?: 0)
            result = 31 * result + (data?.hashCode() ?: 0)
            // A content hash agrees with the reference check in equals, since one array always
            // yields one content hash.
            result = 31 * result + (arrayOf?.contentHashCode() ?: 0)
            result = 31 * result + (anim?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // contentToString prints null for a missing array instead of throwing.
            return "Implicit(action=" + action + ", packages=" + packages + ", data=" + data +
                    ", arrayOf=" + arrayOf.contentToString() + ", anim=" + anim + ")"
        }
    }
}
