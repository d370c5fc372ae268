package app.pelralix;

import au.gov.pelvedex.onegov.fuelcheckapp.utils.GsonUTCDateAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import network.CookieJarStore;
import network.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    public static Gson createGson() {
        return new GsonBuilder()
                .setLenient()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .create();
    }

    public static ApiService createApiService() {
        rd.b_2 retryPolicy = new rd.b_2();
        retryPolicy.b = 1;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .authenticator(new CookieJarStore())
                    .addInterceptor(new LoggingInterceptor())
                    .addNetworkInterceptor(retryPolicy)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .callTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.onegov.pelvedex.gov.au/fuelcheckapp/")
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(new xd.g_2(null, false))
                    .client(client)
                    .build();
            return retrofit.create(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
