/*
 * Checks how EpicAPI reports failures to a screen's state. Each call gets a MutableLiveData of
 * Result, and the test reads what the call posted there. A refused login comes back as a body with
 * the server's code, and a 404 posts an Error and returns null. An expired token gets a 1008
 * answer, and an unreachable host posts a NetworkException. Tests change the shared token and the
 * base URL property, so the after-hook resets both.
 */
package com.raltevik.epicon.data.apiservice

import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.raltevik.epicon.ApiServerTest
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.retrofit.RetrofitClient
import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** The error paths the screens rest on, through EpicAPI against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EpicApiErrorPathsTest : ApiServerTest() {

    private val api = EpicAPI(ApplicationProvider.getApplicationContext())
    private val state = MutableLiveData<Result>()

    @After
    fun forgetSession() {
        RetrofitClient.authToken = null
        // Points the base URL back at the server after the closed-port test moved it.
        System.setProperty("epicon.api.base", server.url())
    }

    @Test
    fun failedResponseReachesTheScreenWithTheServersCodeAndMessage() = runBlocking {
        val body = api.loginWithPassword(state, LoginWithPasswordInputData("asha@example.com", "wrong", "android"))!!.body()!!
        assertEquals("false", body.success)
        assertEquals("1007", body.errorcode)
        assertEquals("The password is incorrect.", body.message)
        // A refused login still ends with Loading(false), so the loading state is cleared on
        // failure too.
        assertEquals(false, (state.value as Result.Loading).show)
    }

    @Test
    fun bodylessResponseIsPostedAsAnErrorWithTheStatus() = runBlocking {
        // Passes the full URL as the path. The call adds display_language and profile_id as query
        // parameters, as the last assertion shows.
        val response = api.getContentDetails(state, server.url() + "/media/no-such-title", "en", "1")
        assertNull(response)
        val error = state.value as Result.Error
        // The error text is the status code and the separator, then the rest, e.g. "404 :: "
        // followed by the message.
        assertTrue(error.error, error.error.startsWith("404 :: "))
        assertTrue(error.api.endsWith("/media/no-such-title?display_language=en&profile_id=1"))
    }

    @Test
    fun expiredSessionAnswersSessionExpired1008() = runBlocking {
        val token = api.loginWithPassword(state, LoginWithPasswordInputData("asha@example.com", "secret123", "android"))!!.body()!!.token!!
        // The token set on the shared client goes out with later calls; the after-hook clears it.
        RetrofitClient.authToken = token
        assertEquals("true", api.viewProfile(state)!!.body()!!.success)

        // Same token, now expired at the server, so the next call answers with 1008 in its body
        // instead of throwing.
        server.expireSession(token)
        val body = api.viewProfile(state)!!.body()!!
        assertEquals("false", body.success)
        assertEquals("1008", body.errorcode)
    }

    @Test
    fun noNetworkIsPostedAsANetworkException() = runBlocking {
        // Binds a free loopback port and closes it at once, so nothing listens there and
        // connecting fails.
        val closedPort = ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("epicon.api.base", "http://127.0.0.1:$closedPort")

        assertNull(api.viewProfile(state))
        val failure = state.value as Result.NetworkException
        assertEquals("Internet Connection Error", failure.error)
    }
}
