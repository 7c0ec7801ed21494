/*
 * Fetches a playlist as a raw HTTP body through the injected WebServiceApi and hands the outcome
 * to a Listener. The constructor fills webServiceApi by injection; retrieveList then picks one of
 * two getList endpoints, enqueues the call and returns at once. Exactly one Retrofit callback runs
 * later, and each path calls the listener once, with the body on success or null on any failure.
 */
package co.com.quavino.player.repository;

import android.app.Application;
import android.util.Log;

import co.com.quavino.player.api.WebServiceApi;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.iface.Listener;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static co.com.quavino.player.utils.Const.KEY_PLAY_LIST_APP;

public class ListRepository extends Application {
    private static final String TAG = "ListRepository";

    @Inject
    public WebServiceApi webServiceApi;

    public ListRepository() {
        // Injection runs in the constructor so that webServiceApi is set before any retrieveList
        // call.
        DaggerAppComponent.builder().build().inject(this);
    }

    public void retrieveList(String url, Listener<ResponseBody> listener) {
        Call<ResponseBody> call;
        // url must not be null. KEY_PLAY_LIST_APP selects the endpoint that takes no URL
        // argument.
        if (url.equals(KEY_PLAY_LIST_APP)) {
            call = webServiceApi.getList();
        } else
            call = webServiceApi.getList(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "Error al obtener lista");
                listener.getResult(null);
            }

            private void handleResponse(Response<ResponseBody> response) {
                // isSuccessful covers HTTP 200 to 299; a 404, for example, reaches the else branch
                // and the listener gets null.
                if (response.isSuccessful())
                    listener.getResult(response.body());
                else {
                    Log.d(TAG, "Error al obtener lista");
                    listener.getResult(null);
                }
            }
        });
    }
}
