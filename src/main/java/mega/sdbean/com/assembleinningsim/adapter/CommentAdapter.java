/*
 * Renders a moment's comments as one TextView per row, either "name: text" or "name 回复 target:
 * text", built as HTML with every inserted name and text escaped first. The list and the tap
 * callback come in through package-private setters, and addCommentMember appends one entry to the
 * list. To find a reply's target, binding searches this same list for the comment whose id equals
 * replyTo, so a reply is drawn as one only when the comment it answers is present. Names come from
 * UserInfoHelper, falling back to the NIM user info provider's name when the display name is
 * empty.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentText> {
    /**
     * May stay null until set or until the first addCommentMember; getItemCount treats null as
     * zero rows.
     */
    private List<CircleBean.MomentsBean.CommentsBean> mCommentMemberList;
    /**
     * Must be set before any comment is tapped, because the click handler calls it with no null
     * check.
     */
    private CircleSingleAdapter.CommentToCommentClick mCTClick;

    CommentAdapter() {}

    void setCommentToCommentClick(CircleSingleAdapter.CommentToCommentClick mCTClick) {
        this.mCTClick = mCTClick;
    }

    /**
     * Keeps the caller's list object itself, so later addCommentMember calls append to that same
     * list.
     */
    void setCommentMemberList(List<CircleBean.MomentsBean.CommentsBean> mCommentMemberList) {
        this.mCommentMemberList = mCommentMemberList;
    }

    public void addCommentMember(CircleBean.MomentsBean.CommentsBean bean) {
        // With no list yet there is no earlier range to insert into, so a new list is made and the
        // whole adapter is refreshed.
        if (mCommentMemberList == null) {
            mCommentMemberList = new ArrayList<>();
            mCommentMemberList.add(bean);
            notifyDataSetChanged();
        } else {
            mCommentMemberList.add(bean);
            // The new item sits at the last index, so with 3 comments already present it becomes
            // item 3 of 4 and only that one row is inserted.
            notifyItemRangeInserted(mCommentMemberList.size() - 1, 1);
        }
    }

    @NonNull
    @Override
    public CommentText onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_comment, viewGroup, false);
        return new CommentText(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CommentText commentText, int i) {

        CircleBean.MomentsBean.CommentsBean commentsBean = mCommentMemberList.get(i);
        String userDisplayName = UserInfoHelper.getUserDisplayName(commentsBean.getUid());
        // Maps the answered comment id to its author uid, so that name can be shown after 回复; for
        // example, replyTo "c7" matching a comment by uid u2 yields u2.
        String replyUid = TextUtils.isEmpty(commentsBean.getReplyTo()) ? null : authorOf(commentsBean.getReplyTo());
        // An empty replyTo marks a comment on the moment itself, as does a replyTo whose comment is
        // not in the list; anything else is rendered as a reply.
        if (replyUid == null) {
            //评论动态
            if (TextUtils.isEmpty(userDisplayName)) {
                // The fallback name is read from the provider's user info for this uid.
                String name = NimUIKit.getUserInfoProvider().getUserInfo(commentsBean.getUid()).getName();
                commentText.tvComment.setText(Html.fromHtml(encode(name) + ": " + encode(commentsBean.getText())));
            } else {
                commentText.tvComment.setText(Html.fromHtml(encode(userDisplayName) + ": " + encode(commentsBean.getText())));
            }
        } else {
            //回复评论: the name after 回复 is that of the author of the comment answered
            if (TextUtils.isEmpty(userDisplayName)) {
                String name = NimUIKit.getUserInfoProvider().getUserInfo(commentsBean.getUid()).getName();
                // The answered author's name uses the same lookup order: display name first,
                // provider name when that is empty.
                String userDisplayName1 = UserInfoHelper.getUserDisplayName(replyUid);
                if (TextUtils.isEmpty(userDisplayName1)) {
                    String html = encode(name) +
                            "<font color='#9873F4'> 回复 </font>" +
                            encode(NimUIKit.getUserInfoProvider().getUserInfo(replyUid).getName()) +
                            ": " +
                            encode(commentsBean.getText());
                    commentText.tvComment.setText(Html.fromHtml(html));
                } else {
                    String html = encode(name) +
                            "<font color='#9873F4'> 回复 </font>" +
                            encode(userDisplayName1) +
                            ": " +
                            encode(commentsBean.getText());
                    commentText.tvComment.setText(Html.fromHtml(html));
                }
            } else {
                String userDisplayName1 = UserInfoHelper.getUserDisplayName(replyUid);
                if (TextUtils.isEmpty(userDisplayName1)) {
                    String html = encode(userDisplayName) +
                            "<font color='#9873F4'> 回复 </font>" +
                            encode(NimUIKit.getUserInfoProvider().getUserInfo(replyUid).getName()) +
                            ": " +
                            encode(commentsBean.getText());
                    commentText.tvComment.setText(Html.fromHtml(html));
                } else {
                    String html = encode(userDisplayName) +
                            "<font color='#9873F4'> 回复 </font>" +
                            encode(userDisplayName1) +
                            ": " +
                            encode(commentsBean.getText());
                    commentText.tvComment.setText(Html.fromHtml(html));
                }
            }
        }
        // The row's position is read with getAdapterPosition when the tap happens, not taken from
        // i at bind time, so rows inserted later still report their current place; the comment id
        // is the one captured when the row was bound.
        RxUtils.setOnClick(commentText.tvComment, o -> {
            mCTClick.onCommentClick(commentText.getAdapterPosition(), commentsBean.getCommentId());
        });
    }


    /** The author of the moment's comment with this id. */
    private String authorOf(String commentId) {
        // Linear scan in list order, so if ids repeat the first match wins; null is returned when
        // no comment has the id.
        for (CircleBean.MomentsBean.CommentsBean bean : mCommentMemberList) {
            if (commentId.equals(bean.getCommentId())) {
                return bean.getUid();
            }
        }
        return null;
    }

    /**
     * String.valueOf turns null into the text "null" rather than failing; htmlEncode escapes
     * characters such as < and &, so user text cannot add markup to what Html.fromHtml parses.
     */
    private static String encode(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    @Override
    public int getItemCount() {
        return mCommentMemberList == null ? 0 : mCommentMemberList.size();
    }

    class CommentText extends RecyclerView.ViewHolder {
        private TextView tvComment;

        CommentText(@NonNull View itemView) {
            super(itemView);
            // The holder looks up the TextView once so binding does not search the view tree each
            // time.
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

}
