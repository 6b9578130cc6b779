/*
 * Defines a runtime exception that carries an integer error code. Its four constructors mirror
 * RuntimeException's combinations of message and cause, and each one sets the code.
 */
package com.raltevik.epicon.download.new_download.exception

open class DownloadException : RuntimeException {
    private val errorCode: Int

    constructor(errorCode: Int) : super() {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, message: String?) : super(message) {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, message: String?, cause: Throwable?) : super(message, cause) {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, cause: Throwable?) : super(cause) {
        this.errorCode = errorCode
    }

    companion object
}
