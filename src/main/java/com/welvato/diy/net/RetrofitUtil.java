package com.welvato.diy.net;

import com.cykjlibrary.net.LifeCycleEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.welvato.diy.app.UrlConstants;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.view.App;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The one Retrofit client of the app. Its host is the setting "welvato.host" (a system property),
 * by default the app's own host. Requests that name no session of their own (messages, coupons ...)
 * carry the logged-in user's appkey and accesstoken headers.
 */
public class RetrofitUtil {

    /** Numbers inside untyped data keep their text, so that a re-read into a bean sees "5", not "5.0". */
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    private static ApiService apiService;

    public static String getHost() {
        return System.getProperty("welvato.host", UrlConstants.HOST_SITE_HTTPS_INDEX);
    }

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            LoginSmsBean user = App.loginSmsBean;
                            if (user == null || user.getAccesstoken() == null || request.header("accesstoken") != null) {
                                return chain.proceed(request);
                            }
                            return chain.proceed(request.newBuilder()
                                    .header("appkey", user.getAppkey() == null ? "" : user.getAppkey())
                                    .header("accesstoken", user.getAccesstoken()).build());
                        }
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(getHost())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Runs the request on the io threads and answers on the main thread, until the screen's
     * lifecycle subject sends DESTROY.
     */
    @SuppressWarnings("unchecked")
    public static void composeToSubscribe(Observable observable, Observer observer, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Observable<LifeCycleEvent> destroy = lifeCycleSubject.filter(new Predicate<LifeCycleEvent>() {
            @Override
            public boolean test(LifeCycleEvent event) {
                return event == LifeCycleEvent.DESTROY;
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroy)
                .subscribe(observer);
    }
}
