/*
 * Declares the app's HTTP backend as a Retrofit service interface. Each method maps to one server
 * script, mostly a POST to a relative .php path resolved against the Retrofit base URL. Each
 * method returns an RxJava Observable that sends the request when subscribed and emits the
 * response decoded into a model type. Most calls carry the same identity strings (userNo, udid,
 * cookie, often uid) as form fields, and the interface keeps no state, so callers must supply them
 * on every call. Uploads use multipart parts, and two GET methods take a full address instead of a
 * relative path.
 */
package mega.sdbean.com.assembleinningsim.network.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.CircleCommentBean;
import mega.sdbean.com.assembleinningsim.model.CircleMsgBean;
import mega.sdbean.com.assembleinningsim.model.CityBean;
import mega.sdbean.com.assembleinningsim.model.CountryCodeBean;
import mega.sdbean.com.assembleinningsim.model.EventDetailBean;
import mega.sdbean.com.assembleinningsim.model.EventDisbandStatusBean;
import mega.sdbean.com.assembleinningsim.model.EventListBean;
import mega.sdbean.com.assembleinningsim.model.EventMemberListBean;
import mega.sdbean.com.assembleinningsim.model.EventRequestListBean;
import mega.sdbean.com.assembleinningsim.model.FriendStateBean;
import mega.sdbean.com.assembleinningsim.model.GetBlackListBean;
import mega.sdbean.com.assembleinningsim.model.HeadBean;
import mega.sdbean.com.assembleinningsim.model.HotTagsBean;
import mega.sdbean.com.assembleinningsim.model.LastPublishBean;
import mega.sdbean.com.assembleinningsim.model.ListWalletRecentHistoryBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.model.OpenHelpBagBean;
import mega.sdbean.com.assembleinningsim.model.PublishSuccessBean;
import mega.sdbean.com.assembleinningsim.model.SearchFriendsBean;
import mega.sdbean.com.assembleinningsim.model.ServeImgPathBean;
import mega.sdbean.com.assembleinningsim.model.TagsBean;
import mega.sdbean.com.assembleinningsim.model.UserFriendInfoBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.model.VersionBean;
import mega.sdbean.com.assembleinningsim.model.WalletInfoBean;
import mega.sdbean.com.assembleinningsim.model.WalletMoreBean;
import mega.sdbean.com.assembleinningsim.model.WeChatTokenBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AIIMNetApi {
    /**
     * There are no parameters and no body annotation, so Retrofit sends this POST with an empty
     * body. Each subscription to the returned Observable issues a fresh request.
     */
    @POST("version.php")
    Observable<VersionBean> version();

    /**
     * Form fields are written in parameter order, and a null argument is left out of the body
     * rather than sent as an empty value. The identity order here is userNo, udid, cookie, which
     * differs from several other methods. All of them are Strings, so a call with swapped
     * arguments still compiles.
     */
    @FormUrlEncoded
    @POST("getTagsByUserNo.php")
    Observable<TagsBean> getTagsByUserNo(@Field("userNo") String userNo,
                                         @Field("udid") String udid, @Field("cookie") String cookie);

    /**
     * Unlike getTagsByUserNo, cookie comes before udid here. searchUserNo is a separate field from
     * userNo, so both must be passed.
     */
    @FormUrlEncoded
    @POST("getUserInfoByUserNo.php")
    Observable<UserInfoBean> getUserInfoByUserNo(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                                 @Field("udid") String udid, @Field("searchUserNo") String searchUserNo);

    /**
     * Sends only two fields, with no cookie or udid.
     */
    @FormUrlEncoded
    @POST("getFriendInfoByUserNo.php")
    Observable<UserFriendInfoBean> getFriendInfoByUserNo(@Field("userNo") String userNo, @Field("searchUserNo") String searchUserNo);

    /**
     * Takes the same four identity strings as the other wallet calls but with uid first. The
     * response decodes into WalletInfoBean.
     */
    @FormUrlEncoded
    @POST("queryUserWallet.php")
    Observable<WalletInfoBean> queryUserWallet(@Field("uid") String uid, @Field("userNo") String userNo,
                                               @Field("udid") String udid, @Field("cookie") String cookie);

    /**
     * The Double amount becomes text through its toString form before form encoding. For example,
     * 12.5 is sent as "12.5" and 100 as "100.0", while ten million or more switches to exponent
     * form such as "1.0E7". A null money omits the field.
     */
    @FormUrlEncoded
    @POST("walletWithdraw.php")
    Observable<BaseBean> walletWithdraw(@Field("uid") String uid, @Field("money")  Double money,
                                        @Field("userNo") String userNo, @Field("udid") String udid, @Field("cookie") String cookie);

    /**
     * Takes no paging fields, unlike listWalletHistory and listWalletWithdrawHistory.
     */
    @FormUrlEncoded
    @POST("listWalletRecentHistory.php")
    Observable<ListWalletRecentHistoryBean> listWalletRecentHistory(@Field("uid") String uid,
                                                                       @Field("userNo") String userNo,
                                                                       @Field("udid") String udid,
                                                                       @Field("cookie") String cookie);

    /**
     * from and count are primitive ints, so they are always sent. For example, from 20 and count
     * 10 produce the pairs from=20 and count=10. The identity order here is userNo, cookie, udid,
     * uid.
     */
    @FormUrlEncoded
    @POST("listWalletHistory.php")
    Observable<WalletMoreBean> listWalletHistory(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                                 @Field("udid") String udid, @Field("uid") String uid,
                                                 @Field("from") int from, @Field("count") int count);

    /**
     * Same parameter shape and WalletMoreBean result as listWalletHistory, differing only in the
     * script it posts to. A caller can therefore page either list with the same arguments.
     */
    @FormUrlEncoded
    @POST("listWalletWithdrawHistory.php")
    Observable<WalletMoreBean> listWalletWithdrawHistory(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                                         @Field("udid") String udid, @Field("uid") String uid,
                                                         @Field("from") int from, @Field("count") int count);

    /**
     * A bodyless POST like version, decoded into CountryCodeBean.
     */
    @POST("getPhoneAreaList.php")
    Observable<CountryCodeBean> getPhoneAreaList();

    /**
     * Multipart request: each RequestBody becomes a part whose Content-Disposition name is the
     * annotation value. Its content type is whatever the caller set on that RequestBody. A null
     * RequestBody is skipped, and this overload has no headimg part at all.
     */
    @Multipart
    @POST("updateUserInfo.php")
    Observable<BaseBean> updateUserInfo(@Part("userNo") RequestBody userNo,
                                        @Part("cookie") RequestBody cookie,
                                        @Part("udid") RequestBody udid,
                                        @Part("isheadimg") RequestBody isHeadImg,
                                        @Part("nickname") RequestBody nickname,
                                        @Part("birthday") RequestBody birthday,
                                        @Part("sex") RequestBody sex);

    /**
     * The headimg annotation value closes the name quote and appends a filename. The header
     * therefore reads name="headimg"; filename="headimg.png", so the part is sent as a file
     * upload. The filename is the same for any image. Java picks this overload over the
     * seven-argument one by argument count.
     */
    @Multipart
    @POST("updateUserInfo.php")
    Observable<BaseBean> updateUserInfo(@Part("userNo") RequestBody userNo,
                                        @Part("cookie") RequestBody cookie,
                                        @Part("udid") RequestBody udid,
                                        @Part("isheadimg") RequestBody isHeadImg,
                                        @Part("nickname") RequestBody nickname,
                                        @Part("birthday") RequestBody birthday,
                                        @Part("sex") RequestBody sex,
                                        @Part("headimg\"; filename=\"headimg.png\"") RequestBody headImg);

    /**
     * Posts to the same script as updateUserInfo but adds a notes part between nickname and
     * birthday. Part order in the body follows parameter order.
     */
    @Multipart
    @POST("updateUserInfo.php")
    Observable<BaseBean> updateUserInfoCard(@Part("userNo") RequestBody userNo,
                                        @Part("cookie") RequestBody cookie,
                                        @Part("udid") RequestBody udid,
                                        @Part("isheadimg") RequestBody isHeadImg,
                                        @Part("nickname") RequestBody nickname,
                                        @Part("notes") RequestBody notes,
                                        @Part("birthday") RequestBody birthday,
                                        @Part("sex") RequestBody sex);

    /**
     * Card variant with the headimg file part, using the same quoted-filename name trick as the
     * eight-argument updateUserInfo.
     */
    @Multipart
    @POST("updateUserInfo.php")
    Observable<BaseBean> updateUserInfoCard(@Part("userNo") RequestBody userNo,
                                        @Part("cookie") RequestBody cookie,
                                        @Part("udid") RequestBody udid,
                                        @Part("isheadimg") RequestBody isHeadImg,
                                        @Part("nickname") RequestBody nickname,
                                        @Part("notes") RequestBody notes,
                                        @Part("birthday") RequestBody birthday,
                                        @Part("sex") RequestBody sex,
                                        @Part("headimg\"; filename=\"headimg.png\"") RequestBody headImg);

    /**
     * Takes no identity fields. The area code is sent under the key area here, but under areaNum
     * in sendSMS.
     */
    @FormUrlEncoded
    @POST("checkSMS.php")
    Observable<BaseBean> checkSMS(@Field("phone") String phone,
                                  @Field("area") String area,
                                  @Field("code") String code);

    /**
     * Parameter names differ from the wire keys: area goes out as areaNum and phone as phoneNum.
     * Note that area comes first in the argument list.
     */
    @FormUrlEncoded
    @POST("sendSMS.php")
    Observable<BaseBean> sendSMS(@Field("areaNum") String area, @Field("phoneNum") String phone);

    /**
     * Only three fields, with no cookie or udid.
     */
    @FormUrlEncoded
    @POST("updatePhone.php")
    Observable<BaseBean> updatePhone(@Field("phone") String phone, @Field("userNo") String userNo, @Field("code") String code);

    /**
     * The Java method name differs from the script it posts to, forgetPwd.php, so trace server
     * behaviour by the path, not the name.
     */
    @FormUrlEncoded
    @POST("forgetPwd.php")
    Observable<BaseBean> updatePWD(@Field("phone") String phone,
                                     @Field("area") String area,
                                     @Field("code") String code,
                                     @Field("pwd") String pwd);

    /**
     * Fifteen positional String fields, each sent as one form pair. Any argument passed as null is
     * dropped from the body, so callers can leave unused fields null. Since every parameter is a
     * String, argument order is checked by nothing but the caller.
     */
    @FormUrlEncoded
    @POST("login.php")
    Observable<LoginBean> login(@Field("weChatKey") String weChatKey,
                                @Field("deviceModel") String deviceModel,
                                @Field("headIcon") String headIcon,
                                @Field("nickName") String nickName,
                                @Field("udid") String udid,
                                @Field("deviceName") String deviceName,
                                @Field("systemVersion") String systemVersion,
                                @Field("identifyCode") String identifyCode,
                                @Field("isAndroid") String isAndroid,
                                @Field("deviceToken") String deviceToken,
                                @Field("sex") String sex,
                                @Field("loginType") String loginType,
                                @Field("phone") String phone,
                                @Field("pwd") String pwd,
                                @Field("unionId") String unionId);

    /**
     * Posts to info.php with a cookie and userNo instead of a password or key. It decodes into the
     * same LoginBean type as login.
     */
    @FormUrlEncoded
    @POST("info.php")
    Observable<LoginBean> autoLogin(@Field("cookie") String cookie,
                                    @Field("deviceModel") String deviceModel,
                                    @Field("userNo") String userNo,
                                    @Field("udid") String udid,
                                    @Field("deviceName") String deviceName,
                                    @Field("systemVersion") String systemVersion,
                                    @Field("isAndroid") String isAndroid,
                                    @Field("deviceToken") String deviceToken);

    /**
     * Decodes into BaseModel rather than BaseBean. The result type is set per method in this
     * interface, so the subscriber's type must match the method used.
     */
    @FormUrlEncoded
    @POST("bindAlipayAccount.php")
    Observable<BaseModel> bindAlipayAccount(@Field("userNo") String userNo,
                                    @Field("cookie") String cookie,
                                    @Field("udid") String udid,
                                    @Field("uid") String uid,
                                    @Field("alipayAccountId") String alipayAccountId,
                                    @Field("alipayAccountName") String alipayAccountName);

    /**
     * Posts to getMoments.php. Paging values from and count are Strings here, unlike the int pair
     * in the wallet history calls, so the caller formats them. momentsUid is a separate field from
     * uid.
     */
    @FormUrlEncoded
    @POST("getMoments.php")
    Observable<CircleBean> getCircle(@Field("userNo") String userNo,
                                     @Field("cookie") String cookie,
                                     @Field("udid") String udid,
                                     @Field("uid") String uid,
                                     @Field("momentsUid") String momentsUid,
                                     @Field("from") String from,
                                     @Field("count") String count);

    @GET
    Observable<WeChatTokenBean> getWechatToken(@Url String url);

    /**
     * Multipart form of pubMoments. Each PartMap entry becomes a part named by its key, and a null
     * key or value makes Retrofit throw. Each MultipartBody.Part in imgs is added as given, with
     * its own name and filename. An empty list adds no image parts.
     */
    @Multipart
    @POST("pubMoments.php")
    Observable<BaseModel> pubMoments2(@PartMap Map<String, RequestBody> args,
                                             @Part List<MultipartBody.Part> imgs);

    /**
     * List fields repeat their key once per element, so two images give img[]=a&img[]=b. An empty
     * list sends no img[] pair, and null elements are skipped. This posts to the same script as
     * pubMoments2 but form-encoded, with media given as strings.
     */
    @FormUrlEncoded
    @POST("pubMoments.php")
    Observable<BaseModel> pubMoments(@Field("type") String type,
                                     @Field("uid") String uid,
                                     @Field("position") String position,
                                     @Field("address") String address,
                                     @Field("baiduApiInfo") String baiduApiInfo,
                                     @Field("text") String text,
                                     @Field("video[]") List<String> videos,
                                     @Field("videoThum") String videoThum,
                                     @Field("img[]") List<String> images);

    /**
     * items and content are free strings whose format this interface does not constrain.
     */
    @FormUrlEncoded
    @POST("reportUser.php")
    Observable<BaseModel> reportUser(@Field("userNo") String userNo,
                                     @Field("cookie") String cookie,
                                     @Field("udid") String udid,
                                     @Field("items") String items,
                                     @Field("content") String content);


    /**
     * Sends no cookie or udid; star and notes are both plain Strings.
     */
    @FormUrlEncoded
    @POST("updateFriendStarNotes.php")
    Observable<BaseModel> updateFriendStarNotes(@Field("userNo") String userNo,
                                     @Field("friendUserNo") String friendUserNo,
                                     @Field("star") String star,
                                     @Field("notes") String notes);

    /**
     * Names both users by senderUserNo and receiverUserNo, with no session fields, and decodes
     * into BaseBean.
     */
    @FormUrlEncoded
    @POST("addFriend.php")
    Observable<BaseBean> addFriend(@Field("senderUserNo") String senderUserNo,
                                   @Field("receiverUserNo") String receiverUserNo,
                                   @Field("message") String message);

    /**
     * Pages with String from and count and sends only uid as identity.
     */
    @FormUrlEncoded
    @POST("getRecentComments.php")
    Observable<CircleMsgBean> getRecentComments(@Field("uid") String uid,
                                                @Field("from") String from,
                                                @Field("count") String count);

    /**
     * Posts to pubComment.php. Passing replyTo as null leaves that field out of the body. The
     * result decodes into CircleCommentBean rather than a bare status type.
     */
    @FormUrlEncoded
    @POST("pubComment.php")
    Observable<CircleCommentBean> sendComment(@Field("userNo") String userNo,
                                       @Field("cookie") String cookie,
                                       @Field("udid") String udid,
                                       @Field("uid") String uid,
                                       @Field("momentId") String momentId,
                                       @Field("replyTo") String replyTo,
                                       @Field("text") String text);

    /**
     * The order here is userNo, udid, cookie, uid, then paging, which differs from getCircle's
     * userNo, cookie, udid, uid.
     */
    @FormUrlEncoded
    @POST("getMomentsHomepage.php")
    Observable<CircleBean> getMomentsHomepage(@Field("userNo") String userNo,
                                              @Field("udid") String udid,
                                              @Field("cookie") String cookie,
                                              @Field("uid") String uid,
                                              @Field("from") String from,
                                              @Field("count") String count);

    /**
     * This and the next three event methods share the userNo, udid, cookie, eId signature and
     * differ only in script and result type.
     */
    @FormUrlEncoded
    @POST("getDisbandStatus.php")
    Observable<EventDisbandStatusBean> getDisbandStatus(@Field("userNo") String userNo,
                                                        @Field("udid") String udid,
                                                        @Field("cookie") String cookie,
                                                        @Field("eId") String eId);

    /**
     * Decodes the event identified by eId into EventDetailBean.
     */
    @FormUrlEncoded
    @POST("getActivityInfo.php")
    Observable<EventDetailBean> getActivityInfo(@Field("userNo") String userNo,
                                                   @Field("udid") String udid,
                                                   @Field("cookie") String cookie,
                                                   @Field("eId") String eId);

    /**
     * Decodes into EventMemberListBean, while getActivityApply, with identical fields, decodes
     * into EventRequestListBean.
     */
    @FormUrlEncoded
    @POST("getActivityMember.php")
    Observable<EventMemberListBean> getActivityMember(@Field("userNo") String userNo,
                                                        @Field("udid") String udid,
                                                        @Field("cookie") String cookie,
                                                        @Field("eId") String eId);
    @FormUrlEncoded
    @POST("getActivityApply.php")
    Observable<EventRequestListBean> getActivityApply(@Field("userNo") String userNo,
                                              @Field("udid") String udid,
                                              @Field("cookie") String cookie,
                                              @Field("eId") String eId);

    /**
     * type and otherUserNo are sent as raw strings; the interface does not restrict their values.
     */
    @FormUrlEncoded
    @POST("verifyMember.php")
    Observable<BaseModel> verifyMember(@Field("userNo") String userNo,
                                              @Field("udid") String udid,
                                              @Field("cookie") String cookie,
                                              @Field("eId") String eId,
                                              @Field("type") String type,
                                              @Field("otherUserNo") String otherUserNo);

    /**
     * getCityList and getHotCityList take identical fields and both decode into CityBean.
     */
    @FormUrlEncoded
    @POST("getCityList.php")
    Observable<CityBean> getCityList(@Field("userNo") String userNo, @Field("udid") String udid, @Field("cookie") String cookie);

    @FormUrlEncoded
    @POST("getHotCityList.php")
    Observable<CityBean> getHotCityList(@Field("userNo") String userNo, @Field("udid") String udid, @Field("cookie") String cookie);

    /**
     * FieldMap sends every entry as a form pair, so the caller chooses the keys. A null key or
     * null value makes Retrofit throw IllegalArgumentException while building the request, so
     * absent values must be removed from the map rather than set to null.
     */
    @FormUrlEncoded
    @POST("addActivity.php")
    Observable<PublishSuccessBean> addActivity(@FieldMap Map<String, String> args);

    /**
     * Uses groupNo rather than eId and sends no session fields.
     */
    @FormUrlEncoded
    @POST("removeGroupMembers.php")
    Observable<BaseModel> removeGroupMembers(@Field("userNo") String userNo,
                                       @Field("groupNo") String groupNo,
                                       @Field("items") String items);

    /**
     * Carries userANo and friendUserNo alongside userNo, cookie and udid; type is a raw string.
     */
    @FormUrlEncoded
    @POST("updateBlackList.php")
    Observable<BaseBean> updateBlackList(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                        @Field("udid") String udid,
                                        @Field("userANo") String userANo, @Field("type") String type,
                                        @Field("friendUserNo") String friendUserNo);

    /**
     * Decodes into GetBlackListBean using only the three identity fields.
     */
    @FormUrlEncoded
    @POST("getBlackList.php")
    Observable<GetBlackListBean> getBlackList(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                         @Field("udid") String udid);

    /**
     * Coordinates travel as Strings, so the caller decides their formatting and precision.
     */
    @FormUrlEncoded
    @POST("activitySign.php")
    Observable<BaseModel> activitySign(@Field("userNo") String userNo, @Field("udid") String udid, @Field("cookie") String cookie,
                                   @Field("eId") String eId,                                   @Field("latitude") String latitude,
                                   @Field("longitude") String longitude);

    /**
     * updateFriendState sends a state string, and getFriendState below takes the same identity
     * fields and decodes into FriendStateBean.
     */
    @FormUrlEncoded
    @POST("updateFriendState.php")
    Observable<BaseModel> updateFriendState(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                            @Field("udid") String udid,
                                            @Field("state") String state);

    @FormUrlEncoded
    @POST("getFriendState.php")
    Observable<FriendStateBean> getFriendState(@Field("userNo") String userNo, @Field("cookie") String cookie,
                                              @Field("udid") String udid);

    /**
     * Only the three identity fields, decoded into HotTagsBean.
     */
    @FormUrlEncoded
    @POST("getHotTags.php")
    Observable<HotTagsBean> getHotTags(@Field("userNo") String userNo,
                                        @Field("udid") String udid,
                                        @Field("cookie") String cookie);

    /**
     * Nine String fields; a null searchText, cityName or tags is omitted rather than sent empty.
     * currentPage is passed as a String.
     */
    @FormUrlEncoded
    @POST("getActivities.php")
    Observable<EventListBean> getActivities(@Field("userNo") String userNo,
                                            @Field("udid") String udid,
                                            @Field("cookie") String cookie,
                                            @Field("searchText") String searchText,
                                            @Field("currentPage") String currentPage,
                                            @Field("latitude") String latitude,
                                            @Field("longitude") String longitude,
                                            @Field("cityName") String cityName,
                                            @Field("tags") String tags);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Same four fields as joinActivity, in the same order.
     */
    @FormUrlEncoded
    @POST("exitActivity.php")
    Observable<BaseModel> exitActivity(@Field("userNo") String userNo, @Field("udid") String udid, @Field("cookie") String cookie,
                                       @Field("eId") String eId);

    /**
     * Names the two users as userANo and userBNo, with no session fields.
     */
    @FormUrlEncoded
    @POST("delUserFriends.php")
    Observable<BaseModel> delUserFriends(@Field("userANo") String userANo, @Field("userBNo") String userBNo);

    /**
     * Returns the same EventListBean as getActivities but takes no search, location or paging
     * fields.
     */
    @FormUrlEncoded
    @POST("getMyActivity.php")
    Observable<EventListBean> getMyActivity(@Field("userNo") String userNo,
                                            @Field("cookie") String cookie,
                                            @Field("udid") String udid);

    /**
     * Sends the four identity fields and decodes into LastPublishBean.
     */
    @FormUrlEncoded
    @POST("getMomentsLastPublish.php")
    Observable<LastPublishBean> getMomentsLastPublish(@Field("userNo") String userNo,
                                                      @Field("cookie") String cookie,
                                                      @Field("udid") String udid,
                                                      @Field("uid") String uid);

    /**
     * unlikeMoments and likeMoments take identical fields and only the script differs, so swapping
     * one for the other at a call site still compiles.
     */
    @FormUrlEncoded
    @POST("unlikeMoments.php")
    Observable<BaseModel> unlikeMoments(@Field("userNo") String userNo,
                                     @Field("cookie") String cookie,
                                     @Field("udid") String udid,
                                     @Field("uid") String uid,
                                     @Field("momentId") String momentId);

    @FormUrlEncoded
    @POST("likeMoments.php")
    Observable<BaseModel> likeMoments(@Field("userNo") String userNo,
                                   @Field("cookie") String cookie,
                                   @Field("udid") String udid,
                                   @Field("uid") String uid,
                                   @Field("momentId") String momentId);

    /**
     * Same userNo, udid, cookie, eId order as the other event calls.
     */
    @FormUrlEncoded
    @POST("joinActivity.php")
    Observable<BaseModel> joinActivity(@Field("userNo") String userNo,
                                     @Field("udid") String udid,
                                     @Field("cookie") String cookie,
                                     @Field("eId") String eId);

    /**
     * mediaType, type and num are forwarded as strings, and the reply decodes into
     * ServeImgPathBean.
     */
    @FormUrlEncoded
    @POST("getOssUrl.php")
    Observable<ServeImgPathBean> getOssUrl(@Field("userNo") String userNo,
                                                 @Field("cookie") String cookie,
                                                 @Field("udid") String udid,
                                                 @Field("mediaType") String mediaType,
                                                 @Field("type") String type,
                                                 @Field("num") String num);

    /**
     * Decodes straight into the nested CircleBean.MomentsBean, so the body is mapped onto that
     * type rather than onto the CircleBean wrapper used by getCircle.
     */
    @FormUrlEncoded
    @POST("getMomentById.php")
    Observable<CircleBean.MomentsBean> getMomentById(@Field("userNo") String userNo,
                                                     @Field("cookie") String cookie,
                                                     @Field("udid") String udid,
                                                     @Field("uid") String uid,
                                                     @Field("momentId") String momentId);

    /**
     * Sends otherUserNo in addition to userNo and uid, and decodes into HeadBean.
     */
    @FormUrlEncoded
    @POST("getMomentsHomepageInfo.php")
    Observable<HeadBean> getMomentsHomepageInfo(@Field("userNo") String userNo,
                                                              @Field("cookie") String cookie,
                                                              @Field("udid") String udid,
                                                              @Field("uid") String uid,
                                                              @Field("otherUserNo") String otherUserNo);

    /**
     * Same fields as likeMoments, posting to delMoments.php.
     */
    @FormUrlEncoded
    @POST("delMoments.php")
    Observable<HeadBean> delMoments(@Field("userNo") String userNo,
                                                              @Field("cookie") String cookie,
                                                              @Field("udid") String udid,
                                                              @Field("uid") String uid,
                                                              @Field("momentId") String momentId);

    /**
     * Four-field event signature with eId, decoded into OpenHelpBagBean.
     */
    @FormUrlEncoded
    @POST("openHelpBag.php")
    Observable<OpenHelpBagBean> openHelpBag(@Field("userNo") String userNo,
                                            @Field("udid") String udid, @Field("cookie") String cookie,
                                            @Field("eId") String eId);

    /**
     * Same field set and order as openHelpBag, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("updateActivityStatus.php")
    Observable<BaseModel> updateActivityStatus(@Field("userNo") String userNo,
                                               @Field("udid") String udid, @Field("cookie") String cookie,
                                               @Field("eId") String eId);

    /**
     * check is sent as a raw string next to requestUserNo and userNo, with no session fields.
     */
    @FormUrlEncoded
    @POST("checkFriendRequest.php")
    Observable<BaseModel> checkFriendRequest(@Field("requestUserNo") String requestUserNo,
                                             @Field("userNo") String userNo,
                                             @Field("check") String check);

    /**
     * numSize is passed as a String after eId.
     */
    @FormUrlEncoded
    @POST("updateActivityNum.php")
    Observable<BaseModel> updateActivityNum(@Field("userNo") String userNo,
                                            @Field("udid") String udid, @Field("cookie") String cookie,
                                            @Field("eId") String eId, @Field("numSize") String numSize);

    /**
     * img goes as a plain form string, not a multipart file like the headimg part of
     * updateUserInfo.
     */
    @FormUrlEncoded
    @POST("updateMomentsHomepageImg.php")
    Observable<BaseBean> updateMomentsHomepageImg(@Field("userNo") String userNo,
                                                  @Field("udid") String udid,
                                                  @Field("cookie") String cookie,
                                                  @Field("uid") String uid,
                                                  @Field("img") String img);

    /**
     * initiator and agree are both raw strings sent after eId.
     */
    @FormUrlEncoded
    @POST("disbandActivity.php")
    Observable<BaseModel> disbandActivity(@Field("userNo") String userNo,
                                          @Field("udid") String udid,
                                          @Field("cookie") String cookie,
                                          @Field("eId") String eId,
                                          @Field("initiator") String initiator,
                                          @Field("agree") String agree);

    /**
     * reportActivityMember below repeats these fields and adds items after content.
     */
    @FormUrlEncoded
    @POST("reportActivity.php")
    Observable<BaseModel> reportActivity(@Field("userNo") String userNo,
                                          @Field("udid") String udid,
                                          @Field("cookie") String cookie,
                                          @Field("eId") String eId,
                                          @Field("content") String content);

    @FormUrlEncoded
    @POST("reportActivityMember.php")
    Observable<BaseModel> reportActivityMember(@Field("userNo") String userNo,
                                          @Field("udid") String udid,
                                          @Field("cookie") String cookie,
                                          @Field("eId") String eId,
                                          @Field("content") String content,
                                               @Field("items") String items);

    /**
     * Two fields only, userNo and searchText, decoded into SearchFriendsBean.
     */
    @FormUrlEncoded
    @POST("searchFriends.php")
    Observable<SearchFriendsBean> searchFriends(@Field("userNo") String userNo,
                                                @Field("searchText") String searchText);

}
