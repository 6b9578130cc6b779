/*
 * A single flag fixed at build time: release builds get true.
 */
package com.raltevik.epicon

/**
 * Build-wide settings the payment screens read. A release build talks to the production payment
 * gateway; a debug build to its test environment.
 */
object AppConfig {
    val isProduction: Boolean = !BuildConfig.DEBUG
}
