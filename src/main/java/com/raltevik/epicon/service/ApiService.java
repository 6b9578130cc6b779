/*
 * One OkHttp setup underlies every instance. baseClient adds ApiBaseInterceptor and the timeouts,
 * and build wraps a client in Retrofit with the Gson converter. getRetrofitInstance keeps its
 * interface per ApiService object, so a new ApiService means a new client;
 * getRetrofitInstanceKitaboo builds a fresh one on each call. In callResponse, toJson turns
 * whatever body type a call declares into a JSONObject, and errorFrom turns error bodies into an
 * ErrorResponse.
 */
package com.raltevik.epicon.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.raltevik.epicon.data.retrofit.ApiBaseInterceptor;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.utils.StatVariables;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holder of the older screens' Retrofit service. The presenters build their request with
 * {@link #getRetrofitInstance()} and hand the call to {@link #callResponse}, which runs it and
 * delivers the parsed answer on the main thread through {@link ApiCallbacks}.
 */
public class ApiService {

    /** Base of the older endpoints that have no absolute address in {@link ApiInterface}. */
    public static final String BASE_URL = "https://api.example/v2/";

    public interface ApiCallbacks {
        void onResponse(JSONObject response);

        void onError(ErrorResponse errorResponse);
    }

    private final Context context;
    /**
     * Built on first use and then reused by this object.
     */
    private ApiInterface apiInterface;

    public ApiService(Context context) {
        this.context = context;
    }

    public ApiInterface getRetrofitInstance() {
        if (apiInterface == null) {
            apiInterface = build(baseClient().build());
        }
        return apiInterface;
    }

    /** A separate instance whose requests carry the given session token. */
    public ApiInterface getRetrofitInstanceKitaboo(String sessionToken) {
        // A null token still sends the header, with nothing after "Bearer ".
        final String token = sessionToken == null ? "" : sessionToken;
        OkHttpClient client = baseClient().addInterceptor(chain -> {
            // header replaces any Authorization already present. This interceptor runs after
            // ApiBaseInterceptor, since application interceptors run in the order they were added.
            Request request = chain.request().newBuilder().header("Authorization", "Bearer " + token).build();
            return chain.proceed(request);
        }).build();
        return build(client);
    }

    /** Every host is pointed at the server the "epicon.api.base" setting names, when it is set. */
    private OkHttpClient.Builder baseClient() {
        // 60 seconds each for connect, read and write.
        return new OkHttpClient.Builder()
                .addInterceptor(new ApiBaseInterceptor(context))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }

    private ApiInterface build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Runs the call. A 2xx answer whose body says {@code "success": false}, any other status, and
     * a failure to connect reach {@link ApiCallbacks#onError}; every other answer reaches
     * {@link ApiCallbacks#onResponse}. The country header of an answer is kept in
     * {@link StatVariables#XCC}.
     */
    public void callResponse(Call<?> call, final ApiCallbacks apiCallbacks) {
        // Wrapped before enqueue, so successes and failures alike reach the caller only through
        // the main-thread handler.
        final ApiCallbacks callbacks = onMainThread(apiCallbacks);
        // The cast lets one Callback<Object> serve calls of any body type; toJson tells the types
        // apart at run time.
        ApiService.<Object>cast(call).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Read before the status check, so error answers also update XCC. An absent or
                // empty header keeps the previous value.
                String country = response.headers().get("x-cc");
                if (country != null && !country.isEmpty()) {
                    StatVariables.XCC = country;
                }
                // Non-2xx answers go to errorFrom with the error body, the status code and the
                // HTTP reason phrase.
                if (!response.isSuccessful()) {
                    callbacks.onError(errorFrom(readErrorBody(response), response.code(), response.message()));
                    return;
                }
                JSONObject json;
                try {
                    // A body that cannot be read or parsed becomes an error carrying the
                    // exception's message.
                    json = toJson(response.body());
                } catch (Exception e) {
                    callbacks.onError(errorFrom(null, response.code(), e.getMessage()));
                    return;
                }
                // A missing key counts as success. For example, {"data":[]} reaches onResponse,
                // while {"success":false,"message":"x"} reaches onError with message "x" via
                // errorFrom.
                if (json.has("success") && !json.optBoolean("success", true)) {
                    callbacks.onError(errorFrom(json.toString(), response.code(), response.message()));
                    return;
                }
                callbacks.onResponse(json);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Covers connection failure, timeout and cancellation. No status code is set, and
                // the throwable's message may be null.
                ErrorResponse error = new ErrorResponse();
                error.setSuccess(false);
                error.setMessage(t.getMessage());
                callbacks.onError(error);
            }
        });
    }

    /** The callers post to LiveData, which only the main thread may set: each answer is handed over there. */
    private static ApiCallbacks onMainThread(final ApiCallbacks callbacks) {
        // post always queues the callback for a later turn of the main looper, even when the
        // answer already arrives on that thread.
        final Handler main = new Handler(Looper.getMainLooper());
        return new ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                main.post(() -> callbacks.onResponse(response));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                main.post(() -> callbacks.onError(errorResponse));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> Call<T> cast(Call<?> call) {
        return (Call<T>) call;
    }

    private static JSONObject toJson(Object body) throws Exception {
        // A null body, as with a 204 answer, yields an empty object, which callResponse passes to
        // onResponse.
        if (body == null) {
            return new JSONObject();
        }
        String text;
        if (body instanceof ResponseBody) {
            // string() reads the whole body once.
            text = ((ResponseBody) body).string();
        } else if (body instanceof JsonElement) {
            text = body.toString();
        } else {
            text = new Gson().toJson(body);
        }
        String trimmed = text.trim();
        // Text such as "{"a":1}" parses directly, and "[1,2]" becomes {"data":[1,2]}. Anything
        // else, such as a bare number, yields an empty object.
        if (trimmed.startsWith("{")) {
            return new JSONObject(trimmed);
        }
        JSONObject wrapper = new JSONObject();
        if (trimmed.startsWith("[")) {
            wrapper.put("data", new JSONArray(trimmed));
        }
        return wrapper;
    }

    private static String readErrorBody(Response<?> response) {
        // try-with-resources closes the error body. If reading fails, null is returned and
        // errorFrom falls back to the code and message.
        try (ResponseBody errorBody = response.errorBody()) {
            return errorBody == null ? null : errorBody.string();
        } catch (Exception e) {
            return null;
        }
    }

    private static ErrorResponse errorFrom(String body, int code, String fallbackMessage) {
        ErrorResponse error = null;
        // Only text starting with "{" is parsed; a non-JSON error page, or a body Gson rejects,
        // falls through to a built error.
        if (body != null && body.trim().startsWith("{")) {
            try {
                error = new Gson().fromJson(body, ErrorResponse.class);
            } catch (Exception ignored) {
                error = null;
            }
        }
        // The code is set only on a built error; a parsed body keeps whatever errocode and success
        // it carried.
        if (error == null) {
            error = new ErrorResponse();
            error.setSuccess(false);
            error.setErrocode(code);
        }
        // A message from the body wins. The reason phrase or exception text is used only when none
        // was parsed.
        if (error.getMessage() == null) {
            error.setMessage(fallbackMessage);
        }
        return error;
    }
}
