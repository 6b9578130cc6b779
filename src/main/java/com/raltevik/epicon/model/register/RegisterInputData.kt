/*
 * Plain holder of registration fields, all nullable and without defaults, and not made Parcelable.
 */
package com.raltevik.epicon.model.register

data class RegisterInputData(val user_id: String?,
        val user_signup_method: String?,
        val name: String?,
        val password: String?,
        val date_of_birth:String?,
        val gender: String?,
                             val user_agent: String?)
