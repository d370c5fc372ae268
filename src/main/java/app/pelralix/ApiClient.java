package app.pelralix;

import au.gov.pelvedex.onegov.fuelcheckapp.utils.GsonUTCDateAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import network.CookieJarStore;
import network.LoggingInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * System property holding the base URL of the fuel API stand-in (stubs/standin/fuelapi), e.g.
     * "http://127.0.0.1:43121/". Unset, every URL goes to the host the code names.
     */
    public static final String STAND_IN_PROPERTY = "pelralix.standin.url";

    /** The hosts the code names: the fuel API and its token URL, Google's web services, the logo CDN. */
    private static final String[] STAND_IN_HOSTS = {"api.onegov.pelvedex.gov.au", "maps.googleapis.com", "cdn.fuelapp.example"};

    /**
     * Returns url, or, while STAND_IN_PROPERTY is set, the same path and query on the stand-in when
     * url is on one of STAND_IN_HOSTS.
     */
    public static String hostUrl(String url) {
        String standIn = System.getProperty(STAND_IN_PROPERTY);
        if (standIn == null || standIn.isEmpty()) {
            return url;
        }
        for (String host : STAND_IN_HOSTS) {
            String prefix = "https://" + host + "/";
            if (url.startsWith(prefix)) {
                return (standIn.endsWith("/") ? standIn : standIn + "/") + url.substring(prefix.length());
            }
        }
        return url;
    }

    /** Sends each request of the client to hostUrl(its URL). */
    static okhttp3.Response toHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = hostUrl(request.url().toString());
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .setLenient()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .create();
    }

    public static ApiService createApiService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(ApiClient::toHost)
                    .authenticator(new CookieJarStore())
                    .addInterceptor(new LoggingInterceptor())
                    .addNetworkInterceptor(loggingInterceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .callTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.onegov.pelvedex.gov.au/fuelcheckapp/")
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
            return retrofit.create(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
