// Replacement for Firebase Remote Config, which no registry here serves: it fetches a flat JSON
// object of string parameters over HTTP from the URL in the system property "remoteconfig.url"
// (default http://localhost:8080/remote-config.json) and activates it on success.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseRemoteConfig {

    public static final String URL_PROPERTY = "remoteconfig.url";
    private static final String DEFAULT_URL = "http://localhost:8080/remote-config.json";
    private static FirebaseRemoteConfig instance;

    private final OkHttpClient client = new OkHttpClient();
    private volatile Map<String, String> activated = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Completes with true once fresh values are active, or fails and keeps the ones active before.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        Request request = new Request.Builder()
                .url(System.getProperty(URL_PROPERTY, DEFAULT_URL)).build();
        new Thread(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                Map<String, String> values = new Gson().fromJson(response.body().string(),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                activated = values == null ? Collections.emptyMap() : values;
                source.setResult(true);
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    /**
     * The active value of the parameter, or "" when it has none.
     */
    public String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }
}
