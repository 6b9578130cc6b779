/*
 * Holds two nullable Content lists, WATCH and LISTEN, and parcels them one after the other. Each
 * list is written as a flag (0 for null, 1 otherwise), then its size and then its items.
 * createFromParcel reads these fields back in the same order, so the two methods must change
 * together.
 */
package com.raltevik.epicon.model.wishlist

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.content.Content

data class Wishlist(
    val WATCH  : ArrayList<Content>? = ArrayList(),
    val LISTEN : ArrayList<Content>? = ArrayList()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val watch = WATCH
        if (watch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(watch.size)
            for (content in watch) {
                content.writeToParcel(parcel, flags)
            }
        }
        // LISTEN's flag comes right after WATCH's last item, so the reader must consume all of
        // WATCH before it reads this flag.
        val listen = LISTEN
        if (listen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listen.size)
            for (content in listen) {
                content.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wishlist> {
        override fun createFromParcel(parcel: Parcel): Wishlist {
            val watch: ArrayList<Content>?
            if (parcel.readInt() == 0) {
                watch = null
            } else {
                val size = parcel.readInt()
                watch = ArrayList(size)
                repeat(size) {
                    watch.add(Content.CREATOR.createFromParcel(parcel))
                }
            }
            // Starts as null and is replaced only when the flag is nonzero. For example, flag 1
            // and size 2 give a two-item list, while flag 0 leaves it null.
            var listen: ArrayList<Content>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Content>(size)
                repeat(size) {
                    list.add(Content.CREATOR.createFromParcel(parcel))
                }
                listen = list
            }
            return Wishlist(watch, listen)
        }

        override fun newArray(size: Int): Array<Wishlist?> {
            return arrayOfNulls(size)
        }
    }
}
