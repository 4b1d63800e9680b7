/*
 * Response model for a list of moments, each a data-bound, parcelable post with text, media URL
 * lists, likes and comments. MomentsBean extends BaseObservable, and its @Bindable getters feed
 * layouts. The deal methods compute the display fields: comment count, like count, whether the
 * current user liked, a clickable name list, and which comment and like panels to show. Each then
 * calls notifyPropertyChanged so bound views re-read the value. These derived values start null or
 * 0, and likeNum, commentNum and likeNames are not parcelled. They must be recomputed with
 * dealComments, dealLikeName and dealCommentsLike after the lists are set, changed or unparcelled.
 * Taps on a liker's name go to the IPraiseInterf given to setPraiseClick.
 */
package mega.sdbean.com.assembleinningsim.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.interf.IPraiseInterf;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;

/**
 * Holds sign and msg for BaseEntity plus the moments list. It is not Parcelable itself; only its
 * MomentsBean items are.
 */
public class CircleBean implements BaseEntity {

    private String sign;
    private String msg;
    private List<MomentsBean> moments;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MomentsBean> getMoments() {
        return moments;
    }

    public void setMoments(List<MomentsBean> moments) {
        this.moments = moments;
    }

    /**
     * One post. Raw fields come from setters or a parcel; the observable display fields below are
     * derived by the deal methods and pushed to bound views through notifyPropertyChanged.
     */
    public static class MomentsBean extends BaseObservable implements Parcelable {

        /**
         * Neither written to nor read from the parcel, so it is null on an unparcelled copy.
         */
        private EventBean activity;
        private String momentId;
        private String type;
        private String text;
        private String uid;
        private Long time;
        private int heightSize;
        private PositionBean position;
        private CircleBaiduInfo baiduApiInfo;
        private List<String> likes;
        private List<String> img;
        private List<String> video;
        private List<String> videoThum;
        private List<CommentsBean> comments;

        private String likeNum;//点赞的num
        private String commentNum;//评论的num
        private int isLike;//是否点赞 1、没点赞 2、点赞了
        /**
         * Built by dealLikeName and null until then. It is not parcelled, so an unparcelled copy
         * needs dealLikeName again before binding.
         */
        private SpannableStringBuilder likeNames;
        private int showClComments;//点赞消息 1、都有 2、评论 3、点赞 0、都没
        private int showTime;
        /**
         * Kept out of the parcel, so it is null after unparcelling until setPraiseClick runs
         * again.
         */
        private IPraiseInterf praiseInterf;

        @Bindable
        public int getIsLike() {
            return isLike;
        }

        @Bindable
        public String getLikeNum() {
            return likeNum;
        }

        @Bindable
        public String getCommentNum() {
            return commentNum;
        }

        /**
         * Returns the builder made by dealLikeName, spans included; it is null before the first
         * dealLikeName call.
         */
        @Bindable
        public SpannableStringBuilder getLikeNames() {
            return likeNames;
        }

        @Bindable
        public int getShowClComments() {
            return showClComments;
        }

        /**
         * Sets showClComments from which of comments and likes are non-empty, treating null as
         * empty: both gives 1, comments only 2, likes only 3, neither 0.
         */
        public void dealCommentsLike() {
            // Tested most specific first, so a post with both lists gets 1 before the single-list
            // tests run. Example: 2 comments and 0 likes fails the first test and lands on 2.
            if (comments != null && comments.size() > 0 && likes != null && likes.size() > 0) {
                showClComments = 1;
                notifyPropertyChanged(BR.showClComments);
            } else if (comments != null && comments.size() > 0) {
                showClComments = 2;
                notifyPropertyChanged(BR.showClComments);
            } else if (likes != null && likes.size() > 0) {
                showClComments = 3;
                notifyPropertyChanged(BR.showClComments);
            } else {
                showClComments = 0;
                notifyPropertyChanged(BR.showClComments);
            }
        }

        /**
         * Sets commentNum to the comment count as a string, or "0" when comments is null or empty,
         * then notifies BR.commentNum. Example: 3 comments gives "3". Nothing else updates
         * commentNum, so this must run again after comments change.
         */
        public void dealComments() {
            if (comments != null && comments.size() > 0) {
                commentNum = String.valueOf(comments.size());
                notifyPropertyChanged(BR.commentNum);
            } else {
                commentNum = "0";
                notifyPropertyChanged(BR.commentNum);
            }
        }

        /**
         * Rebuilds likeNames, likeNum and isLike from likes. It starts from a fresh builder with
         * isLike 1 and likeNum "0", so repeated calls never stack names or keep a stale liked
         * state. likeNum counts every id, but a name is added only when the UIKit user-info
         * provider returns a UserInfo for that id. Example: likes [a, b, c] where b returns no
         * UserInfo gives likeNum "3" and the text "a,c".
         */
        public void dealLikeName() {
            likeNames = new SpannableStringBuilder();
            isLike = 1;
            likeNum = "0";
            if (likes != null && likes.size() > 0) {
                likeNum = String.valueOf(likes.size());

                for (int i = 0; i < likes.size(); i++) {
                    final String id = likes.get(i);
                    // Marks the post as liked when a liker id matches the user number stored in
                    // Preferences. The loop keeps going so every remaining name is still added.
                    if (id.equals(Preferences.getUserUserNo())) {
                        isLike = 2;
                    }

                    // A null result skips this name, but the id is already counted in likeNum.
                    UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(id);
                    if (userInfo != null) {
                        final String name = userInfo.getName();
                        // Index 0 is appended with no separator, and each later name is preceded
                        // by a comma.
                        if (i == 0) {
                            likeNames.append(name);
                            // Each name gets its own span object, and id is captured per iteration
                            // so a tap reports that liker.
                            ClickableSpan clickableSpan = new ClickableSpan() {

                                // Reads praiseInterf at tap time, so setPraiseClick may run before
                                // or after dealLikeName; taps do nothing while it is null.
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (praiseInterf != null) {
                                        praiseInterf.toPerson(id);
                                    }
                                }

                                // Draws the name in a fixed link color and removes the default
                                // underline.
                                @Override
                                public void updateDrawState(TextPaint textPaint) {
                                    textPaint.setColor(Color.parseColor("#9873f4"));
                                    textPaint.setUnderlineText(false);
                                }
                            };
                            // Exclusive at both ends, so text typed at either end does not join
                            // the span.
                            likeNames.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // The span start is taken before the comma is appended, so the comma
                            // belongs to this name's clickable range. Example: with "Ann" present,
                            // length is 3, appending ",Bo" gives "Ann,Bo", and the span covers 3
                            // up to 6.
                            int length = likeNames.length();
                            likeNames.append(",").append(name);
                            ClickableSpan clickableSpan = new ClickableSpan() {

                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (praiseInterf != null) {
                                        praiseInterf.toPerson(id);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint textPaint) {
                                    textPaint.setColor(Color.parseColor("#9873f4"));
                                    textPaint.setUnderlineText(false);
                                }
                            };
                            likeNames.setSpan(clickableSpan, length, likeNames.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            // These notify the bound views of likeNames, likeNum and isLike.
            notifyPropertyChanged(BR.likeNames);
            notifyPropertyChanged(BR.isLike);
            notifyPropertyChanged(BR.likeNum);
        }

        public EventBean getActivity() {
            return activity;
        }

        public void setActivity(EventBean activity) {
            this.activity = activity;
        }

        public String getMomentId() {
            return momentId;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public int getHeightSize() {
            return heightSize;
        }

        public void setHeightSize(int heightSize) {
            this.heightSize = heightSize;
        }

        public PositionBean getPosition() {
            return position;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }

        public CircleBaiduInfo getBaiduApiInfo() {
            return baiduApiInfo;
        }

        public void setBaiduApiInfo(CircleBaiduInfo baiduApiInfo) {
            this.baiduApiInfo = baiduApiInfo;
        }

        public List<String> getLikes() {
            return likes;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setLikes(List<String> likes) {
            this.likes = likes;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public List<String> getVideo() {
            return video;
        }

        public void setVideo(List<String> video) {
            this.video = video;
        }

        public List<String> getVideoThum() {
            return videoThum;
        }

        public void setVideoThum(List<String> videoThum) {
            this.videoThum = videoThum;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Replaces any earlier listener. Existing name spans see the new one because they read the
         * field when tapped.
         */
        public void setPraiseClick(IPraiseInterf praiseClick) {
            praiseInterf = praiseClick;
        }

        /**
         * One comment with commentId, uid, replyTo, text and time, all strings, parcelled in
         * declaration order.
         */
        public static class CommentsBean implements Parcelable {
            public CommentsBean() {
            }

            /**
             * Convenience constructor that sets all five fields at once.
             */
            public CommentsBean(String commentId, String uid, String replyTo, String text, String time) {
                this.commentId = commentId;
                this.uid = uid;
                this.replyTo = replyTo;
                this.text = text;
                this.time = time;
            }

            private String commentId;
            private String uid;
            private String replyTo;
            private String text;
            private String time;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getReplyTo() {
                return replyTo;
            }

            public void setReplyTo(String replyTo) {
                this.replyTo = replyTo;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            @Override
            public String toString() {
                return "CommentsBean{" +
                        "commentId='" + commentId + '\'' +
                        ", uid='" + uid + '\'' +
                        ", replyTo='" + replyTo + '\'' +
                        ", text='" + text + '\'' +
                        ", time='" + time + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order commentId, uid, replyTo, text, time must match CommentsBean(Parcel);
             * writeString and readString carry nulls through unchanged.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.commentId);
                dest.writeString(this.uid);
                dest.writeString(this.replyTo);
                dest.writeString(this.text);
                dest.writeString(this.time);
            }

            protected CommentsBean(Parcel in) {
                this.commentId = in.readString();
                this.uid = in.readString();
                this.replyTo = in.readString();
                this.text = in.readString();
                this.time = in.readString();
            }

            /**
             * Used by createTypedArrayList in MomentsBean(Parcel) to rebuild each comment.
             */
            public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
                @Override
                public CommentsBean createFromParcel(Parcel source) {
                    return new CommentsBean(source);
                }

                @Override
                public CommentsBean[] newArray(int size) {
                    return new CommentsBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes raw fields and lists, then the ints heightSize, showClComments, isLike and
         * showTime, and the Parcel constructor reads in this same order. activity, likeNum,
         * commentNum, likeNames and praiseInterf are not written, so a rebuilt copy has them null
         * until they are set or recomputed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.momentId);
            dest.writeString(this.type);
            dest.writeString(this.text);
            dest.writeString(this.uid);
            // writeValue tags the boxed Long, so a null time is written as null and read back as
            // null.
            dest.writeValue(this.time);
            // Nested parcelables go out with their class name, so the reader supplies each class
            // loader.
            dest.writeParcelable(this.position, flags);
            dest.writeParcelable(this.baiduApiInfo, flags);
            // writeStringList keeps a null list distinct, and createStringArrayList returns null
            // for it rather than an empty list.
            dest.writeStringList(this.img);
            dest.writeStringList(this.likes);
            dest.writeStringList(this.video);
            dest.writeStringList(this.videoThum);
            // writeTypedList omits each item's class name; CommentsBean.CREATOR is supplied on
            // read instead.
            dest.writeTypedList(this.comments);
            dest.writeInt(this.heightSize);
            dest.writeInt(this.showClComments);
            dest.writeInt(this.isLike);
            dest.writeInt(this.showTime);
        }

        /**
         * Public empty constructor; all display fields start null or 0 until the deal methods run.
         */
        public MomentsBean() {
        }

        /**
         * Reads back exactly what writeToParcel wrote, in the same order.
         */
        protected MomentsBean(Parcel in) {
            this.momentId = in.readString();
            this.type = in.readString();
            this.text = in.readString();
            this.uid = in.readString();
            // readValue returns the boxed Long or null, which is cast back to Long.
            this.time = (Long) in.readValue(Long.class.getClassLoader());
            this.position = in.readParcelable(PositionBean.class.getClassLoader());
            this.baiduApiInfo = in.readParcelable(CircleBaiduInfo.class.getClassLoader());
            this.img = in.createStringArrayList();
            this.likes = in.createStringArrayList();
            this.video = in.createStringArrayList();
            this.videoThum = in.createStringArrayList();
            // Rebuilds comments with CommentsBean.CREATOR; it must stay paired with the
            // writeTypedList call in writeToParcel.
            this.comments = in.createTypedArrayList(CommentsBean.CREATOR);
            this.heightSize = in.readInt();
            this.showClComments = in.readInt();
            this.isLike = in.readInt();
            this.showTime = in.readInt();
        }

        /**
         * Static CREATOR that Android uses to rebuild a MomentsBean from a parcel.
         */
        public static final Creator<MomentsBean> CREATOR = new Creator<MomentsBean>() {
            @Override
            public MomentsBean createFromParcel(Parcel source) {
                return new MomentsBean(source);
            }

            @Override
            public MomentsBean[] newArray(int size) {
                return new MomentsBean[size];
            }
        };
    }
}
