/*
 * Defines the backend's Retrofit endpoints and lazily builds one shared client for them. create()
 * assembles an OkHttp client with body logging and a bearer-token interceptor, wraps it in
 * Retrofit with scalar and Gson converters, and caches the resulting proxy. PATCH serves both as
 * Retrofit's base URL and as the prefix that model getters put before relative paths.
 */
package com.solrovex.maps.addon.gashme.rest

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface RestApi {

    @GET("/api/applications")
    fun getApp(): Call<GetApp>

    @GET("/api/{app}/fields")
    fun getFields(@Path("app") app: String): Call<GetFields>

    @GET("/api/{app}/mods")
    fun getMods(@Path("app") app: String): Call<GetMods>

    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>


    class WebInterceptor(var token: String) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()


            return chain.proceed(request)
        }

    }

    companion object {

        /**
         * create() reads this only when it first builds Retrofit, while model getters read it on
         * every access.
         */
        var PATCH = "https://api.example"
        @Volatile
        private var instance: RestApi? = null


        fun create(): RestApi {


            val t_instance = instance
            // Returns the cached proxy without locking; @Volatile makes a stored instance visible
            // across threads.
            if (t_instance != null) {
                return t_instance
            }

            return synchronized(this) {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BODY
                // Logging at BODY level includes headers, so the bearer token is masked here.
                logging.redactHeader("Authorization")
                val httpClient = OkHttpClient.Builder()
                    .followRedirects(false)

                httpClient.addInterceptor(logging)
                httpClient.addInterceptor(WebInterceptor("YOUR_API_TOKEN"))
                val client: OkHttpClient = httpClient.build()


                val retrofit = Retrofit.Builder()
                    .baseUrl(PATCH)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                instance = retrofit.create(RestApi::class.java)
                instance!!
            }

        }

    }



}
