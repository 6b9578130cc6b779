/*
 * Wraps one optional Wishlist and parcels it as a presence flag followed by the Wishlist's own
 * fields.
 */
package com.raltevik.epicon.model.wishlist

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class WishlistResponse(
    val contents: Wishlist? = Wishlist()
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val contents = this.contents
        // Without the 0/1 flag, the reader could not tell a null Wishlist from the first flag of a
        // present one.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contents.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WishlistResponse> {
        override fun createFromParcel(parcel: Parcel): WishlistResponse {
            // The flag is read first, and Wishlist.CREATOR consumes the nested fields only when
            // that flag is nonzero.
            return WishlistResponse(
                if (parcel.readInt() == 0) null else Wishlist.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WishlistResponse?> {
            return arrayOfNulls(size)
        }
    }
}
