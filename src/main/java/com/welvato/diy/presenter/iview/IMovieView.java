/*
 * View callbacks for movie loading, each echoing the type given with the request.
 */
package com.welvato.diy.presenter.iview;

public interface IMovieView extends IBaseView {

    /**
     * 拿到电影资源
     */
    void getMovieSuccess(Object object, int type);

    void getMovieFail(int errorCode, String msg, int type);
}
