/*
 * Submits the stored WishlistInputData to updateWishlist and returns the raw response, whose
 * nullable WishlistResponse body callers must check before use.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.wishlist.WishlistInputData
import com.raltevik.epicon.model.wishlist.WishlistResponse
import retrofit2.Response

class WishlistCall(private val epicApi: EpicAPI, private val data: WishlistInputData) {

    suspend operator fun invoke() : Response<WishlistResponse?> {
        return epicApi.apiServiceAlt.updateWishlist(data)
    }
}
