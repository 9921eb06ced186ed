/*
 * Declares Retrofit POST calls in which each call supplies its full target URL through @Url and
 * its body as an OkHttp RequestBody. uploadWithHeaders also adds per-call headers from a map, and
 * both calls deliver a Response that wraps the raw ResponseBody.
 */
package app.network.api;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    // Suspending calls: the last parameter is the coroutine continuation.
    @POST
    Object upload(@Url String url, @Body RequestBody data, Continuation<? super Response<ResponseBody>> continuation);


    @POST
    Object uploadWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody data,
            Continuation<? super Response<ResponseBody>> continuation);
}
