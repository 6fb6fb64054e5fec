/*
 * Wraps the app's remote calls behind one shared object. Each public method asks
 * RetrofitUtil.getApiService() for a request, then passes that request, the caller's observer and
 * a PublishSubject of LifeCycleEvent to RetrofitUtil.composeToSubscribe. No method returns data:
 * results reach the caller only through the observer it supplies, and the lifecycle subject goes
 * along with every request unchanged. The class has no fields, so its methods share no state here;
 * only the two order queries also read the login bean held in App. Most methods take a raw
 * HttpObserverObj, so the compiler does not check the response type against the observer.
 */
package com.welvato.diy.model;

import android.util.Log;

import com.cykjlibrary.net.LifeCycleEvent;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.model.bean.ChargeBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.ExpenseBean;
import com.welvato.diy.model.bean.FontsBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MusicBean;
import com.welvato.diy.model.bean.MusicCatrgory;
import com.welvato.diy.model.bean.PosterDetailBean;
import com.welvato.diy.model.bean.PosterListBean;
import com.welvato.diy.model.bean.PosterPreviewBean;
import com.welvato.diy.model.bean.PosterPreviewDetailBean;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.model.bean.WorksBean;
import com.welvato.diy.net.HttpObserver;
import com.welvato.diy.net.HttpObserverObj;
import com.welvato.diy.net.RetrofitUtil;
import com.welvato.diy.utils.SystemUtil;
import com.welvato.diy.view.App;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so calls made through the shared instance cannot interfere with each other
 * inside this class. Java still supplies a public default constructor, so getInstance is the
 * shared route but not the only way to get an instance.
 */
public class PosterModel {
    /**
     * Returns the instance held by SingletonHolder. The holder class is initialised, and the
     * instance built, on the first call only, and the JVM's class-initialisation rules create it
     * exactly once even when threads race.
     */
    public static PosterModel getInstance() {
        return PosterModel.SingletonHolder.instance;
    }

    /**
     * Holder idiom: keeping the instance in a nested class delays construction until getInstance
     * first touches it, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final PosterModel instance = new PosterModel();
    }

    //获取模板列表
    public void getPosterList(int type,int category,HttpObserver<List<PosterListBean>> observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // This is the only method here that takes an HttpObserver rather than an HttpObserverObj;
        // its observer is typed to a List of PosterListBean.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterList(), observer, lifeCycleEventPublishSubject);
    }
    //获取模板详情数据
    public void getPosterDetail(int pageWidth, HttpObserverObj<PosterDetailBean.PosterpageBean> observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // pageWidth is the only value forwarded. The observer expects the nested
        // PosterDetailBean.PosterpageBean type, not PosterDetailBean itself.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterDetail(pageWidth), observer, lifeCycleEventPublishSubject);
    }
    //获取首页手选视频
    public void getIndexHandPick(int page, HttpObserverObj<DataBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // CommonConstants.PAGENUM follows page as the next argument, so the caller chooses only
        // the page number.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexHandPick(page, CommonConstants.PAGENUM), observer, lifeCycleEventPublishSubject);
    }

    //创建动态海报作品
    public void createPosterWorks(String templateId,String tempType,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // The service receives the literal string "1" between templateId and tempType, and callers
        // cannot change it through this method.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createPosterWorks(templateId,"1",tempType),observer, lifeCycleEventPublishSubject);
    }
    //获取短信登录验证码
    public void getSmsCode(String mobile, String token, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSms(mobile,token),observer, lifeCycleEventPublishSubject);
    }
    //验证码登录
    public void getLoginDataBySms(String mobile, String code,String imei,String register,String channel,HttpObserverObj<LoginSmsBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Joins SystemUtil.getSystemModel() and SystemUtil.getSystemVersion() with a comma, so
        // values M and 12 give "M,12". The string is sent as the last argument, after channel.
        String versionInfo = SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion();
        // All five caller values go through in declared order. mobile, code, imei, register and
        // channel are all String, so the compiler cannot catch two of them swapped at a call site.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginDataBySms(mobile, code,imei,register,channel,versionInfo),observer, lifeCycleEventPublishSubject);

    }
    //第三方授权登录
    public void getLoginDataByImpower(Map<String,String> map,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // The map is forwarded as given and no keys are added, so the caller must put every field
        // the authorised login needs into it.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginDataByImpower(map),observer, lifeCycleEventPublishSubject);

    }
    /**
     * One of two getPosterCategory overloads. This one sends sourceId to the service's
     * one-argument getPosterCategory, while the no-argument overload further down calls the
     * service's no-argument form.
     */
    public void getPosterCategory(int sourceId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterCategory(sourceId),observer, lifeCycleEventPublishSubject);

    }
    public void getTemplateList(int source, int categoryId, String searchName, int sort,int page,int pageSize,int flag,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTemplateList(source,categoryId,searchName,sort,CommonConstants.PAGENUM,pageSize,flag),observer, lifeCycleEventPublishSubject);

    }
    /**
     * Reads the access token and user id from App.loginSmsBean at call time. A login must already
     * have set that bean; if it is null, the call throws NullPointerException before any request
     * is built.
     */
    public void getExpenseOrder(int page, String status, HttpObserverObj<ExpenseBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getOrderExPense(page,status,App.loginSmsBean.getAccesstoken(),App.loginSmsBean.getUserid()),observer, lifeCycleEventPublishSubject);

    }
    /**
     * Like getExpenseOrder, this takes the credentials from App.loginSmsBean when called and fails
     * with NullPointerException if no login bean is set. page, source and time are sent ahead of
     * the credentials.
     */
    public void getChargeOrder(int page, int source, String time, HttpObserverObj<ChargeBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getChargeData(page,source,time,App.loginSmsBean.getAccesstoken(),App.loginSmsBean.getUserid()),observer, lifeCycleEventPublishSubject);

    }
    public void getCarouselData(String channel, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getCarousel, a different name from this method.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCarousel(channel),observer, lifeCycleEventPublishSubject);

    }
    public void getMoneyList(String channel,String point,String type,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // channel, point and type all go as strings in that order, so a swap at a call site
        // compiles without complaint.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMoneyList(channel,point,type),observer, lifeCycleEventPublishSubject);

    }

    public void getWorksListData (String source,String categor,HashMap<String,String> params,HttpObserverObj<WorksBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // source and categor are sent as separate arguments ahead of the params map, and the map
        // is passed exactly as the caller built it.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWorksListData(source,categor,params),observer, lifeCycleEventPublishSubject);

    }
    //获取海报作品数据
    public void getWorkPosterListData (String source,String categor,HashMap<String,String> params,HttpObserverObj<WorksBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Same argument shape as getWorksListData, but calls getWorkPosterListData on the service.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWorkPosterListData(source,categor,params),observer, lifeCycleEventPublishSubject);

    }


    //获取视频预览数据
    public void getVideoPreviewData(int templateId,int type ,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getVideoPreview, with templateId first and type second.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getVideoPreview(templateId,type),observer, lifeCycleEventPublishSubject);

    }
    public void getH5VideoPreviewData(int tempId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {

        // The template preview (v3/h5video/preview), read as VideoPreviewBean.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5ModelProviewData(tempId), observer, lifeCycleEventPublishSubject);

    }
    //获取海报预览页模板数据
    public void getPosterPreviewData(int tempId,int type,HttpObserverObj<PosterPreviewBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getPosterPreview with tempId then type. Unlike most methods here,
        // the observer is typed, to PosterPreviewBean.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterPreview(tempId,type),observer, lifeCycleEventPublishSubject);

    }
    public void getUserIndexStatus(String userId,String openId,String unionId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Adds the literal 1 as a fourth argument after userId, openId and unionId.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getUserIndexStatus(userId,openId,unionId,1),observer, lifeCycleEventPublishSubject);

    }
    public void getCreateVideoData(int tempId, int type, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // The service's getCreateVideoData takes type first and tempId second, so this wrapper
        // reverses its own parameter order. getCreateFreeVideoData below passes them unreversed.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCreateVideoData(type,tempId),observer, lifeCycleEventPublishSubject);

    }
    public void getCreateFreeVideoData(int tempId, int type, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Arguments reach the service as tempId then type, matching this method's parameter order,
        // unlike getCreateVideoData just above.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCreateFreeVideoData(tempId,type),observer, lifeCycleEventPublishSubject);

    }
    //视频编辑页
    public void getEditWorksData(Map<String,String> map,String source,String videoId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Takes the map first, but the service's editVideoWorks expects source, videoId and then
        // the map, so the order is rearranged here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().editVideoWorks(source,videoId,map), observer, lifeCycleEventPublishSubject);

    }
    //海报编辑页
    public void editPosterWorks(Map<String,String> map,String source,String videoId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Same rearrangement as getEditWorksData (source, videoId, map), sent to the service's
        // editPosterWorks.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().editPosterWorks(source,videoId,map), observer, lifeCycleEventPublishSubject);

    }
    public void doPayWaterMark(String source,String videoId,HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // The parameter order already matches the service's doPayWaterMark, so source, videoId and
        // params pass straight through, unlike the edit wrappers above.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().doPayWaterMark(source,videoId,params), observer, lifeCycleEventPublishSubject);

    }
    //保存视频作品数据
    public void saveVideoWorkData(String userId,String videoId,Map<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getResponseSaveVideoData, sending userId, videoId and the params
        // map in that order.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getResponseSaveVideoData(userId,videoId,params), observer, lifeCycleEventPublishSubject);

    }
    public void getMusicOrderData(int channelId, int category, HttpObserverObj<MusicBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Maps to the service's getMusicData, and the observer is typed to MusicBean.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMusicData(channelId, category), observer, lifeCycleEventPublishSubject);

    }
    public void getMusicCategoryData(int category, HttpObserverObj<MusicCatrgory> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // The observer's type argument is MusicCatrgory, spelled as the class is declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMusicCategory(category), observer, lifeCycleEventPublishSubject);

    }
    public void getRenderData(Map<String,String> map,String type,String vidoeId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Rearranges the arguments to type, vidoeId, map for the service's getRenderData.
        // deleteWorkData, deleteWaterMark and getDopay below do the same with the map moved last.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getRenderData(type,vidoeId,map), observer, lifeCycleEventPublishSubject);

    }
    public void deleteWorkData(Map<String,String> map,String type,String vidoeId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().deleteWorkData(type,vidoeId,map), observer, lifeCycleEventPublishSubject);

    }
    public void deleteWaterMark(Map<String,String> map, String type, String vidoeId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().deleteWaterMark(type,vidoeId,map), observer, lifeCycleEventPublishSubject);

    }
    public void getDopay(Map<String,String> map,String type, String vidoeId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Maps to the service's getDoPayData, with the map moved to the end.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getDoPayData(type,vidoeId,map), observer, lifeCycleEventPublishSubject);

    }
    /**
     * Sends the poster fields as separate arguments, with sumPrice as an int and now_time as a
     * string already formatted by the caller. The HashMap overload below carries them in one map
     * instead.
     */
    public void savePoster(String source,String posterId,String posterLink,int sumPrice,String now_time, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Log.e("ZTY","ffffff");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().savePoster(source,posterId,posterLink,sumPrice,now_time), observer, lifeCycleEventPublishSubject);

    }
    /**
     * Map form of savePoster: only source is a separate argument, and every other field travels in
     * params.
     */
    public void savePoster(String source, HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().savePoster(source,params), observer, lifeCycleEventPublishSubject);

    }
    /**
     * Calls the service's getFonts with chnnelId and posterId, and the observer is typed to
     * FontsBean.
     */
    public void getFonts(int chnnelId, int posterId,long time, HttpObserverObj<FontsBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getFonts(chnnelId, posterId), observer, lifeCycleEventPublishSubject);

    }
    /**
     * Makes the same service getFonts request as getFonts above; the only difference is that the
     * observer is declared as FontsNewBean.
     */
    public void getNewFonts(int chnnelId, int posterId,long time, HttpObserverObj<FontsNewBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getFonts(chnnelId, posterId), observer, lifeCycleEventPublishSubject);

    }
    //我的作品-视频预览页
    public void getWorkVideoPreviewDetail(String userId,String clientId,HashMap<String,String> params, HttpObserverObj<VideoPreviewDetailBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // The observer is typed to VideoPreviewDetailBean. The poster counterpart below takes the
        // same userId, clientId and params shape but uses PosterPreviewDetailBean.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWorkVideoPreviewDetail(userId,clientId,params), observer, lifeCycleEventPublishSubject);

    }
    //我的作品-海报预览页
    public void getWorkPosterPreviewDetail(String userId,String clientId,HashMap<String,String> params, HttpObserverObj<PosterPreviewDetailBean> observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWorkPosterPreviewDetail(userId,clientId,params), observer, lifeCycleEventPublishSubject);

    }
    public void setWorkInfo(String source,String vidoeId,HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().setWorkInfo(source,vidoeId,params), observer, lifeCycleEventPublishSubject);

    }
    public void getChargeQuery(String outTradeNo,String status,String source,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Maps to the service's getChargeQueryData. The method has no loop or retry, so any
        // repeated status check has to be driven by the caller.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getChargeQueryData(outTradeNo,status,source), observer, lifeCycleEventPublishSubject);

    }
    //轮询数据
    public void pollData(String type,String videoId,String userid,String accesstoken, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Maps to the service's pollVideoStatus. Unlike getExpenseOrder, it takes userid and
        // accesstoken from the caller rather than from App.loginSmsBean. It does not loop, so each
        // poll is a separate call made by the caller.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().pollVideoStatus(type,videoId,userid,accesstoken), observer, lifeCycleEventPublishSubject);

    }
    public void getApkVersionUpdate(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getVersionInfo.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getVersionInfo(), observer, lifeCycleEventPublishSubject);

    }
    public void collectWork(HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().collectWork(params), observer, lifeCycleEventPublishSubject);

    }
    public void judgeCollect(HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().judgeCollect(params), observer, lifeCycleEventPublishSubject);

    }
    public void getCollectList(String userId,String uuid,String type,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCollectList(userId,uuid,type), observer, lifeCycleEventPublishSubject);

    }
    public void getH5Data(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5Data(),observer,lifeCycleEventPublishSubject);
    }
    public void getH5VideoIndex(int sourceId, int hierarchyId, int page, int featureId,String status, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getH5ModelIndexData and inserts CommonConstants.PAGENUM after page
        // and before status.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5ModelIndexData(sourceId,hierarchyId,page,CommonConstants.PAGENUM,status), observer, lifeCycleEventPublishSubject);
    }
    public void getH5VideoPreview(int videoId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // A work's preview (v3/h5scene/views); getH5VideoPreviewData is a template's.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoPreview(videoId), observer, lifeCycleEventPublishSubject);
    }
    public void getH5VideoDetail(int videoId,String all, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoDetail(videoId,all), observer, lifeCycleEventPublishSubject);
    }
    public void getH5WorkVideoEditDetail(int sourceId,String workId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5WorkVideoEditDetail(sourceId,workId), observer, lifeCycleEventPublishSubject);
    }
    public void getH5VideoSumPrice(String channelCode,String categoryIds, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // categoryIds is forwarded as a single string, so if several ids are needed, the caller
        // must join them first.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoSumPrice(channelCode,categoryIds), observer, lifeCycleEventPublishSubject);
    }
    public void getH5VideoCategray(int channelId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Service method name getH5VideoCategray is used as declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoCategray(channelId), observer, lifeCycleEventPublishSubject);

    }
    public void getH5VideoTemplateList(int source, int topicId, int categoryId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoTemplateList(source,topicId,CommonConstants.PAGENUM),observer,lifeCycleEventPublishSubject);
    }
    public void saveH5VideoData(String source, HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveH5VideoData(source,params), observer, lifeCycleEventPublishSubject);

    }
    public void getH5VideoRenderData(String source,String videoId,boolean isSave, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // isSave is forwarded as a boolean after source and videoId.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoRenderData(source,videoId,isSave), observer, lifeCycleEventPublishSubject);

    }
    public void getH5VideoWorkList(String source,int page,int type , HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // CommonConstants.PAGENUM follows page in the request to getH5VideoWorkList.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoWorkList(source,page,CommonConstants.PAGENUM),observer,lifeCycleEventPublishSubject);
    }
    public void getSubjectData(String source,String channel,int min_score,HttpObserverObj indexBeanHttpObserverObj,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Adds the literal 30 after min_score, and callers cannot change that value here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSubjectData(source,channel,min_score,30),indexBeanHttpObserverObj,lifeCycleEventPublishSubject);

    }
    public void getH5VideoQueryRender(String source,String videoId,HttpObserverObj indexBeanHttpObserverObj,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // The observer parameter is named indexBeanHttpObserverObj, but it is a raw
        // HttpObserverObj like the others and is passed through unchanged.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoQueryRender(source,videoId),indexBeanHttpObserverObj,lifeCycleEventPublishSubject);

    }
    public void getH5VideoWorksPreview(String sourceId, String workId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoWorksPreview(sourceId,workId),observer,lifeCycleEventPublishSubject);

    }
    public void doPayH5Video(String sourceId, String workId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().doPayH5Video(sourceId,workId),observer,lifeCycleEventPublishSubject);

    }

    public void removeH5WaterMark(HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's removeH5VideoWaterMark, passing the params map unchanged.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().removeH5VideoWaterMark(params),observer,lifeCycleEventPublishSubject);

    }
    public void doWaterMark(HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().doWaterMark(params),observer,lifeCycleEventPublishSubject);

    }
    public void queryRemoveWaterStatus(String source,String workId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getH5VideoRenderStatus with source and workId. It makes one
        // request per call, so the caller handles any repeated querying.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5VideoRenderStatus(source,workId),observer,lifeCycleEventPublishSubject);

    }
    public void getTopicIndexList(String topicId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTopicIndexList(topicId),observer,lifeCycleEventPublishSubject);

    }
    public void bindMobile(String mobile,String code,String token,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // mobile, code and token are all String and go in that order, so the compiler cannot catch
        // a swap.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().bindMobile(mobile,code,token),observer,lifeCycleEventPublishSubject);

    }
    public void filterVideo(HashMap<String, String> map,int page,int chanel,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends the map, page and CommonConstants.PAGENUM to the service's filterVideo.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().filterVideo(map,page,CommonConstants.PAGENUM),observer,lifeCycleEventPublishSubject);

    }
    //获取MV数据列表
    public void getMvData(HashMap<String, String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMvData(params), observer, lifeCycleEventPublishSubject);
    }
    public void getH5Filter(HashMap<String,String> params,int id,int channelId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // The map goes first, followed by the ints id and channelId.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5Filter(params,id,channelId),observer,lifeCycleEventPublishSubject);

    }
    //mv预览数据
    public void getMvPreviewData(String workId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMvPreviewData(workId), observer, lifeCycleEventPublishSubject);

    }
    //保存mv数据
    public void saveMvData(String workId, HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveMvData(workId,params), observer, lifeCycleEventPublishSubject);
    }
    //创建mv作品
    public void createMvData(String workId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createMvData(workId), observer, lifeCycleEventPublishSubject);
    }
    //合成MV
    public void renderMvData(String workId,String renderId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // renderMvData, doPayMvRender, getMvPollStatus, queryMvRemoveMarkStatus,
        // getMvWorkPreviewData and getMvEditData all send the same workId and renderId pair in
        // that order. Both are String, so the compiler cannot catch them swapped.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().renderMvData(workId,renderId), observer, lifeCycleEventPublishSubject);
    }
    //MV合成数据去水印
    public void doPayMvRender(String workId,String renderId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().doPayMvRender(workId,renderId), observer, lifeCycleEventPublishSubject);
    }
    //获取MV作品列表
    public void getMvWorkList(HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMvWorkList(params), observer, lifeCycleEventPublishSubject);
    }
    //获取MV轮询数据
    public void getMvPollStatus(String workId,String renderId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
    // Sends one status request per call; no loop runs here, so the caller drives the polling.
    RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMvPollStatus(workId,renderId), observer, lifeCycleEventPublishSubject);
    }
    //mv去水印轮询
    public void queryMvRemoveMarkStatus(String workId,String renderId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Likewise sends one request per call; the caller repeats it while waiting for the
        // watermark-removal state.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().queryMvRemoveMarkStatus(workId,renderId), observer, lifeCycleEventPublishSubject);
    }
    //mv作品预览
    public void getMvWorkPreviewData(String workId,String renderId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMvWorkPreviewData(workId,renderId), observer, lifeCycleEventPublishSubject);
    }
    //获取mv编辑页数据
    public void getMvEditData(String workId,String renderId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMvEditData(workId,renderId), observer, lifeCycleEventPublishSubject);
    }
    public void getCollectTmeplate(String chanel,String userId,int template,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getCollectTemplate, spelled differently from this method, with
        // chanel, userId and the int template.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCollectTemplate(chanel,userId,template), observer, lifeCycleEventPublishSubject);

    }
    public void question(HashMap<String, String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().question(map), observer, lifeCycleEventPublishSubject);
    }
    public void rechargeVip(String userId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().rechargeVip(userId), observer, lifeCycleEventPublishSubject);

    }
    public void getNewH5CreateData(String openId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewH5CreateData(openId), observer, lifeCycleEventPublishSubject);

    }
    public void getNewH5CreateDataContainsVideo(String openId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Takes the same single openId as getNewH5CreateData above but calls the service's
        // getNewH5CreateDataContainsVideo.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewH5CreateDataContainsVideo(openId), observer, lifeCycleEventPublishSubject);
    }
    public void getHotWord(int type, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getHotWord(type), observer, lifeCycleEventPublishSubject);
    }
    //筛选因子
    public void getH5ScreenFactor(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5ScreenFactor(), observer, lifeCycleEventPublishSubject);
    }
    //判断用户权益
    public void judgeUserEligibility(String channelCode,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().judgeUserEligibility(channelCode), observer, lifeCycleEventPublishSubject);
    }
    //获取晒图秀数据
    public void getBuyShowData(String sourceId, String source, String type, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getBuyshowData, sending sourceId, source and type followed by the
        // literal 1 as a fourth argument.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getBuyshowData(sourceId,source,type,1), observer, lifeCycleEventPublishSubject);
    }
    //ae模板支付
    public void aeDoPay(String oneLight, String sourceId, String source, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // oneLight goes first, ahead of sourceId and source.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().aeDoPay(oneLight,sourceId,source), observer, lifeCycleEventPublishSubject);

    }
    //ae保存单张数据
    public void saveLightVideo(String workId, String source, String sourceId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveLightVideo(workId,source,sourceId), observer, lifeCycleEventPublishSubject);

    }
    //单张照片渲染，合并照片渲染
    public void renderLight(String workId, String sourceId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // renderLight and renderLightNew below take the same workId and sourceId pair but call
        // different service methods.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().renderLight(workId,sourceId), observer, lifeCycleEventPublishSubject);

    }
    //新模板渲染
    public void renderLightNew(String workId, String sourceId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().renderLightNew(workId,sourceId), observer, lifeCycleEventPublishSubject);

    }
    //新模板编辑
    public void getNewH5WorksData(Map<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's editNewH5, passing the params map unchanged.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().editNewH5(params), observer, lifeCycleEventPublishSubject);

    }
    //单张渲染轮询照片渲染
    public void queryRenderLight(String workId, String sourceId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's queryRenderLinght, spelled as declared. It sends one request per
        // call, so the caller repeats it while waiting.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().queryRenderLinght(workId,sourceId), observer, lifeCycleEventPublishSubject);

    }
    public void getCouponData(String source, String workId, int couponId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCouponData(source,workId,couponId), observer, lifeCycleEventPublishSubject);

    }
    public void getExplainCode(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getExplainCode(), observer, lifeCycleEventPublishSubject);

    }
    //兑换优惠券
    public void exchangeCoupon(String code,String clientId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // code and clientId are both String and go in that order, so a swap at a call site would
        // compile.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().exchangeCoupon(code,clientId), observer, lifeCycleEventPublishSubject);

    }
    //代金券余额数据
    public void getMoneyWithCoupon(String clientId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMoneyWithCoupon(clientId), observer, lifeCycleEventPublishSubject);

    }
    ///获取特权券数据
    public void getVipWithCoupon(String clientId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getVipWithCoupon(clientId), observer, lifeCycleEventPublishSubject);

    }
    public void getChildCategoryByPid(String pid,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getChildCategoryByPid(pid), observer, lifeCycleEventPublishSubject);

    }
    //获取二级第三级分类列表数据
    public void getPosterTempateByThreeMenu(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Service method name getPosterTempateByThreeMenu is used as declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterTempateByThreeMenu(params), observer, lifeCycleEventPublishSubject);

    }
    //ae模板获取参数
    public void getAeFreeEditData(String source,String workId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAeFreeEditData(source,workId), observer, lifeCycleEventPublishSubject);

    }
    public void getPcWorkData(String source,String sourceId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Adds the literal 20 after source and sourceId.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPcWorkData(source,sourceId,20), observer, lifeCycleEventPublishSubject);

    }
    public void getPcWorkPreview(String source,String openId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPcWorkPreview(source,openId), observer, lifeCycleEventPublishSubject);

    }
    public void getOssKey(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Whatever comes back is delivered to the observer only; this class stores nothing.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getOssKey(), observer, lifeCycleEventPublishSubject);

    }
    public void getLocalVideoPreVidewData(String source,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Service method name getLocalVideoPreVidewData is used as declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLocalVideoPreVidewData(source), observer, lifeCycleEventPublishSubject);

    }
    public void getLocalVideoEditData(String workId,String source,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLocalVideoEditData(workId,source), observer, lifeCycleEventPublishSubject);
    }
    public void getZipSourceData(String source,String workId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends source first and workId second, the reverse of getLocalVideoEditData just above.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getZipSourceData(source,workId), observer, lifeCycleEventPublishSubject);

    }
    public void getWaterMarkData(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWaterMarkData(), observer, lifeCycleEventPublishSubject);

    }
    public void addOptLog(String sourceId,String source,String workId,int logType,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getExportLog, sending sourceId, source, workId and the int
        // logType.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getExportLog(sourceId,source,workId,logType), observer, lifeCycleEventPublishSubject);

    }
    public void mobile(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().mobile(params), observer, lifeCycleEventPublishSubject);

    }

    public void getSceneH5(String sceneId, String chanelId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSceneH5(sceneId,chanelId), observer, lifeCycleEventPublishSubject);

    }
    public  void getTemplatIndexPoster(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getTemplateIndexPoster, spelled with the "e" this method's name
        // lacks, and sends the literal 6 as its only argument.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTemplateIndexPoster(6), observer, lifeCycleEventPublishSubject);

    }
    public  void getTemplatIndexVideo(String id,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Adds the literal 4 after id.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTemplatIndexVideo(id,4), observer, lifeCycleEventPublishSubject);

    }
    public void getPosterTopicData(String topicId,int page,HttpObserverObj     observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Only topicId and page are sent, unlike getTopiclist further down, which adds a third
        // value.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterTopicData(topicId,page), observer, lifeCycleEventPublishSubject);

    }
    public void getPosterCategory(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // No-argument overload of getPosterCategory; it calls the service's no-argument form
        // rather than the sourceId form.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterCategory(), observer, lifeCycleEventPublishSubject);

    }
    public void getH5Category(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5Category(), observer, lifeCycleEventPublishSubject);

    }
    public void getH5TemplateList(HashMap<String,String> params, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5TemplateList(params), observer, lifeCycleEventPublishSubject);

    }
    public void getPosterNew(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterNew(params), observer, lifeCycleEventPublishSubject);

    }
    //首页视频模板专题
    public void getIndexVideoTopicTemplate(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends the literal 1 to getIndexVideoTopicTemplate, while the poster and H5 variants just
        // below send no argument.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexVideoTopicTemplate(1), observer, lifeCycleEventPublishSubject);

    }
    //首页海报模板专题
    public void getIndexPosterTopicTemplate(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexPosterTopicTemplate(), observer, lifeCycleEventPublishSubject);

    }
    public void getIndexH5TopicTemplate(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexH5TopicTemplate(), observer, lifeCycleEventPublishSubject);

    }
    //新的H5列表
    public void getH5TopicTemplateList(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5TopicTemplateList(params), observer, lifeCycleEventPublishSubject);

    }
    public void getTopiclist(String topicId,int page,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Adds the literal 30 after topicId and page.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTopiclist(topicId,page,30), observer, lifeCycleEventPublishSubject);

    }
    //H5模板详情
    public void getH5sceneCreate(String sceneId,String chanel,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Maps to the service's getH5SceneCreate, with a capital S unlike this method's name.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5SceneCreate(sceneId,chanel), observer, lifeCycleEventPublishSubject);

    }
    //获取二三级菜单
    public void getH5BasicFcategory(String chnanel,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5BasicFcategory(chnanel), observer, lifeCycleEventPublishSubject);

    }
    //获取菜单下的列表
    public void getH5BasicFoddersys(String chanel,String id,String menuType,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // chanel, id and menuType are all strings and go in that order.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5BasicFoddersys(chanel,id,menuType), observer, lifeCycleEventPublishSubject);

    }
    //获取海报模板列表
    public void getPosterTemplateList(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterTemplateList(params), observer, lifeCycleEventPublishSubject);

    }
    public void getPosterCategoryList(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // Maps to the service's getPosterPlanCategoryList, not a method named
        // getPosterCategoryList.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterPlanCategoryList(), observer, lifeCycleEventPublishSubject);

    }
    public void getPosterPlanTemplateList(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterPlanTemplateList(params), observer, lifeCycleEventPublishSubject);

    }
    public void getIndexPlansCategory(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexPlansCategory(), observer, lifeCycleEventPublishSubject);

    }
    public void getPlansTopicTemplate(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPlansTopicTemplate(params), observer, lifeCycleEventPublishSubject);

    }
    //上传H5音乐
    public void saveH5Music(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveH5Music(params), observer, lifeCycleEventPublishSubject);

    }
    //获取我的H5列表
    public void getH5MyScene(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5MyScene(params), observer, lifeCycleEventPublishSubject);

    }
    //H5 去水印
    public void getH5Pay(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getH5Pay(params), observer, lifeCycleEventPublishSubject);

    }
    //获取支付金额
    public void h5BasicPay(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().h5BasicPay(params), observer, lifeCycleEventPublishSubject);

    }
    //h5提交
    public void getCreateTemplate(String sceneId,String posterId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends sceneId then posterId; getClipCreate further down takes the same pair but calls a
        // different service method.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCreateTemplate(sceneId,posterId), observer, lifeCycleEventPublishSubject);

    }
    //获取我的海报列表
    public void getPosterWorkList(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterWorkList(params), observer, lifeCycleEventPublishSubject);

    }
    //海报去水印付费
    public void getPosterPay(HashMap<String, String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterPay(map), observer, lifeCycleEventPublishSubject);

    }
    //海报下载图片
    public void getPosterDownloadPic(HashMap<String, String> map,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // The result arrives through the observer, and this method writes nothing to storage
        // itself.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterDownloadPic(map), observer, lifeCycleEventPublishSubject);
    }
    //海报下载数据校验
    public void getPosterCheck(HashMap<String,String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterCheck(map), observer, lifeCycleEventPublishSubject);

    }
    //删除h5
    public void delH5Scene(String platformId,String chanel,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delH5Scene(platformId,chanel), observer, lifeCycleEventPublishSubject);

    }
    public void removeH5Logo(String platformId, String sourceId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends platformId and sourceId as separate values, while removeH5LogoPay and
        // removeH5LogoGoPay below take a single map.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().removeH5Logo(platformId,sourceId), observer, lifeCycleEventPublishSubject);

    }
    public void removeH5LogoPay(HashMap<String,String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().removeH5LogoPay(map), observer, lifeCycleEventPublishSubject);

    }
    //海报删除作品
    public void getPosterDelete(HashMap<String, String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterDelete(map), observer, lifeCycleEventPublishSubject);

    }
    //海报作品设置
    public void getPosterSet(HashMap<String, String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPosterSet(map), observer, lifeCycleEventPublishSubject);
    }
    public void removeH5LogoGoPay(HashMap<String,String> map, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().removeH5LogoGoPay(map), observer, lifeCycleEventPublishSubject);

    }
    public void getSearchListData(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        // getSearchTemplateList below has the same map-only shape but calls a separate service
        // method.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSearchListData(params), observer, lifeCycleEventPublishSubject);
    }
    public void getIndexActivity(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexActivity(params), observer, lifeCycleEventPublishSubject);
    }
    public void getIndexGoActivity(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexGoActivity(params), observer, lifeCycleEventPublishSubject);
    }
    public void getSearchTemplateList(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSearchTemplateList(params), observer, lifeCycleEventPublishSubject);

    }
    public void activeAccount(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().activeAccount(params), observer, lifeCycleEventPublishSubject);

    }
    public void getMyVoucher(String clientId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMyVoucher(clientId), observer, lifeCycleEventPublishSubject);

    }
    public void getPostPreview(String id,int flag,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Reverses the order: the service's getPostPreview takes flag first and id second.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPostPreview(flag,id), observer, lifeCycleEventPublishSubject);

    }
    public void getRecommendCate(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getRecommendCate(), observer, lifeCycleEventPublishSubject);

    }
    public void getRecommendTopic(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getRecommendTopic(), observer, lifeCycleEventPublishSubject);

    }
    public void getNewCategory(int page,int size,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Forwards page and size as given, so the caller sets the page size here rather than
        // relying on CommonConstants.PAGENUM.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewCategory(page,size), observer, lifeCycleEventPublishSubject);
    }
    public void getNewVideoCategory(int page,int size,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Same as getNewCategory but adds the literal 1 as a third argument, sent to
        // getNewVideoCategory.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewVideoCategory(page,size,1), observer, lifeCycleEventPublishSubject);
    }
    public void getIndexCategory(int sourceId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIndexCategory(sourceId), observer, lifeCycleEventPublishSubject);

    }
    public void getClipCreate(String sceneId,String posterId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getClipCreate(sceneId,posterId), observer, lifeCycleEventPublishSubject);
    }

    public void getCollection(String id,String source,int add,int type,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // add and type are ints sent after the string id and source, in that order.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCollection(id,source,add,type), observer, lifeCycleEventPublishSubject);

    }
    public void getMyCollectionList(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMyCollectionList(params), observer, lifeCycleEventPublishSubject);

    }
    public void getClipRender(int clientId,String customerId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // clientId is an int here and in getCheckPayStatus but a String in getClipRenderStatus;
        // each method passes it through as typed.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getClipRender(clientId,customerId), observer, lifeCycleEventPublishSubject);

    }
    //单按钮合成轮询数据
    public void getClipRenderStatus(String clientId,String customerId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends one request per call; the caller repeats it to follow the render's progress.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getClipRenderStatus(clientId,customerId), observer, lifeCycleEventPublishSubject);

    }
    //获取单按钮导出轮询数据
    public void getCheckPayStatus(int clientId,String customerId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Also sends one request per call, with the caller doing any repetition.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCheckPayStatus(clientId,customerId), observer, lifeCycleEventPublishSubject);

    }
    //新首页埋点
    public void postBuryingPoint(int sourceId,String channel,int top,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().postBuryingPoint(sourceId,channel,top), observer, lifeCycleEventPublishSubject);
    }
    //视频模板埋点
    public void videoBuryingPoint(int sourceId,String channel,int clientId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().videoBuryingPoint(sourceId,channel,clientId), observer, lifeCycleEventPublishSubject);
    }

    //开屏图
    public void getOpenScreenData(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getOpenScreenData(), observer, lifeCycleEventPublishSubject);

    }
    //海报首页推荐专题
    public void getNewReCommendTopic(int sourceId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // getNewPostTopic, getNewVideoTopic and getNewH5Topic below share this shape: a single int
        // sourceId sent to their own service method.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewReCommendTopic(sourceId), observer, lifeCycleEventPublishSubject);
    }
    //海报首页最新专题
    public void getNewPostTopic(int sourceId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewPostTopic(sourceId), observer, lifeCycleEventPublishSubject);
    }
    //视频最新专题
    public void getNewVideoTopic(int sourceId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewVideoTopic(sourceId), observer, lifeCycleEventPublishSubject);
    }
    //h5最新专题
    public void getNewH5Topic(int sourceId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewH5Topic(sourceId), observer, lifeCycleEventPublishSubject);
    }
    public void getVoucher(String clientId,String channelId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getVoucher(clientId,channelId), observer, lifeCycleEventPublishSubject);
    }
    public void getScene(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends the fixed arguments 0, 0 and 1 to getScene, and callers cannot vary them through
        // this method.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getScene(0,0,1),observer,lifeCycleEventPublishSubject);

    }
    public void getTemplateCategory(int channelId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTemplateCategory(channelId),observer,lifeCycleEventPublishSubject);

    }
    public void getSceneList(int fcategory, int fodder, int channelId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSceneList(fcategory,fodder,channelId),observer,lifeCycleEventPublishSubject);

    }
    public void getVeFontBean(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getVeFontBean(),observer,lifeCycleEventPublishSubject);

    }
    public void getMineMessage(String discern, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMineMessage(),observer,lifeCycleEventPublishSubject);

    }
    public void getMineMessageList(String clientId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMineMessageList(),observer,lifeCycleEventPublishSubject);

    }
    public void readMessage(int id,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Takes the int id of one message, while readAllMessage below takes a clientId string
        // instead.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().readMessage(id),observer,lifeCycleEventPublishSubject);

    }
    public void readAllMessage(String clientId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().readAllMessage(clientId),observer,lifeCycleEventPublishSubject);

    }
    public void getCouponList(int status, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCouponList(status),observer,lifeCycleEventPublishSubject);

    }
    public void shareGift(HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().shareGift(),observer,lifeCycleEventPublishSubject);

    }
    public void getRechargeCoupon(int amount, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getRechargeCoupon(amount),observer,lifeCycleEventPublishSubject);

    }
    public void getPhotoEditUrl(String clientId,String openId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPhotoEditUrl(clientId,openId),observer,lifeCycleEventPublishSubject);
    }
    //新首页数据
    public void getNewIndex(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNewIndex(params),observer, lifeCycleEventPublishSubject);

    }
    public void getAiDrawCreat(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Service method name getAiDrawCreat is used as declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAiDrawCreat(params),observer, lifeCycleEventPublishSubject);

    }
    public void getAiDrawQuery(String drawId, String openId, HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Sends one query per call with drawId and openId; any waiting loop belongs to the caller.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAiDrawQuery(drawId,openId),observer, lifeCycleEventPublishSubject);

    }
    public void getHomeRecommed(HttpObserverObj observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Service method name getHomeRecommed is used as declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getHomeRecommed(),observer, lifeCycleEventPublishSubject);

    }
    public void getAiWorkList(HashMap<String,String> params,HttpObserverObj observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAiWorkList(params),observer, lifeCycleEventPublishSubject);

    }
    public void getRecommedAiList(HttpObserverObj observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        // Service method name getRecommedAiList is used as declared.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getRecommedAiList(),observer, lifeCycleEventPublishSubject);

    }
    public void getHotAiList(HashMap<String,String> params,HttpObserverObj observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getHotAiList(params),observer, lifeCycleEventPublishSubject);

    }
    public void getChatGPT(HashMap<String,String> params,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getChatGPT(params),observer, lifeCycleEventPublishSubject);

    }
    public void getIdPhoto(String clientId,HttpObserverObj observer, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIdPhoto(clientId),observer, lifeCycleEventPublishSubject);
    }

}
