/*
 * Wraps the app's default SharedPreferences in typed reads and writes that catch and print any
 * exception, so reads fall back to the caller's default. The suffixed methods hold all the logic,
 * and the unsuffixed aliases and the companion helper route to them, so a change to one suffixed
 * method reaches every alias. resetPreferences restores a few keys after clearing, while clearAll
 * restores nothing.
 */
package com.raltevik.epicon.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class AppPreferences(val context: Context) {
    // Lazy initialization of the default SharedPreferences
    val preferences: SharedPreferences by lazy {
        // The preferences are opened on the first access from any method, and that one instance
        // serves every later read and write.
        PreferenceManager.getDefaultSharedPreferences(context)
    }


    /* Return the stored boolean value for the key, or the given default */
    fun getBoolean2(key: String, value: Boolean = false): Boolean {
        // If the key holds a value of another type, getBoolean throws ClassCastException, and the
        // catch returns the default instead.
        return try {
            preferences.getBoolean(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }

    }

    /* Return the stored integer value for the key, or the given default */
    fun getInt2(key: String, value: Int) =
        try {
            preferences.getInt(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }

    /* Return the stored string value for the key, or the given default */
    fun getString2(key: String, value: String? = ""): String? {
        return try {
            // With the default of "", an absent key yields "" rather than null.
            preferences.getString(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }

    }

    /* Clear the stored preferences, keeping the welcome flag and the remember-me data if it was checked */
    fun resetPreferences() {
        try {
            // These three values are read before the clear because nothing can be recovered once
            // it has run.
            val isRememberChecked = preferences.getBoolean("IS_REMEMBER_ME_CHECKED", false)
            val rememberMeUserId = preferences.getString("REMEMBER_ME_USER_ID", "")
            val rememberMePassword = preferences.getString("REMEMBER_ME_PASSWORD", "")

            preferences.edit().clear().apply()
            preferences.edit().commit()
            // The welcome flag is always set to true after a reset, whatever it held before.
            putBoolean2("WELCOME_SCREEN", true)
            // When remember-me was off, the saved user id and password are not restored and stay
            // cleared.
            if (isRememberChecked == true){
                putBoolean2("IS_REMEMBER_ME_CHECKED", true)
                putString2("REMEMBER_ME_USER_ID", rememberMeUserId)
                putString2("REMEMBER_ME_PASSWORD", rememberMePassword)
            }
        } catch (e: Exception) {
            // An exception after the clear leaves the preferences emptied but without the restored
            // keys.
            e.printStackTrace()
        }
    }

    /* Method for removing specific key value set*/
    fun remove2(key: String) {
        try {
            preferences.edit().remove(key).apply()
            preferences.edit().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Method for putting boolean data attribute to its key */
    fun putBoolean2(key: String, value: Boolean) {
        try {
            preferences.edit().putBoolean(key, value).apply()
            preferences.edit().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Method for putting int data attribute to its key */
    fun putInt2(key: String, value: Int) {
        try {
            preferences.edit().putInt(key, value).apply()
            preferences.edit().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Method for putting String data attribute to its key */
    fun putString2(key: String, value: String?) {
        try {
            preferences.edit().putString(key, value).apply()
            preferences.edit().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // The same reads and writes under the other names the screens call them by.
    fun getString(key: String, value: String? = ""): String? = getString2(key, value)

    /**
     * No default is passed, so getString2's "" is returned for a missing key.
     */
    fun getStringValue(key: String): String? = getString2(key)

    /**
     * The elvis converts getString2's nullable result to a non-null String, falling back to the
     * same default.
     */
    fun getStringOrDefault(key: String, value: String): String = getString2(key, value) ?: value

    fun putString(key: String, value: String?) = putString2(key, value)

    fun setString(key: String, value: String?) = putString2(key, value)

    fun saveString(key: String, value: String?) = putString2(key, value)

    fun getBoolean(key: String, value: Boolean = false): Boolean = getBoolean2(key, value)

    fun readBoolean(key: String, value: Boolean = false): Boolean = getBoolean2(key, value)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun setBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun remove(key: String) = remove2(key)

    /* Sign-out: the same reset as resetPreferences, which keeps the welcome flag and remember-me */
    fun clearUserData() = resetPreferences()

    /* Account deletion: nothing is kept */
    fun clearAll() {
        try {
            // The clear is committed at once and nothing is written back. Afterwards,
            // getBoolean("WELCOME_SCREEN") returns false and the remember-me keys are gone.
            preferences.edit().clear().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Reads the key from the given instance with the "" default of getString2.
         */
        fun getString(preferences: AppPreferences, key: String): String? = preferences.getString2(key)
    }


}
