package com.galdaro.network.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 一个请求处理接口的抽象，封装了常用的方法
 */

public interface ApiService {

    @GET
    Observable<ResponseBody> get(@Url String url);

    /**
     * With encoded false, Retrofit URL-encodes the query names and values.
     */
    @GET
    Observable<ResponseBody> getWithQuery(
            @Url String url,
            @QueryMap(encoded = false) Map<String, String> queries);

    /**
     * The caller supplies the body and its content type.
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

    /**
     * The path is resolved against the base URL as it is, so a multi-segment path and a query
     * written into it (passport/doLoginQrConfirm?qrId=..) are kept.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String path,
                                     @FieldMap Map<String, String> forms);

}
