/*
 * Gives the rest of the app one object for calling the game-box server. Each public method passes
 * its arguments to a Retrofit interface method and runs the resulting Observable through
 * BaseResponse.observe. When a typed payload is expected, it then maps the result with
 * BaseResponse::sdkunwrap for the SdkApiS endpoints or BaseResponse::unwrap for the UserApi
 * endpoints. Methods typed Observable<BaseResponse> skip that map and hand the caller the whole
 * envelope. The two interfaces come from separate factories, SdkApi and HttpApi, and are created
 * once per instance into the two fields. Image upload is the exception: it builds its own Retrofit
 * on SdkApi.BASE_URL, sends a multipart request and picks its own threads.
 */
package com.elrobex.box.http.api;

import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.ApiWelfareBean;
import com.elrobex.box.bean.CheckSmscode;
import com.elrobex.box.bean.CheckVersionBean;
import com.elrobex.box.bean.ClassInfoBean;
import com.elrobex.box.bean.ClassifyBean;
import com.elrobex.box.bean.CommentLikeBean;
import com.elrobex.box.bean.CouponCoreBean;
import com.elrobex.box.bean.CouponStatusCountBean;
import com.elrobex.box.bean.DiscountBean;
import com.elrobex.box.bean.EarnmoneyBean;
import com.elrobex.box.bean.FistBean;
import com.elrobex.box.bean.GameActivityBean;
import com.elrobex.box.bean.GameBean;
import com.elrobex.box.bean.GameComment;
import com.elrobex.box.bean.GameCouponCoreBean;
import com.elrobex.box.bean.GameInfo;
import com.elrobex.box.bean.GameInfoCommentBean;
import com.elrobex.box.bean.GameListBean;
import com.elrobex.box.bean.GameOpenServerBean;
import com.elrobex.box.bean.GameRankListBean;
import com.elrobex.box.bean.GetImage;
import com.elrobex.box.bean.GiftBean;
import com.elrobex.box.bean.H5GameListBean;
import com.elrobex.box.bean.HomeBean;
import com.elrobex.box.bean.HomeGameListBean;
import com.elrobex.box.bean.HostSreach;
import com.elrobex.box.bean.ImageBean;
import com.elrobex.box.bean.InItAppBean;
import com.elrobex.box.bean.IntegralBean;
import com.elrobex.box.bean.MessageDetailsBean;
import com.elrobex.box.bean.MessageListBean;
import com.elrobex.box.bean.MyCollectBean;
import com.elrobex.box.bean.MyInfoBean;
import com.elrobex.box.bean.MyTaskCouponBean;
import com.elrobex.box.bean.NewApkUrlBean;
import com.elrobex.box.bean.NewGameBean;
import com.elrobex.box.bean.NoticeDetailBean;
import com.elrobex.box.bean.NoticeListBean;
import com.elrobex.box.bean.OpenServiceBean;
import com.elrobex.box.bean.PagingBean;
import com.elrobex.box.bean.ProductsBean;
import com.elrobex.box.bean.RechargeRebateBean;
import com.elrobex.box.bean.RegisterBean;
import com.elrobex.box.bean.TrumpetBean;
import com.elrobex.box.bean.VideoBean;
import com.elrobex.box.bean.XiaoFeiBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.http.MyService;
import com.elrobex.box.http.SdkApi;
import com.elrobex.box.http.response.UserLogin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no state beyond the two interface proxies, so one instance can serve many requests. Each
 * new instance asks both factories for fresh proxies when its fields initialise.
 */
public class UserService {
    /**
     * Proxy for the catalog, search, gift-pack, video, comment, coupon and rebate endpoints
     * declared in UserApi. Every wrapper that reads a payload from it uses BaseResponse::unwrap,
     * never sdkunwrap.
     */
    protected UserApi mUserApi = HttpApi.getInstance().create(UserApi.class);
    /**
     * Proxy for the account, SMS, init, points, message and comment_v2 endpoints declared in
     * SdkApiS. Every wrapper that reads a payload from it uses BaseResponse::sdkunwrap, never
     * unwrap.
     */
    protected SdkApiS sdkApi = SdkApi.getInstance().create(SdkApiS.class);

    /**
     * 登录
     * @param userName
     * @param password
     * @param channel
     * @param random
     * @param system
     * @param machineCode
     * @param sign
     * @return
     */
    public Observable<UserLogin> userLogin(String userName, String password, String channel,
                                           String random, String system, String machineCode, String sign) {
        // Login is the only call whose route is passed as query values ("api", "userbox", "login")
        // against the bare "index.php" path, so changing the route means editing these literals
        // rather than an annotation. The credentials, device code and sign travel in the form
        // body.
        return BaseResponse.observe(sdkApi.login("api", "userbox", "login", userName, password, channel, random, system, machineCode, sign))
                .map(BaseResponse::sdkunwrap);
    }

    /**
     * 注册
     *
     * @param channel       渠道
     * @param system        1安卓 2ios
     * @param type          1游戏 2小程序
     * @param maker         手机厂商
     * @param mobileModel   型号
     * @param machineCode   设备号
     * @param systemVersion 系统版本
     * @param userName        用户名
     * @param password      密码
     * @param mobile        手机号
     * @param code          验证码
     * @param sign          验证串
     * @return 注册响应 user_id sign user_info(mobile 手机号 username 用户名 core 用户积分)
     */
    public Observable<RegisterBean> register(String channel, String system, String type, String maker,
                                             String mobileModel, String machineCode, String systemVersion,
                                             String userName, String password, String mobile, String code, String sign) {
        // The twelve String arguments are passed in the same order as SdkApiS.register declares
        // its fields. Because every one is a String, reordering either side compiles fine and
        // silently sends values under the wrong field names.
        return BaseResponse.observe(sdkApi.register(channel, system, type, maker, mobileModel, machineCode, systemVersion,
                userName, password, mobile, code, sign))
                .map(BaseResponse::sdkunwrap);
    }

    /**
     * 发送短信验证码
     * @param mobile
     * @param type
     * @param client
     * @param sign
     * @return
     */
    public Observable<BaseResponse> send_message(String mobile, String type, String client, String sign) {
        // Not unwrapped: the subscriber receives the full BaseResponse envelope and must inspect
        // it to learn whether the SMS was accepted.
        return BaseResponse.observe(sdkApi.send_message(mobile, type, client, sign));
    }

    /**
     * 个人中心
     * @param uid
     * @param channel
     * @return
     */
    public Observable<MyInfoBean> user_center_box(String uid, String channel) {
        // Sends only uid and channel, with no sign field, and unwraps the payload into MyInfoBean.
        return BaseResponse.observe(sdkApi.user_center_box(uid, channel)).map(BaseResponse::sdkunwrap);
    }

    /**
     * 忘记密码
     * @param id
     * @param password
     * @param token
     * @param sign
     * @return
     */
    public Observable<BaseResponse> forget_password(String id, String password, String token, String sign) {
        // Like send_message, this returns the raw envelope, so success or failure has to be read
        // from the response by the caller.
        return BaseResponse.observe(sdkApi.forget_password(id, password, token, sign));
    }

    /**
     * 校验验证码
     * @param mobile
     * @param code
     * @param sign
     * @return
     */
    public Observable<CheckSmscode> check_smscode(String mobile, String code, String sign) {
        // The SMS check is the one verification call here that unwraps a typed payload,
        // CheckSmscode; the other verification-style calls return the envelope.
        return BaseResponse.observe(sdkApi.check_smscode(mobile, code, sign)).map(BaseResponse::sdkunwrap);
    }

    /**
     * 身份证验证
     * @param uid
     * @param real_name
     * @param idcard
     * @return
     */
    public Observable<BaseResponse> idcard_verify(String uid, String real_name, String idcard) {
        // Real name and ID number go out as plain form fields, and the result comes back as the
        // raw envelope.
        return BaseResponse.observe(sdkApi.idcard_verify(uid, real_name, idcard));
    }

    /**
     * 修改密码
     *
     * @param id
     * @param password
     * @param newpassword
     * @return
     */
    public Observable<BaseResponse> modify_password(String id, String password, String newpassword) {
        // Posts the old and new password together under "password" and "newpassword", without a
        // sign field; the caller gets the envelope.
        return BaseResponse.observe(sdkApi.modify_password(id, password, newpassword));
    }

    /**
     * 绑定手机
     * @param uid
     * @param mobile
     * @param code
     * @return
     */
    public Observable<BaseResponse> bind_mobile(String uid, String mobile, String code) {
        // Unlike most account calls, this posts to module m=user rather than m=userbox; the
        // envelope is returned without unwrapping.
        return BaseResponse.observe(sdkApi.bind_mobile(uid, mobile, code));
    }

    /**
     * 初始化接口
     *
     * @param system         1 安卓 2ios
     * @param channel        渠道id
     * @param version        版本号
     * @param maker          手机厂商
     * @param machine_code   设备号
     * @param mobile_model   型号
     * @param system_version 系统版本号
     * @param mac            理论上是网卡硬件地址，类似于手机的IMEI码，用于唯一标识一台设备
     * @param is_first_boot  是否首次启动App(由App控制，当前的启动参数进行判断修改) 是 1， 否 0
     * @param ext            0 不显示红点 1 显示红点
     * @param uid            用户uid
     * @param sign           验证串
     * @return
     */
    public Observable<InItAppBean> do_init(String system, String channel, String version, String maker,
                                           String machine_code, String mobile_model, String system_version, String mac,
                                           String is_first_boot, String ext, String uid, String sign) {
        // Goes to the do_init_v2 action. Arguments keep the declared field order from system
        // through sign, and the payload is unwrapped into InItAppBean.
        return BaseResponse.observe(sdkApi.do_init(system, channel, version, maker, machine_code, mobile_model,
                system_version, mac, is_first_boot, ext, uid, sign)).map(BaseResponse::sdkunwrap);
    }
    /**
     * 上传图片接口
     */
    public Observable<ImageBean> uploadImage(File file ,String channel ,String uid ) {
        // A separate Retrofit instance is built on every call, on SdkApi's base URL, with a Gson
        // converter and RxJava2 adapter.
        MyService myService = new Retrofit.Builder()
                .baseUrl(SdkApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(MyService.class);
        // 创建 RequestBody，用于封装 File 参数
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file goes in a multipart part named "icon_url", with the file's own name as the
        // filename and a generic binary type. Its bytes are read from disk only when the request
        // body is written, so the file must still exist when the request is actually sent.
        MultipartBody.Part icon_url = MultipartBody.Part.createFormData("icon_url", file.getName(), fileBody);
        // Channel and uid travel as plain text parts next to the file, not as form-encoded fields
        // as in every other call here.
        MultipartBody.Part channelPart = MultipartBody.Part.createFormData("channel", channel);
        MultipartBody.Part uidPart = MultipartBody.Part.createFormData("uid", uid);

        // Skips BaseResponse.observe and any unwrap, so the Observable emits ImageBean exactly as
        // Gson parsed it. It runs the request on the IO scheduler and delivers results on the
        // Android main thread. The Retrofit above has no client set, so it uses Retrofit's default
        // OkHttp client rather than whatever SdkApi.getInstance() configures.
        return myService.uploadImage(icon_url, channelPart,uidPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 上传图片接口
     */
    public Observable<ImageBean> uploadImages(File file ,String channel ,String uid ) {
        // Pure delegate with identical behaviour, threading and result type to uploadImage.
        return uploadImage(file,channel,uid);
    }

    /**
     * 积分明细
     *
     * @param channel
     * @param uid
     * @param page
     * @param sign
     * @return
     */
    public Observable<IntegralBean> integralDetail(String channel, String uid, String page, String sign) {
        // Posts to the m=coin, a=log action with a sign field, and unwraps the page into
        // IntegralBean.
        return BaseResponse.observe(sdkApi.integralDetail(channel, uid, page, sign))
                .map(BaseResponse::sdkunwrap);
    }

    /**
     * 消费明细
     *
     * @param channel
     * @param uid
     * @param page
     * @return
     */
    public Observable<XiaoFeiBean> consumptionDetail(String channel, String uid, String page) {
        // Posts to m=user, a=pay_box_user without a sign field; the payload type is XiaoFeiBean,
        // which set_handimage also uses.
        return BaseResponse.observe(sdkApi.consumptionDetail(channel, uid, page))
                .map(BaseResponse::sdkunwrap);
    }

    /**
     * 喇叭列表
     * @param channel
     * @param uid
     * @param page
     * @return
     */
    public Observable<TrumpetBean> trumpetlist(String channel, String uid, String page) {
        // Paged by the page string and unwrapped into TrumpetBean.
        return BaseResponse.observe(sdkApi.trumpetlist(channel, uid, page))
                .map(BaseResponse::sdkunwrap);
    }

    /**
     * 修改昵称 个性签名
     *
     * @param channel    渠道
     * @param uid        用户id
     * @param nick_name  昵称
     * @param autograph  个性签名
     * @return
     */
    public Observable<XiaoFeiBean> set_handimage(String channel, String uid,
                                             String nick_name, String autograph) {
        // Sends nick_name and autograph to the modify_edit action. The result is unwrapped into
        // XiaoFeiBean, the same bean consumptionDetail returns.
        return BaseResponse.observe(sdkApi.set_handimage(channel, uid,
                nick_name, autograph)).map(BaseResponse::sdkunwrap);
    }

    /**
     * The unwrapped payload is a list of MessageListBean, not a paging wrapper, so the whole list
     * arrives at once.
     */
    public Observable<ArrayList<MessageListBean>> message_list(String channel, String uid, String sign) {
        return BaseResponse.observe(sdkApi.message_list(channel, uid, sign)).map(BaseResponse::sdkunwrap);
    }

    /**
     * The wrapper takes channel before uid but passes uid first, because SdkApiS.unread_counts
     * declares uid first. Keep the two orders matched when editing, since both are Strings. The
     * count stays inside the raw envelope.
     */
    public Observable<BaseResponse> unread_counts(String channel, String uid, String sign) {
        return BaseResponse.observe(sdkApi.unread_counts(uid, channel, sign));
    }

    /**
     * Same argument swap as unread_counts: uid goes first to match SdkApiS.message_info. The
     * message is unwrapped into MessageDetailsBean.
     */
    public Observable<MessageDetailsBean> message_info(String channel, String uid, String user_message_id, String sign) {
        return BaseResponse.observe(sdkApi.message_info(uid, channel, user_message_id, sign)).map(BaseResponse::sdkunwrap);
    }

    /**
     * Passes nine Strings straight through in the order declared by gameInfo_comment_list, ending
     * with page, page_size and sign. The result is unwrapped into GameInfoCommentBean.
     */
    public Observable<GameInfoCommentBean> gameInfo_comment_list(String uid, String channel, String comment_type,
                                                                 String dynamics_id, String type, String system, String page, String page_size, String sign) {
        return BaseResponse.observe(sdkApi.gameInfo_comment_list(uid, channel, comment_type, dynamics_id, type, system, page, page_size, sign)).map(BaseResponse::sdkunwrap);
    }

    /**
     * Likes a comment through the likeinfo module; takes the same five fields as
     * cancel_comment_like below and returns a CommentLikeBean.
     */
    public Observable<CommentLikeBean> comment_like(String uid, String channel, String comment_id, String type, String sign) {
        return BaseResponse.observe(sdkApi.comment_like(uid, channel, comment_id, type, sign)).map(BaseResponse::sdkunwrap);
    }

    /**
     * Mirror of comment_like that targets the cancel_comment_like action with identical fields and
     * result type.
     */
    public Observable<CommentLikeBean> cancel_comment_like(String uid, String channel, String comment_id, String type, String sign) {
        return BaseResponse.observe(sdkApi.cancel_comment_like(uid, channel, comment_id, type, sign)).map(BaseResponse::sdkunwrap);
    }

    /**
     * The only comment-writing call on the SDK side that has no sign field. It forwards to
     * addGameComment (do_comment_v2) and returns the raw envelope.
     */
    public Observable<BaseResponse> addComment(String uid, String to_uid, String channel, String dynamics_id, String content, String comment_type
            , String is_game_id, String parent, String score, String system) {
        return BaseResponse.observe(sdkApi.addGameComment(uid, to_uid, channel, dynamics_id, content, comment_type, is_game_id, parent, score, system));
    }

    /**
     * Calls homeInfos, the newIndex action, on the HttpApi proxy, and unwraps with unwrap rather
     * than sdkunwrap.
     */
    public Observable<HomeBean> homeInfo(String channel, String system, String platform, String page) {
        return BaseResponse.observe(mUserApi.homeInfos(channel, system, platform, page)).map(BaseResponse::unwrap);
    }

    /**
     * Same four fields as homeInfo, sent to the newstype action and unwrapped into
     * HomeGameListBean.
     */
    public Observable<HomeGameListBean> newstype(String channel, String system, String platform, String page) {
        return BaseResponse.observe(mUserApi.newstype(channel, system, platform, page)).map(BaseResponse::unwrap);
    }

    /**
     * Same four fields again, sent to the newsgame action and unwrapped into NewGameBean.
     */
    public Observable<NewGameBean> newsgame(String channel, String system, String platform, String page) {
        return BaseResponse.observe(mUserApi.newsgame(channel, system, platform, page)).map(BaseResponse::unwrap);
    }

    /**
     * Adds gamelisttype as a fifth field to the usual four. The interface method is spelled
     * Gamelist.
     */
    public Observable<GameListBean> gamelist(String channel, String system, String platform, String page, String gamelisttype) {
        return BaseResponse.observe(mUserApi.Gamelist(channel, system, platform, page, gamelisttype)).map(BaseResponse::unwrap);
    }

    /**
     * The unwrapped payload is the nested HostSreach.DataBean list itself, not the outer
     * HostSreach bean.
     */
    public Observable<ArrayList<HostSreach.DataBean>> hostReach(String channel, String system) {
        return BaseResponse.observe(mUserApi.hostReach(channel, system)).map(BaseResponse::unwrap);
    }

    /**
     * The keyword is form-encoded by Retrofit, so spaces and non-ASCII text are escaped
     * automatically.
     */
    public Observable<ArrayList<GameBean>> gameSearchList(String keyword, String channel, String system) {
        return BaseResponse.observe(mUserApi.gameSearchList(keyword, channel, system)).map(BaseResponse::unwrap);
    }

    /**
     * Takes only channel and system; the result is unwrapped into ClassifyBean.
     */
    public Observable<ClassifyBean> classify(String channel, String system) {
        return BaseResponse.observe(mUserApi.classify(channel, system)).map(BaseResponse::unwrap);
    }

    /**
     * classId is sent under the field name "classId" exactly, in that case.
     */
    public Observable<ArrayList<ClassInfoBean>> gameClassInfo(String classId, String channel, String system, String page) {
        return BaseResponse.observe(mUserApi.gameClassInfo(classId, channel, system, page)).map(BaseResponse::unwrap);
    }

    /**
     * Returns a flat list of OpenServiceBean for the given type and page.
     */
    public Observable<ArrayList<OpenServiceBean>> openServer(String type, String channel, String system, String page) {
        return BaseResponse.observe(mUserApi.openServer(type, channel, system, page)).map(BaseResponse::unwrap);
    }

    /**
     * Argument order is uid, page, channel, system, matching UserApi.myCollect.
     */
    public Observable<ArrayList<MyCollectBean>> myCollect(String uid, String page, String channel, String system) {
        return BaseResponse.observe(mUserApi.myCollect(uid, page, channel, system)).map(BaseResponse::unwrap);
    }

    /**
     * Sends gid, uid, system and channel in the same order as the interface; the result is
     * unwrapped into GameInfo.
     */
    public Observable<GameInfo> gameInfo(String gid, String uid, String system, String channel) {
        return BaseResponse.observe(mUserApi.gameInfo(gid, uid, system, channel)).map(BaseResponse::unwrap);
    }

    /**
     * system comes first here, unlike most catalog calls, to match the gameRankList declaration.
     */
    public Observable<GameRankListBean> gameRankList(String system, String type, String channel, String page) {
        return BaseResponse.observe(mUserApi.gameRankList(system, type, channel, page)).map(BaseResponse::unwrap);
    }

    /**
     * Unwraps the getH5 page into H5GameListBean.
     */
    public Observable<H5GameListBean> getH5(String page, String channel, String system) {
        return BaseResponse.observe(mUserApi.getH5(page, channel, system)).map(BaseResponse::unwrap);
    }

    /**
     * Returns the raw envelope; the type field is passed through unchanged for the server to read.
     */
    public Observable<BaseResponse> collect(String gid, String uid, String type, String channel) {
        return BaseResponse.observe(mUserApi.collect(gid, uid, type, channel));
    }

    /**
     * The only game query that sends just gid, with no channel or system.
     */
    public Observable<ArrayList<GameOpenServerBean>> gameOpenServer(String gid) {
        return BaseResponse.observe(mUserApi.gameOpenServer(gid)).map(BaseResponse::unwrap);
    }

    /**
     * Single-field request; the payload is unwrapped into GetImage.
     */
    public Observable<GetImage> getImg(String type) {
        return BaseResponse.observe(mUserApi.getImg(type)).map(BaseResponse::unwrap);
    }

    /**
     * Version check keyed only by system; the result is unwrapped into CheckVersionBean.
     */
    public Observable<CheckVersionBean> chick_version(String system) {
        return BaseResponse.observe(mUserApi.chick_version(system)).map(BaseResponse::unwrap);
    }

    /**
     * Posts to the update action and unwraps the download info into NewApkUrlBean.
     */
    public Observable<NewApkUrlBean> updateUrl(String type, String channel) {
        return BaseResponse.observe(mUserApi.updateUrl(type, channel)).map(BaseResponse::unwrap);
    }

    /**
     * Page and page size are separate fields, "page" and "pagesize"; the payload is a plain list.
     */
    public Observable<ArrayList<NoticeListBean>> getNotice(String page, String pagesize) {
        return BaseResponse.observe(mUserApi.getNotice(page, pagesize)).map(BaseResponse::unwrap);
    }

    /**
     * Fetches one notice by id and unwraps it into NoticeDetailBean.
     */
    public Observable<NoticeDetailBean> noticeInfo(String id) {
        return BaseResponse.observe(mUserApi.noticeInfo(id)).map(BaseResponse::unwrap);
    }

    /**
     * Uses channel_id, username and device_id field names, which differ from the channel and
     * machine_code names on the SDK side.
     */
    public Observable<GiftBean> get_list_by_game(String uid, String channel_id, String username, String device_id, String game_id) {
        return BaseResponse.observe(mUserApi.get_list_by_game(uid, channel_id, username, device_id, game_id)).map(BaseResponse::unwrap);
    }

    /**
     * Arguments follow the interface order, with uid last. The claim result is the raw envelope.
     */
    public Observable<BaseResponse> get_pack(String channel_id, String username, String device_id, String pid, String uid) {
        return BaseResponse.observe(mUserApi.get_pack(channel_id, username, device_id, pid, uid));
    }

    /**
     * The wrapper name is gamedowns but it calls gamedown; it returns the raw envelope.
     */
    public Observable<BaseResponse> gamedowns(String tag, String channel, String system) {
        return BaseResponse.observe(mUserApi.gamedown(tag, channel, system));
    }

    /**
     * type, page and size are ints; Retrofit turns each into its decimal text when form-encoding.
     * For example, page 2 is sent as page=2.
     */
    public Observable<PagingBean<VideoBean>> getShortVideoList(String uid, int type, int page, int size) {
        return BaseResponse.observe(mUserApi.getShortVideo(uid, type, page, size)).map(BaseResponse::unwrap);
    }

    /**
     * Comments are paged with int page and size, and unwrapped into PagingBean of GameComment.
     */
    public Observable<PagingBean<GameComment>> getVideoCommentList(String uid, String gid, int page, int size) {
        return BaseResponse.observe(mUserApi.getVideoComment(uid, gid, page, size)).map(BaseResponse::unwrap);
    }

    /**
     * Posts the comment text under field "text" and returns the envelope.
     */
    public Observable<BaseResponse> postComment(String uid, String gid, String text) {
        return BaseResponse.observe(mUserApi.postComment(uid, gid, text));
    }

    /**
     * Calls commentLike with uid, cid and type; this is separate from the likeinfo endpoints used
     * by comment_like.
     */
    public Observable<BaseResponse> likeComment(String uid, String cid, String type) {
        return BaseResponse.observe(mUserApi.commentLike(uid, cid, type));
    }

    /**
     * Goes through likeVideo, which posts to the same a=collect action as collect(). The
     * difference is that it sends only uid, gid and type, with no channel field.
     */
    public Observable<BaseResponse> videoLike(String uid, String gid, String type) {
        return BaseResponse.observe(mUserApi.likeVideo(uid, gid, type));
    }

    /**
     * Unwraps the activity page for one game into GameActivityBean.
     */
    public Observable<GameActivityBean> gameActivity(String gid, String page) {
        return BaseResponse.observe(mUserApi.gameActivity(gid, page)).map(BaseResponse::unwrap);
    }

    /**
     * Coupon counts come from the coupon module and are unwrapped into CouponStatusCountBean.
     */
    public Observable<CouponStatusCountBean> couponStatusCount(String uid, String channel) {
        return BaseResponse.observe(mUserApi.couponStatusCount(uid, channel)).map(BaseResponse::unwrap);
    }

    /**
     * popularityList, fist, firstCharge and sendVip each take only page and unwrap into the same
     * FistBean type.
     */
    public Observable<FistBean> popularityList(String page) {
        return BaseResponse.observe(mUserApi.popularityList(page)).map(BaseResponse::unwrap);
    }

    /**
     * Same shape as popularityList, sent to the fist action.
     */
    public Observable<FistBean> fist(String page) {
        return BaseResponse.observe(mUserApi.fist(page)).map(BaseResponse::unwrap);
    }

    /**
     * Same shape as popularityList, sent to the firstCharge action.
     */
    public Observable<FistBean> firstCharge(String page) {
        return BaseResponse.observe(mUserApi.firstCharge(page)).map(BaseResponse::unwrap);
    }

    /**
     * Same shape as popularityList, sent to the sendVip action.
     */
    public Observable<FistBean> sendVip(String page) {
        return BaseResponse.observe(mUserApi.sendVip(page)).map(BaseResponse::unwrap);
    }

    /**
     * Adds a key field alongside type and page; the result is unwrapped into GameCouponCoreBean.
     */
    public Observable<GameCouponCoreBean> gameCoupon(String type, String page, String key) {
        return BaseResponse.observe(mUserApi.gameCoupon(type, page, key)).map(BaseResponse::unwrap);
    }

    /**
     * rebateActivities and rechargeRebate share the RechargeRebateBean payload type but hit
     * different actions.
     */
    public Observable<RechargeRebateBean> rebateActivities(String page) {
        return BaseResponse.observe(mUserApi.rebateActivities(page)).map(BaseResponse::unwrap);
    }

    /**
     * Same shape as rebateActivities, sent to the rechargeRebate action.
     */
    public Observable<RechargeRebateBean> rechargeRebate(String page) {
        return BaseResponse.observe(mUserApi.rechargeRebate(page)).map(BaseResponse::unwrap);
    }

    /**
     * Sends page and name and unwraps into EarnmoneyBean.
     */
    public Observable<EarnmoneyBean> earnmoney(String page, String name) {
        return BaseResponse.observe(mUserApi.earnmoney(page, name)).map(BaseResponse::unwrap);
    }

    /**
     * Claims a coupon by id and returns the raw envelope.
     */
    public Observable<BaseResponse> receive(String uid, String channel, String id) {
        return BaseResponse.observe(mUserApi.receive(uid, channel, id));
    }

    /**
     * Argument order type, uid, gameid, page matches UserApi.couponCore.
     */
    public Observable<CouponCoreBean> couponCore(String type, String uid, String gameid, String page) {
        return BaseResponse.observe(mUserApi.couponCore(type, uid, gameid, page)).map(BaseResponse::unwrap);
    }

    /**
     * Same four fields as homeInfo, sent to the products action.
     */
    public Observable<ProductsBean> products(String channel, String system, String platform, String page) {
        return BaseResponse.observe(mUserApi.products(channel, system, platform, page)).map(BaseResponse::unwrap);
    }

    /**
     * Sends page and platform only; the result is unwrapped into DiscountBean.
     */
    public Observable<DiscountBean> apiDiscount(String page, String platform) {
        return BaseResponse.observe(mUserApi.apiDiscount(page, platform)).map(BaseResponse::unwrap);
    }

    /**
     * Coupon list by uid, channel, type and page, unwrapped into MyTaskCouponBean.
     */
    public Observable<MyTaskCouponBean> myTaskCoupon(String uid, String channel, String type, String page) {
        return BaseResponse.observe(mUserApi.myTaskCoupon(uid, channel, type, page)).map(BaseResponse::unwrap);
    }

    /**
     * Sends page and platform only, like apiDiscount; the result is unwrapped into ApiWelfareBean.
     */
    public Observable<ApiWelfareBean> apiWelfare(String page, String platform) {
        return BaseResponse.observe(mUserApi.apiWelfare(page, platform)).map(BaseResponse::unwrap);
    }

    public interface SdkApiS {
        @FormUrlEncoded
        @POST("index.php")
        Observable<BaseResponse<UserLogin>> login(@Query("g") String g,
                                                  @Query("m") String m,
                                                  @Query("a") String a,
                                                  @Field("username") String username,
                                                  @Field("password") String password,
                                                  @Field("channel") String channel,
                                                  @Field("random") String random,
                                                  @Field("system") String system,
                                                  @Field("machine_code") String machine_code,
                                                  @Field("sign") String sign);

        /**
         * A path starting with "/" resolves against the host root of the base URL, dropping any
         * path segment the base URL has. Paths without the slash, such as do_init's, resolve under
         * the base URL path.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=register")
        Observable<BaseResponse<RegisterBean>> register(@Field("channel") String channel,
                                                        @Field("system") String system,
                                                        @Field("type") String type,
                                                        @Field("maker") String maker,
                                                        @Field("mobile_model") String mobile_model,
                                                        @Field("machine_code") String machine_code,
                                                        @Field("system_version") String system_version,
                                                        @Field("username") String username,
                                                        @Field("password") String password,
                                                        @Field("mobile") String mobile,
                                                        @Field("code") String code,
                                                        @Field("sign") String sign);

        /**
         * Returns the bare envelope type, so there is no payload class to deserialize beyond
         * BaseResponse itself.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=send_message")
        Observable<BaseResponse> send_message(@Field("mobile") String mobile,
                                              @Field("type") String type,
                                              @Field("client") String client,
                                              @Field("sign") String sign);

        /**
         * The two fields uid and channel map to MyInfoBean.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=user_center_box")
        Observable<BaseResponse<MyInfoBean>> user_center_box(@Field("uid") String uid,
                                                             @Field("channel") String channel);

        /**
         * Sends the user key as "id", not "uid" as most calls here do.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=forget_password")
        Observable<BaseResponse> forget_password(@Field("id") String id,
                                                 @Field("password") String password,
                                                 @Field("token") String token,
                                                 @Field("sign") String sign);

        /**
         * Three fields, including sign; the payload type is CheckSmscode.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=check_smscode")
        Observable<BaseResponse<CheckSmscode>> check_smscode(@Field("mobile") String mobile,
                                                             @Field("code") String code,
                                                             @Field("sign") String sign);

        /**
         * Posts uid, real_name and idcard; no payload type is declared.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=idcard_verify")
        Observable<BaseResponse> idcard_verify(@Field("uid") String uid,
                                               @Field("real_name") String real_name,
                                               @Field("idcard") String idcard);

        /**
         * Posts "id", "password" and "newpassword", with no sign field.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=modify_password")
        Observable<BaseResponse> modify_password(@Field("id") String id,
                                                 @Field("password") String password,
                                                 @Field("newpassword") String newpassword);

        /**
         * Module is m=user here, while the neighbouring account calls use m=userbox.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=user&a=bind_mobile")
        Observable<BaseResponse> bind_mobile(@Field("uid") String uid,
                                                 @Field("mobile") String mobile,
                                                 @Field("code") String code);

        /**
         * Path has no leading slash, so it is resolved under the base URL path; this is the v2
         * init action.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=userbox&a=do_init_v2")
        Observable<BaseResponse<InItAppBean>> do_init(@Field("system") String system,
                                                      @Field("channel") String channel,
                                                      @Field("version") String version,
                                                      @Field("maker") String maker,
                                                      @Field("machine_code") String machine_code,
                                                      @Field("mobile_model") String mobile_model,
                                                      @Field("system_version") String system_version,
                                                      @Field("mac") String mac,
                                                      @Field("is_first_boot") String is_first_boot,
                                                      @Field("ext") String ext,
                                                      @Field("uid") String uid,
                                                      @Field("sign") String sign
        );

        /**
         * Points log lives in module m=coin, action log, with sign as the last field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=coin&a=log")
        Observable<BaseResponse<IntegralBean>> integralDetail(@Field("channel") String channel,
                                                              @Field("uid") String uid,
                                                              @Field("page") String page,
                                                              @Field("sign") String sign);

        /**
         * Leading-slash path in module m=user; no sign field.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=user&a=pay_box_user")
        Observable<BaseResponse<XiaoFeiBean>> consumptionDetail(@Field("channel") String channel,
                                                                @Field("uid") String uid,
                                                                @Field("page") String page);

        /**
         * Leading-slash path to the userbox trumpetlist action.
         */
        @FormUrlEncoded
        @POST("/index.php?g=api&m=userbox&a=trumpetlist")
        Observable<BaseResponse<TrumpetBean>> trumpetlist(@Field("channel") String channel,
                                                          @Field("uid") String uid,
                                                          @Field("page") String page);

        /**
         * Action modify_edit sends nick_name and autograph; the declared payload is XiaoFeiBean.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=userbox&a=modify_edit")
        Observable<BaseResponse<XiaoFeiBean>> set_handimage(@Field("channel") String channel,
                                                            @Field("uid") String uid,
                                                            @Field("nick_name") String nick_name,
                                                            @Field("autograph") String autograph);

        /**
         * The payload is declared as a list, so the JSON data must be an array for Gson to parse
         * it.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=message&a=get_message_list")
        Observable<BaseResponse<ArrayList<MessageListBean>>> message_list(@Field("channel") String channel,
                                                                          @Field("uid") String uid,
                                                                          @Field("sign") String sign);

        /**
         * Field order here is uid, channel, sign, which the wrapper matches by swapping its own
         * arguments.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=message&a=unread_counts")
        Observable<BaseResponse> unread_counts(@Field("uid") String uid,
                                               @Field("channel") String channel,
                                               @Field("sign") String sign);

        /**
         * uid comes first, as in unread_counts, followed by the user_message_id field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=message&a=get_message_info")
        Observable<BaseResponse<MessageDetailsBean>> message_info(@Field("uid") String uid,
                                                                  @Field("channel") String channel,
                                                                  @Field("user_message_id") String user_message_id,
                                                                  @Field("sign") String sign);

        /**
         * comment_list_v2 takes the most fields of any list call, including an explicit page_size.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=comment&a=comment_list_v2")
        Observable<BaseResponse<GameInfoCommentBean>> gameInfo_comment_list(@Field("uid") String uid,
                                                                            @Field("channel") String channel,
                                                                            @Field("comment_type") String comment_type,
                                                                            @Field("dynamics_id") String dynamics_id,
                                                                            @Field("type") String type,
                                                                            @Field("system") String system,
                                                                            @Field("page") String page,
                                                                            @Field("page_size") String page_size,
                                                                            @Field("sign") String sign);

        /**
         * do_comment_v2 has no sign field; score, parent and is_game_id are all passed as Strings.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=comment&a=do_comment_v2")
        Observable<BaseResponse> addGameComment(@Field("uid") String uid,
                                                @Field("to_uid") String to_uid,
                                                @Field("channel") String channel,
                                                @Field("dynamics_id") String dynamics_id,
                                                @Field("content") String content,
                                                @Field("comment_type") String comment_type,
                                                @Field("is_game_id") String is_game_id,
                                                @Field("parent") String parent,
                                                @Field("score") String score,
                                                @Field("system") String system);

        /**
         * Module likeinfo, action comment_like; five fields ending in sign.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=likeinfo&a=comment_like")
        Observable<BaseResponse<CommentLikeBean>> comment_like(@Field("uid") String uid,
                                                               @Field("channel") String channel,
                                                               @Field("comment_id") String comment_id,
                                                               @Field("type") String type,
                                                               @Field("sign") String sign);

        /**
         * Same fields as comment_like, sent to the cancel action.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=likeinfo&a=cancel_comment_like")
        Observable<BaseResponse<CommentLikeBean>> cancel_comment_like(@Field("uid") String uid,
                                                                      @Field("channel") String channel,
                                                                      @Field("comment_id") String comment_id,
                                                                      @Field("type") String type,
                                                                      @Field("sign") String sign);
    }

    /**
     * Retrofit declarations for the HttpApi host. It uses two URL styles: query-routed
     * index.php?g=api&m=...&a=... paths and path-style api-game-... routes.
     */
    public interface UserApi {
        /**
         * Action newIndex, reached through the homeInfos method name.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=newIndex")
        Observable<BaseResponse<HomeBean>> homeInfos(@Field("channel") String channel,
                                                     @Field("system") String system,
                                                     @Field("platform") String platform,
                                                     @Field("page") String page);

        /**
         * Module game, action newstype; same four fields as homeInfos.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=newstype")
        Observable<BaseResponse<HomeGameListBean>> newstype(@Field("channel") String channel,
                                                            @Field("system") String system,
                                                            @Field("platform") String platform,
                                                            @Field("page") String page);

        /**
         * Module game, action newsgame; same four fields as homeInfos.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=newsgame")
        Observable<BaseResponse<NewGameBean>> newsgame(@Field("channel") String channel,
                                                       @Field("system") String system,
                                                       @Field("platform") String platform,
                                                       @Field("page") String page);

        /**
         * Action index_type, with the extra gamelisttype field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=index_type")
        Observable<BaseResponse<GameListBean>> Gamelist(@Field("channel") String channel,
                                                        @Field("system") String system,
                                                        @Field("platform") String platform,
                                                        @Field("page") String page,
                                                        @Field("gamelisttype") String gamelisttype);

        /**
         * Path-style route with a leading slash, so it resolves from the host root.
         */
        @FormUrlEncoded
        @POST("/api-game-hotGameSearch")
        Observable<BaseResponse<ArrayList<HostSreach.DataBean>>> hostReach(@Field("channel") String channel,
                                                                           @Field("system") String system);

        /**
         * Path-style search route; the keyword is sent as a form field, not in the path.
         */
        @FormUrlEncoded
        @POST("/api-game-gameSearchList")
        Observable<BaseResponse<ArrayList<GameBean>>> gameSearchList(@Field("keyword") String keyword,
                                                                     @Field("channel") String channel,
                                                                     @Field("system") String system);

        /**
         * Path-style route with a leading slash; sends channel and system only.
         */
        @FormUrlEncoded
        @POST("/api-game-gameClass")
        Observable<BaseResponse<ClassifyBean>> classify(@Field("channel") String channel,
                                                        @Field("system") String system);

        /**
         * Path-style route with a leading slash; the "classId" field keeps its camel case on the
         * wire.
         */
        @FormUrlEncoded
        @POST("/api-game-gameClassInfo")
        Observable<BaseResponse<ArrayList<ClassInfoBean>>> gameClassInfo(@Field("classId") String classId,
                                                                         @Field("channel") String channel,
                                                                         @Field("system") String system,
                                                                         @Field("page") String page);

        /**
         * Path-style route with a leading slash; type is the first field.
         */
        @FormUrlEncoded
        @POST("/api-game-openServer")
        Observable<BaseResponse<ArrayList<OpenServiceBean>>> openServer(@Field("type") String type,
                                                                        @Field("channel") String channel,
                                                                        @Field("system") String system,
                                                                        @Field("page") String page);

        /**
         * Query-routed myCollect action; the payload must be a JSON array.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=myCollect")
        Observable<BaseResponse<ArrayList<MyCollectBean>>> myCollect(@Field("uid") String uid,
                                                                     @Field("page") String page,
                                                                     @Field("channel") String channel,
                                                                     @Field("system") String system);

        /**
         * Path-style route without a leading slash, so unlike the other api-game routes it
         * resolves under the base URL path.
         */
        @FormUrlEncoded
        @POST("api-game-gameInfo")
        Observable<BaseResponse<GameInfo>> gameInfo(@Field("gid") String gid,
                                                    @Field("uid") String uid,
                                                    @Field("system") String system,
                                                    @Field("channel") String channel);

        /**
         * Action typeList, reached through the gameRankList method name.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=typeList")
        Observable<BaseResponse<GameRankListBean>> gameRankList(@Field("system") String system,
                                                                @Field("type") String type,
                                                                @Field("channel") String channel,
                                                                @Field("page") String page);

        /**
         * Action getH5; page is the first field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=getH5")
        Observable<BaseResponse<H5GameListBean>> getH5(@Field("page") String page,
                                                       @Field("channel") String channel,
                                                       @Field("system") String system);

        /**
         * Action collect. likeVideo below posts to this same action with a different field set.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=collect")
        Observable<BaseResponse> collect(@Field("gid") String gid,
                                         @Field("uid") String uid,
                                         @Field("type") String type,
                                         @Field("channel") String channel);

        /**
         * Sends a single gid field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=gameOpenServer")
        Observable<BaseResponse<ArrayList<GameOpenServerBean>>> gameOpenServer(@Field("gid") String gid);

        /**
         * Sends a single type field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=getImg")
        Observable<BaseResponse<GetImage>> getImg(@Field("type") String type);

        /**
         * Action chick_version, keyed only by system.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=chick_version")
        Observable<BaseResponse<CheckVersionBean>> chick_version(@Field("system") String system);

        /**
         * Action update, reached through the updateUrl method name.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=update")
        Observable<BaseResponse<NewApkUrlBean>> updateUrl(@Field("type") String type,
                                                          @Field("channel") String channel);

        /**
         * Page size goes under "pagesize", unlike "page_size" in the SDK comment list.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=getNotice")
        Observable<BaseResponse<ArrayList<NoticeListBean>>> getNotice(@Field("page") String page, @Field("pagesize") String pagesize);

        /**
         * Sends a single id field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=noticeInfo")
        Observable<BaseResponse<NoticeDetailBean>> noticeInfo(@Field("id") String id);

        /**
         * Module packs, action get_list_by_game, with game_id as the last field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=packs&a=get_list_by_game")
        Observable<BaseResponse<GiftBean>> get_list_by_game(@Field("uid") String uid,
                                                            @Field("channel_id") String channel_id,
                                                            @Field("username") String username,
                                                            @Field("device_id") String device_id,
                                                            @Field("game_id") String game_id);

        /**
         * Module packs, action get_pack; the gift-pack id is sent as pid.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=packs&a=get_pack")
        Observable<BaseResponse> get_pack(@Field("channel_id") String channel_id,
                                          @Field("username") String username,
                                          @Field("device_id") String device_id,
                                          @Field("pid") String pid,
                                          @Field("uid") String uid);

        /**
         * Action gamedown with tag, channel and system; only the envelope is read.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=gamedown")
        Observable<BaseResponse> gamedown(@Field("tag") String tag,
                                         @Field("channel") String channel,
                                         @Field("system") String system);
        /**
         * int parameters are converted to text for the form body; action getMovie returns a paging
         * wrapper of VideoBean.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=getMovie")
        Observable<BaseResponse<PagingBean<VideoBean>>> getShortVideo(@Field("uid") String uid,
                                                                      @Field("type") int type,
                                                                      @Field("page") int page,
                                                                      @Field("size") int size);

        /**
         * Action comment (not do_comment_v2) returns a paging wrapper of GameComment.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=comment")
        Observable<BaseResponse<PagingBean<GameComment>>> getVideoComment(@Field("uid") String uid,
                                                                          @Field("gid") String gid,
                                                                          @Field("page") int page,
                                                                          @Field("size") int size);

        /**
         * Action postComment; the body field is "text".
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=postComment")
        Observable<BaseResponse> postComment(@Field("uid") String uid, @Field("gid") String gid,
                                             @Field("text") String text);


        /**
         * Action commentLike in the game module, with a cid field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=commentLike")
        Observable<BaseResponse> commentLike(@Field("uid") String uid, @Field("cid") String cid,
                                             @Field("type") String type);

        /**
         * Same a=collect action as collect() above, but without gid's companion channel field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=collect")
        Observable<BaseResponse> likeVideo(@Field("uid") String uid, @Field("gid") String gid,
                                           @Field("type") String type);

        /**
         * Action gameActivity with gid and page.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=gameActivity")
        Observable<BaseResponse<GameActivityBean>> gameActivity(@Field("gid") String gid,
                                                                @Field("page") String page);

        /**
         * Module coupon, action couponStatusCount.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=coupon&a=couponStatusCount")
        Observable<BaseResponse<CouponStatusCountBean>> couponStatusCount(@Field("uid") String uid,
                                                                          @Field("channel") String channel);

        /**
         * popularityList, fist, firstCharge and sendVip all take only page and declare FistBean as
         * their payload.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=popularityList")
        Observable<BaseResponse<FistBean>> popularityList(@Field("page") String page);

        /**
         * Action fist; page is the only field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=fist")
        Observable<BaseResponse<FistBean>> fist(@Field("page") String page);

        /**
         * Action firstCharge; page is the only field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=firstCharge")
        Observable<BaseResponse<FistBean>> firstCharge(@Field("page") String page);

        /**
         * Action sendVip; page is the only field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=sendVip")
        Observable<BaseResponse<FistBean>> sendVip(@Field("page") String page);

        /**
         * Module coupon, action gameCoupon, with a key field after page.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=coupon&a=gameCoupon")
        Observable<BaseResponse<GameCouponCoreBean>> gameCoupon(@Field("type") String type,
                                                                @Field("page") String page,
                                                                @Field("key") String key);

        /**
         * rebateActivities and rechargeRebate both declare RechargeRebateBean.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=rebateActivities")
        Observable<BaseResponse<RechargeRebateBean>> rebateActivities(@Field("page") String page);

        /**
         * Action rechargeRebate; page is the only field.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=rechargeRebate")
        Observable<BaseResponse<RechargeRebateBean>> rechargeRebate(@Field("page") String page);

        /**
         * Action earnmoney; sends page and name.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=earnmoney")
        Observable<BaseResponse<EarnmoneyBean>> earnmoney(@Field("page") String page,
                                                          @Field("name") String name);

        /**
         * Module coupon, action receive; only the envelope is read.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=coupon&a=receive")
        Observable<BaseResponse> receive(@Field("uid") String uid,
                                         @Field("channel") String channel,
                                         @Field("id") String id);

        /**
         * Module coupon, action couponCore; the game is sent under "gameid".
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=coupon&a=couponCore")
        Observable<BaseResponse<CouponCoreBean>> couponCore(@Field("type") String type,
                                                            @Field("uid") String uid,
                                                            @Field("gameid") String gameid,
                                                            @Field("page") String page);

        /**
         * Same four fields as homeInfos, sent to the products action.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=products")
        Observable<BaseResponse<ProductsBean>> products(@Field("channel") String channel,
                                                        @Field("system") String system,
                                                        @Field("platform") String platform,
                                                        @Field("page") String page);

        /**
         * Sends page and platform; the payload is DiscountBean.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=apiDiscount")
        Observable<BaseResponse<DiscountBean>> apiDiscount(@Field("page") String page,
                                                           @Field("platform") String platform);

        /**
         * Module coupon, action myTaskCoupon, with four fields.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=coupon&a=myTaskCoupon")
        Observable<BaseResponse<MyTaskCouponBean>> myTaskCoupon(@Field("uid") String uid,
                                                                @Field("channel") String channel,
                                                                @Field("type") String type,
                                                                @Field("page") String page);

        /**
         * Sends page and platform, like apiDiscount; the payload is ApiWelfareBean.
         */
        @FormUrlEncoded
        @POST("index.php?g=api&m=game&a=apiWelfare")
        Observable<BaseResponse<ApiWelfareBean>> apiWelfare(@Field("page") String page,
                                                            @Field("platform") String platform);
    }
}
