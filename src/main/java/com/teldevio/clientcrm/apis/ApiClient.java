package com.teldevio.clientcrm.apis;

import android.content.Context;

import com.teldevio.clientcrm.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The base URL is the string resource base_url.
 */
public class ApiClient {

    /**
     * No token: for the version check and the token fetch, made before a token exists.
     */
    public static Retrofit getRetrofitClientForAuth(Context context) {
        return build(context, new OkHttpClient());
    }

    /**
     * Every call carries the authtoken header, fails offline and logs out on 401/440/400.
     */
    public static Retrofit getRetrofitClientForHeader(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(context))
                .build();
        return build(context, client);
    }

    private static Retrofit build(Context context, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
