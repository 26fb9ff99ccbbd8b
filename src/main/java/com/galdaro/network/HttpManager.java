package com.galdaro.network;

import com.galdaro.network.api.ApiService;
import com.galdaro.network.callback.ProgressCallback;
import com.galdaro.network.callback.ResponseCallback;
import com.galdaro.network.callback.UploadRequestBody;
import com.galdaro.network.rx.RequestHelper;
import com.galdaro.network.rx.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Entry point of the network module: requests go to the base URL last set with baseUrl(String),
 * run on Schedulers.io() and report on the main thread. Each returns the Disposable of its
 * request.
 */
public class HttpManager {

    private static HttpManager instance;

    private OkHttpClient client = new OkHttpClient();
    private String baseUrl;
    private final Map<String, ApiService> services = new HashMap<>();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void init(OkHttpClient.Builder builder, String baseUrl) {
        client = builder.build();
        services.clear();
        baseUrl(baseUrl);
    }

    public HttpManager baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    private synchronized ApiService service() {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the params as a form to a path under the base URL; no params is an empty form.
     */
    public <T> Disposable request(Class<T> clazz, String path, Map<String, String> params, ResponseCallback<T> callback) {
        Observable<ResponseBody> call = service().postForm(path, params == null ? new HashMap<String, String>() : params);
        return schedule(call).subscribeWith(RequestHelper.create().subscribe(clazz, callback));
    }

    /**
     * GETs an absolute URL or a path under the base URL, the params as its query.
     */
    public <T> Disposable get(Class<T> clazz, String url, Map<String, String> params, ResponseCallback<T> callback) {
        Observable<ResponseBody> call = params == null ? service().get(url) : service().getWithQuery(url, params);
        return schedule(call).subscribeWith(RequestHelper.create().subscribe(clazz, callback));
    }

    /**
     * Posts the files (part "file") and params as a multipart form; the callback hears the
     * upload's progress.
     */
    public <T> Disposable upload(Class<T> clazz, String path, Map<String, String> params, List<File> files, ProgressCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), new UploadRequestBody<T>(file, "application/octet-stream", callback));
        }
        Observable<ResponseBody> call = service().post(path, body.build());
        return schedule(call).subscribeWith(RequestHelper.create().subscribeWithProgress(clazz, callback));
    }
}
