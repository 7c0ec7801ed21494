/*
 * Provides, as Dagger singletons, the OkHttp client and the Retrofit WebServiceApi built on it,
 * with Gson turning JSON bodies such as Version into objects. The base URL is read through
 * PlayerApp's stored context, so the service can be provided only after PlayerApp.onCreate has
 * run; before that, getContext() is still null.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.R;
import co.com.quavino.player.api.WebServiceApi;

import dagger.Provides;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ApiModule {

    /**
     * Lists are served from many hosts, some with self-signed certificates, so this client accepts
     * any certificate and any host name.
     */
    @Provides
    @Singleton
    static OkHttpClient provideUnsafeOkHttpClient() {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (Exception e) {
            // Any failure to get or set up the TLS context is rethrown unchecked, so the provider
            // fails when it is injected instead of handing out no client.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The base URL is the url_api setting.
     */
    @Provides
    @Singleton
    static WebServiceApi providePlayerService() {
        // Retrofit needs the base URL to end with "/": the relative "list.m3u" of getList()
        // resolves against it, while an @Url argument that is a full URL replaces it. The client
        // comes from calling the provider method directly, not from a Dagger parameter.
        return new Retrofit.Builder()
                .baseUrl(PlayerApp.getContext().getString(R.string.url_api))
                .client(provideUnsafeOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebServiceApi.class);
    }
}
