/*
 * Requests version information over HTTP and delivers a Version to a Listener. The endpoint URL
 * comes from the url_api_version string resource, read through PlayerApp's static context, so that
 * context must be available when retrieveVersion runs. The call is enqueued and returns at once;
 * the listener later gets the body on an HTTP success, or null on an error status or a network
 * failure.
 */
package co.com.quavino.player.repository;

import android.app.Application;
import android.util.Log;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.R;
import co.com.quavino.player.api.WebServiceApi;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.iface.Listener;
import co.com.quavino.player.model.Version;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionRepository extends Application {
    private static final String TAG = "VersionRepository";

    @Inject
    public WebServiceApi webServiceApi;

    public VersionRepository() {
        // Fills webServiceApi before retrieveVersion can use it.
        DaggerAppComponent.builder().build().inject(this);
    }

    public void retrieveVersion(Listener<Version> listener) {
        Call<Version> call = webServiceApi.getVersion(PlayerApp.getContext().getString(R.string.url_api_version));
        call.enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                Log.d(TAG, "Error obteniendo version");
                listener.getResult(null);
            }

            private void handleResponse(Response<Version> response) {
                if (response.isSuccessful())
                    listener.getResult(response.body());
                else {
                    Log.d(TAG, "Error obteniendo version");
                    listener.getResult(null);
                }
            }
        });
    }
}
