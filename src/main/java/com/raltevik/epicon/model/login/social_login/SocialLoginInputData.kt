/*
 * Plain holder of nullable ID strings, signup method and user_agent.
 */
package com.raltevik.epicon.model.login.social_login

data class SocialLoginInputData(
    val gp_id: String?,
    val fb_id: String?,
    val tw_id: String?,
    val user_signup_method: String?,
    val user_agent: String?
)
