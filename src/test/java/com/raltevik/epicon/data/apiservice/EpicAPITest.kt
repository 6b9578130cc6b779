package com.raltevik.epicon.data.apiservice

import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.raltevik.epicon.ApiServerTest
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.otp.OtpInputData
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** EpicAPI against the API-server stand-in: an OTP login, then the error paths the screens read. */
@RunWith(RobolectricTestRunner::class)
class EpicAPITest : ApiServerTest() {

    private lateinit var api: EpicAPI
    private val states = mutableListOf<Result>()
    private val liveData = MutableLiveData<Result>()

    @Before
    fun setUp() {
        api = EpicAPI(ApplicationProvider.getApplicationContext())
        liveData.observeForever { states.add(it) }
    }

    private fun otpLogin(mobile: String): String = runBlocking {
        api.sendOTP(liveData, OtpInputData(mobile, "MOBILE", null, "Android"))
        val response = api.verifyOTP(liveData, OtpInputData(mobile, "MOBILE", server.lastOtp(mobile), "Android"))
        val token = response!!.body()!!.token!!
        // Stored as the login screen stores it; the client sends it from there.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("SESSION_ID", token).commit()
        token
    }

    /** Runs block with the app pointed at base, then back at the stand-in. */
    private fun <T> pointedAt(base: String, block: () -> T): T {
        System.setProperty("epicon.api.base", base)
        try {
            return block()
        } finally {
            System.setProperty("epicon.api.base", server.url())
        }
    }

    @Test
    fun otpLoginGivesTheSessionThatProtectedCallsCarry() {
        otpLogin("9876543210")

        val profile = runBlocking { api.viewProfile(liveData) }

        assertEquals("true", profile!!.body()!!.success)
        assertEquals("9876543210", profile.body()!!.user_data!!.mobile)
    }

    @Test
    fun wrongOtpComesBackAsTheServersFailure() {
        runBlocking { api.sendOTP(liveData, OtpInputData("9876543210", "MOBILE", null, "Android")) }

        val response = runBlocking { api.verifyOTP(liveData, OtpInputData("9876543210", "MOBILE", "000000", "Android")) }

        assertEquals("false", response!!.body()!!.success)
        assertEquals("1003", response.body()!!.errorcode)
    }

    @Test
    fun httpErrorStatusPostsCodeAndMessageAndReturnsNull() {
        val response = runBlocking { api.getContentDetails(liveData, "https://content-api.example/no/such/page", "ENGLISH", "") }

        assertNull(response)
        val error = states.last() as Result.Error
        assertTrue(error.error, error.error.startsWith("404 :: "))
        assertTrue(error.api, error.api.contains("/no/such/page"))
    }

    @Test
    fun successWithoutBodyPostsAnError() {
        // The stand-in always answers with a body, so the empty 204 comes from a bare server.
        val bare = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        bare.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        bare.start()
        try {
            val response = pointedAt("http://127.0.0.1:${bare.address.port}") { runBlocking { api.getConfig(liveData) } }

            assertNull(response)
            assertTrue((states.last() as Result.Error).error.startsWith("204 :: "))
        } finally {
            bare.stop(0)
        }
    }

    @Test
    fun expiredSessionReachesTheScreenAsErrorCode1008() {
        server.expireSession(otpLogin("9876543210"))

        val profile = runBlocking { api.viewProfile(liveData) }

        assertEquals("1008", profile!!.body()!!.errorcode)
    }

    @Test
    fun noNetworkPostsNetworkException() {
        // Nothing listens on port 1, so the connection is refused.
        val response = pointedAt("http://127.0.0.1:1") { runBlocking { api.getConfig(liveData) } }

        assertNull(response)
        assertEquals("Internet Connection Error", (states.last() as Result.NetworkException).error)
    }
}
