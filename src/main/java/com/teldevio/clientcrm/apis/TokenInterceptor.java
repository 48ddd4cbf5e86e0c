/*
 * OkHttp interceptor that runs on every request made by the client it is added to. It stops before
 * sending when the device is offline and attaches the stored token as an authtoken header. When
 * the reply's status marks the session as ended, it clears the login flag, opens LoginActivity and
 * closes the task's activities. The response is still returned to the caller afterwards. The
 * context must be an Activity, because it is cast to one for finishAffinity.
 */
package com.teldevio.clientcrm.apis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teldevio.clientcrm.activity.LoginActivity;
import com.teldevio.clientcrm.utils.NetworkUtil;
import com.teldevio.clientcrm.utils.NoConnectivityException;
import com.teldevio.clientcrm.utils.Prefrences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    Context context;
    public TokenInterceptor(Context context)
    {
        this.context=context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Throwing here means chain.proceed is never called, so nothing reaches the network while
        // offline.
        if (!NetworkUtil.isOnline(context)) {
            throw new NoConnectivityException();
        }

        // If reading the preference throws, the error is only printed and authToken stays null.
        String authToken = null;
        try {
            authToken = Prefrences.INSTANCE.getString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request request = chain.request().newBuilder()
                .header("authtoken", authToken)
                .build();

       Response response= chain.proceed(request);
        Log.d("MyApp", "Code : " + response.code());


               // Statuses 401, 440 and 400 are all treated as a lost session; a plain 400 for a
               // bad request also logs the user out.
               if (response.code() == 401 || response.code() == 440 || response.code() == 400) {

            // The flag is cleared before LoginActivity starts, so the stored state already says
            // logged out when the login screen opens.
            Prefrences.INSTANCE.saveBoolean("isLogin", false);

            context.startActivity(new Intent(context, LoginActivity.class));

            ((Activity) context).finishAffinity();
        }
        return   response ;
    }
}
