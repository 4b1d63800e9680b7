/*
 * Declares the Retrofit endpoints for group chats on the app's own server: creating and joining
 * groups, editing group info, name, member nickname and avatar, listing and removing members, and
 * reporting a group. Every call is a POST that returns an RxJava Observable of a model bean, so
 * nothing is sent until a caller subscribes. All calls but the avatar upload send form-urlencoded
 * fields. The avatar goes as a multipart body together with cookie and device id parts.
 */
package com.netease.nim.uikit.store.network.api;

import com.netease.nim.uikit.store.model.AddGroupBean;
import com.netease.nim.uikit.store.model.LLBaseModel;
import com.netease.nim.uikit.store.model.LLCreateTeamBean;
import com.netease.nim.uikit.store.model.LLGroupMemberBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The same group id travels under different field names: getGroupMembers sends groupId,
 * reportGroup sends gid, and the rest send groupNo. In updateGroupHeadImg the part name embeds
 * quotes, so Retrofit's header becomes form-data; name="headimg"; filename="headimg.png". That
 * lets the server read the body as an uploaded file.
 */
public interface LLAIIMNetApi {
    /**
     * 创建群聊
     */
    @FormUrlEncoded
    @POST("createGroup.php")
    Observable<LLCreateTeamBean> createGroup(@Field("userNo")String userNO, @Field("items")String items, @Field("info")String info, @Field("message")String message);

    /**
     * 添加群聊
     */
    @FormUrlEncoded
    @POST("addGroup.php")
    Observable<AddGroupBean> addGroup(@Field("userNo")String userNO, @Field("groupNo")String groupId, @Field("message")String message, @Field("items")String items);

    /**
     * 修改群信息
     */
    @FormUrlEncoded
    @POST("updateGroupInfo.php")
    Observable<LLBaseModel> updateGroupInfo(@Field("userNo")String userNO, @Field("groupNo")String groupNo, @Field("info")String info, @Field("message")String message);

    /**
     * 修改群名称
     */
    @FormUrlEncoded
    @POST("updateGroupName.php")
    Observable<LLBaseModel> updateGroupName(@Field("userNo")String userNO, @Field("groupNo")String groupNo, @Field("groupName")String groupName);

    /**
     * 修改群昵称
     */
    @FormUrlEncoded
    @POST("updateGroupUserNickName.php")
    Observable<LLBaseModel> updateGroupUserNickName(@Field("userNo")String userNO, @Field("groupNo")String groupNo, @Field("groupNickName")String groupNickName);

    /**
     * 获取群成员
     */
    @FormUrlEncoded
    @POST("getGroupMembers.php")
    Observable<LLGroupMemberBean> getGroupMembers(@Field("userNo")String userNO, @Field("groupId")String groupID);
    /**
     * 移除群成员
     */
    @FormUrlEncoded
    @POST("removeGroupMembers.php")
    Observable<LLBaseModel> removeGroupMembers(@Field("userNo")String userNO, @Field("groupNo")String groupNo, @Field("items")String items);

    /**
     * 更新群头像
     */
    @Multipart
    @POST("updateGroupHeadImg.php")
    Observable<LLBaseModel> updateGroupHeadImg(@Part("userNo") RequestBody userNO, @Part("groupNo") RequestBody groupId, @Part("cookie") RequestBody cookie, @Part("udid") RequestBody udid, @Part("headimg\"; filename=\"headimg.png\"")RequestBody headimg);

    /**
     * 举报群
     */
    @FormUrlEncoded
    @POST("reportGroup.php")
    Observable<LLBaseModel> reportGroup(@Field("userNo")String userNO, @Field("cookie")String cookie, @Field("udid")String udid, @Field("gid")String groupId, @Field("content")String content);

}
