package co.com.quavino.player.api;

import co.com.quavino.player.model.Version;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface WebServiceApi {

    /**
     * The app's own list, served beside the API (the stored list value "PLAYER.IPTV").
     */
    @GET("list.m3u")
    Call<ResponseBody> getList();

    @GET
    Call<ResponseBody> getList(@Url String url);

    @GET
    Call<Version> getVersion(@Url String url);
}
