/*
 * Declares the app's HTTP endpoints as a Retrofit interface, from template browsing, creation,
 * rendering, payment and coupons to messages and AI drawing. Each method pairs a verb and a path
 * with parameter annotations, and Retrofit generates the code that builds the request and converts
 * the reply into the declared bean type. Most paths are resolved against the base URL of the
 * Retrofit instance that creates this interface; downloadFile instead takes its whole URL at call
 * time. Every method returns an RxJava 2 Observable, so a request is sent only when a caller
 * subscribes, and each new subscription sends it again. Several paths are declared more than once
 * with different parameter shapes or result types, and the caller chooses the variant whose bean
 * fits the reply it expects.
 */
package com.welvato.diy.net;

import com.welvato.diy.ai.bean.AiQueryInfo;
import com.welvato.diy.ai.bean.AiRecommendInfo;
import com.welvato.diy.ai.bean.AiResult;
import com.welvato.diy.ai.bean.AiWorkInfo;
import com.welvato.diy.ai.bean.ChatGptInfo;
import com.welvato.diy.card.bean.MyCouponInfo;
import com.welvato.diy.card.bean.RechargeCouponInfo;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.h5.model.H5NewTopicInfo;
import com.welvato.diy.h5.model.H5PayInfoModelBean;
import com.welvato.diy.message.bean.MessageInfo;
import com.welvato.diy.message.bean.MessageListInfo;
import com.welvato.diy.message.bean.MessageReadBean;
import com.welvato.diy.model.bean.AeRemoveWater;
import com.welvato.diy.model.bean.BuyShowBean;
import com.welvato.diy.model.bean.CarouselBean;
import com.welvato.diy.model.bean.ChargeBean;
import com.welvato.diy.model.bean.ChildCategoryBean;
import com.welvato.diy.model.bean.ChildCategoryH5Bean;
import com.welvato.diy.model.bean.ClipStatusInfo;
import com.welvato.diy.model.bean.CouponInfo;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.CreateVideoBean;
import com.welvato.diy.model.bean.CreateVideoFreeBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.ExpenseBean;
import com.welvato.diy.model.bean.ExplainCodeBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.H5BasicFcategoryBean;
import com.welvato.diy.model.bean.H5MusicListBean;
import com.welvato.diy.model.bean.H5MySceneBean;
import com.welvato.diy.model.bean.H5QuWeiYeBean;
import com.welvato.diy.model.bean.H5RemoveLogoPayBean;
import com.welvato.diy.model.bean.H5ScreenFactorBean;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.model.bean.H5VideListBean;
import com.welvato.diy.model.bean.H5VideoCategoryBean;
import com.welvato.diy.model.bean.H5VideoEditBean;
import com.welvato.diy.model.bean.H5VideoEditBean1;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.H5VideoTemplateBean;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.HttpResult;
import com.welvato.diy.model.bean.HttpResultObj;
import com.welvato.diy.model.bean.IndexActivityNewBean;
import com.welvato.diy.model.bean.IndexH5TopicListBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.MusicBean;
import com.welvato.diy.model.bean.MusicCatrgory;
import com.welvato.diy.model.bean.NewH5Bean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.PcWorkDatabean;
import com.welvato.diy.model.bean.PcWorkPreview;
import com.welvato.diy.model.bean.PollDataBeanH5;
import com.welvato.diy.model.bean.PollDatabean;
import com.welvato.diy.model.bean.PosterCategoryBean;
import com.welvato.diy.model.bean.PosterDetailBean;
import com.welvato.diy.model.bean.PosterListBean;
import com.welvato.diy.model.bean.PosterPreviewBean;
import com.welvato.diy.model.bean.PosterPreviewDetailBean;
import com.welvato.diy.model.bean.PosterResult;
import com.welvato.diy.model.bean.PriceSumBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SmsBean;
import com.welvato.diy.model.bean.SubjectBean;
import com.welvato.diy.model.bean.TemplateBean;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.model.bean.VersionUpdate;
import com.welvato.diy.model.bean.VideoEditH5Bean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.model.bean.WaterMarkData;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.model.bean.WorksBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.model.PhotoEditBean;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.poster.model.PostNewTopicInfo;
import com.welvato.diy.poster.model.PostPayStatusBean;
import com.welvato.diy.poster.model.PosterCategoryModleBean;
import com.welvato.diy.poster.model.PosterCheckModelBean;
import com.welvato.diy.poster.model.PosterTemplateModleBean;
import com.welvato.diy.poster.model.PosterTopicTemplateModelBean;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.recommend.bean.HomeSubject;
import com.welvato.diy.recommend.bean.RecommendTopicInfo;
import com.welvato.diy.template.bean.TemplateCategoryInfo;
import com.welvato.diy.template.bean.TemplateSceneDetailInfo;
import com.welvato.diy.template.bean.TemplateSceneInfo;
import com.welvato.diy.ve.bean.VeFontBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Holds no state, only request descriptions; Retrofit checks each method's annotations when the
 * method is first used and throws IllegalArgumentException for an invalid mix, for example a
 * form-encoded method that has no field parameter.
 */
public interface ApiService {

    /**
     * Although this is a POST, every map entry is written into the URL query string and the body
     * stays empty; a null map, or a null key or value inside it, makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @POST("v3/index/question")
    Observable<RequestResultBean> question(@QueryMap HashMap<String, String> map);

    /**
     * Takes no parameters and declares the raw RequestResultBean, so no payload type is given for
     * the reply's data and the caller must read it without a typed bean.
     */
    @POST("v3/index/openscreen")
    Observable<RequestResultBean> getOpenScreenData();

    /**
     * Form-encoded, so token and id are written into the request body rather than the URL; a null
     * token is left out of the body, while the int id is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("请求地址")
    Observable<HttpResult> getInfo(@Field("token") String token, @Field("id") int id);

    /**
     * Overload of getInfo that puts each map entry into the form body; a null key or value makes
     * Retrofit throw IllegalArgumentException, so callers strip nulls before the call.
     */
    @FormUrlEncoded
    @POST("请求地址")
    Observable<HttpResult> getInfo(@FieldMap Map<String, String> map);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * The escaped quotes in the part name add a filename attribute to the part's
     * Content-Disposition header, so the server receives the body as a file field named fileKey
     * with filename test.png, while textKey travels in the URL query.
     */
    @Multipart
    @POST("请求地址")
    Observable<HttpResult> upLoadTextAndFile(
            @Query("textKey") String textKey,
            @Part("fileKey\"; filename=\"test.png") RequestBody file);

    /**
     * Each QueryMap entry goes into the URL and each PartMap entry becomes one multipart part
     * named by its key; no filename is added unless a key embeds one with the same quoting used in
     * upLoadTextAndFile.
     */
    @Multipart
    @POST("请求地址")
    Observable<HttpResult> upLoadTextsAndFiles(@QueryMap Map<String, String> fileMaps, @PartMap Map<String, RequestBody> fileParts);

    /**
     * Sends type and id by GET; the same path is also declared as POST in createPosterWorks and
     * getCreateFreeVideoData with other result beans, so the chosen method fixes how the reply is
     * parsed.
     */
    @GET("v3/template/create")
    Observable<RequestResultBean<CreateVideoBean>> getCreateVideoData(@Query("type") int type, @Query("id") int id);


    /**
     * Shares its path and parameters with getPosterPreview; only the declared bean differs, so a
     * caller asking for a video item uses this method and gets VideoPreviewBean.
     */
    @GET("v3/template/preview")
    Observable<RequestResultBean<VideoPreviewBean>> getVideoPreview(@Query("id") int id, @Query("type") int type);



    /**
     * Same request as getVideoPreview but parsed into PosterPreviewBean; calling the wrong one for
     * an item gives a bean whose fields do not match the reply.
     */
    @GET("v3/template/preview")
    Observable<RequestResultBean<PosterPreviewBean>> getPosterPreview(@Query("id") int id, @Query("type") int type);


    /**
     * Map-based overload of getPlayingMovie; unlike the start/count variant it returns the raw
     * HttpResult and lets the caller choose any query keys.
     */
    @GET("v3/movie/in_theaters")
    Observable<HttpResult> getPlayingMovie(@QueryMap Map<String,String> map);

    /**
     * userid travels in the query string, so this POST carries no body; a null userid is dropped
     * from the URL instead of being sent empty.
     */
    @POST(" v4/user/idphotoAmountDeduction")
    Observable<RequestResultBean> getIdPhoto(@Query("userid") String userid);

    /**
     * start and count are ints and so are always present in the URL; passing 0 sends the literal
     * value 0 rather than omitting the parameter.
     */
    @GET("v3/movie/in_theaters")
    Observable<HttpResult<Object>> getPlayingMovie(@Query("start") int start, @Query("count") int count);

    /**
     * Same paging parameters as getPlayingMovie, with the reply parsed as HttpResult carrying an
     * Object payload.
     */
    @GET("v3/movie/coming_soon")
    Observable<HttpResult<Object>> getCommingMovie(@Query("start") int start, @Query("count") int count);

    /**
     * The reply is parsed as a list of PosterListBean inside HttpResult, unlike most endpoints
     * here, which use RequestResultBean.
     */
    @GET("wxapi/poster")
    Observable<HttpResult<List<PosterListBean>>> getPosterList();

    /**
     * Uses HttpResultObj with the nested PosterDetailBean.PosterpageBean type, so the payload is
     * read as a single object rather than a list.
     */
    @GET("wxapi/poster/views")
    Observable<HttpResultObj<PosterDetailBean.PosterpageBean>> getPosterDetail(@Query("id") int id);


    /**
     * appkey and accesstoken are set as request headers for this call only; page, recharge_type
     * and userid go in the query, and the order of the Java parameters has no effect on the
     * request.
     */
    @POST("v3/account/index")
    Observable<RequestResultBean<ChargeBean>> getChargeData(@Query("page") int page, @Query("recharge_type") int type, @Header("appkey") String key
            , @Header("accesstoken") String token, @Query("userid") String userid);


    /**
     * out_trade_no is passed in the query alongside the two auth headers; a null header value is
     * left out of the request.
     */
    @POST("v3/account/query")
    Observable<RequestResultBean> getChargeQueryData(@Header("appkey") String key
            , @Header("accesstoken") String token, @Query("out_trade_no") String data);

    /**
     * Returns the same VipRechargeModelBean as rechargeVip but from a different path, so both
     * screens can share one bean.
     */
    @POST("v3/account/vipUseCoupon")
    Observable<RequestResultBean<VipRechargeModelBean>>getVipWithCoupon(@Query("userid") String userid);
    /**
     * Mirrors getMoneyList's MoneyListBean result while sending only userid, with no auth headers.
     */
    @POST("v3/account/moneysUseCoupon")
    Observable<RequestResultBean<MoneyListBean>>getMoneyWithCoupon(@Query("userid") String userid);
    /**
     * Posts userid as a query parameter and reads VipRechargeModelBean, as getVipWithCoupon does.
     */
    @POST("v3/account/vipnew")
    Observable<RequestResultBean<VipRechargeModelBean>>rechargeVip(@Query("userid") String userid);
    /**
     * Unlike most calls here, userid is sent in a form-encoded body while the auth values stay in
     * headers.
     */
    @FormUrlEncoded
    @POST("v3/account/moneys")
    Observable<RequestResultBean<MoneyListBean>> getMoneyList(@Header("appkey") String key
            , @Header("accesstoken") String token, @Field("userid") String userid);


    /**
     * page is an int and is therefore always sent; the headers and userid match the other account
     * calls.
     */
    @POST("v3/order/index")
    Observable<RequestResultBean<ExpenseBean>> getOrderExPense(@Query("page") int page, @Header("appkey") String key
            , @Header("accesstoken") String token, @Query("userid") String userid);

    /**
     * All map entries become query parameters of a POST with an empty body; the auth headers are
     * passed separately so they never appear in the URL.
     */
    @POST("v3/order/render")
    Observable<RequestResultBean> getRenderData(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String, String> map);

    @POST("v3/works/savevideo")
    @FormUrlEncoded
    Observable<RequestResultBean> getResponseSaveVideoData(@Header("appkey") String key
            , @Header("accesstoken") String token, @FieldMap Map<String, String> map);

    /**
     * Builds the same header and query shape as getRenderData, so one prepared map can be reused
     * for both calls.
     */
    @POST("v3/order/dopay")
    Observable<RequestResultBean> getDoPayData(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String, String> map);

    /**
     * page and pagenum are form fields; with two int fields the body is never empty, which
     * satisfies Retrofit's rule that a form-encoded method has at least one field.
     */
    @FormUrlEncoded
    @POST("v3/basics/getfont")
    Observable<RequestResultBean<FontsNewBean>> getFonts(@Field("page") int page, @Field("pagenum") int pageNum);


    /*模板列表*/
    @POST("v3/template/indexPoster")
    Observable<RequestResultBean<DataBean>> getTemplateIndexPoster(@Query("pagenum") int pageNum);

    /**
     * A null screentype is left out of the query while pagenum is always sent.
     */
    @POST("v3/template/indexVideo")
    Observable<RequestResultBean<DataBean>> getTemplatIndexVideo(@Query("screentype") String screentype, @Query("pagenum") int pageNum);

    /**
     * Sent by GET; the path segment Index keeps its capital letter exactly as written.
     */
    @GET("v3/Index/index")
    Observable<RequestResultBean<DataBean>> getIndexHandPick(@Query("page") int page, @Query("pagenum") int pageNum);

    /**
     * type is a String here, so passing null removes it from the request.
     */
    @POST("v3/index/topic")
    Observable<RequestResultBean<TemplateBean>> getTopicIndexList(@Query("type") String type);

    /**
     * topicid and type are strings and may be omitted when null; page and pagenum are ints and
     * always present.
     */
    @POST("v3/index/topicTemplate")
    Observable<RequestResultBean<SubjectBean>> getSubjectData(@Query("topicid") String topicid, @Query("type") String type,
                                                              @Query("page") int page, @Query("pagenum") int pageNum);

    /**
     * Returns SubjectBean, the same type as getSubjectData, but takes only topicid and page.
     */
    @POST("v3/index/posterTopicTemplate")
    Observable<RequestResultBean<SubjectBean>> getPosterTopicData(@Query("topicid") String topicid, @Query("page") int page);

    /**
     * type is an int, so it is always sent, including 0.
     */
    @POST("v3/index/hotwords")
    Observable<RequestResultBean<HotWordBean>> getHotWord(@Query("type") int type);


    /**
     * Reads the music category list; the int type always appears in the query.
     */
    @GET("v3/template/musicscategory")
    Observable<RequestResultBean<MusicCatrgory>> getMusicCategory(@Query("type") int type);

    /**
     * catid selects the category, taken from the getMusicCategory reply, and page pages through
     * its tracks.
     */
    @GET("v3/template/musics")
    Observable<RequestResultBean<MusicBean>> getMusicData(@Query("catid") int catid, @Query("page") int page);


    /**
     * is_watermark is sent as the int given, while id, zg_tid and userid are dropped when null.
     */
    @POST("v3/LocalRenderTemplate/addOptLog")
    Observable<RequestResultBean> getExportLog(@Query("id") String id, @Query("zg_tid")String zg_tid,
                                               @Query("userid") String userid,@Query("is_watermark")int isWaterMark);


    /**
     * No parameters; the reply is parsed into WaterMarkData.
     */
    @POST("v3/LocalRenderTemplate/getWatermark")
    Observable<RequestResultBean<WaterMarkData>>getWaterMarkData();


    /**
     * pid is a string query value; null removes it from the URL.
     */
    @POST("v3/template/getChildCategoryByPid")
    Observable<RequestResultBean<ChildCategoryBean>> getChildCategoryByPid(@Query("pid") String pid);


    /**
     * POST to the create path with string id, type and userid; GET with int values to the same
     * path lives in getCreateVideoData.
     */
    @POST("v3/template/create")
    Observable<RequestResultBean<WorkBean>> createPosterWorks(@Query("id") String id, @Query("type") String type, @Query("userid") String userid);

    /**
     * The v3/works/edit path is declared three times: this one with auth headers and a raw result,
     * editNewH5 with NewH5Bean, and editVideoWorks with CreateVideoBean.
     */
    @POST("v3/works/edit")
    Observable<RequestResultBean> editPosterWorks(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);

    /**
     * No headers are sent; all identifying values, such as userid, must be in the map.
     */
    @POST("v3/works/edit")
    Observable<RequestResultBean<NewH5Bean>> editNewH5(@QueryMap Map<String,String> map);

    /**
     * Form-encoded body with userid, is_draft and work; is_draft is an int and always sent, and a
     * null work string is left out of the body.
     */
    @FormUrlEncoded
    @POST("v3/works/saveposter")
    Observable<RequestResultBean<PosterResult>> savePoster(@Header("appkey") String key
            , @Header("accesstoken") String token, @Field("userid") String userid,
                                                           @Field("is_draft") int isDraft, @Field("work") String work);

    /**
     * userid is added as its own field and the map entries follow; if the map also holds a userid
     * key, both fields are sent and the server sees the key twice.
     */
    @FormUrlEncoded
    @POST("v3/works/saveposter")
    Observable<RequestResultBean<PosterResult>> savePoster(@Field("userid") String userid, @FieldMap HashMap<String, String> params);


    //海报工作台设置
    @POST("v3/works/setting")
    Observable<RequestResultBean> setWorkInfo(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String, String> map);

    /**
     * Uses the same header-plus-query shape as setWorkInfo; the map decides which works are
     * deleted.
     */
    @POST("v3/works/delete")
    Observable<RequestResultBean> deleteWorkData(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String, String> map);

    /**
     * Shares its path with removeH5VideoWaterMark, which sends no headers and parses the reply
     * into PriceSumBean.
     */
    @POST("v3/works/removewatermark")
    Observable<RequestResultBean> deleteWaterMark(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String, String> map);

    /**
     * Same path and shape as editPosterWorks, but the reply is parsed into CreateVideoBean.
     */
    @POST("v3/works/edit")
    Observable<RequestResultBean<CreateVideoBean>> editVideoWorks(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);

    //作品预览-海报
    @POST("v3/works/preview")
    Observable<RequestResultBean<PosterPreviewDetailBean>> getWorkPosterPreviewDetail(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);



    //作品预览-视频
    @POST("v3/works/preview")
    Observable<RequestResultBean<VideoPreviewDetailBean>> getWorkVideoPreviewDetail(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);


    //作品列表-海报列表
    @GET("v3/works/index")
    Observable<RequestResultBean<WorksBean>> getWorkPosterListData(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);

    //作品列表-图片列表
    @GET("v3/works/index")
    Observable<RequestResultBean<WorksBean>> getWorksListData(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);


    /**
     * Shares the getSmsCode path with getLoginDataBySms; this variant sends only mobile and type
     * and reads SmsBean.
     */
    @POST("v3/token/getSmsCode")
    Observable<RequestResultBean<SmsBean>> getSms(@Query("mobile") String moble,
                                                  @Query("type") String data);

    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type.
     */
    @POST("v3/token/mobile")
    Observable<RequestResultBean> mobile(@QueryMap HashMap<String, String> parms);


    /**
     * Adds captcha and platformOS to the query and sends appkey, apptoken and timestamp as
     * headers; the reply is read as LoginSmsBean rather than SmsBean.
     */
    @POST("v3/token/getSmsCode")
    Observable<RequestResultBean<LoginSmsBean>> getLoginDataBySms(@Header("appkey") String key,
                                                                  @Query("mobile") String moble,
                                                                  @Query("captcha") String data,
                                                                  @Header("apptoken") String token,
                                                                  @Header("timestamp") String timeStamp,
                                                                  @Query("platformOS")String platformOS);


    /**
     * The oauth login reply uses the same LoginSmsBean as SMS login, so both flows can share one
     * result handler.
     */
    @POST("v3/token/oauth")
    Observable<RequestResultBean<LoginSmsBean>> getLoginDataByImpower(@QueryMap Map<String, String> map);

    /**
     * isNewApp is an int and always sent; the auth values travel in headers and userid in the
     * query.
     */
    @POST("v4/user/index")
    Observable<RequestResultBean> getUserIndexStatus(@Header("appkey") String appKey
            , @Header("accesstoken") String token, @Query("userid") String userid,@Query("isNewApp")int isNewApp);

    /**
     * Only id is sent; the reply is CreateMvBean, the same type getMvEditData returns.
     */
    @POST("v3/mv/create")
    Observable<RequestResultBean<CreateMvBean>>createMvData(@Query("id")String id);

    /**
     * userid travels in the URL while every map entry goes in the form body.
     */
    @POST("v3/mv/save")
    @FormUrlEncoded
    Observable<RequestResultBean>saveMvData(@Query("userid")String userid,@FieldMap Map<String,String>map);

    /**
     * Takes userid and id, the same pair accepted by getMvPollStatus and queryMvRemoveMarkStatus.
     */
    @POST("v3/mv/render")
    Observable<RequestResultBean>renderMvData(@Query("userid")String userid,@Query("id")String id);

    /**
     * Parsed into PollDataBeanH5, the status type shared by every H5 and MV render query here.
     */
    @POST("v3/mv/queryRender")
    Observable<RequestResultBean<PollDataBeanH5>>getMvPollStatus(@Query("userid")String userid,@Query("id")String id);

    /**
     * Same parameters and result type as getMvPollStatus but on the buildRender path.
     */
    @POST("v3/mv/buildRender")
    Observable<RequestResultBean<PollDataBeanH5>>queryMvRemoveMarkStatus(@Query("userid")String userid,@Query("id")String id);


    /**
     * Returns a raw result; userid and id are both dropped from the URL when null.
     */
    @POST("v3/mv/dopay")
    Observable<RequestResultBean> doPayMvRender(@Query("userid") String userid, @Query("id") String id);


    /**
     * All listing filters come from the map, and the reply is the generic DataBean list.
     */
    @POST("v3/mv/index")
    Observable<RequestResultBean<DataBean>> getMvData(@QueryMap HashMap<String, String> params);

    /**
     * id is a String here, while getH5ModelProviewData takes an int for the same VideoPreviewBean
     * type.
     */
    @POST("v3/mv/preview")
    Observable<RequestResultBean<VideoPreviewBean>> getMvPreviewData(@Query("id") String id);

    /**
     * Paging and user values are all carried in the map; the reply is H5VideListBean, as in
     * getH5VideoWorkList.
     */
    @POST("v3/mv/works")
    Observable<RequestResultBean<H5VideListBean>>getMvWorkList(@QueryMap HashMap<String,String> params);


    /**
     * Returns VideoPreviewDetailBean, the same detail type used for the other works previews.
     */
    @POST("v3/mv/worksPreview")
    Observable<RequestResultBean<VideoPreviewDetailBean>>getMvWorkPreviewData(@Query("userid")String userid,@Query("id")String id);


    /**
     * Same path as deleteWaterMark, without headers, with the reply parsed into PriceSumBean.
     */
    @POST("v3/works/removewatermark")
    Observable<RequestResultBean<PriceSumBean>> removeH5VideoWaterMark(@QueryMap HashMap<String, String> params);


    /**
     * Returns CreateMvBean, the same type as createMvData, so the editor can load from either
     * call.
     */
    @POST("v3/mv/edit")
    Observable<RequestResultBean<CreateMvBean>>getMvEditData(@Query("userid")String userid,@Query("id")String id);

    /**********************************************************H5 接口API*****************************************************/

    /*H5*/

    @POST("http://h5.example/api/user/getscenepage/2411")
    Observable<H5VideoEditBean> getH5Data();

    /**
     * The int id is always sent and a null userid is omitted.
     */
    @POST("v3/h5video/create")
    Observable<RequestResultBean<H5VideoEditBean1>> getH5VideoDetail(@Query("id") int id, @Query("userid") String userid);

    /**
     * Same parameters and result type as getH5VideoDetail on the edit path.
     */
    @POST("v3/h5video/edit")
    Observable<RequestResultBean<H5VideoEditBean1>> getH5WorkVideoEditDetail(@Query("id") int id, @Query("userid") String userid);

    /**
     * Five query values; keyword is the only one left out when null, the ints are always present.
     */
    @POST("v3/h5video/index")
    Observable<RequestResultBean<DataBean>> getH5ModelIndexData(@Query("catid") int catid, @Query("sort") int sort,
                                                                @Query("page") int page, @Query("pagenum") int pagenum, @Query("keyword") String keyword);

    /**
     * The map adds filter keys next to page and pagenum; if the map also contains page or pagenum,
     * both values appear in the URL.
     */
    @POST("v3/h5video/index")
    Observable<RequestResultBean<DataBean>> getH5Filter(@QueryMap HashMap<String, String> params, @Query("page") int page, @Query("pagenum") int pagenum);

    /**
     * The v4/template/index path is also declared with a query map in getSearchTemplateList and
     * with form fields in getTemplateList, all parsed into DataBean.
     */
    @POST("v4/template/index")
    Observable<RequestResultBean<DataBean>> filterVideo(@QueryMap HashMap<String, String> params, @Query("page") int page, @Query("pagenum") int pagenum);

    /**
     * id is an int here and is always sent.
     */
    @POST("v3/h5video/preview")
    Observable<RequestResultBean<VideoPreviewBean>> getH5ModelProviewData(@Query("id") int id);


    /**
     * Returns a raw result with id before userid in the Java signature; the order has no effect on
     * the request.
     */
    @POST("v3/h5video/dopay")
    Observable<RequestResultBean> doPayH5Video(@Query("id") String id, @Query("userid") String userid);

    /**
     * ids takes a single String and the reply is ClipStatusInfo directly, not wrapped in
     * RequestResultBean.
     */
    @POST("v3/works/qworksstatus")
    Observable<ClipStatusInfo> getClipRenderStatus(@Query("ids") String id, @Query("userid") String user);

    /**
     * All payment parameters come from the map; the reply is H5PayInfoModelBean.
     */
    @POST("v3/h5scene/getpay")
    Observable<RequestResultBean<H5PayInfoModelBean>> getH5Pay(@QueryMap HashMap<String, String> params);

    /**
     * The boolean is written with its text form, so the query carries is_water=true or
     * is_water=false.
     */
    @POST("v3/h5video/render")
    Observable<RequestResultBean> getH5VideoRenderData(@Query("userid") String userid, @Query("id") String id, @Query("is_water") boolean isQueryWorks);


    /**
     * Same pair of parameters as getH5VideoQueryRender, both parsed into PollDataBeanH5.
     */
    @POST("v3/h5video/buildRender")
    Observable<RequestResultBean<PollDataBeanH5>> getH5VideoRenderStatus(@Query("userid") String userid, @Query("id") String id);

    /**
     * Takes the same userid and id as getH5VideoRenderStatus and returns the same poll type.
     */
    @POST("v3/h5video/queryRender")
    Observable<RequestResultBean<PollDataBeanH5>> getH5VideoQueryRender(@Query("userid") String userid, @Query("id") String id);

    //用于修改历史作品
    @POST("v3/h5scene/getscene")
    Observable<RequestResultBean<VideoEditH5Bean>> getSceneH5(@Query("userid") String userid, @Query("id") String id);

    //h5获取分类
    @POST("v3/h5scene/leftCate")
    Observable<RequestResultBean<List<ChildCategoryH5Bean>>> getH5Category();


    //根据分类和筛选条件，获取到H5模板列表
    @POST("v3/h5scene/tempLists")
    Observable<RequestResultBean<H5TemplateDataBean>> getH5TemplateList(@QueryMap HashMap<String, String> params);

    /**
     * Takes a filter map like getH5TemplateList and returns the same H5TemplateDataBean, so both
     * lists can share one adapter.
     */
    @POST("v3/h5scene/searchLists")
    Observable<RequestResultBean<H5TemplateDataBean>> getSearchListData(@QueryMap HashMap<String, String> params);


    //获取我的场景列表
    @POST("v3/h5scene/myscene")
    Observable<RequestResultBean<H5MySceneBean>> getH5MyScene(@QueryMap HashMap<String, String> params);

    //删除我的场景
    @POST("v3/h5scene/delscene")
    Observable<RequestResultBean> delH5Scene(@Query("userid") String userid, @Query("id") String id);


    //基础组件中分类
    @POST("v3/basics/fcategory")
    Observable<RequestResultBean<List<H5BasicFcategoryBean>>> getH5BasicFcategory(@Query("id") String id);

    //基础组件中资源列表
    @POST("v3/basics/foddersys")
    Observable<RequestResultBean<H5MusicListBean>> getH5BasicFoddersys(@Query("id") String id, @Query("page") String page,
                                                                       @Query("pagesize") String pagesize);


    //基础组件-购买资源
    @POST("v3/basics/gopay")
    Observable<RequestResultBean> h5BasicPay(@QueryMap HashMap<String, String> params);

    /*换绑手机*/
    @POST("v3/user/bindingmobile")
    Observable<RequestResultBean> bindMobile(@Query("userid") String userid, @Query("mobile") String mobile, @Query("captcha") String captcha);

    /*设置音乐接口*/
    @POST("v3/h5scene/setscene")
    Observable<RequestResultBean> saveH5Music(@QueryMap HashMap<String, String> params);

    //H5获取筛选条件
    @POST("v3/h5scene/screenFactor")
    Observable<RequestResultBean<H5ScreenFactorBean>> getH5ScreenFactor();

    //H5获取主题数据
    /*H5-获取H5特定主题下H5场景*/
    @POST("v3/h5scene/topiclist")
    Observable<RequestResultBean<H5TemplateDataBean>> getTopiclist(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    //H5获取分类数据接口
    @POST("v3/h5video/sceneCategory")
    Observable<RequestResultBean<H5VideoCategoryBean>> getH5VideoCategray(@Query("tid") int tid);

    //H5获取场景数据
    @POST("v3/h5video/scenePage")
    Observable<RequestResultBean<H5VideoTemplateBean>> getH5VideoTemplateList(@Query("catid") int catid, @Query("page") int page, @Query("pageNum") int pageNum);

    //removeH5Logo
    @POST("v3/h5scene/removelogo")
    Observable<RequestResultBean<H5QuWeiYeBean>> removeH5Logo(@Query("userid") String userid, @Query("id") String id);


    /**
     * Shares the v3/basics/gopay path with h5BasicPay; the two differ only in name.
     */
    @POST("v3/basics/gopay")
    Observable<RequestResultBean> removeH5LogoGoPay(@QueryMap HashMap<String, String> params);

    /**
     * Returns H5RemoveLogoPayBean; all payment values come from the map.
     */
    @POST("v3/h5scene/removelogopay")
    Observable<RequestResultBean<H5RemoveLogoPayBean>> removeH5LogoPay(@QueryMap HashMap<String, String> parms);


    /**
     * Returns a raw result; userid and id are omitted when null.
     */
    @POST("v3/h5scene/create")
    Observable<RequestResultBean> getH5SceneCreate(@Query("userid") String userid, @Query("id") String id);

    //作品列表
    @POST("v3/h5video/works")
    Observable<RequestResultBean<H5VideListBean>> getH5VideoWorkList(@Query("userid") String userid, @Query("page") int page, @Query("pageNum") int pageNum);

    //作品预览
    @GET("v3/h5scene/views")
    Observable<RequestResultBean<H5VideoPreviewBean>> getH5VideoPreview(@Query("id") int id);

    //作品预览
    @POST("v3/h5video/worksPreview")
    Observable<RequestResultBean<VideoPreviewDetailBean>> getH5VideoWorksPreview(@Query("userid") String userid, @Query("id") String id);

    //作品设置
    @POST("v3/h5video/save")
    @FormUrlEncoded()
    Observable<RequestResultBean> saveH5VideoData(@Query("userid") String userid, @FieldMap Map<String, String> params);


    /**
     * Only userid is sent; the reply is read raw.
     */
    @POST("v3/works/getrenderingcount")
    Observable<RequestResultBean>judgeUserEligibility(@Query("userid") String userId);

    /**
     * Returns PcWorkPreview for one work id.
     */
    @POST("v3/works/webpreview")
    Observable<RequestResultBean<PcWorkPreview>>getPcWorkPreview(@Query("userid")String userid,@Query("id")String id);


    /**
     * Same path as doWaterMark but with auth headers; pick the variant whose caller holds the
     * appkey and token.
     */
    @POST("v3/order/dowatermark")
    Observable<RequestResultBean> doPayWaterMark(@Header("appkey") String key
            , @Header("accesstoken") String token, @QueryMap Map<String,String> map);

    /**
     * Header-free variant of doPayWaterMark, taking a HashMap.
     */
    @POST("v3/order/dowatermark")
    Observable<RequestResultBean> doWaterMark(@QueryMap HashMap<String, String> parms);

    /**
     * Unlike most status calls, the reply is parsed straight into PollDatabean without a
     * RequestResultBean wrapper.
     */
    @POST("v3/works/worksStatus")
    Observable<PollDatabean> pollVideoStatus(@Header("appkey") String key
            , @Header("accesstoken") String token, @Query("userid")String userid, @Query("ids")String workid);

    /**
     * page is a String and is omitted when null, while pagenum is an int and always sent.
     */
    @POST("v3/works/webindex")
    Observable<RequestResultBean<PcWorkDatabean>>getPcWorkData(@Query("userid")String userid,
                                                               @Query("page")String page
                                                                ,@Query("pagenum")int pagenum);

    /**
     * Shares v3/plans/setplans with getPosterSet, which sends a free-form map instead of these
     * three fixed values.
     */
    @POST("v3/plans/setplans")
    Observable<RequestResultBean> postBuryingPoint(@Query("down_status") int downStatus,@Query("userid") String userid,@Query("id")int id);

    /**
     * Same three values as postBuryingPoint, sent to the works path; down_status and id are ints
     * and always present.
     */
    @POST("v3/works/setworks")
    Observable<RequestResultBean> videoBuryingPoint(@Query("down_status") int downStatus,@Query("userid") String userid,@Query("id")int id);

    /**
     * No parameters; the reply is parsed into OssModelBean.
     */
    @POST("v3/oss/signature")
    Observable<RequestResultBean<OssModelBean>> getOssKey();


    /*************************************充值活动*******************************************/

    //获取活动折扣码
    @POST("v3/CouponDetail/index")
    Observable<RequestResultBean<CouponInfo>> getCouponData(@Query("userid") String userid,@Query("is_used") String data,@Query("page") int page);

    //活动兑换
    @POST("v3/CouponDetail/exchange")
    Observable<RequestResultBean> exchangeCoupon(@Query("userid") String userid,@Query("exchange_code") String code);

    /**
     * Takes only userid and reads the reply raw.
     */
    @POST("v3/user/coupon")
    Observable<RequestResultBean> getMyVoucher(@Query("userid") String userid);

    /**
     * status is an int and always sent; no userid is passed.
     */
    @POST("v4/deduction/myDeduction")
    Observable<RequestResultBean<MyCouponInfo>> getCouponList(@Query("status") int status);

    /**
     * type is an int and always sent; the reply is RechargeCouponInfo.
     */
    @POST("v4/deduction/checkPay")
    Observable<RequestResultBean<RechargeCouponInfo>> getRechargeCoupon(@Query("type") int type);

    /**
     * No parameters; the reply is parsed into MessageListInfo.
     */
    @POST("v4/deduction/share")
    Observable<RequestResultBean<MessageListInfo>> shareGift();

    //h5 零代码
    @POST("v3/h5videonew/render")
    Observable<RequestResultBean>renderLight(@Query("userid")String userid,@Query("id")String id);

    /**
     * Same parameters as renderLight on the renderNew path.
     */
    @POST("v3/h5videonew/renderNew")
    Observable<RequestResultBean>renderLightNew(@Query("userid")String userid,@Query("id")String id);

    /**
     * Shares id and NewH5Bean with getNewH5CreateDataContainsVideo; only the path differs.
     */
    @POST("v3/h5videonew/create")
    Observable<RequestResultBean<NewH5Bean>>getNewH5CreateData(@Query("id")String id);

    /**
     * Same request shape as getNewH5CreateData on the createNew path.
     */
    @POST("v3/h5videonew/createNew")
    Observable<RequestResultBean<NewH5Bean>>getNewH5CreateDataContainsVideo(@Query("id")String id);


    //H5轮询接口
    @POST("v3/h5videonew/queryRender")
    Observable<RequestResultBean<PollDataBeanH5>>queryRenderLinght(@Query("userid") String userid, @Query("id")String workid);

    //保存零代创作接口
    @POST("v3/works/savelightvideo")
    Observable<RequestResultBean>saveLightVideo(@Query("userid")String userid,@Query("workinfo")String workinfo,@Query("worklist") String worklist);

    /*价格总和接口*/
    @POST("v3/h5video/worksprice")
    Observable<RequestResultBean<PriceSumBean>>getH5VideoSumPrice(@Query("id")String id,@Query("userid")String userid);


    /*使用卡券-接口*/
    @POST("v4/Template/voucher")
    Observable<RequestResultBean> getVoucher(@Query("code")String code,
                                             @Query("userid") String userid);

    /*根据ID判断是否收藏-接口*/
    @POST("v3/user/iscollect")
    Observable<RequestResultBean> judgeCollect(@QueryMap HashMap<String, String> parms);

    /**
     * Uses the same HashMap shape as judgeCollect; the map decides which item is affected.
     */
    @POST("v3/user/collect")
    Observable<RequestResultBean> collectWork(@QueryMap HashMap<String, String> parms);

    /**
     * type and isCheck are ints and always present; a null userid or id is dropped.
     */
    @POST("v3/user/collection")
    Observable<RequestResultBean> getCollection(@Query("userid") String userid, @Query("id") String id,
                                                @Query("type") int type, @Query("isCheck") int isCheck);

    /*V4-获取最新海报主题分类*/
    @POST("v4/index/indexSpecialLists")
    Observable<RequestResultBean<TemplateSceneInfo>> getScene(@Query("id") int id, @Query("topic_type") int topicType, @Query("page") int page);

    /**
     * Same path and parameters as getScene but parsed into TemplateSceneDetailInfo.
     */
    @POST("v4/index/indexSpecialLists")
    Observable<RequestResultBean<TemplateSceneDetailInfo>> getSceneList(@Query("id") int id, @Query("topic_type") int topicType, @Query("page") int page);

    /*V4-获取最新海报主题接口-新*/
    @POST("v4/index/indexPlansTopicTemplate")
    Observable<RequestResultBean<PostNewTopicInfo>> getNewPostTopic(@Query("page") int page);

    /*V4-获取最新视频主题接口-新*/
    @POST("v4/index/indexVideoTopicTemplate")
    Observable<RequestResultBean<RecommendTopicInfo>> getNewVideoTopic(@Query("page") int page);

    /*V4-获取最新推荐主题接口-新*/
    @POST("v4/category/indexRecommendTopic")
    Observable<RequestResultBean<RecommendTopicInfo>> getNewReCommendTopic(@Query("page") int page);

    /*V4-获取V4最新H5主题-新*/
    @POST("v4/index/indexSceneTopicTemplate")
    Observable<RequestResultBean<H5NewTopicInfo>> getNewH5Topic(@Query("page") int page);

    /*电商首页数据*/
    @POST("v5/category/indexTopic")
    Observable<RequestResultBean<HomeDataBean>> getNewIndex(@QueryMap HashMap<String, String> parms);

    /*获取所有分类数据接口*/
    @POST("v3/category/specialCategoryLists")
    Observable<RequestResultBean<TemplateCategoryInfo>> getTemplateCategory(@Query("type") int type);

    /*获取最新分类*/
    @POST("v3/category/indexIndexCate")
    Observable<RequestResultBean<IndexH5TopicListBean>> getIndexCategory(@Query("type") int type);

    /*获取最新海报分类*/
    @POST("v3/index/indexPlansCategory")
    Observable<RequestResultBean<IndexH5TopicListBean>> getIndexPlansCategory();

    /*获取最新分类*/
    @POST("v3/category/indexRecommendCate")
    Observable<RequestResultBean<IndexH5TopicListBean>> getRecommendCate();

    /**
     * Collection filters come from the map; the reply is read raw.
     */
    @POST("v3/user/holdList")
    Observable<RequestResultBean> getMyCollectionList(@QueryMap HashMap<String, String> parms);


    /*----------------------------------------------------基础组件----------------------------------------------*/
    /*基础组件专属购买接口*/
    @POST("v3/basics/goactivity")
    Observable<RequestResultBean> getIndexGoActivity(@QueryMap HashMap<String, String> parms);

    /*基础组件专属购买接口-活动数据*/
    @POST("v4/basics/activity")
    Observable<RequestResultBean<IndexActivityNewBean>> getIndexActivity(@QueryMap HashMap<String, String> parms);

    /*获取最新H5主题数据接口*/
    @POST("/v3/index/indexSceneTopicTemplate")
    Observable<RequestResultBean<TopicTemplateBean>> getIndexH5TopicTemplate();

    /**
     * version_control is an int and so is always present in the query.
     */
    @POST("v3/index/indexVideoTopicTemplate")
    Observable<RequestResultBean<TopicTemplateBean>> getIndexVideoTopicTemplate(@Query("version_control") int versionControl);

    /**
     * Activation values come entirely from the map.
     */
    @POST("v3/token/activate_account")
    Observable<RequestResultBean> activeAccount(@QueryMap HashMap<String, String> parms);

    /**
     * No parameters; the reply is read as MessageInfo.
     */
    @POST("v4/message/messageCount")
    Observable<RequestResultBean<MessageInfo>> getMineMessage();

    /**
     * No parameters; the reply is MessageListInfo.
     */
    @POST("v4/message/messageLists")
    Observable<RequestResultBean<MessageListInfo>> getMineMessageList();

    /**
     * Returns MessageInfo, the same type as getMineMessage.
     */
    @POST("v4/message/readAll")
    Observable<RequestResultBean<MessageInfo>> readAllMessage(@Query("userid") String userid);

    /**
     * Takes an int message id, always sent, and returns MessageReadBean.
     */
    @POST("v4/message/readMessage")
    Observable<RequestResultBean<MessageReadBean>> readMessage(@Query("id") int id);

    /**
     * No parameters; the reply is parsed into HomeSubject.
     */
    @POST("v5/category/recommendTopic")
    Observable<RequestResultBean<HomeSubject>> getHomeRecommed();


    /*获取最新H5主题接口*/
    @POST("v3/template/indexPosterCategory")
    Observable<RequestResultBean<IndexH5TopicListBean>> getH5TopicTemplateList(@QueryMap HashMap<String, String> parms);


    /**
     * The fixed client_type=1 is part of the path string; Retrofit keeps it in the URL on every
     * call.
     */
    @POST("v3/index/version?client_type=1")
    Observable<RequestResultBean<VersionUpdate>> getVersionInfo();




    /*海报模板列表-筛选*/
    @POST("v3/template/posternew")
    Observable<RequestResultBean<DataBean>> getPosterNew(@QueryMap HashMap<String, String> parms);

    /**
     * Shares v3/template/poster with getPosterTempateByThreeMenu, which parses the same path into
     * DataBean instead of SubjectBean.
     */
    @POST("v3/template/poster")
    Observable<RequestResultBean<SubjectBean>> getPosterTemplateList(@QueryMap HashMap<String, String> parms);


    /*海报模板列表-筛选 v4*/
    @POST("v4/template/index")
    Observable<RequestResultBean<DataBean>> getSearchTemplateList(@QueryMap HashMap<String, String> parms);

    /*查询海报等是否制作成功*/
    @POST("v3/plans/preview")
    Observable<RequestResultBean> getPostPreview(@Query("id") int id, @Query("userid") String userid);


    /**
     * The Java parameter named type is sent under the query key id.
     */
    @POST("v3/template/createQtemplate")
    Observable<RequestResultBean> getClipCreate(@Query("userid") String userid, @Query("id") String type);

    /*动画创作获取元模板对应模板*/
    @POST("v3/plans/createTemplate")
    Observable<RequestResultBean> getCreateTemplate(@Query("userid") String userid, @Query("id") String id);


    /**
     * id is an int and always sent; a null userid is omitted.
     */
    @POST("v3/order/qrender")
    Observable<RequestResultBean> getClipRender(@Query("id") int id, @Query("userid") String userid);


    /**
     * No parameters; the reply is VeFontBean, unlike the v3 getFonts, which pages its results.
     */
    @POST("v4/basics/getfont")
    Observable<RequestResultBean<VeFontBean>> getVeFontBean();


    /*获取接口回执*/
    @POST("v3/order/aedopay")
    Observable<RequestResultBean<AeRemoveWater>> aeDoPay(@Query("userid") String userid, @Query("id") String id, @Query("type") String type);

    /**
     * Returns CreateVideoFreeBean, the same type as getCreateFreeVideoData.
     */
    @POST("v3/works/aefredit")
    Observable<RequestResultBean<CreateVideoFreeBean>> getAeFreeEditData(@Query("id") String id, @Query("userid") String userid);

    /**
     * POST with int id and type to the create path, parsed into CreateVideoFreeBean.
     */
    @POST("v3/template/create")
    Observable<RequestResultBean<CreateVideoFreeBean>> getCreateFreeVideoData(@Query("id") int id, @Query("type") int type);


    /*购买后返回的回执*/
    @POST("v4/order/buyshow")
    Observable<RequestResultBean<BuyShowBean>> getBuyshowData(@Query("userid") String userid,
                                                              @Query("id") String id,
                                                              @Query("type") String type,
                                                              @Query("isNewLimit") int isNewLimit);


    /*首页获取广告页-强制弹窗*/
    @POST("v3/index/slide")
    Observable<RequestResultBean<CarouselBean>> getCarousel(@Query("cid") String cid);


    /**
     * Same path and query keys as getCollectTemplate, but page is a String here and so is omitted
     * when null.
     */
    @POST("v3/user/collects")
    Observable<RequestResultBean<DataBean>> getCollectList(@Query("userid") String userid, @Query("type") String type, @Query("page") String page);


    /*获取收藏列表*/
    @POST("v3/user/collects")
    Observable<RequestResultBean<DataBean>> getCollectTemplate(@Query("userid") String userid, @Query("type") String type, @Query("page") int page);


    /**
     * All query values come from the map; the reply is PosterTemplateModleBean, as in
     * getPosterPlanTemplateList.
     */
    @POST("v3/index/plansTopicTemplate")
    Observable<RequestResultBean<PosterTemplateModleBean>> getPlansTopicTemplate(@QueryMap HashMap<String, String> qrams);


    /**
     * No parameters; the reply is PosterCategoryModleBean.
     */
    @POST("v3/plans/categoryLists")
    Observable<RequestResultBean<PosterCategoryModleBean>> getPosterPlanCategoryList();

    /**
     * Filter and paging values come from the map, parsed into the same type as
     * getPlansTopicTemplate.
     */
    @POST("v3/plans/tempSysLists")
    Observable<RequestResultBean<PosterTemplateModleBean>> getPosterPlanTemplateList(@QueryMap HashMap<String,String> params);

    /**
     * Returns PosterCheckModelBean; all inputs come from the map.
     */
    @POST("v3/plans/check")
    Observable<RequestResultBean<PosterCheckModelBean>>getPosterCheck(@QueryMap HashMap<String,String> qrams);

    /**
     * Raw result; the map decides what is deleted.
     */
    @POST("v3/plans/delplans")
    Observable<RequestResultBean>getPosterDelete(@QueryMap HashMap<String,String> params);

    /**
     * Map variant of the setplans path that postBuryingPoint also uses.
     */
    @POST("v3/plans/setplans")
    Observable<RequestResultBean>getPosterSet(@QueryMap HashMap<String,String> params);

    /**
     * Raw result; all payment values come from the map.
     */
    @POST("v3/plans/getpay")
    Observable<RequestResultBean>getPosterPay(@QueryMap HashMap<String,String> params);

    /**
     * Raw result; all download values come from the map.
     */
    @POST("v3/plans/download_pic")
    Observable<RequestResultBean>getPosterDownloadPic(@QueryMap HashMap<String,String> params);


    /*运营位推荐模板*/
    @POST("v3/index/indexPlansTopicTemplate")
    Observable<RequestResultBean<PosterTopicTemplateModelBean>> getIndexPosterTopicTemplate();


    /*判断支付状态*/
    @POST("v3/plans/checkpay")
    Observable<RequestResultBean<PostPayStatusBean>> getCheckPayStatus(@Query("id") int id, @Query("userid") String userid);


    /*零代码订单轮训通知获取素材*/
    @POST("v3/LocalRenderTemplate/getSource")
    Observable<RequestResultBean<ZipModelBean>>getZipSourceData(@Query("id")String id, @Query("userid")String userid);

    /*零代码获取模板详情预览*/
    @POST("v3/LocalRenderTemplate/preview")
    Observable<RequestResultBean<VideoPreviewBean>>getLocalVideoPreVidewData(@Query("id")String id);


    /*零代码获取工作台设备数据*/
    @POST("v3/LocalRenderTemplate/create")
    Observable<RequestResultBean<LocalVideoEditBean>>getLocalVideoEditData(@Query("id")String id,@Query("userid") String userid);


    /*分类*/
    @POST("v3/category/specialScreenFactor")
    Observable<RequestResultBean<PostNewCategoryBean>>getNewCategory(@Query("id")int id,@Query("type") int type);


    /*新海报*/
    @POST("v3/plans/myplans")
    Observable<RequestResultBean<PosterWorkModelBean>>getPosterWorkList(@QueryMap HashMap<String,String>params);


    /*首页下面3级菜单接口*/
    @POST("v3/template/poster")
    Observable<RequestResultBean<DataBean>>getPosterTempateByThreeMenu(@QueryMap HashMap<String,String>params);

    //particulars explain
    @POST("v3/index/getExplain")
    Observable<RequestResultBean<ExplainCodeBean>>getExplainCode();


    /*------------------新页面海报/视频--------------------*/

    /*新版首页*/
    @FormUrlEncoded
    @POST("v4/template/index")
    Observable<RequestResultBean<DataBean>>getTemplateList(@Field("type") int type,
                                                           @Field("catid") int catid,
                                                           @Field("keyword") String key,
                                                           @Field("page") int page,
                                                           @Field("pagenum") int pageNum,
                                                           @Field("sort") int sort,
                                                           @Query("screentype") int screenType);

    /*新版首页分类*/
    @FormUrlEncoded
    @POST("v3/template/category")
    Observable<RequestResultBean<PosterCategoryBean>>getPosterCategory(@Field("type") int type);

    /**
     * Overload with no parameters on a different path; the form-encoded getPosterCategory needs
     * its type field, but this one sends none.
     */
    @POST("v3/template/getPosterCategory")
    Observable<RequestResultBean<ChildCategoryBean>>getPosterCategory();

    /*视频id获取筛选条件*/
    @POST("v3/category/specialScreenFactor")
    Observable<RequestResultBean<PostNewCategoryBean>>getNewVideoCategory(@Query("id")int id, @Query("type") int type,@Query("is_contain_charge") int isContainCharge);

    /*获取主题1 recommended*/
    @POST("/v3/category/indexRecommendTopic")
    Observable<RequestResultBean<TopicTemplateBean>>getRecommendTopic();

    /*划词接口*/
    @POST("v5/aiwriting/writing")
    Observable<RequestResultBean<ChatGptInfo>>getChatGPT(@QueryMap HashMap<String,String> params);


    /*ai绘图接口*/
    @POST("v5/aidraw/create")
    Observable<RequestResultBean<AiResult>>getAiDrawCreat(@QueryMap HashMap<String,String> params);

    /*ai绘图数据*/
    @POST("v5/aidraw/query")
    Observable<RequestResultBean<AiQueryInfo>>getAiDrawQuery(@Query("taskid")String taskid,@Query("userid")String userid);


    /*ai绘图创作列表*/
    @POST("v5/aidraw/works")
    Observable<RequestResultBean<AiWorkInfo>>getAiWorkList(@QueryMap HashMap<String,String> params);

    /*ai兔子绘图模板列表*/
    @POST("v5/Aidraw/hot")
    Observable<RequestResultBean<AiRecommendInfo>>getHotAiList(@QueryMap HashMap<String,String> params);

    /**
     * The leading slash makes Retrofit resolve the path from the host root, so any path segments
     * in the base URL are not included.
     */
    @POST("/v5/Aidraw/recommend")
    Observable<RequestResultBean<AiRecommendInfo>>getRecommedAiList();


    /**
     * The cosKey value is sent under the query key background_image, together with userid.
     */
    @POST("v5/PhotoEdit/create")
    Observable<RequestResultBean<PhotoEditBean>>getPhotoEditUrl(@Query("background_image") String cosKey,
                                                                 @Query("userid") String userid);


}
