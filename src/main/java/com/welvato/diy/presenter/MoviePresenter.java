/*
 * Connects an IMovieView to the shared MovieModel. It forwards movie paging, collection and file
 * download requests to the model and passes paged results back to the view. Each network request
 * hands the model the view's lifecycle subject, so the view must be set when a request starts; the
 * response callbacks check for a null view before using it. Download outcomes are only logged.
 */
package com.welvato.diy.presenter;

import com.cykjlibrary.net.HttpFileObserver;
import com.cykjlibrary.util.log.LogUtil;
import com.welvato.diy.model.MovieModel;
import com.welvato.diy.model.table.MovieCollect;
import com.welvato.diy.net.HttpObserver;
import com.welvato.diy.presenter.base.BasePresenter;
import com.welvato.diy.presenter.iview.IMovieView;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class MoviePresenter extends BasePresenter<IMovieView> {
    private static final String TAG = "MoviePresenter";
    /**
     * Singleton model taken in the constructor; every request this class makes goes through it.
     */
    private MovieModel mMovieModel;

    public MoviePresenter(IMovieView iview) {
        super(iview);
        mMovieModel = MovieModel.getInstance();
    }

    public void updateToobarCount() {
    }

    /**
     * type is never sent to the model; it is handed back unchanged with either callback so the
     * view can route the result, while page and count go to the model as given.
     */
    public void getPlayingMovie(int page, int count, final int type) {
        mMovieModel.getPlayingMovie(page, count, new HttpObserver<Object>() {

            @Override
            public void onNext(String message, Object object) {
                LogUtil.d(TAG, "获取" + message + "成功");
                // The response can arrive well after the request, so the view is checked for null
                // before delivering to it.
                if (mIView != null) {
                    mIView.getMovieSuccess(object, type);
                }
            }

            @Override
            public void onError(int commonCode, String msg) {
                if (mIView != null) {
                    mIView.getMovieFail(commonCode, msg, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    public void getCommingMovie(int page, int count, int type) {

    }


    public void addToMyCollect(MovieCollect collect) {
        mMovieModel.addToMyCollect(collect);
    }

    public int getCollectCount() {
        return mMovieModel.getCollectCount();
    }

    /**
     * Nothing here reaches the view: success, failed saving and request errors are only written to
     * the log.
     */
    public void downloadFile(String fileUrl, File saveFile) {
        mMovieModel.downLoadFile(fileUrl, saveFile, new HttpFileObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                LogUtil.e("onSubscribe：开始请求资源");
            }

            @Override
            public void onNext(boolean value) {
                // true is logged as a successful local save of the file, false as a failure during
                // saving.
                if (value) {
                    LogUtil.e("onNext：文件成功保存到本地");
                } else
                    LogUtil.e("onNext：文件保存到本地的过程中异常");
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogUtil.e("onError：资源请求异常");
            }
        },mIView.getLifeSubject());
    }
}
