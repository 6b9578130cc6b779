package com.raltevik.epicon.data.retrofit;

import static org.junit.Assert.assertEquals;

import com.raltevik.epicon.ApiServerTest;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The setting that points the app at this machine's server must stay invisible to the screens. */
public class ApiBaseInterceptorTest extends ApiServerTest {

    @Test
    public void answerFromTheConfiguredServerCarriesTheUrlTheAppAskedFor() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiBaseInterceptor(null)).build();
        String asked = "https://api.example/v2/accounts/getcountrystate";
        try (Response response = client.newCall(new Request.Builder().url(asked).build()).execute()) {
            // Served by the stand-in (the host in the code does not exist) ...
            assertEquals(200, response.code());
            assertEquals(true, response.body().string().contains("India"));
            // ... yet the screens, which route each result by the URL they asked for, see that URL.
            assertEquals(asked, response.request().url().toString());
        }
    }
}
