/*
 * Log-tag prefix and manufacturer string shared across the module, plus a source label.
 */
package com.moengage.hms.pushkit

internal const val MODULE_TAG = "PushKit_1.1.00_"
internal const val MANUFACTURER_HUAWEI = "HUAWEI"
internal const val PUSH_KIT_SOURCE = "hmsPush"
