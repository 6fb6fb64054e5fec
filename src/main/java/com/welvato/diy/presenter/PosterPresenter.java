/*
 * Relays the editing screens' network requests to the shared PosterModel and routes each reply
 * back to one IProjectView. A public method takes request arguments plus a request code and a view
 * type. It passes the arguments to the model with an anonymous HttpObserverObj and the view's life
 * subject, then returns before any reply. When the request finishes, the observer calls getSuccess
 * with the response and a code, or getFail with the error type and message. Both calls are tagged
 * with the caller's request code and view type. The presenter keeps no per-request state, so those
 * two tags are the only way to tell replies apart.
 */
package com.welvato.diy.presenter;

import android.util.Log;

import com.cykjlibrary.util.log.LogUtil;
import com.google.gson.Gson;
import com.welvato.diy.model.PosterModel;
import com.welvato.diy.model.bean.ChargeBean;
import com.welvato.diy.model.bean.ExpenseBean;
import com.welvato.diy.model.bean.FontsBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.MusicBean;
import com.welvato.diy.model.bean.MusicCatrgory;
import com.welvato.diy.model.bean.PosterPreviewBean;
import com.welvato.diy.model.bean.PosterPreviewDetailBean;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.model.bean.WorksBean;
import com.welvato.diy.net.HttpObserverObj;
import com.welvato.diy.presenter.base.BasePresenter;
import com.welvato.diy.presenter.iview.IProjectView;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request method below has the same shape. The final reqCode and type (or viewType)
 * parameters are captured by an anonymous HttpObserverObj, which relays the outcome to mIView, the
 * view held by BasePresenter. Untyped observers forward from onNext(Object) and pass an empty
 * code. Observers typed with a bean forward from onNext(message, bean, code) and pass the server
 * code. The presenter never inspects, casts or caches a response, so any parsing of a reply
 * happens in the model or in the view.
 */
public class PosterPresenter extends BasePresenter<IProjectView> {

    private static final String TAG = "PosterPresenter";

    /**
     * Fetched once in the constructor from PosterModel.getInstance() and never reassigned. Every
     * request method delegates to it, so all calls made by this presenter go through whatever
     * instance that factory returns.
     */
    private PosterModel posterModel;

    /**
     * The view is handed straight to BasePresenter. Each request method reads mIView outside any
     * null check to fetch its life subject, so a request may only be started while a view is
     * attached. The callbacks, by contrast, tolerate a view that has become null by the time the
     * reply arrives.
     */
    public PosterPresenter(IProjectView iView) {
        super(iView);
        posterModel = PosterModel.getInstance();
    }

    /**
     * 一键清理创建作品接口
     */
    public void createPosterWorks(final int reqCode, final int type, String url, String params){
        // url and params go to the model unchanged and in the same order. reqCode and type are
        // final because the anonymous observer reads them after this method has returned, when the
        // reply comes in.
        posterModel.createPosterWorks(url, params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                // Logs before the null check, so the success line is written even when no view is
                // left to receive the result.
                LogUtil.i("KFC", "获取海报数据成功");
                if (mIView != null) {
                    // In this untyped callback there is no server code, so the view receives an
                    // empty string as the fourth argument on every success.
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            // The failure path logs the message and errType under the literal tag KFC. It then
            // hands both to the view with the same reqCode and type as the success path, so the
            // view can pair the outcome with its request.
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取海报数据失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            // Left empty: only onNext(Object) forwards in this observer, so a reply delivered
            // through this three-argument form, with its message and code, reaches no view.
            @Override
            public void onNext(String message, Object object, String code) {

            }

        }, mIView.getLifeSubject());
    }

    /**
     * 一键清理编辑作品保存地址接口
     *
     * @param reqCode
     * @param type
     */
    public void editPosterWorks(final int reqCode, final int type, String secretKey, String url, Map<String, String> params) {
        // Argument order differs between the two layers. This method takes secretKey, url, params,
        // but the model receives params, secretKey, url. Because secretKey and url are both
        // String, swapping them here would still compile and put the values in the wrong slots.
        posterModel.editPosterWorks(params, secretKey, url, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                // Success and failure are logged with the same text as createPosterWorks, so the
                // log alone cannot tell which of the two requests wrote a given line.
                LogUtil.i("KFC", "获取海报数据成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取海报数据失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }

        }, mIView.getLifeSubject());
    }

    /**
     * 获取验证码
     *
     * @param reqCode
     * @param type
     */
    public void getSmsCode(final int reqCode, final int type, String url, String params) {
        // url and params pass through unchanged. Unlike the work-creation calls, success is not
        // logged here. Failure is logged with the message only, without errType, although the view
        // still receives both.
        posterModel.getSmsCode(url, params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取失败" +  errMessage);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }

        }, mIView.getLifeSubject());
    }

    /**
     * 验证码授权登录
     *
     * @param reqCode
     * @param type
     * @param params
     */
    public void getLoginDataByImpower(final int reqCode, final int type, Map<String, String> params) {
        // Sends the caller's map exactly as given; the presenter adds, checks and removes nothing.
        // Every field the authorised login needs must therefore already be in params, and an empty
        // map is passed on as it is.
        posterModel.getLoginDataByImpower(params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取失败" +  errMessage);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }

        }, mIView.getLifeSubject());
    }

    //module的category
    public void getPosterCategory(final int reqCode, final int type, int module) {
        // A category request keyed by module. A two-argument overload with the same name further
        // down calls a different, argument-less model method, so choosing an overload also chooses
        // which model request runs. Declaring onError before onNext here has no effect at runtime.
        posterModel.getPosterCategory(module, new HttpObserverObj() {
            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 模板列表
     */
    public void getTemplateList(final int reqCode, final int type, int module, int poid_id, String cateid, int iscover, int page_no, int posterid, int version) {
        // Seven query values go to the model in declaration order: module, poid_id, cateid,
        // iscover, page_no, posterid, version. All except cateid are int, so two swapped int
        // arguments at a call site compile cleanly and quietly request the wrong page or filter.
        posterModel.getTemplateList(module, poid_id, cateid, iscover, page_no, posterid, version, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取消费记录
     *
     * @param reqCode
     * @param type
     */
    public void getExpenseOrderData(int module, final int reqCode, final int type, String posterId) {
        // Here module comes before reqCode and type, unlike most methods in this class. The
        // observer is typed with ExpenseBean, so only the three-argument onNext and onError are
        // overridden, and the reply reaches the view already as that bean.
        posterModel.getExpenseOrder(module, posterId, new HttpObserverObj<ExpenseBean>() {
            @Override
            public void onNext(String message, ExpenseBean object, String code) {
                LogUtil.i("KFC", "获取成功");
                if (mIView != null) {
                    // Typed callbacks forward the server's code string instead of the empty string
                    // the untyped ones pass, so the view can branch on that code for this request.
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取失败" + errMessage);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取充值记录
     */
    public void getChargeOrder(int page, int size, final int reqCode, final int type, String token) {
        // page, size and token are forwarded in that order, and in this signature the tags come
        // after the paging values. The reply arrives as ChargeBean together with its code, and
        // both outcomes are logged under KFC.
        posterModel.getChargeOrder(page, size, token, new HttpObserverObj<ChargeBean>() {
            @Override
            public void onNext(String message, ChargeBean object, String code) {
                LogUtil.i("KFC", "获取充值记录成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取充值记录失败" + errMessage);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

        }, mIView.getLifeSubject());
    }

    /**
     * 轮播图
     */
    public void getCarouselData(final int reqCode, final int type, String url) {
        // url is the only input. Nothing is built around it, so an empty or null url is handed to
        // the model as given, and whatever fails downstream comes back through getFail.
        posterModel.getCarouselData(url, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取价格列表
     */
    public void getMoneyList(final int reqCode, final int type, String suurl, String orginUrl, String urlPrice) {
        // The three strings go to the model positionally, in the order they arrive. All three are
        // String, so the compiler cannot catch a call site that mixes up suurl, orginUrl and
        // urlPrice.
        posterModel.getMoneyList(suurl, orginUrl, urlPrice, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取作品数据接口
     *
     * @param reqCode
     * @param type
     * @param mSuurlKey
     * @param mSugiewordsKey
     * @param worksMap
     */
    public void getWorksListData(final int reqCode, final int type, String mSuurlKey, String mSugiewordsKey, HashMap<String, String> worksMap) {
        // Typed with WorksBean. The two key strings and the map are forwarded in signature order,
        // and the bean plus the server code reach the view under the caller's reqCode and type.
        posterModel.getWorksListData(mSuurlKey, mSugiewordsKey, worksMap, new HttpObserverObj<WorksBean>() {
            @Override
            public void onNext(String message, WorksBean object, String code) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取海报作品数据接口
     *
     * @param reqCode
     * @param type
     * @param mSuurlKey
     * @param mSugiewordsKey
     * @param worksMap
     */
    public void getWorkPosterListData(final int reqCode, final int type, String mSuurlKey, String mSugiewordsKey, HashMap<String, String> worksMap) {
        // Same signature and bean type as getWorksListData, but routed to the model's poster-list
        // call. Because both deliver WorksBean, a view that issues both requests must tell the
        // replies apart by reqCode rather than by the class of the result.
        posterModel.getWorkPosterListData(mSuurlKey, mSugiewordsKey, worksMap, new HttpObserverObj<WorksBean>() {
            @Override
            public void onNext(String message, WorksBean object, String code) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 视频作品预览接口
     */
    public void getVideoPreViewData(final int reqCode, final int type, int mVideoId, int mVoucherId) {
        // Both ints go to the model in order, video id first and voucher id second. The model
        // method spells Preview differently from this method's PreView, which matters when
        // searching for callers of either.
        posterModel.getVideoPreviewData(mVideoId, mVoucherId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * H5的视频产品服务接口
     *
     * @param reqCode
     * @param type
     * @param id（视频产品id）
     */
    public void getH5VideoPreview(final int reqCode, final int type, int id) {
        // A work's preview, read as H5VideoPreviewBean; getH5VideoPreviewData is a template's.
        posterModel.getH5VideoPreview(id, new HttpObserverObj() {
            // The response is forwarded uncast as Object; how it is read is left to the view
            // handling this reqCode.
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取海报预览数据
     */
    public void getPosterPreviewData(final int reqCode, final int type, int module, int posterId) {
        // Typed with PosterPreviewBean and keyed by two ints, module then posterId. Success and
        // failure are logged under KFC with the same generic text that getExpenseOrderData uses,
        // so the log line alone does not identify which request it came from.
        posterModel.getPosterPreviewData(module, posterId, new HttpObserverObj<PosterPreviewBean>() {
            @Override
            public void onNext(String message, PosterPreviewBean object, String code) {
                LogUtil.i("KFC", "获取成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取失败" + errMessage);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 创建作品
     */
    public void getCreateVideoData(final int reqCode, final int type, int videoId, int sceneId) {
        // videoId and sceneId are sent in that order. getCreateFreeVideoData further down takes
        // the same pair of ints but calls a separate model method, so the two methods cannot stand
        // in for each other.
        posterModel.getCreateVideoData(videoId, sceneId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 保存作品场景信息
     *
     * @param reqCode
     * @param type
     * @param mSuurlKey
     * @param mSugiewordsKey
     * @param videoWorkMap
     */
    public void getResponseSaveData(final int reqCode, final int type, String mSuurlKey, String mSugiewordsKey, HashMap<String, String> videoWorkMap) {
        // Delegates to the model's saveVideoWorkData, whose name does not match this method's. The
        // two key strings and the map keep the caller's order.
        posterModel.saveVideoWorkData(mSuurlKey, mSugiewordsKey, videoWorkMap, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                LogUtil.i("KFC", "保存视频场景信息成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                // The failure log carries both errMessage and errType, the same details the view
                // receives through getFail.
                LogUtil.i("KFC", "保存视频场景信息失败" + errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 音乐列表
     */
    public void getMusicOrderData(final int reqCode, final int type, int mPcaccId, int mClassId) {
        // Typed with MusicBean. mPcaccId and mClassId are forwarded in that order, and the view
        // gets the bean together with the server code.
        posterModel.getMusicOrderData(mPcaccId, mClassId, new HttpObserverObj<MusicBean>() {
            @Override
            public void onNext(String message, MusicBean object, String code) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取音乐分类
     *
     * @param reqCode
     * @param type
     * @param pcaccId
     */
    public void getMusicCateGoryData(final int reqCode, final int type, int pcaccId) {
        // Typed with MusicCatrgory and keyed only by pcaccId. getMusicOrderData takes the same id
        // as its first argument, plus a class id.
        posterModel.getMusicCategoryData(pcaccId, new HttpObserverObj<MusicCatrgory>() {
            @Override
            public void onNext(String message, MusicCatrgory object, String code) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 渲染
     */
    public void getRendarData(final int reqCode, final int type, String suurl, String segiewords, HashMap<String, String> map) {
        // The model takes the map first and then suurl and segiewords, while this method takes the
        // strings first. The reordering happens only here, so a change to either signature must
        // keep the two in step.
        posterModel.getRenderData(map, suurl, segiewords, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }


    /**
     * 购买服务
     */
    public void getDoPay(final int reqCode, final int type, String suurl, String segiewords, HashMap<String, String> map) {
        // Uses the same reordering as getRendarData: the map first, then the two strings, into the
        // model's getDopay. Both outcomes are logged under KFC, and the failure line includes the
        // message and errType.
        posterModel.getDopay(map, suurl, segiewords, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                LogUtil.i("KFC", "支付成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "支付失败" +errMessage + " errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取我的作品详情页视频部分的数据请求网络
     *
     * @param reqCode
     * @param type
     * @param url
     * @param sugiewords
     * @param map
     */
    public void getWorkVideoPreviewDetail(final int reqCode, final int type, String url, String sugiewords, HashMap<String, String> map) {
        // Unlike getRendarData, this forwards url, sugiewords and map in signature order. The
        // observer is typed with VideoPreviewDetailBean, so the server code reaches the view.
        posterModel.getWorkVideoPreviewDetail(url, sugiewords, map, new HttpObserverObj<VideoPreviewDetailBean>() {
            @Override
            public void onNext(String message, VideoPreviewDetailBean object, String code) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取我的作品详情页海报的数据请求网络
     *
     * @param reqCode
     * @param type
     * @param url
     * @param sugiewords
     * @param map
     */
    public void getWorkPosterPreviewDetail(final int reqCode, final int type, String url, String sugiewords, HashMap<String, String> map) {
        // Same argument order as getWorkVideoPreviewDetail, but typed with PosterPreviewDetailBean
        // and sent to a separate model call.
        posterModel.getWorkPosterPreviewDetail(url, sugiewords, map, new HttpObserverObj<PosterPreviewDetailBean>() {
            @Override
            public void onNext(String message, PosterPreviewDetailBean object, String code) {
                LogUtil.i("KFC", "获取我的作品视频详情页成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                // The failure log omits errMessage and errType; those reach only the view, through
                // getFail.
                LogUtil.i("KFC", "获取我的作品视频详情页失败");
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 去水印
     *
     * @param reqCode
     * @param type
     * @param url
     * @param sugiewords
     * @param map
     */
    public void deleteWaterMark(final int reqCode, final int type, String url, String sugiewords, HashMap<String, String> map) {
        // The map goes to the model first, followed by url and sugiewords. Both outcomes are
        // logged under KFC, and failures include errType.
        posterModel.deleteWaterMark(map, url, sugiewords, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                LogUtil.i("KFC", "去水印成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "去水印失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 视频去水印支付
     *
     * @param reqCode
     * @param type
     * @param suurl
     * @param segiewords
     * @param map
     */
    public void doPayWatermark(final int reqCode, final int type, String suurl, String segiewords, HashMap<String, String> map) {
        // Unlike deleteWaterMark, the arguments keep the signature order here: suurl, segiewords,
        // map. A call site cannot rely on one convention across these methods.
        posterModel.doPayWaterMark(suurl, segiewords, map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                LogUtil.i("KFC", "去水印支付成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "去水印支付失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 配置作品信息
     *
     * @param reqCode
     * @param type
     * @param suurl
     * @param segiewords
     * @param map
     */
    public void setWorkInfo(final int reqCode, final int type, String suurl, String segiewords, HashMap<String, String> map) {
        // suurl, segiewords and map are forwarded in signature order. Each outcome is logged with
        // its own text under KFC, and failures include errType.
        posterModel.setWorkInfo(suurl, segiewords, map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                LogUtil.i("KFC", "配置作品信息成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "配置作品信息失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    //获取充值订单查询结果
    public void getChargeQuery(final int reqCode, final int type, String suurl, String segiewordsKey, String queryParam) {
        // An untyped observer with the roles reversed: the three-argument onNext forwards here,
        // carrying the server code to the view, while onNext(Object) at the end is empty. A reply
        // delivered only through the one-argument form is therefore dropped for this request.
        posterModel.getChargeQuery(suurl, segiewordsKey, queryParam, new HttpObserverObj() {
            @Override
            public void onNext(String message, Object object, String code) {
                LogUtil.i("KFC", "获取充值查询数据成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取充值查询结果失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(Object object) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取作品编辑的作品数据
     *
     * @param reqCode
     * @param type
     * @param mSuurlKey
     * @param mSugiewordsKey
     * @param mEditWorksMap
     */
    public void getEditWorksData(final int reqCode, final int type, String mSuurlKey, String mSugiewordsKey, Map<String, String> mEditWorksMap) {
        // Accepts any Map, not only a HashMap. The model receives the map first and then the two
        // key strings.
        posterModel.getEditWorksData(mEditWorksMap, mSuurlKey, mSugiewordsKey, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * The ints vePkgId and biProd and the long biUser are passed in order, and the observer is
     * typed with FontsBean. Both outcomes are logged under KFC, and failures include errType.
     */
    public void getFonts(final int reqCode, final int type, int vePkgId, int biProd, long biUser) {
        posterModel.getFonts(vePkgId, biProd, biUser, new HttpObserverObj<FontsBean>() {
            @Override
            public void onNext(String message, FontsBean object, String code) {
                LogUtil.i("KFC", "获取作品编辑作品数据成功");
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取作品编辑作品数据失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取字体分类以及字体链接
     *
     * @param reqCode
     * @param type
     * @param vePkgId
     * @param biUser
     */
    public void getNewFonts(final int reqCode, final int type, int vePkgId, int biUser, long isProd) {
        // Arguments reach the model as vePkgId, biUser, isProd. Compared with getFonts, the int
        // and long slots carry differently named values, so call sites must follow this method's
        // order and not copy getFonts'. The observer is typed with FontsNewBean.
        posterModel.getNewFonts(vePkgId, biUser, isProd, new HttpObserverObj<FontsNewBean>() {
            @Override
            public void onNext(String message, FontsNewBean object, String code) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, code);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 保存作品参数
     *
     * @param reqCode
     * @param type
     * @param windmillId
     * @param biProd
     * @param biUser
     * @param poid
     * @param cateid
     */
    public void savePoster(final int reqCode, final int type, String windmillId, String biProd, String biUser, int poid, String cateid) {
        // Seven-argument overload. Three String identifiers, the int poid and the String cateid go
        // to the model's savePoster in the same order. Only failures are logged.
        posterModel.savePoster(windmillId, biProd, biUser, poid, cateid, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取作品编辑作品数据失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 更新作品数据(定制接口)
     *
     * @param reqCode
     * @param type
     * @param suurl
     * @param mWorksAction
     */
    public void savePoster(final int reqCode, final int type, String suurl, HashMap<String, String> mWorksAction) {
        // This overload is chosen by argument count. It takes suurl plus a map and calls the
        // model's two-argument savePoster, and it shares its failure log text with the other
        // overload.
        posterModel.savePoster(suurl, mWorksAction, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.i("KFC", "获取作品编辑作品数据失败" +errMessage +" errType:" + errType);
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 删除指定作品
     *
     * @param reqCode
     * @param type
     * @param suurl
     * @param segiewords
     * @param deleteMap
     */
    public void deleteWorkData(final int reqCode, final int type, String suurl, String segiewords, HashMap<String, String> deleteMap) {
        // deleteMap moves to the front for the model, followed by suurl and segiewords. No key in
        // the map is checked here before the delete request is handed over.
        posterModel.deleteWorkData(deleteMap, suurl, segiewords, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 轮询接口
     *
     * @param reqCode
     * @param type
     * @param windmillId
     * @param venue_type
     */
    public void pollData(final int reqCode, final int type, String windmillId, String venue_type, String url, String hasoer) {
        // Makes exactly one request per call; nothing here schedules a repeat. Any polling loop,
        // its interval and its stop condition belong to the caller, which matches each reply to
        // its round by reqCode.
        posterModel.pollData(windmillId, venue_type, url, hasoer, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取首页个人状态
     *
     * @param reqCode
     * @param type
     * @param windmillId
     * @param userId
     */
    public void getUserIndexStatus(final int reqCode, final int type, String windmillId, String userId, String bieHawkrr) {
        // Three strings are forwarded in order: windmillId, userId, bieHawkrr. None is checked for
        // null or emptiness before the model call.
        posterModel.getUserIndexStatus(windmillId, userId, bieHawkrr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取更新APK地址
     */
    public void getVersionUpdateInfo(final int reqCode, final int type) {
        // Takes no request arguments at all, so only reqCode and type identify the reply to the
        // view.
        posterModel.getApkVersionUpdate(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }


    /**
     * Here the map comes before reqCode and type. The map is forwarded without any keys being
     * added or checked.
     */
    public void collectWork(HashMap<String, String> worksActionMap, final int reqCode, final int type) {
        posterModel.collectWork(worksActionMap, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same parameter shape as collectWork, but calls the model's judgeCollect. Both answer through
     * getSuccess, so reqCode is the only thing that separates a check from a collect on a shared
     * view.
     */
    public void judgeCollect(HashMap<String, String> worksActionMap, final int reqCode, final int type) {
        posterModel.judgeCollect(worksActionMap, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * url, lovechange and params are forwarded in that order, with the tags last.
     */
    public void getCollectList(String url, String lovechange, String params, final int reqCode, final int type) {
        posterModel.getCollectList(url, lovechange, params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    //获取H5视频
    public void getH5VideoData(final int reqCode, final int type) {
        // Takes no request arguments. The reply and any error are also written to the Android log
        // under the literal tag MDL.
        posterModel.getH5Data(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    // Serialises the whole response with a new Gson on every success, just for
                    // this log line. Because it sits inside the null check, it runs only while a
                    // view is attached.
                    Log.i("MDL", "测试数据:" + (new Gson().toJson(object)));
                    mIView.getSuccess(reqCode, object, type, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    // Error logging also sits inside the guard, so a failure that arrives after
                    // the view is gone leaves no MDL log line.
                    Log.i("MDL", "errMessage:" + errMessage);
                    mIView.getFail(reqCode, errType, errMessage, type);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取模板
     * type 0 视频 10海报
     * pagset 页码
     * page_size 每页的数量
     */
    public void getH5VideoModelData(int type, int pageSet, int pagSize, int theme, String keys, final int reqCode, final int viewType) {
        // The first int, type, is a request argument passed to the model with pageSet, pagSize,
        // theme and keys. The view is tagged with viewType, a separate parameter, so call sites
        // must not pass the view type in the first slot.
        posterModel.getH5VideoIndex(type, pageSet, pagSize, theme, keys, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    // Failures log errType and the message under MDL, inside the null check,
                    // before getFail is called.
                    Log.i("MDL", "errType:" + errType + " errMessage:" + errMessage);
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取筛选列表数据
     *
     * @param params
     * @param type
     * @param bizId
     */
    public void getH5Filter(HashMap<String, String> params, int type, int bizId, final int reqCode, final int viewType) {
        // params, type and bizId go to the model. As in getH5VideoModelData, type is request data
        // and viewType is the tag returned to the view.
        posterModel.getH5Filter(params, type, bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    Log.i("MDL", "errType:" + errType + " errMessage:" + errMessage);
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Takes id first and the tags last, the reverse of getH5VideoPreview's layout, although both
     * forward a single int id to the model.
     */
    public void getH5VideoPreviewData(int id, final int reqCode, final int viewType) {
        // The template's preview; getH5VideoPreview is the preview of a work.
        posterModel.getH5VideoPreviewData(id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * type and kwy are forwarded as given, in that order.
     */
    public void getH5VideoDetail(int type, String kwy, final int reqCode, final int viewType) {
        posterModel.getH5VideoDetail(type, kwy, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same parameter shape as getH5VideoDetail, but calls the model's edit-detail request.
     */
    public void getH5WorkVideoEditDetail(int type, String key, final int reqCode, final int viewType) {
        posterModel.getH5WorkVideoEditDetail(type, key, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取分类
     *
     * @param type
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoCategray(int type, final int reqCode, final int viewType) {
        // Only the int type is sent; viewType comes back unchanged with the reply.
        posterModel.getH5VideoCategray(type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取专题列表
     *
     * @param type
     * @param type_id
     * @param cateId  分类id，默认为0，若cate_id与type_id同时存在，选择type_id
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoTemplateList(int type, int type_id, int cateId, final int reqCode, final int viewType) {
        // All three ints are forwarded as given. The presenter does not clear cateId when type_id
        // is set, so any precedence between them is applied after this point.
        posterModel.getH5VideoTemplateList(type, type_id, cateId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 保存数据
     *
     * @param url
     * @param map
     * @param reqCode
     * @param viewType
     */
    public void saveH5VideoData(String url, HashMap<String, String> map, final int reqCode, final int viewType) {
        // url and map are forwarded in order, with nothing added to the map here.
        posterModel.saveH5VideoData(url, map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 渲染
     *
     * @param hasker
     * @param params
     * @param isH5
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoRenderData(String hasker, String params, boolean isH5, final int reqCode, final int viewType) {
        // hasker, params and the isH5 flag go to the model unchanged; the flag is never read in
        // this class.
        posterModel.getH5VideoRenderData(hasker, params, isH5, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取已保存的作品列表
     *
     * @param type
     * @param pageNo
     * @param pageSize
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoWorkList(String type, int pageNo, int pageSize, final int reqCode, final int viewType) {
        // Here type is a String, unlike the int type of the other H5 listing calls; pageNo and
        // pageSize follow it in order.
        posterModel.getH5VideoWorkList(type, pageNo, pageSize, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取专题数据
     *
     * @param keys
     * @param type
     * @param size
     * @param reqCode
     * @param viewType
     */
    public void getSubjectData(String keys, String type, int size, final int reqCode, final int viewType) {
        // keys, type and size are forwarded in order; type is a String here too.
        posterModel.getSubjectData(keys, type, size, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 查询H5视频渲染结果
     *
     * @param s
     * @param s1
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoQueryRender(String s, String s1, final int reqCode, final int viewType) {
        // Both strings are forwarded in order. One request is made per call, so repeated render
        // checks are the caller's to schedule.
        posterModel.getH5VideoQueryRender(s, s1, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 作品预览接口
     *
     * @param params
     * @param type
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoWorksPreview(String params, String type, final int reqCode, final int viewType) {
        // params and then type, both strings, are forwarded in order.
        posterModel.getH5VideoWorksPreview(params, type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * type：数据：请按照两边给的规则来
     * 字符串类型：
     * 如type:”[
     * {\”id\”:\”322\”,\”peroid\”:\”3\”},
     * {\”id\”:\”164\”,\”peroid\”:\”1\”}
     * ]”
     * <p>
     * peroid：
     * 1或3  2  4
     *
     * @param type
     * @param peroid
     * @param reqCode
     * @param viewType
     */
    public void getH5VideoSumPrice(String type, String peroid, final int reqCode, final int viewType) {
        // type must already be the JSON array string described in the note above. The presenter
        // neither builds nor validates it and passes it and peroid straight to the model.
        posterModel.getH5VideoSumPrice(type, peroid, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * H5视频支付
     *
     * @param videoId
     * @param type
     * @param reqCode
     * @param viewType
     */
    public void doPayH5Video(String videoId, String type, final int reqCode, final int viewType) {
        // videoId and type are forwarded as strings in that order.
        posterModel.doPayH5Video(videoId, type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 去水印
     *
     * @param hawlkr
     * @param reqCode
     * @param viewType
     */
    public void removeH5WaterMark(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        // The map is forwarded alone, with no keys added or checked.
        posterModel.removeH5WaterMark(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }


    /**
     * 视频：带视频水印配置接口（图片可以根据id去查询出来渲染所有字段给个默认值）
     *
     * @param hasker
     * @param reqCode
     * @param viewType
     */
    public void doH5WaterMark(HashMap<String, String> hasker, final int reqCode, final int viewType) {
        // Calls the model's doWaterMark, whose name lacks the H5 prefix; the map is passed over
        // unchanged.
        posterModel.doWaterMark(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 轮询 pm的id（去不去的了水印）
     *
     * @param removeWord param（带水印的pmid）
     * @param hasker
     * @param reqCode
     * @param viewType
     */
    public void queryRemoveWaterStatus(String removeWord, String hasker, final int reqCode, final int viewType) {
        // removeWord and then hasker, in order. Like the other status queries here, it makes one
        // request per call.
        posterModel.queryRemoveWaterStatus(removeWord, hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取图片、视频新的专题列表数据
     *
     * @param reqCode
     * @param viewType
     * @param type_ids
     */
    public void getTopicIndexList(final int reqCode, final int viewType, String type_ids) {
        // type_ids is sent as a single string; the presenter does not split or parse it.
        posterModel.getTopicIndexList(type_ids, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 绑定手机号接口
     *
     * @param reqCode
     * @param viewType
     * @param windmillId
     * @param verId
     */
    public void bindMobile(final int reqCode, final int viewType, String windmillId, String verId, String heightmoutr) {
        // windmillId, verId and heightmoutr go to the model in order. The method mobile, further
        // down, binds through a different model call that takes a map.
        posterModel.bindMobile(windmillId, verId, heightmoutr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 筛选视频
     *
     * @param reqCode
     * @param viewType
     * @param parameter
     * @param bizId
     * @param status
     */
    public void filterVideo(final int reqCode, final int viewType, HashMap<String, String> parameter, int bizId, int status) {
        // parameter, bizId and status are forwarded in order; the two ints have no range check
        // here.
        posterModel.filterVideo(parameter, bizId, status, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取mv数据
     *
     * @param reqCode
     * @param viewType
     * @param map
     */
    public void getMvData(final int reqCode, final int viewType, HashMap<String, String> map) {
        // The map is forwarded unchanged; an empty map is still handed to the model.
        posterModel.getMvData(map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取Mv模板的预览效果
     *
     * @param reqCode
     * @param viewType
     * @param bizId
     */
    public void getMvPreviewData(final int reqCode, final int viewType, String bizId) {
        // Sends only bizId, as a String.
        posterModel.getMvPreviewData(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 保存mv数据
     *
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param map
     */
    public void saveMvData(final int reqCode, final int viewType, String bizId, HashMap<String, String> map) {
        // bizId and then the map, in that order.
        posterModel.saveMvData(bizId, map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 生成mv作品
     * @param reqCode
     * @param viewType
     * @param bizId
     */
    public void createMvData(final int reqCode, final int viewType, String bizId) {
        // Sends a single bizId; the reply object goes to the view uncast.
        posterModel.createMvData(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 渲染
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void renderMv(final int reqCode, final int viewType, String bizId, String pm_id) {
        // Calls the model's renderMvData with bizId and then pm_id. The same pair, in the same
        // order, is used by the MV pay, poll, query, preview and edit methods that follow.
        posterModel.renderMvData(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * The map is forwarded unchanged, with the tags placed first in this signature.
     */
    public void getMvWorkList(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        posterModel.getMvWorkList(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * mv付费
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void doPayMvRender(final int reqCode, final int viewType, String bizId, String pm_id) {
        // bizId and pm_id are forwarded in that order to the MV payment call.
        posterModel.doPayMvRender(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 轮询
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void getMvPollStatus(final int reqCode, final int viewType, String bizId, String pm_id) {
        // One status request per call. Repeated polling and the decision to stop are the caller's
        // responsibility.
        posterModel.getMvPollStatus(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * mv去水印
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void queryMvRemoveMarkStatus(final int reqCode, final int viewType, String bizId, String pm_id) {
        // bizId and pm_id are forwarded in order to the watermark-status query.
        posterModel.queryMvRemoveMarkStatus(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取作品预览详情页(bizId作品类型、pm_id作品id)
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void getMvWorkPreviewData(final int reqCode, final int viewType, String bizId, String pm_id) {
        // bizId and pm_id are forwarded in order; the reply is the preview data for that pair.
        posterModel.getMvWorkPreviewData(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取作品编辑详情页面
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void getMvEditData(final int reqCode, final int viewType, String bizId, String pm_id) {
        // Same pair of arguments as getMvWorkPreviewData, sent to the model's edit-data call
        // instead.
        posterModel.getMvEditData(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 创建模板
     * @param reqCode
     * @param viewType
     * @param lawner
     * @param pm_id
     */
    public void getCollectTmeplate(final int reqCode, final int viewType, String lawner, String pm_id, int lawRoll) {
        // lawner, pm_id and the int lawRoll are forwarded in order. The model method keeps the
        // spelling getCollectTmeplate, which matters when searching for it.
        posterModel.getCollectTmeplate(lawner, pm_id, lawRoll, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    //问题反馈
    public void question(final int reqCode, final int viewType, HashMap<String, String> map) {
        // The feedback map is forwarded unchanged.
        posterModel.question(map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 开通VIP
     * @param reqCode
     * @param viewType
     * @param bizId
     */
    public void rechargeVip(final int reqCode, final int viewType, String bizId) {
        // Sends only the bizId string.
        posterModel.rechargeVip(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Sends only bizId.
     */
    public void getNewH5CreateData(final int reqCode, final int viewType, String bizId) {
        posterModel.getNewH5CreateData(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same shape as getNewH5CreateData, but calls a separate model method, so the two replies
     * differ only by the reqCode the caller gives them.
     */
    public void getNewH5CreateDataContainsVideo(final int reqCode, final int viewType, String bizId) {
        posterModel.getNewH5CreateDataContainsVideo(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取搜索热词
     * @param reqCode
     * @param viewType
     * @param bizId
     */
    public void getHotWord(final int reqCode, final int viewType, int bizId) {
        // Sends only the int bizId; no range check is applied here.
        posterModel.getHotWord(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取场景系数
     * @param reqCode
     * @param viewType
     */
    public void getH5ScreenFactor(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getH5ScreenFactor(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 判断用户是否符合弹窗条件
     * @param reqCode
     * @param viewType
     * @param salta
     */
    public void judgeUserEligibility(final int reqCode, final int viewType, String salta) {
        // Sends only salta.
        posterModel.judgeUserEligibility(salta, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取根据用户状态返回对应的数据
     * @param reqCode
     * @param viewType
     * @param salta
     */
    public void getBuyShowData(final int reqCode, final int viewType, String salta, String rankDoc, String rightWord) {
        // salta, rankDoc and rightWord are forwarded in order. aeDoPay below takes the same three
        // strings in the same order.
        posterModel.getBuyShowData(salta, rankDoc, rightWord, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 支付
     * @param reqCode
     * @param viewType
     * @param salta
     * @param rankDoc
     * @param rightWord
     */
    public void aeDoPay(final int reqCode, final int viewType, String salta, String rankDoc, String rightWord) {
        // Same three strings as getBuyShowData, in the same order, sent to the model's payment
        // call.
        posterModel.aeDoPay(salta, rankDoc, rightWord, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 保存轻视频作品数据
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     * @param lawmaker
     */
    public void saveLightVideo(final int reqCode, final int viewType, String bizId, String pm_id, String lawmaker) {
        // bizId, pm_id and lawmaker are forwarded in order.
        posterModel.saveLightVideo(bizId, pm_id, lawmaker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 轻视频渲染
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void renderLight(final int reqCode, final int viewType, String bizId, String pm_id) {
        // bizId and pm_id are forwarded in order.
        posterModel.renderLight(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 最新视频渲染
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void renderLightNew(final int reqCode, final int viewType, String bizId, String pm_id) {
        // A separate model call from renderLight, with the same two arguments in the same order.
        posterModel.renderLightNew(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取保存的视频
     * @param reqCode
     * @param viewType
     * @param map
     */
    public void getNewH5WorksData(final int reqCode, final int viewType, Map<String, String> map) {
        // Accepts any Map and forwards it unchanged.
        posterModel.getNewH5WorksData(map, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 查询轻视频渲染
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void queryRenderLight(final int reqCode, final int viewType, String bizId, String pm_id) {
        // One render-status request per call; bizId and pm_id are forwarded in order.
        posterModel.queryRenderLight(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取分享有礼页面我的优惠券数据
     * @param reqCode
     * @param viewType
     * @param couponId
     * @param couponTo
     * @param status
     */
    public void getCouponData(final int reqCode, final int viewType, String couponId, String couponTo, int status) {
        // couponId, couponTo and the int status are forwarded in order.
        posterModel.getCouponData(couponId, couponTo, status, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取兑换码
     * @param reqCode
     * @param viewType
     */
    public void getExplainCode(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getExplainCode(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 兑换优惠券
     * @param reqCode
     * @param viewType
     * @param kfc
     * @param coupledKey
     */
    public void exchangeCoupon(final int reqCode, final int viewType, String kfc, String coupledKey) {
        // kfc and then coupledKey, both strings, are forwarded in order.
        posterModel.exchangeCoupon(kfc, coupledKey, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取价格（涉及到优惠券）
     * @param reqCode
     * @param viewType
     * @param params
     */
    public void getMoneyWithCoupon(final int reqCode, final int viewType, String params) {
        // A single params string is forwarded as given, without parsing.
        posterModel.getMoneyWithCoupon(params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取VIP价格列表（涉及到优惠券）
     * @param reqCode
     * @param viewType
     */
    public void getVipWithCoupon(final int reqCode, final int viewType, String params) {
        // Same shape as getMoneyWithCoupon, but calls the model's VIP price request.
        posterModel.getVipWithCoupon(params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取子级分类
     * @param reqCode
     * @param viewType
     */
    public void getChildCategoryByPid(final int reqCode, final int viewType, String pid) {
        // Sends only the pid string.
        posterModel.getChildCategoryByPid(pid, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 根据三级菜单获取海报
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getPosterTempateByThreeMenu(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getPosterTempateByThreeMenu(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 根据场景Id获取免费的轻视频
     * @param reqCode
     * @param viewType
     * @param videoId
     * @param sceneId
     */
    public void getCreateFreeVideoData(final int reqCode, final int viewType, int videoId, int sceneId) {
        // videoId and sceneId are sent as ints, the same pair getCreateVideoData takes, but to the
        // free-video model call.
        posterModel.getCreateFreeVideoData(videoId, sceneId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 轻视频编辑保存渲染视频数据到APP
     * @param reqCode
     * @param viewType
     * @param videoId
     * @param sceneId
     */
    public void getAeFreeEditData(final int reqCode, final int viewType, String videoId, String sceneId) {
        // Takes videoId and sceneId as Strings, unlike the int pair of getCreateFreeVideoData, and
        // forwards them in that order.
        posterModel.getAeFreeEditData(videoId, sceneId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取作品的具体视频
     * @param reqCode
     * @param viewType
     * @param beperson
     * @param beperjson
     */
    public void getPcWorkData(final int reqCode, final int viewType, String beperson, String beperjson) {
        // beperson and then beperjson are forwarded in order.
        posterModel.getPcWorkData(beperson, beperjson, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 作品详情预览
     * @param reqCode
     * @param viewType
     * @param bizId
     * @param pm_id
     */
    public void getPcWorkPreview(final int reqCode, final int viewType, String bizId, String pm_id) {
        // bizId and then pm_id are forwarded in order.
        posterModel.getPcWorkPreview(bizId, pm_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取授权
     * @param reqCode
     * @param viewType
     */
    public void getOssKey(final int reqCode, final int viewType) {
        // Takes no request arguments; the reply is passed to the view uncast.
        posterModel.getOssKey(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 点击本地生成视频预览
     * @param reqCode
     * @param viewType
     * @param buyerWordskey
     */
    public void getLocalVideoPreVidewData(final int reqCode, final int viewType, String buyerWordskey) {
        // Sends only buyerWordskey.
        posterModel.getLocalVideoPreVidewData(buyerWordskey, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 点击编辑获取数据草稿
     * @param reqCode
     * @param viewType
     * @param seller
     * @param belawed
     */
    public void getLocalVideoEditData(final int reqCode, final int viewType, String seller, String belawed) {
        // seller and then belawed are forwarded in order.
        posterModel.getLocalVideoEditData(seller, belawed, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 点击本地编辑将场景详情压缩包下载链接提供给你们进行编辑
     * @param reqCode
     * @param viewType
     * @param prefab
     * @param incompliance
     */
    public void getZipSourceData(final int reqCode, final int viewType, String prefab, String incompliance ) {
        // prefab and then incompliance are forwarded in order.
        posterModel.getZipSourceData(prefab, incompliance, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Takes no request arguments.
     */
    public void getWaterMarkData(final int reqCode, final int viewType) {
        posterModel.getWaterMarkData(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 埋点数据收集
     * @param reqCode
     * @param viewType
     * @param cateId
     * @param breakPoint
     * @param orderUuid
     * @param module
     */
    public void addOptLog(String cateId, String orderUuid, String breakPoint, int module, final int reqCode, final int viewType) {
        // The signature order is cateId, orderUuid, breakPoint, module, and the model gets them in
        // exactly that order, although the doc lists breakPoint before orderUuid. The tags come
        // last.
        posterModel.addOptLog(cateId, orderUuid, breakPoint, module, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 绑定手机号
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void mobile(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        // The map comes before the tags and is forwarded unchanged. This binding path is separate
        // from bindMobile's three-string call.
        posterModel.mobile(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 先点一键清理进入小场景
     * @param reqCode
     * @param viewType
     * @param lawer
     * @param key
     */
    public void getSceneH5(String lawer, String key, final int reqCode, final int viewType) {
        // lawer and then key are forwarded in order, with the tags last.
        posterModel.getSceneH5(lawer, key, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取主页的海报数据
     * @param reqCode
     * @param viewType
     */
    public void getTemplatIndexPoster(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getTemplatIndexPoster(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取主页的视频数据
     * @param reqCode
     * @param viewType
     * @param bizId
     */
    public void getTemplatIndexVideo(final int reqCode, final int viewType, String bizId) {
        // Sends only bizId.
        posterModel.getTemplatIndexVideo(bizId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取海报分类
     * @param reqCode
     * @param viewType
     */
    public void getPosterCategory(final int reqCode, final int viewType) {
        // Two-argument overload. It sends no module and calls the model's argument-less
        // getPosterCategory; the three-argument overload near the top sends a module.
        posterModel.getPosterCategory(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 精选视频分类、二级分类tab
     * @param reqCode
     * @param viewType
     */
    public void getH5Category(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getH5Category(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 精选视频模板列表
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getH5TemplateList(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getH5TemplateList(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 分类下的最新海报
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getPosterNew(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getPosterNew(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 专题海报数据
     * @param reqCode
     * @param viewType
     * @param buyerRankdoc
     * @param cateId
     */
    public void getPosterTopicData(final int reqCode, final int viewType, String buyerRankdoc, int cateId) {
        // buyerRankdoc and the int cateId are forwarded in order.
        posterModel.getPosterTopicData(buyerRankdoc, cateId, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 视频的首页中部分专题的分页数据
     * @param reqCode
     * @param viewType
     */
    public void getIndexVideoTopicTemplate(final int reqCode, final int viewType) {
        // Takes no request arguments; paging is not passed in from here.
        posterModel.getIndexVideoTopicTemplate(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取小首页中Tab下的海报专题分页的数据(分页的时候)
     * @param reqCode
     * @param viewType
     */
    public void getIndexPosterTopicTemplate(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getIndexPosterTopicTemplate(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取小首页中Tab下的H5视频专题分页的数据(分页的时候)
     * @param reqCode
     * @param viewType
     */
    public void getIndexH5TopicTemplate(final int reqCode, final int viewType) {
        // Takes no request arguments; it is the H5 counterpart of the two methods above, using its
        // own model call.
        posterModel.getIndexH5TopicTemplate(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * H5视频专题模板列表
     *
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getH5TopicTemplateList(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getH5TopicTemplateList(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 专题数据
     * @param reqCode
     * @param viewType
     * @param buyerRankdoc
     * @param type
     */
    public void getTopiclist(final int reqCode, final int viewType, String buyerRankdoc, int type) {
        // buyerRankdoc and the int type are forwarded in order; here type is request data, and
        // viewType is the tag.
        posterModel.getTopiclist(buyerRankdoc, type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 创建新小场景
     * @param reqCode
     * @param viewType
     * @param hawlkr
     * @param hotpo
     */
    public void getH5sceneCreate(final int reqCode, final int viewType, String hawlkr, String hotpo) {
        // hawlkr and then hotpo are forwarded in order.
        posterModel.getH5sceneCreate(hawlkr, hotpo, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 精选海报模板列表
     *
     * @param reqCode
     * @param viewType
     * @param pcacc
     */
    public void getPosterTemplateList(final int reqCode, final int viewType, HashMap<String, String> pcacc) {
        // The map is forwarded unchanged.
        posterModel.getPosterTemplateList(pcacc, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 基础样式类型
     *
     * @param reqCode
     * @param viewType
     * @param hashset
     */
    public void getH5BasicFcategory(final int reqCode, final int viewType, String hashset) {
        // Sends only hashset, a String despite its name.
        posterModel.getH5BasicFcategory(hashset, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 海报分类（小场景）
     *
     * @param reqCode
     * @param viewType
     */
    public void getPosterCategoryList(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getPosterCategoryList(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 基础
     *
     * @param reqCode
     * @param viewType
     * @param suurl
     * @param resid
     * @param without
     */
    public void getH5BasicFoddersys(final int reqCode, final int viewType, String suurl, String resid, String without) {
        // suurl, resid and without are forwarded in order.
        posterModel.getH5BasicFoddersys(suurl, resid, without, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 请求海报小场景专题列表（全部）
     *
     * @param reqCode
     * @param viewType
     * @param pcacc
     */
    public void getPosterPlanTemplateList(final int reqCode, final int viewType, HashMap<String, String> pcacc) {
        // The map is forwarded unchanged.
        posterModel.getPosterPlanTemplateList(pcacc, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取小场景首页海报分类
     *
     * @param reqCode
     * @param viewType
     */
    public void getIndexPlansCategory(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getIndexPlansCategory(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 海报（小场景）
     *
     * @param reqCode
     * @param viewType
     * @param lastmessage
     */
    public void getPlansTopicTemplate(final int reqCode, final int viewType, HashMap<String, String> lastmessage) {
        // The map lastmessage is forwarded unchanged.
        posterModel.getPlansTopicTemplate(lastmessage, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取海报创建小场景的数据
     *
     * @param reqCode
     * @param viewType
     * @param hawlkr
     * @param beler
     */
    public void getCreateTemplate(final int reqCode, final int viewType, String hawlkr, String beler) {
        // hawlkr and then beler are forwarded in order.
        posterModel.getCreateTemplate(hawlkr, beler, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取已经保存的海报工程
     *
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getPosterWorkList(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged.
        posterModel.getPosterWorkList(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * H5海报保存音频
     *
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void saveH5Music(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged to the model's audio-saving call.
        posterModel.saveH5Music(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取H5海报的保存的小场景
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getH5MyScene(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged.
        posterModel.getH5MyScene(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 购买H5海报
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getH5Pay(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged to the purchase call.
        posterModel.getH5Pay(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 基础版海报（免费）支付(S1,1,23,)
     *
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void h5BasicPay(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged; the presenter does not set the values the doc's
        // parenthesis mentions.
        posterModel.h5BasicPay(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 购买
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getPosterPay(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged.
        posterModel.getPosterPay(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 下载海报
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getPosterDownloadPic(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged; no download happens in this class, and the view receives
        // only the reply.
        posterModel.getPosterDownloadPic(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 检查付费状态
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getPosterCheck(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // One pay-status check per call; the map is forwarded unchanged.
        posterModel.getPosterCheck(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 删除首页H5海报小场景草稿中的视频工程
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void delH5Scene(final int reqCode, final int viewType, String hawlkr, String mobile) {
        // hawlkr and then mobile are forwarded in order.
        posterModel.delH5Scene(hawlkr, mobile, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 去logo请求
     * @param reqCode
     * @param viewType
     * @param picid
     * @param replryt
     */
    public void removeH5Logo(final int reqCode, final int viewType, String picid, String replryt) {
        // picid and then replryt are forwarded in order.
        posterModel.removeH5Logo(picid, replryt, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * H5海报去logo支付   s1 id 1 离隔
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void removeH5LogoPay(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged; whatever values the doc describes must already be in it.
        posterModel.removeH5LogoPay(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * H5海报删除海报
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getPosterDelete(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged.
        posterModel.getPosterDelete(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 海报保存
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void getPosterSet(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged.
        posterModel.getPosterSet(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * s1 id 8 去logo调起微信付费后
     * @param reqCode
     * @param viewType
     * @param hawlkr
     */
    public void removeH5LogoGoPay(final int reqCode, final int viewType, HashMap<String, String> hawlkr) {
        // The map is forwarded unchanged; a separate call from removeH5LogoPay.
        posterModel.removeH5LogoGoPay(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 新Crash首页搜索框点击
     *
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getSearchListData(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getSearchListData(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 首页分类tab、气势点击后填写的信息
     *
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getIndexActivity(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getIndexActivity(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 首页跳转到活动页面、根据活动menu和id获取信息
     *
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getIndexGoActivity(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getIndexGoActivity(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 首页分类tab精选点击后填写的模板
     *
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void getSearchTemplateList(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.getSearchTemplateList(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 新人账号激活
     *
     * @param reqCode
     * @param viewType
     * @param hasker
     */
    public void activeAccount(final int reqCode, final int viewType, HashMap<String, String> hasker) {
        // The map is forwarded unchanged.
        posterModel.activeAccount(hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取领取的新人免费制作数
     *
     * @param reqCode
     * @param viewType
     * @param type
     */
    public void getMyVoucher(String type, final int reqCode, final int viewType) {
        // type comes before the tags and is sent as a String.
        posterModel.getMyVoucher(type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 预览视频
     *
     * @param reqCode
     * @param viewType
     * @param hypopbt
     */
    public void getPostPreview(String type, final int hypopbt, final int reqCode, final int viewType) {
        // type and the int hypopbt are forwarded in order. hypopbt is declared final but is only
        // read before this method returns.
        posterModel.getPostPreview(type, hypopbt, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取推荐模板类型
     *
     * @param reqCode
     * @param viewType
     */
    public void getRecommendCate(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getRecommendCate(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取推荐模板专题数据
     *
     * @param reqCode
     * @param viewType
     */
    public void getRecommendTopic(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getRecommendTopic(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取首页的分类
     *
     * @param module
     * @param module_type
     * @param reqCode
     * @param viewType
     */
    public void getNewCategory(int module, int module_type, final int reqCode, final int viewType) {
        // module and module_type are forwarded in order; both are unchecked ints.
        posterModel.getNewCategory(module, module_type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取首页的分类VIDEO
     *
     * @param module
     * @param module_type
     * @param reqCode
     * @param viewType
     */
    public void getNewVideoCategory(int module, int module_type, final int reqCode, final int viewType) {
        // Same two ints as getNewCategory, in the same order, sent to the model's video-category
        // call.
        posterModel.getNewVideoCategory(module, module_type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取首页的分类POSTER
     *
     * @param module
     * @param reqCode
     * @param viewType
     */
    public void getIndexCategory(int module, final int reqCode, final int viewType) {
        // Sends only module.
        posterModel.getIndexCategory(module, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * @param reqCode
     * @param viewType
     * @param type
     * @param video_id
     */
    public void getClipCreate(final int reqCode, final int viewType, String type, String video_id) {
        // type and video_id are forwarded as strings in that order.
        posterModel.getClipCreate(type, video_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 添加收藏
     *
     * @param reqCode
     * @param viewType
     * @param type
     * @param id
     * @param bizid
     * @param bypid
     */
    public void getCollection(final int reqCode, final int viewType, String type, String id, int bizid, int bypid) {
        // The strings type and id, then the ints bizid and bypid, are forwarded in that order.
        posterModel.getCollection(type, id, bizid, bypid, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取我的收藏的数据
     *
     * @param reqCode
     * @param viewType
     * @param seller
     */
    public void getMyCollectionList(final int reqCode, final int viewType, HashMap<String, String> seller) {
        // The map seller is forwarded unchanged.
        posterModel.getMyCollectionList(seller, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取剪发轮播图的左右渲染
     *
     * @param reqCode
     * @param viewType
     * @param id
     * @param key
     */
    public void getClipRender(final int reqCode, final int viewType, int id, String key) {
        // The int id and then key are forwarded in order.
        posterModel.getClipRender(id, key, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 查询剪发是否渲染完毕
     *
     * @param reqCode
     * @param viewType
     * @param key
     * @param params
     */
    public void getClipRenderStatus(final int reqCode, final int viewType, String key, String params) {
        // key and then params are forwarded in order. One status query is made per call; repeats
        // are the caller's to schedule.
        posterModel.getClipRenderStatus(key, params, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 查询剪发渲染是否是付费用户
     *
     * @param reqCode
     * @param viewType
     * @param projId
     * @param hasker
     */
    public void getCheckPayStatus(final int reqCode, final int viewType, int projId, String hasker) {
        // The int projId and then hasker are forwarded in order.
        posterModel.getCheckPayStatus(projId, hasker, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }


    /**
     * 模版点击埋点
     *
     * @param reqCode
     * @param viewType
     * @param cate
     * @param key
     * @param lawd
     */
    public void postBuryingPoint(final int reqCode, final int viewType, int cate, String key, int lawd) {
        // cate, key and lawd are forwarded in order. Callers still receive getSuccess or getFail
        // even though this only records a tracking event.
        posterModel.postBuryingPoint(cate, key, lawd, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 模版点击埋点
     *
     * @param reqCode
     * @param viewType
     * @param cate
     * @param key
     * @param lawd
     */
    public void videoBuryingPoint(final int reqCode, final int viewType, int cate, String key, int lawd) {
        // Same three arguments as postBuryingPoint, in the same order, sent to the model's video
        // tracking call.
        posterModel.videoBuryingPoint(cate, key, lawd, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取开屏数据
     *
     * @param reqCode
     * @param viewType
     */
    public void getOpenScreenData(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getOpenScreenData(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取新的推荐专题
     *
     * @param module
     * @param reqCode
     * @param viewType
     */
    public void getNewReCommendTopic(int module, final int reqCode, final int viewType) {
        // Sends only module.
        posterModel.getNewReCommendTopic(module, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取新的海报专题数据
     *
     * @param module
     * @param reqCode
     * @param viewType
     */
    public void getNewPostTopic(int module, final int reqCode, final int viewType) {
        // Sends only module, to the poster-topic call.
        posterModel.getNewPostTopic(module, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取新的视频专题数据
     *
     * @param module
     * @param reqCode
     * @param viewType
     */
    public void getNewVideoTopic(int module, final int reqCode, final int viewType) {
        // Sends only module, to the video-topic call.
        posterModel.getNewVideoTopic(module, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取新的H5专题数据
     *
     * @param module
     * @param reqCode
     * @param viewType
     */
    public void getNewH5Topic(int module, final int reqCode, final int viewType) {
        // Sends only module, to the H5-topic call; these four topic methods differ only in which
        // model method they call.
        posterModel.getNewH5Topic(module, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取兑换码
     *
     * @param reqCode
     * @param viewType
     * @param exchangeCode
     * @param lexchautoprop
     */
    public void getVoucher(String exchangeCode, String lexchautoprop, final int reqCode, final int viewType) {
        // exchangeCode and then lexchautoprop are forwarded in order, with the tags last.
        posterModel.getVoucher(exchangeCode, lexchautoprop, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取潜在想象场景
     *
     * @param reqCode
     * @param viewType
     */
    public void getScene(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getScene(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取包含类目的特效分类和模板信息
     *
     * @param cut_level
     * @param reqCode
     * @param viewType
     */
    public void getTemplateCategory(int cut_level, final int reqCode, final int viewType) {
        // Sends only cut_level.
        posterModel.getTemplateCategory(cut_level, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取场景列表
     *
     * @param template_type
     * @param typeId
     * @param category_id
     * @param reqCode
     * @param viewType
     */
    public void getSceneList(int template_type, int typeId, int category_id, final int reqCode, final int viewType) {
        // template_type, typeId and category_id are forwarded in order; all are int, so call sites
        // must keep this order.
        posterModel.getSceneList(template_type, typeId, category_id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }

        }, mIView.getLifeSubject());
    }

    /**
     * 获取LVE字体包数据
     *
     * @param reqCode
     * @param viewType
     */
    public void getVeFontBean(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getVeFontBean(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取用户消息列表
     *
     * @param status 消息状态[0:全部，1:未读，2:已读，3:已回复]
     * @param reqCode
     * @param viewType
     */
    public void getMineMessage(String status, final int reqCode, final int viewType) {
        // The status string is forwarded as given; the values listed above are not checked here.
        posterModel.getMineMessage(status, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 查看用户消息列表
     *
     * @param status
     * @param reqCode
     * @param viewType
     */
    public void getMineMessageList(String status, final int reqCode, final int viewType) {
        // Sends only status, to the list call.
        posterModel.getMineMessageList(status, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 读取单条消息
     *
     * @param id
     * @param reqCode
     * @param viewType
     */
    public void readMessage(int id, final int reqCode, final int viewType) {
        // Sends only the int message id.
        posterModel.readMessage(id, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 全部已读
     *
     * @param status
     * @param reqCode
     * @param viewType
     */
    public void readAllMessage(String status, final int reqCode, final int viewType) {
        // Sends only status.
        posterModel.readAllMessage(status, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取优惠券明细表
     *
     * @param reqCode
     * @param viewType
     */
    public void getCouponList(int status, final int reqCode, final int viewType) {
        // Sends only the int status.
        posterModel.getCouponList(status, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 判断是否赠送该优惠券
     *
     * @param reqCode
     * @param viewType
     */
    public void shareGift(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.shareGift(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取当月充值未使用优惠券
     *
     * @param coupon_type
     * @param reqCode
     * @param viewType
     */
    public void getRechargeCoupon(int coupon_type, final int reqCode, final int viewType) {
        // Sends only the int coupon_type.
        posterModel.getRechargeCoupon(coupon_type, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取图片编辑的数据地址
     *
     * @param reqCode
     * @param viewType
     * @param suurl
     * @param resid
     */
    public void getPhotoEditUrl(String suurl, String resid, final int reqCode, final int viewType) {
        // suurl and then resid are forwarded in order.
        posterModel.getPhotoEditUrl(suurl, resid, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());

    }

    /**
     * The map hawlkr is forwarded unchanged.
     */
    public void getNewIndex(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        posterModel.getNewIndex(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * The map is forwarded unchanged to the model's create call.
     */
    public void getAiDrawCreat(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        posterModel.getAiDrawCreat(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * AI 绘画任务查询
     *
     * @param suurl
     * @param resid
     * @param reqCode
     * @param viewType
     */
    public void getAiDrawQuery(String suurl, String resid, final int reqCode, final int viewType) {
        // suurl and resid are forwarded in the same order as getPhotoEditUrl; one query is made
        // per call.
        posterModel.getAiDrawQuery(suurl, resid, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * 首页AI绘画模版推荐
     *
     * @param reqCode
     * @param viewType
     */
    public void getHomeRecommed(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getHomeRecommed(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     *获取AI描绘作品列表
     */
    public void getAiWorkList(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        // The map is forwarded unchanged.
        posterModel.getAiWorkList(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     *获取推荐的AI列表
     */
    public void getRecommedAiList(final int reqCode, final int viewType) {
        // Takes no request arguments.
        posterModel.getRecommedAiList(new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * The map is forwarded unchanged.
     */
    public void getHotAiList(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        posterModel.getHotAiList(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * The map is forwarded unchanged.
     */
    public void getChatGPT(HashMap<String, String> hawlkr, final int reqCode, final int viewType) {
        posterModel.getChatGPT(hawlkr, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }

    /**
     * Sends only baseUrl, as given.
     */
    public void getIdPhoto(String baseUrl, final int reqCode, final int viewType) {
        posterModel.getIdPhoto(baseUrl, new HttpObserverObj() {
            @Override
            public void onNext(Object object) {
                if (mIView != null) {
                    mIView.getSuccess(reqCode, object, viewType, "");
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                if (mIView != null) {
                    mIView.getFail(reqCode, errType, errMessage, viewType);
                }
            }

            @Override
            public void onNext(String message, Object object, String code) {

            }
        }, mIView.getLifeSubject());
    }
}
