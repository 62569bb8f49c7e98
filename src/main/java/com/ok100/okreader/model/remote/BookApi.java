/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface: Retrofit builds an
 * implementation at runtime in which each method sends one request and emits the decoded reply
 * through an RxJava Single, or an Observable for upload1. Paths that start with a slash resolve
 * against the base URL of whatever Retrofit instance creates the service. Absolute URLs override
 * that base, so those calls reach their own host whatever base is configured. Write calls mostly
 * take a caller-built RequestBody, so the caller decides both the bytes and their media type,
 * while reads pass their inputs as query or path values. Nothing is sent until the returned stream
 * is subscribed, and each new subscription sends the request again.
 */
package com.ok100.okreader.model.remote;

import com.ok100.message.bean.MessageBagBeanSend;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.message.bean.MessageHistoryBean;
import com.ok100.message.bean.MessageReadBean;
import com.ok100.message.bean.SkillNumberBean;
import com.ok100.message.bean.UserListBean;
import com.ok100.newoder.bean.DefultNoDataBean;
import com.ok100.newoder.bean.SkillEvaluateBean;
import com.ok100.newoder.bean.SkillMessageCardBean;
import com.ok100.newoder.bean.SkillMineDetailBean;
import com.ok100.newoder.bean.SkillMineFindBean;
import com.ok100.newoder.bean.SkillMineOpenStateBean;
import com.ok100.newoder.bean.SkillMineResultBean;
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean;
import com.ok100.newoder.bean.SkillMinelistBean;
import com.ok100.newoder.bean.SkillOderCommentBean;
import com.ok100.newoder.bean.SkillOderDetailBean;
import com.ok100.newoder.bean.SkillOderPlayerListBean;
import com.ok100.newoder.bean.SkillOderlistBean;
import com.ok100.newoder.bean.SkillPayOderlistBean;
import com.ok100.newoder.bean.SkillPayTypeBean;
import com.ok100.newoder.bean.SkillPostOderBean;
import com.ok100.newoder.bean.SkillRoomPutOderDetailBean;
import com.ok100.oder.OderContentList;
import com.ok100.oder.OderHistoryList;
import com.ok100.oder.OderUserList;
import com.ok100.okpay.bean.CashListBean;
import com.ok100.okpay.bean.PayChongzhiBean;
import com.ok100.okpay.bean.RankBean;
import com.ok100.okpay.bean.RankBeanNew;
import com.ok100.okpay.bean.ShowYiBean;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.bean.AddPayBoxBean;
import com.ok100.okreader.bean.AppConfigBean;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.AttireLablesBean;
import com.ok100.okreader.bean.BagShuomingBean;
import com.ok100.okreader.bean.BoxExplainBean;
import com.ok100.okreader.bean.ChatRoomMessageBean;
import com.ok100.okreader.bean.CheduiLableBean;
import com.ok100.okreader.bean.CheduiListBean;
import com.ok100.okreader.bean.CollectAddBean;
import com.ok100.okreader.bean.CollectDelBean;
import com.ok100.okreader.bean.CollectListBean;
import com.ok100.okreader.bean.CollectSendBean;
import com.ok100.okreader.bean.FiveAddBean;
import com.ok100.okreader.bean.FiveCheckBean;
import com.ok100.okreader.bean.FiveHistoryListBean;
import com.ok100.okreader.bean.FiveListBean;
import com.ok100.okreader.bean.FollowHomeListBean;
import com.ok100.okreader.bean.FragmentBoxListBean;
import com.ok100.okreader.bean.FragmentGiftListBean;
import com.ok100.okreader.bean.FragmentGiftListMoreBean;
import com.ok100.okreader.bean.FragmentHechengBean;
import com.ok100.okreader.bean.FragmentHechengListBean;
import com.ok100.okreader.bean.FragmentListBean;
import com.ok100.okreader.bean.FragmentRuleListBean;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.bean.HomeDataBean;
import com.ok100.okreader.bean.HomeIconsBean;
import com.ok100.okreader.bean.HomeInfoByUserBean;
import com.ok100.okreader.bean.HomeListByTypeBean;
import com.ok100.okreader.bean.HomeUserByUserIdBean;
import com.ok100.okreader.bean.ListForFhBean;
import com.ok100.okreader.bean.ListForHsBean;
import com.ok100.okreader.bean.MoneyToMbBean;
import com.ok100.okreader.bean.PayBagBean;
import com.ok100.okreader.bean.PayBoxBean;
import com.ok100.okreader.bean.PayMsgListBean;
import com.ok100.okreader.bean.PayOpenBagBean;
import com.ok100.okreader.bean.PayOpenKtBean;
import com.ok100.okreader.bean.PlayDetailBean;
import com.ok100.okreader.bean.PromoterGiftList;
import com.ok100.okreader.bean.QxDetailBean;
import com.ok100.okreader.bean.QxHistoryListBean;
import com.ok100.okreader.bean.RanksGiftBean;
import com.ok100.okreader.bean.ScriptListBean;
import com.ok100.okreader.bean.SendFlowerGiftBean;
import com.ok100.okreader.bean.SendNameBean;
import com.ok100.okreader.bean.TimeBean;
import com.ok100.okreader.bean.UserAttiresBean;
import com.ok100.okreader.bean.UserAttiresByValueBean;
import com.ok100.okreader.bean.UserLableListBean;
import com.ok100.okreader.model.bean.RoomPermissionBean;
import com.ok100.okreader.model.bean.my.ActivityNewInfo;
import com.ok100.okreader.model.bean.my.AdByCateBean;
import com.ok100.okreader.model.bean.my.AddBookBean;
import com.ok100.okreader.model.bean.my.AnchorLoadBean;
import com.ok100.okreader.model.bean.my.AnchorUpBean;
import com.ok100.okreader.model.bean.my.AndroidListBean;
import com.ok100.okreader.model.bean.my.ArtDetailBean;
import com.ok100.okreader.model.bean.my.ArtListBean;
import com.ok100.okreader.model.bean.my.BookDetailBean;
import com.ok100.okreader.model.bean.my.BoxListBean;
import com.ok100.okreader.model.bean.my.BoxShardListBean;
import com.ok100.okreader.model.bean.my.CageHomeListBean;
import com.ok100.okreader.model.bean.my.CertifySuccessBean;
import com.ok100.okreader.model.bean.my.ChapterInfoUsing;
import com.ok100.okreader.model.bean.my.ChapterRoleBean;
import com.ok100.okreader.model.bean.my.CheckMsgCodeBean;
import com.ok100.okreader.model.bean.my.CommentListBean;
import com.ok100.okreader.model.bean.my.CommentReplayMoreListBean;
import com.ok100.okreader.model.bean.my.CreateHomeBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliCustomBean;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DefultNoResultBean;
import com.ok100.okreader.model.bean.my.DelHomeMessageBean;
import com.ok100.okreader.model.bean.my.DeleteBookBean;
import com.ok100.okreader.model.bean.my.DeleteRoleBean;
import com.ok100.okreader.model.bean.my.DevRegBean;
import com.ok100.okreader.model.bean.my.DongtaiDetailBean;
import com.ok100.okreader.model.bean.my.DongtaiZanListBean;
import com.ok100.okreader.model.bean.my.EmojiResultInfo;
import com.ok100.okreader.model.bean.my.FindBookBean;
import com.ok100.okreader.model.bean.my.GetBookListBean;
import com.ok100.okreader.model.bean.my.GetBooksBean;
import com.ok100.okreader.model.bean.my.GetCertifIdBean;
import com.ok100.okreader.model.bean.my.GetCertifyUrlBean;
import com.ok100.okreader.model.bean.my.GetIndexBean;
import com.ok100.okreader.model.bean.my.GetIndexBeanV2;
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;
import com.ok100.okreader.model.bean.my.GetMainList;
import com.ok100.okreader.model.bean.my.GetMessageCodeBean;
import com.ok100.okreader.model.bean.my.GetQueryBean;
import com.ok100.okreader.model.bean.my.GitListBean;
import com.ok100.okreader.model.bean.my.GuardFansGroupInfo;
import com.ok100.okreader.model.bean.my.GuardInfoBean;
import com.ok100.okreader.model.bean.my.GuardPlayerRankInfo;
import com.ok100.okreader.model.bean.my.GuardRankInfo;
import com.ok100.okreader.model.bean.my.HomeDictListBean;
import com.ok100.okreader.model.bean.my.HomeGuardInfoBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.HomeListBean;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.model.bean.my.HomeRankListInfo;
import com.ok100.okreader.model.bean.my.HomeRankTitleListInfo;
import com.ok100.okreader.model.bean.my.LiwuqiangBean;
import com.ok100.okreader.model.bean.my.MessageMyGiftBean;
import com.ok100.okreader.model.bean.my.MobileLogin;
import com.ok100.okreader.model.bean.my.MyBookList;
import com.ok100.okreader.model.bean.my.MyBoxGiftBean;
import com.ok100.okreader.model.bean.my.MyChapterInfoBean;
import com.ok100.okreader.model.bean.my.MyDongtaiListBean;
import com.ok100.okreader.model.bean.my.MyFansBean;
import com.ok100.okreader.model.bean.my.MyGetOrderBean;
import com.ok100.okreader.model.bean.my.MyGetOrderPriceBean;
import com.ok100.okreader.model.bean.my.MyPlayListBean;
import com.ok100.okreader.model.bean.my.MyStarBean;
import com.ok100.okreader.model.bean.my.NameListBean;
import com.ok100.okreader.model.bean.my.NamingGiftsBean;
import com.ok100.okreader.model.bean.my.PayStatusBean;
import com.ok100.okreader.model.bean.my.PayXiaofeiBean;
import com.ok100.okreader.model.bean.my.PiggySignBean;
import com.ok100.okreader.model.bean.my.PlayGiftBean;
import com.ok100.okreader.model.bean.my.PlayGiftNewBean;
import com.ok100.okreader.model.bean.my.PutUserAttiresBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.bean.my.ScriptShowBean;
import com.ok100.okreader.model.bean.my.ScriptShowMoreBean;
import com.ok100.okreader.model.bean.my.SearchChatroomListBean;
import com.ok100.okreader.model.bean.my.SelectChapterBean;
import com.ok100.okreader.model.bean.my.SelectChaptersBean;
import com.ok100.okreader.model.bean.my.SelectRolesBean;
import com.ok100.okreader.model.bean.my.SeletcRandomBean;
import com.ok100.okreader.model.bean.my.SeletcRoleChapterlistBean;
import com.ok100.okreader.model.bean.my.SendGiftBean;
import com.ok100.okreader.model.bean.my.ShouhubangBean;
import com.ok100.okreader.model.bean.my.SignAddUser;
import com.ok100.okreader.model.bean.my.SignInfoBean;
import com.ok100.okreader.model.bean.my.SignUpdateBean;
import com.ok100.okreader.model.bean.my.SysFileAudioBean;
import com.ok100.okreader.model.bean.my.SysFileImageBean;
import com.ok100.okreader.model.bean.my.SysFileMusicBean;
import com.ok100.okreader.model.bean.my.TokenLogin;
import com.ok100.okreader.model.bean.my.UpRanksBean;
import com.ok100.okreader.model.bean.my.UpdateHomeRole;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.my.UploadSBean;
import com.ok100.okreader.model.bean.my.UserArtListBean;
import com.ok100.okreader.model.bean.my.UserDynamicListBean;
import com.ok100.okreader.model.bean.my.UserFileAudioBean;
import com.ok100.okreader.model.bean.my.UserFileImageBean;
import com.ok100.okreader.model.bean.my.UserFileMusicBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.bean.my.UserPlayListBean;
import com.ok100.okreader.model.bean.my.viewContractBean;
import com.ok100.okreader.model.bean.packages.BillBookPackage;
import com.ok100.okreader.model.bean.packages.BillboardPackage;
import com.ok100.okreader.model.bean.packages.BookChapterPackage;
import com.ok100.okreader.model.bean.packages.BookCommentPackage;
import com.ok100.okreader.model.bean.packages.BookHelpsPackage;
import com.ok100.okreader.model.bean.packages.BookListDetailPackage;
import com.ok100.okreader.model.bean.packages.BookListPackage;
import com.ok100.okreader.model.bean.packages.BookReviewPackage;
import com.ok100.okreader.model.bean.packages.BookSortPackage;
import com.ok100.okreader.model.bean.packages.BookSubSortPackage;
import com.ok100.okreader.model.bean.packages.BookTagPackage;
import com.ok100.okreader.model.bean.packages.ChapterInfoPackage;
import com.ok100.okreader.model.bean.packages.CommentDetailPackage;
import com.ok100.okreader.model.bean.packages.CommentsPackage;
import com.ok100.okreader.model.bean.packages.HelpsDetailPackage;
import com.ok100.okreader.model.bean.packages.HotCommentPackage;
import com.ok100.okreader.model.bean.packages.HotWordPackage;
import com.ok100.okreader.model.bean.packages.KeyWordPackage;
import com.ok100.okreader.model.bean.packages.RecommendBookListPackage;
import com.ok100.okreader.model.bean.packages.RecommendBookPackage;
import com.ok100.okreader.model.bean.packages.ReportListBean;
import com.ok100.okreader.model.bean.packages.ReviewDetailPackage;
import com.ok100.okreader.model.bean.packages.SearchBookPackage;
import com.ok100.okreader.model.bean.packages.SortBookPackage;
import com.ok100.okreader.model.bean.packages.SuggestListBean;
import com.ok100.okreader.model.bean.packages.TagSearchPackage;
import com.ok100.player.bean.SongListInfo;
import com.ok100.player.bean.put.UpdateFilesSortBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookApi {

    /**
     * Fields declared in an interface are implicitly public static final. None of the absolute
     * URLs below reads this value, because annotation strings are literals, so changing it does
     * not move those calls to another host.
     */
    String refUrl = "https://api.voiceroom.example/";
    /**
     * Nothing in this interface reads this constant. Because it is a compile-time constant, javac
     * copies its value into every class that refers to it, so after a change those classes must be
     * recompiled too.
     */
    String sKey = "AES_KEY_16_CHARS";
    /**
     * This is a compile-time constant like sKey, with the same recompile rule. It is used as it
     * stands, and this interface never combines the two.
     */
    String sIv = "AES_IV_16_CHARS_";
    /**
     * This is a compile-time boolean, so its value is copied into the classes that read it.
     * Flipping it has no effect on classes that are not rebuilt.
     */
    boolean isDebug = false;

    /**
     * The string ends in an open token query parameter, so on its own it is only a prefix. A
     * caller has to append the token, encoded if it can hold reserved characters, before the
     * address is complete.
     */
    String IO_CHAT_SERVER_URL = "http://socket.voiceroom.example?token=";

    /**
     * 小说排行榜
     */
    @GET("/ranking/gender")
    Single<BillboardPackage> getBillboardPackage();

    /**
     * 书籍排行榜
     */
    @GET("/ranking/{rankingId}")
    Single<BillBookPackage> getBillBookPackage(@Path("rankingId") String rankingId);

    /**
     * 小说搜索
     */
    @GET("/book/fuzzy-search")
    Single<SearchBookPackage> getSearchBookPackage(@Query("query") String query);

    /**
     * 小说搜索关键字
     */
    @GET("/book/auto-complete")
    Single<KeyWordPackage> getKeyWordPacakge(@Query("query") String query);

    /**
     * 热搜词汇
     */
    @GET("/book/hot-word")
    Single<HotWordPackage> getHotWordPackage();

    /**
     * 小说详情
     */
    @GET("/book/{bookId}?t=0&useNewCat=true")
    Single<com.ok100.okreader.model.bean.BookDetailBean> getBookDetail(@Path("bookId") String bookId);

    /**
     * 小说点评列表
     */
    @GET("/post/by-block")
    Single<BookCommentPackage> getBookCommentList(@Query("block") String block,
                                                  @Query("duration") String duration,
                                                  @Query("sort") String sort,
                                                  @Query("type") String type,
                                                  @Query("start") String start,
                                                  @Query("limit") String limit,
                                                  @Query("distillate") String distillate);

    /**
     * 小说章节列表
     */
    @GET("/mix-atoc/{bookId}")
    Single<BookChapterPackage> getBookChapterPackage(@Path("bookId") String bookId, @Query("view") String view);

    /**
     * 章节详情
     */
    @GET("http://chapter2.zhuishushenqi.com/chapter/{url}")
    Single<ChapterInfoPackage> getChapterInfoPackage(@Path("url") String url);

    /**
     * 推荐小说
     */
    @GET("/book/recommend")
    Single<RecommendBookPackage> getRecommendBookPackage(@Query("gender") String gender);

    /**
     * 求书帮列表
     */
    @GET("/post/help")
    Single<BookHelpsPackage> getBookHelpList(@Query("duration") String duration,
                                             @Query("sort") String sort,
                                             @Query("start") String start,
                                             @Query("limit") String limit,
                                             @Query("distillate") String distillate);


    /**
     * 分类
     */
    @GET("/cats/lv2/statistics")
    Single<BookSortPackage> getBookSortPackage();

    /**
     * 小说子分类
     */
    @GET("/cats/lv2")
    Single<BookSubSortPackage> getBookSubSortPackage();

    // 书籍标签列表
    @GET("/book-list/tagType")
    Single<BookTagPackage> getBookTagPackage();

    // 分类筛选列表
    @GET("/book/by-categories")
    Single<SortBookPackage> getSortBookPackage(@Query("gender") String gender,
                                               @Query("type") String type,
                                               @Query("major") String major,
                                               @Query("minor") String minor,
                                               @Query("start") int start,
                                               @Query("limit") int limit);

    // 按标签搜索书籍
    @GET("/book/by-tags")
    Single<TagSearchPackage> getTagSearchPackage(@Query("tags") String tags,
                                                 @Query("start") String start,
                                                 @Query("limit") String limit);

    /**
     * The leading slash makes this resolve against the root of the base URL's host and drops any
     * path the base URL carries. Retrofit percent-encodes bookListId by default, so a value
     * containing a slash stays inside this one segment instead of adding path levels.
     */
    @GET("/book-list/{bookListId}")
    Single<BookListDetailPackage> getBookListDetailPackage(@Path("bookListId") String bookListId);

    /**
     * 书单列表
     */
    @GET("/book-list")
    Single<BookListPackage> getBookListPackage(@Query("duration") String duration,
                                               @Query("sort") String sort,
                                               @Query("start") String start,
                                               @Query("limit") String limit,
                                               @Query("tag") String tag,
                                               @Query("gender") String gender);

    /**
     * 相关书单
     */
    @GET("/book-list/{bookId}/recommend")
    Single<RecommendBookListPackage> getRecommendBookListPackage(@Path("bookId") String bookId, @Query("limit") String limit);

    /**
     * 小说书评列表
     */
    @GET("/post/review")
    Single<BookReviewPackage> getBookReviewList(@Query("duration") String duration,
                                                @Query("sort") String sort,
                                                @Query("type") String type,
                                                @Query("start") String start,
                                                @Query("limit") String limit,
                                                @Query("distillate") String distillate);

    /**
     * 书评详情
     */
    @GET("/post/review/{detailId}")
    Single<ReviewDetailPackage> getReviewDetailPacakge(@Path("detailId") String detailId);

    /**
     * 优质书评
     */
    @GET("/post/review/best-by-book")
    Single<HotCommentPackage> getHotCommnentPackage(@Query("book") String book);

    /**
     * 书评回复
     */
    @GET("/post/review/{detailId}/comment")
    Single<CommentsPackage> getBookCommentPackage(@Path("detailId") String detailId,
                                                  @Query("start") String start,
                                                  @Query("limit") String limit);

    /**
     * 求书贴详情
     */
    @GET("/post/help/{detailId}")
    Single<HelpsDetailPackage> getHelpsDetailPackage(@Path("detailId") String detailId);

    /**
     * 讨论详情
     */
    @GET("/post/{detailId}")
    Single<CommentDetailPackage> getCommentDetailPackage(@Path("detailId") String detailId);

    /**
     * 讨论帖回复
     */
    @GET("/post/{detailId}/comment")
    Single<CommentsPackage> getCommentPackage(@Path("detailId") String detailId,
                                              @Query("start") String start,
                                              @Query("limit") String limit);

    /**
     * 最佳评论
     */
    @GET("/post/{detailId}/comment/best")
    Single<CommentsPackage> getBestCommentPackage(@Path("detailId") String detailId);


    /**
     * Because the URL is absolute, Retrofit ignores the base URL for this call and for every other
     * absolute one below. The method has no parameters, so any identity of the user has to travel
     * outside this signature.
     */
    @GET("https://api.voiceroom.example/api/attire/getUserAttires")
    Single<UserAttiresBean> getUserAttires();

    @POST("https://api.voiceroom.example/api/index/getBooks")
    Single<GetBooksBean> getBooks(@Body RequestBody body);

    /**
     * page is a primitive int, so it is always sent; a caller cannot leave it out the way it can
     * leave out a null Integer or String. For example, page 3 sends page=3.
     */
    @GET("https://api.voiceroom.example/api/index/getIndex")
    Single<GetIndexBean> getIndex(@Query("page") int page);

    /**
     * This endpoint decodes into its own bean type, so changes to GetIndexBean do not affect it.
     */
    @GET("https://api.voiceroom.example/api/index/getIndexV2")
    Single<GetIndexBeanV2> getIndexV2(@Query("page") int page);

    /**
     * getIndexNews and getIndexDay30 decode into the same GetIndexBeanV3 type as this method. A
     * field change in that class therefore alters the parsing of all three replies.
     */
    @GET("https://api.voiceroom.example/api/index/getIndexV3")
    Single<GetIndexBeanV3> getIndexV3(@Query("page") int page);

    /**
     * This uses the same paging rule as getIndexV3: an int page that is always present in the
     * query.
     */
    @GET("https://api.voiceroom.example/api/index/getIndexNews")
    Single<GetIndexBeanV3> getIndexNews(@Query("page") int page);

    /**
     * This takes the same single page value and uses the same reply type as the two methods above.
     */
    @GET("https://api.voiceroom.example/api/index/getIndexDay30")
    Single<GetIndexBeanV3> getIndexDay30(@Query("page") int page);

    /**
     * This method and refToken share DevRegBean as their reply type, so a change to that class
     * affects both.
     */
    @POST("https://api.voiceroom.example/api/dev/regDev")
    Single<DevRegBean> getRegDev(@Body RequestBody params);

    /**
     * This posts to the same dev path family as getRegDev, and the caller builds the body.
     */
    @POST("https://api.voiceroom.example/api/dev/refToken")
    Single<DevRegBean> refToken(@Body RequestBody params);

    @POST("https://api.voiceroom.example/api/login/regDev")
    Single<ResponseBody> getRegDev2(@Body RequestBody params);

    /**
     * This overloads getMsgCode with the POST version on the next method, and Java picks between
     * them by argument type. A literal null argument does not compile because both overloads
     * match, so it has to be cast. A null String variable leaves mobile out of the query
     * altogether.
     */
    @GET("https://api.voiceroom.example/api/login/getMsgCode")
    Single<DefultBean> getMsgCode(@Query("mobile") String mobile);

    /**
     * This is the POST overload of getMsgCode. It goes to a different path from the GET one and
     * decodes into GetMessageCodeBean rather than DefultBean.
     */
    @POST("https://api.voiceroom.example/api/public/mobile/getMsgCode")
    Single<GetMessageCodeBean> getMsgCode(@Body RequestBody params);

    /**
     * This uses the same body-in and GetMessageCodeBean-out shape as the POST getMsgCode, on a
     * separate user path.
     */
    @POST("https://api.voiceroom.example/api/public/user/mobile/getMsgCode")
    Single<GetMessageCodeBean> getUserMsgCode(@Body RequestBody params);


    /**
     * The caller's body carries whatever this check needs, and the reply decodes into
     * CheckMsgCodeBean.
     */
    @POST("https://api.voiceroom.example/api/public/mobile/checkMsgCode")
    Single<CheckMsgCodeBean> checkMsgCode(@Body RequestBody params);


    /**
     * This overload sends only uid, so page and limit are absent from the query and the server's
     * own defaults apply.
     */
    @GET("https://api.voiceroom.example/api/user/userArtList")
    Single<UserArtListBean> userArtList(@Query("uid") String uid);

    /**
     * Query parameters are appended in declaration order; for example, uid "7", page 2 and limit
     * 20 give uid=7&page=2&limit=20. A null uid leaves only page and limit in the query.
     */
    @GET("https://api.voiceroom.example/api/user/userArtList")
    Single<UserArtListBean> userArtList(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit);

    /**
     * page and limit are ints, so both are always sent and neither can be omitted.
     */
    @GET("https://api.voiceroom.example/api/art/myArtList")
    Single<ArtListBean> myArtList(@Query("page") int page, @Query("limit") int limit);

    /**
     * This is a parameterless GET whose reply decodes into FollowHomeListBean.
     */
    @GET("https://api.voiceroom.example/api/homeFans/followHomeList")
    Single<FollowHomeListBean> followHomeList();

    /**
     * This and the V2 login methods further down all hand the login data over in a caller-built
     * body rather than as query values.
     */
    @POST("https://api.voiceroom.example/api/login/mobileLogin")
    Single<MobileLogin> mobileLogin(@Body RequestBody params);

    /**
     * tokenLogin and testPayPhone post to the same path. Only the reply type differs, so each one
     * reads just the fields its own bean declares.
     */
    @POST("https://api.voiceroom.example/api/login/tokenLogin")
    Single<TokenLogin> tokenLogin(@Body RequestBody params);

    /**
     * This uses the same endpoint as tokenLogin, but decodes the reply as DefultBean, so fields
     * that only TokenLogin declares are not read.
     */
    @POST("https://api.voiceroom.example/api/login/tokenLogin")
    Single<DefultBean> testPayPhone(@Body RequestBody params);

    /**
     * This is paired with dynamicUpZan: this one uses POST and that one uses PUT under the same
     * dynamic path prefix, and both return DefultBean.
     */
    @POST("https://api.voiceroom.example/api/dynamic/addZan")
    Single<DefultBean> dynamicAddZan(@Body RequestBody params);

    /**
     * PUT requires a body in Retrofit; here the caller supplies it.
     */
    @PUT("https://api.voiceroom.example/api/dynamic/upZan")
    Single<DefultBean> dynamicUpZan(@Body RequestBody params);

    /**
     * This follows the same POST-then-PUT pairing as the dynamic methods, applied to comments.
     */
    @POST("https://api.voiceroom.example/api/comment/addZan")
    Single<DefultBean> commentAddZan(@Body RequestBody params);

    /**
     * This is the PUT counterpart of commentAddZan.
     */
    @PUT("https://api.voiceroom.example/api/comment/upZan")
    Single<DefultBean> commentUpZan(@Body RequestBody params);

    /**
     * addComment and commentAddReply both post caller-built bodies and decode into DefultBean.
     */
    @POST("https://api.voiceroom.example/api/comment/addComment")
    Single<DefultBean> addComment(@Body RequestBody params);

    /**
     * The reply and body handling are the same as addComment, on the reply path.
     */
    @POST("https://api.voiceroom.example/api/comment/addReply")
    Single<DefultBean> commentAddReply(@Body RequestBody params);

    /**
     * This returns DefultBean; the body content is up to the caller.
     */
    @POST("https://api.voiceroom.example/api/play/addPlay")
    Single<DefultBean> addPlay(@Body RequestBody params);

    /**
     * This posts a caller-built report body. getReportList further down is a separate GET on the
     * same report path prefix.
     */
    @POST("https://api.voiceroom.example/api/report/addReport")
    Single<DefultBean> addReport(@Body RequestBody params);

    /**
     * This is a GET with no parameters, so nothing beyond the request itself is sent.
     */
    @GET("https://api.voiceroom.example/api/login/logout")
    Single<DefultBean> logout();

    /**
     * The four collect methods all use POST with a body, including collectList, which reads data.
     * Each one decodes into its own bean.
     */
    @POST("https://api.voiceroom.example/api/user/collect/send")
    Single<CollectSendBean> collectSend(@Body RequestBody params);

    /**
     * The reply decodes into CollectAddBean.
     */
    @POST("https://api.voiceroom.example/api/user/collect/add")
    Single<CollectAddBean> collectAdd(@Body RequestBody params);

    @POST("https://api.voiceroom.example/api/user/collect/delete")
    Single<CollectDelBean> collectDel(@Body RequestBody params);

    /**
     * This is a read that is sent as POST, so the paging or filter values travel in the body
     * rather than in the query.
     */
    @POST("https://api.voiceroom.example/api/user/collect/list")
    Single<CollectListBean> collectList(@Body RequestBody params);

    /**
     * The query key comes from the annotation, not the Java parameter name, so this sends
     * homeId=value even though the parameter is called token.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeGsByWeek")
    Single<RankBean> getRankGiveWeek(@Query("homeId") String token);

    /**
     * This uses the same homeId-from-token parameter as getRankGiveWeek and decodes into RankBean.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeMlByMonth")
    Single<RankBean> getRankCharmMonth(@Query("homeId") String token);

    /**
     * This is the monthly counterpart of getRankGiveWeek, with the same parameter rule.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeGsByMonth")
    Single<RankBean> getRankGiveMonth(@Query("homeId") String token);

    /**
     * This has no parameters and returns the same RankBean as the per-home rank calls.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeMlByMonthAll")
    Single<RankBean> getRankCharmMonthAll();


    /**
     * This is the weekly variant of getRankCharmMonthAll, with no parameters.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeMlByWeekAll")
    Single<RankBean> getRankCharmWeekAll();

    /**
     * listForHs and listForFh each decode into their own bean, unlike the RankBeanNew methods
     * between them.
     */
    @POST("https://api.voiceroom.example/api/top/flower/listForHs")
    Single<ListForHsBean> listForHs(@Body RequestBody params);

    /**
     * listWeekForMl and listWeekForGx take a body and share RankBeanNew with the month and all
     * variants below.
     */
    @POST("https://api.voiceroom.example/api/top/listWeekForMl")
    Single<RankBeanNew> listWeekForMl(@Body RequestBody params);

    /**
     * This uses the same body and reply shape as listWeekForMl.
     */
    @POST("https://api.voiceroom.example/api/top/listWeekForGx")
    Single<RankBeanNew> listWeekForGx(@Body RequestBody params);

    /**
     * This is the counterpart of listForHs, with its own bean.
     */
    @POST("https://api.voiceroom.example/api/top/flower/listForFh")
    Single<ListForFhBean> listForFh(@Body RequestBody params);

    @POST("https://api.voiceroom.example/api/top/listWeekAllForGx")
    Single<RankBeanNew> listWeekAllForGx();

    /**
     * This is a bodiless POST, so an empty body is sent, as with listWeekAllForGx.
     */
    @POST("https://api.voiceroom.example/api/top/listWeekAllForMl")
    Single<RankBeanNew> listWeekAllForMl();

    /**
     * This is also a bodiless POST with an empty body, and it returns RankBeanNew.
     */
    @POST("https://api.voiceroom.example/api/top/listMonthAllForMl")
    Single<RankBeanNew> listMonthAllForMl();

    /**
     * This takes a caller body, unlike the All variants, which send none.
     */
    @POST("https://api.voiceroom.example/api/top/listMonthForMl")
    Single<RankBeanNew> listMonthForMl(@Body RequestBody params);

    /**
     * This uses the same shape as listMonthForMl.
     */
    @POST("https://api.voiceroom.example/api/top/listMonthForGx")
    Single<RankBeanNew> listMonthForGx(@Body RequestBody params);

    /**
     * This is a bodiless POST, so an empty body is sent.
     */
    @POST("https://api.voiceroom.example/api/top/listMonthAllForGx")
    Single<RankBeanNew> listMonthAllForGx();

    /**
     * This is a parameterless GET that decodes into RankBean.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeGsByWeekAll")
    Single<RankBean> getRankGiveWeekAll();

    /**
     * This is the monthly counterpart of getRankGiveWeekAll.
     */
    @GET("https://api.voiceroom.example/api/sort/getHomeGsByMonthAll")
    Single<RankBean> getRankGiveMonthAll();


    /**
     * The six file-list GETs each have their own bean type, split between system and user lists
     * for image, music and audio.
     */
    @GET("https://api.voiceroom.example/api/file/getSysFileImage")
    Single<SysFileImageBean> getSysFileImage();

    /**
     * This is the user-side counterpart of getSysFileImage.
     */
    @GET("https://api.voiceroom.example/api/file/getUserFileImage")
    Single<UserFileImageBean> getUserFileImage();

    /**
     * This is the system music list; getSongListInfo further down calls the user music path
     * instead.
     */
    @GET("https://api.voiceroom.example/api/file/getSysFileMusic")
    Single<SysFileMusicBean> getSysFileMusic();

    /**
     * getSongListInfo calls this same path but decodes the reply as SongListInfo.
     */
    @GET("https://api.voiceroom.example/api/file/getUserFileMusic")
    Single<UserFileMusicBean> getUserFileMusic();

    /**
     * This is a parameterless GET with its own bean.
     */
    @GET("https://api.voiceroom.example/api/file/getSysFileAudio")
    Single<SysFileAudioBean> getSysFileAudio();

    /**
     * This is the user-side counterpart of getSysFileAudio.
     */
    @GET("https://api.voiceroom.example/api/file/getUserFileAudio")
    Single<UserFileAudioBean> getUserFileAudio();

    @Multipart
    @POST("https://api.voiceroom.example/api/file/upload")
    Single<UploadBean> upload(@Part MultipartBody.Part part);

    /**
     * This uses the same endpoint and part as upload, but returns an Observable. For a Retrofit
     * call it emits one UploadBean and then completes.
     */
    @Multipart
    @POST("https://api.voiceroom.example/api/file/upload")
    Observable<UploadBean> upload1(@Part MultipartBody.Part part);

    /**
     * Each list element becomes one part, in list order. An empty list leaves the multipart body
     * with no parts, which OkHttp rejects when the request is built.
     */
    @Multipart
    @POST("https://api.voiceroom.example/api/file/uploads")
    Single<UploadSBean> uploads(@Part List<MultipartBody.Part> parts);

    /**
     * This is a plain body POST, not multipart, so whatever the caller puts in the body is sent as
     * is.
     */
    @POST("https://api.voiceroom.example/api/file/uploadOss")
    Single<DefultBean> getSongUposs(@Body RequestBody params);

    /**
     * This uses the same shape as getSongUposs, under the msg path.
     */
    @POST("https://api.voiceroom.example/api/msg/uploadOss")
    Single<DefultBean> getMsgUposs(@Body RequestBody params);

    /**
     * putUser and putUserV2 both PUT a caller body and return DefultBean, on different paths.
     */
    @PUT("https://api.voiceroom.example/api/user/putUser")
    Single<DefultBean> putUser(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into UserInfoBean.
     */
    @GET("https://api.voiceroom.example/api/user/info")
    Single<UserInfoBean> getUserInfo();

    /**
     * This is a parameterless GET that decodes into UserLableListBean.
     */
    @GET("https://api.voiceroom.example/api/sort/getUserLeverList")
    Single<UserLableListBean> getUserLeverList();

    // 一键登录
    @POST("https://api.voiceroom.example/api/login/userLoginByMobileOneKey")
    Single<Accesstoken> tokenLoginV2(@Body RequestBody params);

    /**
     * All five login variants from tokenLoginV2 down decode into Accesstoken, so that bean's
     * fields must fit every one of those replies.
     */
    @POST("https://api.voiceroom.example/api/login/userLoginByMobile")
    Single<Accesstoken> mobileLoginV2(@Body RequestBody params);

    /**
     * This uses the same Accesstoken reply as mobileLoginV2, with the registration data in the
     * body.
     */
    @POST("https://api.voiceroom.example/api/login/userRegister")
    Single<Accesstoken> mobileRegisterLoginV2(@Body RequestBody params);


    /**
     * This is the password-reset path; it still returns Accesstoken.
     */
    @POST("https://api.voiceroom.example/api/login/userPwdReset")
    Single<Accesstoken> mobileRestLoginV2(@Body RequestBody params);

    /**
     * This is the account-based login path, with the same body and reply shape.
     */
    @POST("https://api.voiceroom.example/api/login/userLoginByAccount")
    Single<Accesstoken> mobileVerLoginV2(@Body RequestBody params);

    /**
     * The reply decodes into HomeCreatToken, and the caller's body selects what the token is for.
     */
    @POST("https://api.voiceroom.example/api/home/creatToken")
    Single<HomeCreatToken> creatToken(@Body RequestBody params);

    /**
     * This posts to a game order path, yet shares MyGetOrderBean with myGetOrder, which uses GET
     * with an int page.
     */
    @POST("https://api.voiceroom.example/api/game/order/player/list")
    Single<MyGetOrderBean> myNewGetOrder(@Body RequestBody params);

    /**
     * The reply is returned raw, so the caller reads and parses the bytes itself.
     */
    @POST("https://api.voiceroom.example/api/msg/aes/createHomeMsg")
    Single<ResponseBody> createHomeMsg(@Body RequestBody params);

    /**
     * This returns a raw body like createHomeMsg.
     */
    @POST("https://api.voiceroom.example/api/msg/aes/createRanksMsg")
    Single<ResponseBody> createRanksMsg(@Body RequestBody params);


    /**
     * getRtmToken and getRtcToken both decode into RtmTokenBean.
     */
    @GET("https://api.voiceroom.example/api/home/getRtmToken")
    Single<RtmTokenBean> getRtmToken();

    /**
     * The homeId query value comes from a parameter named token; only the annotation sets the key.
     */
    @GET("https://api.voiceroom.example/api/home/getRtcToken")
    Single<RtmTokenBean> getRtcToken(@Query("homeId") String token);

    /**
     * This is a body POST with its own LiwuqiangBean reply.
     */
    @POST("https://api.voiceroom.example/api/user/mix/listAllGift")
    Single<LiwuqiangBean> listAllGift(@Body RequestBody params);

    /**
     * This is a body POST that decodes into ShouhubangBean.
     */
    @POST("https://api.voiceroom.example/api/user/mix/listGuard")
    Single<ShouhubangBean> listGuard(@Body RequestBody params);

    /**
     * getHomeUserByUserId, further down, also decodes into HomeUserByUserIdBean, so both calls
     * depend on that class.
     */
    @POST("https://api.voiceroom.example/api/homeNews/getHomeUserByUserIdAndName")
    Single<HomeUserByUserIdBean> getHomeUserByUserIdAndName(@Body RequestBody params);

    /**
     * The body selects the rank list, and the title list comes separately from
     * getHomeRankTitleList.
     */
    @POST("https://api.voiceroom.example/api/ranks/listByGame")
    Single<HomeRankListInfo> getHomeRankList(@Body RequestBody params);

    /**
     * This is a parameterless GET for the rank titles.
     */
    @GET("https://api.voiceroom.example/api/ranks/game/list")
    Single<HomeRankTitleListInfo> getHomeRankTitleList();

    /**
     * This returns a raw body, so the caller parses it itself; homeId is taken from a parameter
     * named token.
     */
    @GET("https://api.voiceroom.example/api/ranks/getHomeRanksByNews")
    Single<ResponseBody> getHomeRanksByNews(@Query("homeId") String token);

    /**
     * The five piggy sign methods each post a caller body and decode into their own bean.
     */
    @POST("https://api.voiceroom.example/api/piggy/sign")
    Single<PiggySignBean> piggyInfo(@Body RequestBody params);

    /**
     * This decodes into SignInfoBean.
     */
    @POST("https://api.voiceroom.example/api/piggy/sign/info")
    Single<SignInfoBean> signInfo(@Body RequestBody params);

    /**
     * This decodes into SignAddUser.
     */
    @POST("https://api.voiceroom.example/api/piggy/sign/addUser")
    Single<SignAddUser> signAddUser(@Body RequestBody params);

    /**
     * This decodes into SignUpdateBean.
     */
    @POST("https://api.voiceroom.example/api/piggy/sign/update")
    Single<SignUpdateBean> signUpdate(@Body RequestBody params);

    /**
     * The return type viewContractBean starts with a lowercase letter; it is used as it stands.
     */
    @POST("https://api.voiceroom.example/api/piggy/sign/viewContract")
    Single<viewContractBean> viewContract(@Body RequestBody params);

    /**
     * The five guard methods post a body and each decode into their own bean.
     */
    @POST("https://api.voiceroom.example/api/user/guard/info")
    Single<GuardInfoBean> getGuardInfo(@Body RequestBody params);

    /**
     * This decodes into GuardRankInfo.
     */
    @POST("https://api.voiceroom.example/api/user/guard/top")
    Single<GuardRankInfo> getGuardRankInfo(@Body RequestBody params);

    /**
     * This decodes into HomeGuardInfoBean.
     */
    @POST("https://api.voiceroom.example/api/user/guard/direct/info")
    Single<HomeGuardInfoBean> getHomeGuardInfo(@Body RequestBody params);

    /**
     * This decodes into GuardPlayerRankInfo.
     */
    @POST("https://api.voiceroom.example/api/user/guard/direct/top")
    Single<GuardPlayerRankInfo> getGuardPlayerRankInfo(@Body RequestBody params);

    /**
     * This decodes into GuardFansGroupInfo.
     */
    @POST("https://api.voiceroom.example/api/user/guard/direct/team/info")
    Single<GuardFansGroupInfo> getGuardFansGroupInfo(@Body RequestBody params);


    /**
     * This returns a raw body; the caller reads the outcome from the bytes.
     */
    @POST("https://api.voiceroom.example/api/ranks/createRanks")
    Single<ResponseBody> createRanks(@Body RequestBody params);

    /**
     * This is one of two disband calls, on a different path prefix from disbandedRanks, and both
     * return raw bodies.
     */
    @POST("https://api.voiceroom.example/api/homeNews/disbandedRanks")
    Single<ResponseBody> newdisbandedRanks(@Body RequestBody params);

    /**
     * This is the ranks-path counterpart of newdisbandedRanks.
     */
    @POST("https://api.voiceroom.example/api/ranks/disbandedRanks")
    Single<ResponseBody> disbandedRanks(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into HomeDataBean.
     */
    @GET("https://api.voiceroom.example/api/app/index/getAppIndex")
    Single<HomeDataBean> getHomeData();

    /**
     * No type is passed, so the request is the same on every call.
     */
    @GET("https://api.voiceroom.example/api/homeNews/getHomeListByType")
    Single<HomeListByTypeBean> getHomeListByType();

    /**
     * This decodes into PromoterGiftList; the caller's body holds the request data.
     */
    @POST("https://api.voiceroom.example/api/user/invite/gift")
    Single<PromoterGiftList> promoterGiftList(@Body RequestBody params);


    /**
     * A null id leaves the id key out of the query.
     */
    @GET("https://api.voiceroom.example/api/config/appConfig")
    Single<AppConfigBean> appConfig(@Query("id") String id);

    /**
     * This is a parameterless GET that decodes into MyBookList.
     */
    @GET("https://api.voiceroom.example/api/user/getUserBookList")
    Single<MyBookList> getUserBookList();

    /**
     * This is a parameterless GET that decodes into AttireLablesBean.
     */
    @GET("https://api.voiceroom.example/api/attire/getAttireLables")
    Single<AttireLablesBean> getAttireLables();

    /**
     * The parameter is named token, but the query key sent is dictValue.
     */
    @GET("https://api.voiceroom.example/api/attire/getUserAttiresByValue")
    Single<UserAttiresByValueBean> getUserAttiresByValue(@Query("dictValue") String token);

    /**
     * This is a PUT with a caller body that decodes into PutUserAttiresBean.
     */
    @PUT("https://api.voiceroom.example/api/attire/putUserAttiresByIds")
    Single<PutUserAttiresBean> putUserAttiresByIds(@Body RequestBody params);

    /**
     * Boxed Integer lets a caller omit either value: a null page with limit 10 sends only
     * limit=10, while ints elsewhere are always present.
     */
    @GET("https://api.voiceroom.example/api/play/getBookList")
    Single<GetBookListBean> getBookList(@Query("page") Integer page, @Query("limit") Integer limit);


    /**
     * A null id leaves the query empty.
     */
    @GET("https://api.voiceroom.example/api/play/findBook")
    Single<FindBookBean> findBook(@Query("id") String id);

    /**
     * This decodes into PlayGiftBean, as addGiftUsers and addGiftRanksUsers also do.
     */
    @POST("https://api.voiceroom.example/api/play/addGift")
    Single<PlayGiftBean> addPlayGift(@Body RequestBody params);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/play/addPlayList")
    Single<DefultBean> addPlayList(@Body RequestBody params);

    /**
     * This is the POST half of the play pair; upZan is the PUT half on the same prefix.
     */
    @POST("https://api.voiceroom.example/api/play/addZan")
    Single<DefultBean> addZan(@Body RequestBody params);

    /**
     * This is the PUT counterpart of addZan.
     */
    @PUT("https://api.voiceroom.example/api/play/upZan")
    Single<DefultBean> upZan(@Body RequestBody params);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/art/addItem")
    Single<DefultBean> addItem(@Body RequestBody params);

    /**
     * This is the POST half of the art pair.
     */
    @POST("https://api.voiceroom.example/api/art/addZan")
    Single<DefultBean> artaddZan(@Body RequestBody params);

    /**
     * This is the PUT counterpart of artaddZan.
     */
    @PUT("https://api.voiceroom.example/api/art/upZan")
    Single<DefultBean> artupZan(@Body RequestBody params);

    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/art/deleted")
    @Headers({"Content-Type: application/json"})
    Single<DefultBean> artdeleted(@Body RequestBody params);

    /**
     * This sends the chapter id as cid.
     */
    @GET("https://api.voiceroom.example/api/play/getChapterRole")
    Single<ChapterRoleBean> getChapterRole(@Query("cid") String cid);

    /**
     * This sends the id under the key id.
     */
    @GET("https://api.voiceroom.example/api/play/selectRoles")
    Single<SelectRolesBean> selectRoles(@Query("id") String id);

    /**
     * This uses the same cid key as getChapterRole.
     */
    @GET("https://api.voiceroom.example/api/play/selectChapterList")
    Single<SelectChapterBean> selectChapterList(@Query("cid") String cid);

    /**
     * This sends cid then rid, in that order; a null value leaves its key out.
     */
    @GET("https://api.voiceroom.example/api/play/selectRoleChapterList")
    Single<SeletcRoleChapterlistBean> selectRoleChapterList(@Query("cid") String cid, @Query("rid") String rid);

    /**
     * This uses int paging, so both values are always sent.
     */
    @GET("https://api.voiceroom.example/api/user/myPlayList")
    Single<MyPlayListBean> myPlayList(@Query("page") int page, @Query("limit") int limit);

    /**
     * This uses the same paging and MyPlayListBean reply as myPlayList.
     */
    @GET("https://api.voiceroom.example/api/user/myPlayListDraft")
    Single<MyPlayListBean> myPlayListDraft(@Query("page") int page, @Query("limit") int limit);

    /**
     * This sends only uid, with no paging values.
     */
    @GET("https://api.voiceroom.example/api/user/userPlayList")
    Single<UserPlayListBean> userPlayList(@Query("uid") String uid);

    /**
     * userPage and userPageNew both decode into UserPageBean from different paths.
     */
    @GET("https://api.voiceroom.example/api/user/userPage")
    Single<UserPageBean> userPage(@Query("uid") String uid);

    /**
     * This sends homeId then userId and shares UserPageBean with userPage.
     */
    @GET("https://api.voiceroom.example/api/homeNews/getUserRole")
    Single<UserPageBean> userPageNew(@Query("homeId") String homeId, @Query("userId") String userId);

    /**
     * This is a PUT with a caller body that returns DefultBean.
     */
    @PUT("https://api.voiceroom.example/api/user/updateUser")
    Single<DefultBean> updateUser(@Body RequestBody params);

    /**
     * This is a DELETE with a body and the JSON Content-Type override, like artdeleted.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/user/deleteMyPlayOne")
    @Headers({"Content-Type: application/json"})
    Single<DeleteBookBean> deleteMyPlayOne(@Body RequestBody params);

    /**
     * This has the same DELETE-with-body form and DeleteBookBean reply as deleteMyPlayOne.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/user/deleteMyPlayAll")
    @Headers({"Content-Type: application/json"})
    Single<DeleteBookBean> deleteMyPlayAll(@Body RequestBody params);

    /**
     * This is a PUT with a caller body on the V2 path.
     */
    @PUT("https://api.voiceroom.example/api/user/putUserV2")
    Single<DefultBean> putUserV2(@Body RequestBody params);

    /**
     * This is a PUT on a separate path with the same DefultBean reply.
     */
    @PUT("https://api.voiceroom.example/api/user/updateFirstUserV2")
    Single<DefultBean> updateFirstUserV2(@Body RequestBody params);

    /**
     * This is a parameterless GET whose reply decodes into DefultBean.
     */
    @GET("https://api.voiceroom.example/api/token/getToken")
    Single<DefultBean> getToken();

    /**
     * A null homeCate leaves that key out, while page and limit are always sent.
     */
    @GET("https://api.voiceroom.example/api/home/getCageHomeList")
    Single<CageHomeListBean> getCageHomeList(@Query("homeCate") String homeCate, @Query("page") int page, @Query("limit") int limit);

    /**
     * This uses int paging, so both values are always present.
     */
    @GET("https://api.voiceroom.example/api/dynamic/myDynamicList")
    Single<MyDongtaiListBean> myDynamicList(@Query("page") int page, @Query("limit") int limit);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/dynamic/addDynamic")
    Single<DefultBean> addDynamic(@Body RequestBody params);

    /**
     * This is a DELETE with a body and the JSON Content-Type override.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/dynamic/deleteMyDynamic")
    @Headers({"Content-Type: application/json"})
    Single<DefultBean> deleteMyDynamic(@Body RequestBody params);

    /**
     * The homeId value comes from a parameter named token. getHomeInfoNew returns the same bean
     * from another path.
     */
    @GET("https://api.voiceroom.example/api/home/getHomeInfo")
    Single<HomeInfoBean> getHomeInfo(@Query("homeId") String token);

    /**
     * This uses the same HomeInfoBean as getHomeInfo, under the homeNews path.
     */
    @GET("https://api.voiceroom.example/api/homeNews/getHomeInfo")
    Single<HomeInfoBean> getHomeInfoNew(@Query("homeId") String homeId);

    /**
     * This is a parameterless GET that decodes into MyFansBean.
     */
    @GET("https://api.voiceroom.example/api/fans/myFans")
    Single<MyFansBean> myFans();

    /**
     * This is a parameterless GET that decodes into MyStarBean.
     */
    @GET("https://api.voiceroom.example/api/fans/myStar")
    Single<MyStarBean> myStar();

    /**
     * This uses only a page value, with no limit key.
     */
    @GET("https://api.voiceroom.example/api/homeOrder/myGetOrder")
    Single<MyGetOrderBean> myGetOrder(@Query("page") int page);

    /**
     * This is a parameterless GET that decodes into MyGetOrderPriceBean.
     */
    @GET("https://api.voiceroom.example/api/homeOrder/myGetOrderPrice")
    Single<MyGetOrderPriceBean> myGetOrderPrice();

    /**
     * myBagGift, myBoxGift and myRedBagGift all decode into BoxListBean from three paths.
     */
    @GET("https://api.voiceroom.example/api/BoxAndGift/myBagGift")
    Single<BoxListBean> myBagGift();

    /**
     * This pages with page alone.
     */
    @GET("https://api.voiceroom.example/api/box/myBoxGift")
    Single<BoxListBean> myBoxGift(@Query("page") int page);

    /**
     * This posts a body and decodes into BoxShardListBean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/listShardForBag")
    Single<BoxShardListBean> myBagShardGift(@Body RequestBody params);

    /**
     * This is a PUT with a caller body that returns DefultBean.
     */
    @PUT("https://api.voiceroom.example/api/user/sendMyDreaft")
    Single<DefultBean> sendMyDreaft(@Body RequestBody params);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/feedback/add")
    Single<DefultBean> feedback(@Body RequestBody params);

    /**
     * This is the third method that decodes into BoxListBean.
     */
    @GET("https://api.voiceroom.example/api/bag/myGift")
    Single<BoxListBean> myRedBagGift();

    /**
     * RedGiftList and boxAndGiftList share MyBoxGiftBean.
     */
    @GET("https://api.voiceroom.example/api/bag/getGiftList")
    Single<MyBoxGiftBean> RedGiftList();

    /**
     * This pages with page alone.
     */
    @GET("https://api.voiceroom.example/api/box/boxAndGiftList")
    Single<MyBoxGiftBean> boxAndGiftList(@Query("page") int page);

    /**
     * This is a parameterless GET that decodes into PayXiaofeiBean.
     */
    @GET("https://api.voiceroom.example/api/member/getGiltList")
    Single<PayXiaofeiBean> getGiltList();

    /**
     * This uses int paging, so both values are always sent.
     */
    @GET("https://api.voiceroom.example/api/member/getOrderList")
    Single<PayChongzhiBean> getOrderList(@Query("page") int page, @Query("limit") int limit);

    /**
     * This is a parameterless GET that decodes into AndroidListBean.
     */
    @GET("https://api.voiceroom.example/api/member/getANDROIDList")
    Single<AndroidListBean> getANDROIDList();

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/user/invite/bind")
    Single<DefultBean> promoterBindInvaide(@Body RequestBody params);

    /**
     * updateHome and updateHomeStatus PUT to separate paths with caller bodies.
     */
    @PUT("https://api.voiceroom.example/api/home/updateHome")
    Single<DefultBean> updateHome(@Body RequestBody params);

    /**
     * This uses the same shape as updateHome.
     */
    @PUT("https://api.voiceroom.example/api/home/updateHomeStatus")
    Single<DefultBean> updateHomeStatus(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into BoxExplainBean.
     */
    @GET("https://api.voiceroom.example/api/box/getBoxExplain")
    Single<BoxExplainBean> getBoxExplain();

    /**
     * This is a read sent as POST, so its filters travel in the body.
     */
    @POST("https://api.voiceroom.example/api/box/listBigGift")
    Single<QxHistoryListBean> getQxHistoryList(@Body RequestBody params);

    /**
     * This posts a body and decodes into QxDetailBean.
     */
    @POST("https://api.voiceroom.example/api/box/bingoInfo")
    Single<QxDetailBean> getQxDetail(@Body RequestBody params);

    /**
     * Both values are Strings, sent as given, so page "1" and limit "20" give page=1&limit=20. The
     * Java names token and key do not affect the keys sent.
     */
    @GET("https://api.voiceroom.example/api/home/getHomeList")
    Single<HomeListBean> getHomeList(@Query("page") String token, @Query("limit") String key);

    /**
     * This posts a body and decodes into ChatRoomMessageBean.
     */
    @POST("https://api.voiceroom.example/api/home/postWords")
    Single<ChatRoomMessageBean> postWords(@Body RequestBody body);

    /**
     * This shares DeleteRoleBean with deletePermission, so one class parses both the add and the
     * delete reply.
     */
    @POST("https://api.voiceroom.example/api/homeNews/createdRoleByHome ")
    Single<DeleteRoleBean> addPermission(@Body RequestBody params);

    /**
     * This is a DELETE with a body and the JSON Content-Type override, returning DeleteRoleBean.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/homeNews/deletedRoleByHome")
    @Headers({"Content-Type: application/json"})
    Single<DeleteRoleBean> deletePermission(@Body RequestBody body);

    /**
     * This is a PUT whose reply decodes into UpdateHomeRole.
     */
    @PUT("https://api.voiceroom.example/api/homeNews/UpdateHomeRole")
    Single<UpdateHomeRole> addChannelPermission(@Body RequestBody params);

    /**
     * This is a PUT with a caller body that returns DefultBean.
     */
    @PUT("https://api.voiceroom.example/api/homeNews/isGiftSvga")
    Single<DefultBean> addChannelSVGA(@Body RequestBody params);

    /**
     * type is an int, so it is always sent, and a null homeId drops only that key.
     */
    @GET("https://api.voiceroom.example/api/homeNews/getRoleByHomeList")
    Single<RoomPermissionBean> userPermissionList(@Query("homeId") String homeId, @Query("type") int type);

    /**
     * The gameListValue key is filled from a parameter named tag.
     */
    @GET("https://api.voiceroom.example/api/ranks/getRanksLables")
    Single<CheduiLableBean> getRanksLables(@Query("gameListValue") String tag);

    /**
     * This is a parameterless GET that decodes into RanksGiftBean.
     */
    @GET("https://api.voiceroom.example/api/ranks/ranksGiftList")
    Single<RanksGiftBean> ranksGiftList();

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/ranks/ranksWords")
    Single<DefultBean> ranksWords(@Body RequestBody params);

    /**
     * This posts a body and decodes into FiveAddBean.
     */
    @POST("https://api.voiceroom.example/api/home/team/putTeam")
    Single<FiveAddBean> getFiveAdd(@Body RequestBody params);

    /**
     * A null homeId leaves the query empty.
     */
    @GET("https://api.voiceroom.example/api/ranks/getRanksList")
    Single<CheduiListBean> getRanksList(@Query("homeId") String homeId);

    /**
     * This returns a raw body, like leaveRanksByUser.
     */
    @POST("https://api.voiceroom.example/api/ranks/joinRanksByRands")
    Single<ResponseBody> joinRanksByRands(@Body RequestBody params);

    /**
     * This returns a raw body; leaveRanksByCaptain, by contrast, returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/ranks/leaveRanksByUser")
    Single<ResponseBody> leaveRanksByUser(@Body RequestBody params);

    /**
     * This is the captain-side leave call, decoded rather than raw.
     */
    @POST("https://api.voiceroom.example/api/ranks/leaveRanksByCaptain")
    Single<DefultBean> leaveRanksByCaptain(@Body RequestBody params);

    /**
     * This posts the order in the body and returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/homeOrder/addOrder")
    Single<DefultBean> putOder(@Body RequestBody params);

    /**
     * This uses the same path as findUser, but sent as a GET with no parameters, and it decodes
     * into OderContentList instead.
     */
    @GET("https://api.voiceroom.example/api/homeOrder/findUser")
    Single<OderContentList> getOderContentList();

    /**
     * This pages with page alone.
     */
    @GET("https://api.voiceroom.example/api/homeOrder/myOrder")
    Single<OderHistoryList> getOderHistoryList(@Query("page") int page);

    /**
     * This is a POST on the same path as getOderContentList and decodes into OderUserList.
     */
    @POST("https://api.voiceroom.example/api/homeOrder/findUser")
    Single<OderUserList> findUser(@Body RequestBody params);

    /**
     * This shares OderUserList with findUser.
     */
    @GET("https://api.voiceroom.example/api/homeOrder/homeUser")
    Single<OderUserList> getOderUserList(@Query("homeId") String homeId);

    /**
     * This shares HomeUserByUserIdBean with getHomeUserByUserIdAndName.
     */
    @POST("https://api.voiceroom.example/api/homeNews/getHomeUserByUserId")
    Single<HomeUserByUserIdBean> getHomeUserByUserId(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into HomeInfoByUserBean.
     */
    @GET("https://api.voiceroom.example/api/home/getHomeInfoByUser")
    Single<HomeInfoByUserBean> getHomeInfoByUser();

    /**
     * The query key id is filled from a parameter named code.
     */
    @GET("https://api.voiceroom.example/api/art/findArt")
    Single<ArtDetailBean> findArt(@Query("id") String code);

    /**
     * This uses the same id-from-code rule as findArt.
     */
    @GET("https://api.voiceroom.example/api/dynamic/dynamicInfo")
    Single<DongtaiDetailBean> dynamicInfo(@Query("id") String code);

    /**
     * This overload sends only uid, with no paging keys.
     */
    @GET("https://api.voiceroom.example/api/dynamic/getUserDynamicList")
    Single<UserDynamicListBean> getUserDynamicList(@Query("uid") String uid);

    /**
     * This overload always adds page and limit after uid.
     */
    @GET("https://api.voiceroom.example/api/dynamic/getUserDynamicList")
    Single<UserDynamicListBean> getUserDynamicList(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit);

    /**
     * Keys go in the order type, id, page, limit; for example, 1, "9", 1, 20 send
     * type=1&id=9&page=1&limit=20.
     */
    @GET("https://api.voiceroom.example/api/zans/getZanList")
    Single<DongtaiZanListBean> getZanList(@Query("type") int type, @Query("id") String token, @Query("page") int page, @Query("limit") int limit);


    /**
     * This returns a raw body for the caller to parse.
     */
    @POST("https://api.voiceroom.example/api/ranks/startRanks")
    Single<ResponseBody> startRanks(@Body RequestBody params);

    /**
     * This posts a body and decodes into AddBookBean.
     */
    @POST("https://api.voiceroom.example/api/user/addBook")
    Single<AddBookBean> addBook(@Body RequestBody params);

    /**
     * This is a DELETE with a body and the JSON Content-Type override.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/user/deleteBook")
    @Headers({"Content-Type: application/json"})
    Single<DeleteBookBean> deleteBook(@Body RequestBody params);

    /**
     * addPayBox and the other addPayBox variants decode into AddPayBoxBean.
     */
    @POST("https://api.voiceroom.example/api/box/addPayBox")
    Single<AddPayBoxBean> addPayBox(@Body RequestBody params);

    /**
     * This decodes into DefultNoResultBean, unlike the ranks variant, which uses DefultBean.
     */
    @POST("https://api.voiceroom.example/api/box/addBoxGift")
    Single<DefultNoResultBean> addBoxGift(@Body RequestBody params);

    /**
     * payBox, payBoxByRanks and payBoxByHomeAndRanks share PayBoxBean.
     */
    @POST("https://api.voiceroom.example/api/box/payBox")
    Single<PayBoxBean> payBox(@Body RequestBody params);

    /**
     * myPayBag and myPayBagNew share PayBagBean on separate paths.
     */
    @POST("https://api.voiceroom.example/api/bag/payBag")
    Single<PayBagBean> myPayBag(@Body RequestBody params);

    /**
     * This posts a body and returns GetCertifIdBean.
     */
    @POST("https://api.voiceroom.example/api/identity/getCertifyId")
    Single<GetCertifIdBean> getCertifyId(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into CertifySuccessBean.
     */
    @GET("https://api.voiceroom.example/api/identity/getCertifyInfo")
    Single<CertifySuccessBean> getCertifyInfo();

    /**
     * This sends the caller's value as certifyId.
     */
    @GET("https://api.voiceroom.example/api/identity/getCertifyUrl")
    Single<GetCertifyUrlBean> getCertifyUrl(@Query("certifyId") String param);

    /**
     * This uses the same certifyId key as getCertifyUrl, with its own reply type.
     */
    @GET("https://api.voiceroom.example/api/identity/getQuery")
    Single<GetQueryBean> getQuery(@Query("certifyId") String param);

    /**
     * This posts a body and decodes into ActivityNewInfo.
     */
    @POST("https://api.voiceroom.example/api/app/activity/listByHome")
    Single<ActivityNewInfo> getRoomActivtyNew(@Body RequestBody params);


    /**
     * This is the V2 path that shares PayBagBean with myPayBag.
     */
    @POST("https://api.voiceroom.example/api/bag/payBagV2")
    Single<PayBagBean> myPayBagNew(@Body RequestBody params);

    /**
     * myPayBagOpen and myPayBagOpenNew share PayOpenBagBean.
     */
    @POST("https://api.voiceroom.example/api/bag/payBagDetail")
    Single<PayOpenBagBean> myPayBagOpen(@Body RequestBody params);

    /**
     * This is the V2 counterpart of myPayBagOpen.
     */
    @POST("https://api.voiceroom.example/api/bag/payBagDetailV2")
    Single<PayOpenBagBean> myPayBagOpenNew(@Body RequestBody params);

    /**
     * This shares PayBoxBean with payBox.
     */
    @POST("https://api.voiceroom.example/api/box/payBoxByRanks")
    Single<PayBoxBean> payBoxByRanks(@Body RequestBody params);

    /**
     * This uses the same bean on the BoxAndGift path.
     */
    @POST("https://api.voiceroom.example/api/BoxAndGift/payBoxByHomeAndRanks")
    Single<PayBoxBean> payBoxByHomeAndRanks(@Body RequestBody params);

    /**
     * This returns DefultBean, while the home-and-ranks variant returns DefultNoResultBean.
     */
    @POST("https://api.voiceroom.example/api/box/addBoxGiftByRanks")
    Single<DefultBean> addBoxGiftByRanks(@Body RequestBody params);

    /**
     * This shares AddPayBoxBean with the other addPayBox calls.
     */
    @POST("https://api.voiceroom.example/api/box/addPayBoxByRanks")
    Single<AddPayBoxBean> addPayBoxByRanks(@Body RequestBody params);

    /**
     * This is the BoxAndGift path with the same AddPayBoxBean reply.
     */
    @POST("https://api.voiceroom.example/api/BoxAndGift/addPayBoxByHomeAndRanks")
    Single<AddPayBoxBean> addPayBoxByHomeAndRanks(@Body RequestBody params);

    /**
     * This decodes into DefultNoResultBean.
     */
    @POST("https://api.voiceroom.example/api/BoxAndGift/addBoxGiftByHomeAndRanks")
    Single<DefultNoResultBean> addBoxGiftByHomeAndRanks(@Body RequestBody params);

    /**
     * This shares PlayGiftBean with addPlayGift.
     */
    @POST("https://api.voiceroom.example/api/gift/addGiftUsers")
    Single<PlayGiftBean> addGiftUsers(@Body RequestBody params);

    /**
     * This shares the same PlayGiftBean reply as addGiftUsers.
     */
    @POST("https://api.voiceroom.example/api/gift/addGiftRanksUsers")
    Single<PlayGiftBean> addGiftRanksUsers(@Body RequestBody params);

    /**
     * This decodes into PlayGiftNewBean rather than PlayGiftBean.
     */
    @POST("https://api.voiceroom.example/api/BoxAndGift/addGiftHomeAndRanks")
    Single<PlayGiftNewBean> addGiftHomeAndRanks(@Body RequestBody params);

    /**
     * This is another call that decodes into AddPayBoxBean.
     */
    @POST("https://api.voiceroom.example/api/box/addPayBoxOne")
    Single<AddPayBoxBean> addPayBoxOne(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into GitListBean.
     */
    @GET("https://api.voiceroom.example/api/gift/list")
    Single<GitListBean> giftlist();

    /**
     * This posts a body and decodes into SendGiftBean.
     */
    @POST("https://api.voiceroom.example/api/gift/addGift")
    Single<SendGiftBean> addGift(@Body RequestBody params);

    /**
     * This posts a body and decodes into PayOpenKtBean.
     */
    @POST("https://api.voiceroom.example/api/bag/payMyBoxByTypeFour ")
    Single<PayOpenKtBean> myKtOpen(@Body RequestBody params);

    /**
     * This shares PayBagBean with the bag payment calls.
     */
    @POST("https://api.voiceroom.example/api/bag/userMyBoxByTypeFour")
    Single<PayBagBean> myPayKt(@Body RequestBody params);

    /**
     * A null homeId leaves the query empty.
     */
    @GET("https://api.voiceroom.example/api/bag/getMyBoxByTypeFour")
    Single<PayMsgListBean> myKtList(@Query("homeId") String homeId);

    /**
     * This is a parameterless GET that decodes into BagShuomingBean.
     */
    @GET("https://api.voiceroom.example/api/bag/getBagInfo")
    Single<BagShuomingBean> getBagInfo();

    /**
     * This is a parameterless GET that decodes into TimeBean.
     */
    @GET("https://api.voiceroom.example/api/bag/getNowTime")
    Single<TimeBean> myKtTimeNow();

    /**
     * This is a parameterless GET that decodes into MessageReadBean.
     */
    @GET("https://api.voiceroom.example/api/messages/isRead")
    Single<MessageReadBean> MessageIsRead();

    /**
     * The id key is filled from a parameter named token, and the reply decodes into
     * CreateOrderBean.
     */
    @GET("https://api.voiceroom.example/api/wxpay/createOrder")
    Single<CreateOrderBean> createOrder(@Query("id") String token);

    /**
     * This sends orderId and decodes into PayStatusBean, the same type getOrderAli uses.
     */
    @GET("https://api.voiceroom.example/api/wxpay/getOrder")
    Single<PayStatusBean> getOrderWx(@Query("orderId") String token);

    /**
     * This is the counterpart of createOrder on the other payment path, with its own reply bean.
     */
    @GET("https://api.voiceroom.example/api/alipay/createOrder")
    Single<CreateOrderAliBean> createOrderAli(@Query("id") String token);

    /**
     * This posts a body and decodes into CreateOrderAliCustomBean.
     */
    @POST("https://api.voiceroom.example/api/CustomPay/createOrderByAliForApp")
    Single<CreateOrderAliCustomBean> createOrderByAliForApp(@Body RequestBody body);

    /**
     * This shares CreateOrderBean with createOrder, though it posts a body instead of a query.
     */
    @POST("https://api.voiceroom.example/api/CustomPay/createOrderByWxForApp")
    Single<CreateOrderBean> createOrderByWxForApp(@Body RequestBody body);

    /**
     * This shares PayStatusBean with getOrderWx.
     */
    @GET("https://api.voiceroom.example/api/alipay/getOrder")
    Single<PayStatusBean> getOrderAli(@Query("orderId") String token);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/ali/verMobileCode")
    Single<DefultBean> verMobileCode(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/ali/bandAccount")
    Single<DefultBean> bandAccount(@Body RequestBody body);

    /**
     * This pages with page alone.
     */
    @GET("https://api.voiceroom.example/api/withdraw/withdrawList")
    Single<CashListBean> getWithDrawList(@Query("page") int page);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/withdraw/withdraw")
    Single<DefultBean> withdraw(@Body RequestBody body);

    /**
     * This posts a body and decodes into MoneyToMbBean.
     */
    @POST("https://api.voiceroom.example/api/withdraw/moneyToMb")
    Single<MoneyToMbBean> moneyToMb(@Body RequestBody body);

    /**
     * This pages with page alone and decodes into ShowYiBean.
     */
    @GET("https://api.voiceroom.example/api/withdraw/divisionList")
    Single<ShowYiBean> getDivisionList(@Query("page") int page);

    /**
     * This is a separate GET from getMsgCode, with the same mobile key.
     */
    @GET("https://api.voiceroom.example/api/ali/getMsgCode")
    Single<DefultBean> getPayMsgCode(@Query("mobile") String mobile);

    /**
     * This is a DELETE with a body and the JSON Content-Type override.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/ali/delAccount")
    @Headers({"Content-Type: application/json"})
    Single<DefultBean> delAccount(@Body RequestBody body);

    /**
     * This edits through POST rather than PUT.
     */
    @POST("https://api.voiceroom.example/api/ali/editAccount")
    Single<DefultBean> editAccount(@Body RequestBody body);

    /**
     * This returns a raw body; a null homeId leaves the query empty.
     */
    @GET("https://api.voiceroom.example/api/msg/selectHomeMessageBylately")
    Single<ResponseBody> selectHomeMessageBylately(@Query("homeId") String homeId);

    /**
     * delRanksMessage and delHomeMessage share DelHomeMessageBean and the DELETE-with-body form.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/msg/delRanksMessage")
    @Headers({"Content-Type: application/json"})
    Single<DelHomeMessageBean> delRanksMessage(@Body RequestBody params);

    /**
     * This has the same form as delRanksMessage on the home path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/msg/delHomeMessage")
    @Headers({"Content-Type: application/json"})
    Single<DelHomeMessageBean> delHomeMessage(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into SeletcRandomBean.
     */
    @GET("https://api.voiceroom.example/api/play/selectRandom")
    Single<SeletcRandomBean> selectRandom();

    /**
     * This posts a body and decodes into SendFlowerGiftBean.
     */
    @POST("https://api.voiceroom.example/api/activity/flower/sendGift")
    Single<SendFlowerGiftBean> sendFlowerGift(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into NameListBean.
     */
    @GET("https://api.voiceroom.example/api/app/gift/getSpecialGifts")
    Single<NameListBean> myNameGift();

    /**
     * myNameGiftSend and sendNamingGiftsByBag decode into different beans.
     */
    @POST("https://api.voiceroom.example/api/app/gift/sendNamingGifts")
    Single<SendNameBean> myNameGiftSend(@Body RequestBody params);

    /**
     * This decodes into NamingGiftsBean.
     */
    @POST("https://api.voiceroom.example/api/app/gift/sendNamingGiftsByBag")
    Single<NamingGiftsBean> sendNamingGiftsByBag(@Body RequestBody params);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/app/gift/updateNamingGifts")
    Single<DefultBean> myNameGiftSet(@Body RequestBody params);

    /**
     * This sends cid and decodes into ScriptShowBean.
     */
    @GET("https://api.voiceroom.example/api/play/scriptShow")
    Single<ScriptShowBean> scriptShow(@Query("cid") String cid);

    /**
     * The query key is id, even though the parameter is called cid.
     */
    @GET("https://api.voiceroom.example/api/play/selectChapters")
    Single<SelectChaptersBean> selectChapters(@Query("id") String cid);

    /**
     * The key is sent exactly as ListId, capital L included, since query keys are case-sensitive.
     */
    @GET("https://api.voiceroom.example/api/play/scriptShowMore")
    Single<ScriptShowMoreBean> scriptShowMore(@Query("ListId") String id);

    /**
     * The pageName key is filled from a parameter named id.
     */
    @GET("https://api.voiceroom.example/api/script/getList")
    Single<ScriptListBean> getScriptList(@Query("pageName") String id);

    /**
     * All three values are ints, so every one is always sent.
     */
    @GET("https://api.voiceroom.example/api/comment/getListCid")
    Single<CommentReplayMoreListBean> getListCid(@Query("cid") int cid, @Query("page") int page, @Query("limit") int limit);

    /**
     * The two String keys can be left out with null, while page and limit always follow them.
     */
    @GET("https://api.voiceroom.example/api/comment/getList")
    Single<CommentListBean> commentGetList(@Query("commentParams") String commentParams,@Query("commentType") String commentType, @Query("page") int page, @Query("limit") int limit);

    /**
     * The cate key is filled from a parameter named cid.
     */
    @GET("https://api.voiceroom.example/api/ad/getAdByCate")
    Single<AdByCateBean> getAdByCate(@Query("cate") String cid);

    /**
     * This uses the same cate key as getAdByCate, under the icons path.
     */
    @GET("https://api.voiceroom.example/api/ad/getHomeIcons")
    Single<HomeIconsBean> getHomeIconsBean(@Query("cate") String id);

    /**
     * This posts a body and decodes into SearchChatroomListBean.
     */
    @POST("https://api.voiceroom.example/api/app/index/searchHome")
    Single<SearchChatroomListBean> searchHomeList(@Body RequestBody params);

    /**
     * The pageName key is filled from flag.
     */
    @GET("https://api.voiceroom.example/api/bookPage/getList")
    Single<GetMainList> getList(@Query("pageName") String flag);

    /**
     * The three home-creation methods share CreateHomeBean, as does saveFiles.
     */
    @POST("https://api.voiceroom.example/api/home/creatHomeNews")
    Single<CreateHomeBean> creatHomeNews(@Body RequestBody params);

    /**
     * This is the V2 path with the same CreateHomeBean.
     */
    @POST("https://api.voiceroom.example/api/home/creatHomeNewsV2")
    Single<CreateHomeBean> creatHomeNewsV2(@Body RequestBody params);

    /**
     * This shares CreateHomeBean with the methods above.
     */
    @POST("https://api.voiceroom.example/api/home/createHome")
    Single<CreateHomeBean> createHome(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into HomeDictListBean.
     */
    @GET("https://api.voiceroom.example/api/home/getDictList")
    Single<HomeDictListBean> getHomeDictList();

    /**
     * The key is sent as HomePageName, with its capitals.
     */
    @GET("https://api.voiceroom.example/api/home/getHomePageConfig")
    Single<HomePageConfigBean> getHomePageConfig(@Query("HomePageName") String homePageName);

    /**
     * This is a parameterless GET that decodes into SuggestListBean.
     */
    @GET("https://api.voiceroom.example/api/feedback/getDictList")
    Single<SuggestListBean> getDictList();

    /**
     * emojiList and getResultEmoji post to the same path and differ only in the bean used to
     * decode the reply.
     */
    @POST("https://api.voiceroom.example/api/emoji/list")
    Single<DefultBean> emojiList(@Body RequestBody params);

    /**
     * This uses the same endpoint as emojiList, decoded as EmojiResultInfo.
     */
    @POST("https://api.voiceroom.example/api/emoji/list")
    Single<EmojiResultInfo> getResultEmoji(@Body RequestBody params);

    /**
     * This is a parameterless GET that decodes into ReportListBean.
     */
    @GET("https://api.voiceroom.example/api/report/getReportList")
    Single<ReportListBean> getReportList();

    /**
     * This is a PUT with a caller body that returns DefultBean.
     */
    @PUT("https://api.voiceroom.example/api/home/putHomeInfo")
    Single<DefultBean> putHomeInfo(@Body RequestBody params);

    /**
     * This BookDetailBean is the imported class from the my package, not the class that
     * getBookDetail names by its full path. The two classes share a simple name but not their
     * fields.
     */
    @GET("https://api.voiceroom.example/api/book/info")
    Single<BookDetailBean> bookInfo(@Query("id") String id);

    /**
     * The query key is bookId.
     */
    @GET("https://api.voiceroom.example/api/book/chapterList")
    Single<ChapterInfoUsing> chapterList(@Query("bookId") String bookId);

    /**
     * This sends id and decodes into MyChapterInfoBean.
     */
    @GET("https://api.voiceroom.example/api/book/chapterInfo")
    Single<MyChapterInfoBean> chapterInfo(@Query("id") String id);

    /**
     * The playId key is filled from a parameter named id.
     */
    @GET("https://api.voiceroom.example/api/play/playInfo")
    Single<PlayDetailBean> playInfo(@Query("playId") String id);

    /**
     * followHome and putFollowHome use POST and PUT on the homeFans path.
     */
    @POST("https://api.voiceroom.example/api/homeFans/followHome")
    Single<DefultBean> followHome(@Body RequestBody body);

    /**
     * This is a DELETE with a body, and it shares DeleteBookBean with the book and play deletions.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/fans/delFans")
    @Headers({"Content-Type: application/json"})
    Single<DeleteBookBean> delFans(@Body RequestBody body);

    /**
     * This is the PUT counterpart of followHome.
     */
    @PUT("https://api.voiceroom.example/api/homeFans/putFollowHome")
    Single<DefultBean> putFollowHome(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/fans/addFans")
    Single<DefultBean> addFans(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/home/setKickingHomeUser")
    Single<DefultBean> setKickingHomeUser(@Body RequestBody body);

    /**
     * This uses the same path as getUserFileMusic, decoded as SongListInfo instead of
     * UserFileMusicBean.
     */
    @GET("https://api.voiceroom.example/api/file/getUserFileMusic")
    Single<SongListInfo> getSongListInfo();

    /**
     * getSongSaveListInfo and saveFiles post to the same path and decode into SongListInfo and
     * CreateHomeBean respectively.
     */
    @POST("https://api.voiceroom.example/api/file/saveFiles")
    Single<SongListInfo> getSongSaveListInfo(@Body RequestBody body);

    /**
     * This uses the same endpoint as getSongSaveListInfo with a different reply type.
     */
    @POST("https://api.voiceroom.example/api/file/saveFiles")
    Single<CreateHomeBean> saveFiles(@Body RequestBody body);

    /**
     * This deletes through POST and returns the list type.
     */
    @POST("https://api.voiceroom.example/api/file/deleteFiles")
    Single<SongListInfo> getSongDeleteListInfo(@Body RequestBody body);

    /**
     * The body is a bean, not a RequestBody, so the configured converter must serialize
     * UpdateFilesSortBean. Without a suitable converter, Retrofit throws when the method is first
     * used.
     */
    @PUT("https://api.voiceroom.example/api/file/updateFilesSort")
    Single<SongListInfo> getSongSortListInfo(@Body UpdateFilesSortBean body);

    /**
     * This returns a raw body, with homeId filled from id.
     */
    @GET("https://api.voiceroom.example/api/ranks/getRanks")
    Single<ResponseBody> getRanks(@Query("homeId") String id);

    /**
     * This is a DELETE with a body, sharing DefultNoResultBean with deletedById.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/messages/deletedByFriendId")
    @Headers({"Content-Type: application/json"})
    Single<DefultNoResultBean> deletedByFriendId(@Body RequestBody body);

    /**
     * This has the same form as deletedByFriendId.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/messages/deletedById")
    @Headers({"Content-Type: application/json"})
    Single<DefultNoResultBean> deletedById(@Body RequestBody body);

    /**
     * This shares MessageBeanSend with messageSend, applyAddMic and upMic.
     */
    @POST("https://api.voiceroom.example/api/messages/sendMessageGift ")
    Single<MessageBeanSend> messageGiftSend(@Body RequestBody body);

    /**
     * This decodes into MessageBagBeanSend.
     */
    @POST("https://api.voiceroom.example/api/messages/sendMessageByBagGift")
    Single<MessageBagBeanSend> sendMessageByBagGift(@Body RequestBody body);

    /**
     * This is a parameterless GET that decodes into MessageMyGiftBean.
     */
    @GET("https://api.voiceroom.example/api/messages/myGift")
    Single<MessageMyGiftBean> messagesMyGift();

    /**
     * This is a POST with no body, so Retrofit sends an empty one.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/listShard")
    Single<FragmentListBean> GetFragmentList();

    /**
     * The fragment methods below all post a caller body and each decode into their own bean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/listBox")
    Single<FragmentBoxListBean> GetFragmentBoxList(@Body RequestBody params);

    /**
     * This decodes into FragmentRuleListBean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/listShardRate")
    Single<FragmentRuleListBean> GetFragmentRuleList(@Body RequestBody params);

    /**
     * This decodes into FragmentHechengBean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/mix")
    Single<FragmentHechengBean> GetFragmentHecheng(@Body RequestBody params);

    /**
     * This decodes into FragmentHechengListBean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/listMix")
    Single<FragmentHechengListBean> GetFragmentHechengList(@Body RequestBody params);

    /**
     * This is a single exchange, decoded into FragmentGiftListBean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/exchange")
    Single<FragmentGiftListBean> GetFragmentDuihuan(@Body RequestBody params);

    /**
     * This is the batch counterpart of GetFragmentDuihuan, with its own bean.
     */
    @POST("https://api.voiceroom.example/api/gift/shard/batchMix")
    Single<FragmentGiftListMoreBean> GetFragmentDuihuanMore(@Body RequestBody params);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/home/validateKicking")
    Single<DefultBean> validateKicking(@Body RequestBody body);

    /**
     * anchorUp uses POST and anchorLoad uses PUT, each with its own bean.
     */
    @POST("https://api.voiceroom.example/api/homeNews/anchorUp")
    Single<AnchorUpBean> anchorUp(@Body RequestBody body);

    /**
     * This is the PUT half of the anchor pair.
     */
    @PUT("https://api.voiceroom.example/api/homeNews/anchorLoad")
    Single<AnchorLoadBean> anchorLoad(@Body RequestBody body);

    /**
     * This decodes into DefultNoResultBean.
     */
    @POST("https://api.voiceroom.example/api/homeNews/downRanks")
    Single<DefultNoResultBean> downRanks(@Body RequestBody body);

    /**
     * This decodes into UpRanksBean.
     */
    @POST("https://api.voiceroom.example/api/homeNews/upRanks")
    Single<UpRanksBean> upRanks(@Body RequestBody body);

    //直播间排麦列表
    @GET("https://api.voiceroom.example/api/mic/getMicList")
    Single<ApplyGetMicsBean> getMicList(@Query("homeId") String id);

    // 排麦审核
    @GET("https://api.voiceroom.example/api/mic/applyGetMics")
    Single<ApplyGetMicsBean> applyGetMics(@Query("homeId") String id);

    // 排麦
    @POST("https://api.voiceroom.example/api/mic/applyAddMic")
    Single<MessageBeanSend> applyAddMic(@Body RequestBody body);

    // 排麦取消
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/mic/applyAddMic")
    @Headers({"Content-Type: application/json"})
    Single<DefultBean> applyAddMicDelete(@Body RequestBody body);

    // 上麦
    @POST("https://api.voiceroom.example/api/mic/upMic")
    Single<MessageBeanSend> upMic(@Body RequestBody body);

    // 排麦下麦
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/mic/downMic")
    @Headers({"Content-Type: application/json"})
    Single<ApplyGetMicsBean> downMic(@Body RequestBody body);

    // 排麦踢出
    @HTTP(hasBody = true, method = "DELETE", path = "https://api.voiceroom.example/api/mic/delMic")
    @Headers({"Content-Type: application/json"})
    Single<ApplyGetMicsBean> delMic(@Body RequestBody body);

    /**
     * This is a parameterless GET that decodes into UserListBean.
     */
    @GET("https://api.voiceroom.example/api/messages/myUserList")
    Single<UserListBean> messageUserList();

    /**
     * The fuid key is filled from uid, and page, as an int, is always sent.
     */
    @GET("https://api.voiceroom.example/api/messages/myUserListUserInfo")
     Single<MessageHistoryBean> messageHistory(@Query("fuid") String uid,@Query("page") int page);

    /**
     * This shares MessageBeanSend with messageGiftSend.
     */
    @POST("https://api.voiceroom.example/api/messages/sendMessage")
    Single<MessageBeanSend> messageSend(@Body RequestBody body);



    /**
     * getFiveBagHistoryList, getFiveBagList and getFiveCheck each post a body to the team path.
     */
    @POST("https://api.voiceroom.example/api/home/team/giftListByUserId")
    Single<FiveHistoryListBean> getFiveBagHistoryList(@Body RequestBody params);

    /**
     * This decodes into FiveListBean.
     */
    @POST("https://api.voiceroom.example/api/home/team/teamInfo")
    Single<FiveListBean> getFiveBagList(@Body RequestBody params);

    /**
     * This decodes into FiveCheckBean.
     */
    @POST("https://api.voiceroom.example/api/home/team/check")
    Single<FiveCheckBean> getFiveCheck(@Body RequestBody params);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/user/invite/flag")
    Single<DefultBean> getIsPromoter(@Body RequestBody params);

    /**
     * Every skill method from here on posts a caller-built body; none takes query values.
     */
    @POST("https://api.voiceroom.example/api/game/skill/detail")
    Single<SkillMineDetailBean> skillMineDetail(@Body RequestBody body);

    /**
     * This decodes into SkillMinelistBean.
     */
    @POST("https://api.voiceroom.example/api/game/skill/list")
    Single<SkillMinelistBean> skillMineList(@Body RequestBody body);

    /**
     * This decodes into SkillPayTypeBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/type")
    Single<SkillPayTypeBean> skillPayType(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/cancel")
    Single<DefultBean> skillOderCancel(@Body RequestBody body);

    /**
     * skillPayNow and skillOderPsot share SkillPostOderBean from different order paths.
     */
    @POST("https://api.voiceroom.example/api/game/order/pay")
    Single<SkillPostOderBean> skillPayNow(@Body RequestBody body);

    /**
     * This decodes into SkillOderCommentBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/comment/ready")
    Single<SkillOderCommentBean> skillOderCommentDetail(@Body RequestBody body);

    /**
     * skillOderEnvalute posts to this same path, and both decode into DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/comment/put")
    Single<DefultBean> skillOderCommentput(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/customer/complete")
    Single<DefultBean> skillOderComplete(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/player/complete/remind")
    Single<DefultBean> skillOderRemind(@Body RequestBody body);

    /**
     * This decodes into SkillPayOderlistBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/customer/list")
    Single<SkillPayOderlistBean> skillPayOderList(@Body RequestBody body);

    /**
     * This decodes into SkillOderDetailBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/detail")
    Single<SkillOderDetailBean> skillMineOderDetail(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/player/complete")
    Single<DefultBean> skillOderYes(@Body RequestBody body);

    /**
     * skillOderUpdate and skillOderSend share the customer info prefix.
     */
    @POST("https://api.voiceroom.example/api/game/customer/info/update")
    Single<DefultBean> skillOderUpdate(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/customer/info/send")
    Single<DefultBean> skillOderSend(@Body RequestBody body);

    /**
     * This decodes into SkillEvaluateBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/detail/comment")
    Single<SkillEvaluateBean> skillEvaluateList(@Body RequestBody body);

    /**
     * This decodes into SkillRoomPutOderDetailBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/put")
    Single<SkillRoomPutOderDetailBean> skillOderRoomput(@Body RequestBody body);

    /**
     * This uses the same endpoint and reply type as skillOderCommentput.
     */
    @POST("https://api.voiceroom.example/api/game/order/comment/put")
    Single<DefultBean> skillOderEnvalute(@Body RequestBody body);

    /**
     * skillMineNum posts to this same path but decodes the reply as SkillNumberBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/open")
    Single<SkillOderlistBean> skillMineOderList(@Body RequestBody body);

    /**
     * skillMineSkillFind and skillOtherSkillFind share SkillMineFindBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user")
    Single<SkillMineFindBean> skillMineSkillFind(@Body RequestBody body);

    /**
     * This uses the same bean as skillMineSkillFind, on the player path.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/player")
    Single<SkillMineFindBean> skillOtherSkillFind(@Body RequestBody body);

    /**
     * This decodes into SkillMineResultBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/apply/result")
    Single<SkillMineResultBean> skillMineResult(@Body RequestBody body);

    /**
     * This is a body POST that returns DefultBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/apply")
    Single<DefultBean> skillMineApply(@Body RequestBody body);

    /**
     * This decodes into DefultNoDataBean from the newoder bean package.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/delete")
    Single<DefultNoDataBean> skillMineSeniorityDelete(@Body RequestBody body);

    /**
     * This shares SkillMineSeniorityDetailBean with skillMineSeniorityDetailPrice.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/detail")
    Single<SkillMineSeniorityDetailBean> skillMineSeniorityDetail(@Body RequestBody body);

    /**
     * This decodes into SkillOderPlayerListBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/skill/detail")
    Single<SkillOderPlayerListBean> skilllPlayerList(@Body RequestBody body);

    /**
     * This uses the same bean as skillMineSeniorityDetail, on a different path.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/detail/skill")
    Single<SkillMineSeniorityDetailBean> skillMineSeniorityDetailPrice(@Body RequestBody body);

    /**
     * This uses the same endpoint as skillMineOderList, decoded as SkillNumberBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/open")
    Single<SkillNumberBean> skillMineNum(@Body RequestBody body);

    /**
     * This decodes into SkillMessageCardBean.
     */
    @POST("https://api.voiceroom.example/api/game/order/card")
    Single<SkillMessageCardBean> skilllMessageCards(@Body RequestBody body);

    /**
     * This decodes into SkillMineOpenStateBean.
     */
    @POST("https://api.voiceroom.example/api/game/seniority/user/switch")
    Single<SkillMineOpenStateBean> skillMineSwitch(@Body RequestBody body);

    /**
     * This shares SkillPostOderBean with skillPayNow.
     */
    @POST("https://api.voiceroom.example/api/game/order/putAndPay")
    Single<SkillPostOderBean> skillOderPsot(@Body RequestBody body);


}
