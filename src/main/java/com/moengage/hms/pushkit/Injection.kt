/*
 * Lazily builds one shared PushKitRepository backed by LocalRepositoryImpl; only the first
 * caller's context is used, and later calls ignore theirs.
 */
package com.moengage.hms.pushkit

import android.content.Context

import com.moengage.hms.pushkit.repository.LocalRepositoryImpl
import com.moengage.hms.pushkit.repository.PushKitRepository

object Injection {

    private var repository: PushKitRepository? = null

    fun getRepository(context: Context): PushKitRepository {

        // Checked again inside the lock, so two threads racing past the first test still build
        // only one repository.
        if (repository == null) {
            synchronized(Injection::class.java) {
                if (repository == null) {
                    repository = PushKitRepository(LocalRepositoryImpl(context))
                }
            }
        }
        return repository!!
    }
}
