/*
 * Wraps single EpicAPI service methods as small callable objects, each holding the API and its
 * fixed arguments. Every invoke fetches the service from getApiServiceAlt() again and returns the
 * service method's own result type. Nothing here catches exceptions or checks the response, so
 * network failures and error replies reach the calling coroutine unchanged.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.explore.ExploreResponse
import com.raltevik.epicon.model.genre.SaveGenreListInputData
import com.raltevik.epicon.model.home.MidPageInputData
import com.raltevik.epicon.model.home.RetroRewindInputData
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.profile.CreateProfileInputData
import com.raltevik.epicon.model.spinnerContent.SpinnerContentInputData
import retrofit2.Response

/**
 * Each call object is a suspend operator, invoked as call() from a coroutine. invoke takes no
 * arguments, so the inputs are fixed when the object is built and each invoke resends the same
 * request.
 */
class ExplorePageCall(
    private val epicApi: EpicAPI
) {
    /**
     * The explicit Response type pins this result; the other calls infer theirs from the service
     * method.
     */
    suspend operator fun invoke(): Response<ExploreResponse> = epicApi.getApiServiceAlt().getExploreContent()
}
/**
 * Takes no inputs, so every instance sends the same request.
 */
class PurchaseHistoryCall(
    private val epicApi: EpicAPI,
) {
    suspend operator fun invoke() =
        epicApi.getApiServiceAlt().getPurchaseHistory()
}

/**
 * To send different data, build a new instance.
 */
class MidPageDataCall(
    private val epicApi: EpicAPI,
    private val data: MidPageInputData
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().getMidPageData(data)
}

/**
 * slug and id are both Strings passed by position, so swapping their order would still compile but
 * send the wrong values.
 */
class RelatedCall(
    private val epicApi: EpicAPI,
    private val slug: String,
    private val id: String
) {
    /**
     * slug comes first and id second, matching the order of getRelatedContent's parameters.
     */
    suspend operator fun invoke() = epicApi.getApiServiceAlt().getRelatedContent(slug, id)
}

class SpinnerContentCall(
    private val epicApi: EpicAPI,
    private val data: SpinnerContentInputData
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().getSpinnerContent(data)
}

class VerifyForgotPasswordOtpCall(
    private val epicApi: EpicAPI,
    private val data: OtpInputData
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().verifyForgotPassOtp(data)
}

class CreateProfileCall(
    private val epicApi: EpicAPI,
    private val data: CreateProfileInputData
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().createProfile(data)
}

/**
 * The id is passed as the only argument of getExplorePageByGenre; a different genre needs a new
 * instance.
 */
class ExplorePageWithGenreCall(
    private val epicApi: EpicAPI,
    private val id: String
) {
    suspend operator fun invoke() = epicApi.getApiServiceAlt().getExplorePageByGenre(id)
}

class RetroRewindContentCall(
    private val epicApi: EpicAPI,
    private val data: RetroRewindInputData
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().getRetroContent(data)
}

/**
 * The slug is the only argument of getMusicListing.
 */
class MusicBySlugCall(
    private val epicApi: EpicAPI,
    private val slug: String
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().getMusicListing(slug)
}

class SaveGenreListCall(
    private val epicApi: EpicAPI,
    private val data: SaveGenreListInputData
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().saveGenreList(data)
}

/**
 * Like PurchaseHistoryCall, it takes no inputs, so every instance sends the same request.
 */
class StoriesCall(
    private val epicApi: EpicAPI,
) {
    suspend operator fun invoke(
    ) = epicApi.getApiServiceAlt().getStories()
}
