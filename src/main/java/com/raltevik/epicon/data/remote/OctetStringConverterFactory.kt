/*
 * Lets Retrofit send and receive String bodies as raw bytes. A String request parameter becomes an
 * application/octet-stream body, and a String return type receives the whole response body as
 * text.
 */
package com.raltevik.epicon.data.remote

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class OctetStringConverterFactory : Converter.Factory() {

    private val mediaType = "application/octet-stream".toMediaTypeOrNull()


    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Only an exact String type is handled. Returning null for any other type tells Retrofit
        // to ask the next converter factory it was built with.
        return if (String::class.java == type) {
            Converter<String, RequestBody> { createRequestBody(it) }
        } else null
    }


    private fun createRequestBody(value: String): RequestBody =
        RequestBody.create(mediaType, value)



    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (String::class.java == type) {
            Converter<ResponseBody, String> { readBodyString(it) }
        } else null
    }


    /**
     * body.string() buffers the entire body in memory and closes it afterwards.
     */
    @Throws(IOException::class)
    private fun readBodyString(body: ResponseBody): String = body.string()

}
