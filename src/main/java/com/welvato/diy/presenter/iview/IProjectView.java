/*
 * View callbacks for project-resource loading: success reports this fetch's count, data and target
 * URL.
 */
package com.welvato.diy.presenter.iview;

public interface IProjectView extends IBaseView {

    /**
     * 拿到工程资源成功
     *
     * @param size     当前这一次拿到的数量
     */
    void getSuccess(int size, Object data, int type, String targetUrl );

    void getFail(int errorCode, int errorType, String msg, int page);
}
