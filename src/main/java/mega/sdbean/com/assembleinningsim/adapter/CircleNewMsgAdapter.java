/*
 * Shows recent comments and replies on circle moments, one row per entry of the list handed to
 * setMoments. Each row resolves the commenter through NimUIKit and UserInfoHelper: a display alias
 * is preferred, then the cached profile name, then the raw uid. Tapping a row passes its moment id
 * to the MomentClick listener, so setMomentClick has to be called before rows can be tapped.
 * setMoments only swaps the list, so the caller must notify the adapter to redraw.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.CircleMsgBean;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.CircleNewMsgActivity;

public class CircleNewMsgAdapter extends RecyclerView.Adapter<CircleNewMsgAdapter.NewMsgVH> {
	/**
	 * Null until setMoments is called; getItemCount treats null as an empty list.
	 */
	private List<CircleMsgBean.RecentCommentsBean> moments;
	private CircleNewMsgActivity circleNewMsgActivity;
	
	public CircleNewMsgAdapter(CircleNewMsgActivity circleNewMsgActivity) {
		this.circleNewMsgActivity = circleNewMsgActivity;
	}
	
	public List<CircleMsgBean.RecentCommentsBean> getMoments() {
		return moments;
	}
	
	/**
	 * Stores the given reference as is and triggers no redraw.
	 */
	public void setMoments(List<CircleMsgBean.RecentCommentsBean> moments) {
		this.moments = moments;
	}
	
	@NonNull
	@Override
	public NewMsgVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_new_msg, viewGroup, false);
		return new NewMsgVH(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull NewMsgVH newMsgVH, int i) {
		CircleMsgBean.RecentCommentsBean recentCommentsBean = moments.get(i);
		CircleBean.MomentsBean.CommentsBean commentsBean = recentCommentsBean.getComments();
		// The alias may be empty; it decides both the name label and the name used at the start of
		// the comment text below.
		String alias = UserInfoHelper.getUserDisplayName(commentsBean.getUid());
		UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(commentsBean.getUid());
		// With no cached profile this block is skipped and the name and avatar views are left
		// untouched.
		if (userInfo != null) {
			if (TextUtils.isEmpty(alias)) {
				newMsgVH.tvName.setText(userInfo.getName());
			} else newMsgVH.tvName.setText(alias);
			ImgUtils.loadUrl(newMsgVH.ivHead, userInfo.getAvatar());
		}
		
		// An empty replyTo marks a plain comment, shown as "name: text"; otherwise a reply prefix
		// is added. Example: uid "u1" with no alias and no cached profile gives "u1: hello".
		if (TextUtils.isEmpty(commentsBean.getReplyTo())) {
			if (TextUtils.isEmpty(alias)) {
				UserInfo userInfo2 = NimUIKit.getUserInfoProvider().getUserInfo(commentsBean.getUid());
				String name = userInfo2 == null ? commentsBean.getUid() : userInfo2.getName();
				newMsgVH.tvText.setText(name + ": " + commentsBean.getText());
			} else
				newMsgVH.tvText.setText(alias + ": " + commentsBean.getText());
		}else {
			// Both reply branches look up the commenter's uid again, falling back from display
			// name to profile name to the uid itself; replyTo is only tested for emptiness, never
			// shown.
			if (TextUtils.isEmpty(alias)) {
				String displayName = UserInfoHelper.getUserDisplayName(commentsBean.getUid());
				if (TextUtils.isEmpty(displayName)) {
					UserInfo userInfo2 = NimUIKit.getUserInfoProvider().getUserInfo(commentsBean.getUid());
					String name = userInfo2 == null ? commentsBean.getUid() : userInfo2.getName();
					newMsgVH.tvText.setText("回复" + name + ": " + commentsBean.getText());
				} else
					newMsgVH.tvText.setText("回复" + displayName + ": " + commentsBean.getText());
			}else {
				String displayName = UserInfoHelper.getUserDisplayName(commentsBean.getUid());
				if (TextUtils.isEmpty(displayName)) {
					UserInfo userInfo2 = NimUIKit.getUserInfoProvider().getUserInfo(commentsBean.getUid());
					String name = userInfo2 == null ? commentsBean.getUid() : userInfo2.getName();
					newMsgVH.tvText.setText("回复" + name + ": " + commentsBean.getText());
				} else
					newMsgVH.tvText.setText(" 回复" + displayName + ": " + commentsBean.getText());
			}
		}
		
		
		
		// The time string is parsed with Long.valueOf and formatted by Tools.timeToStringYMDHMS; a
		// null time leaves the view unchanged, and non-numeric text throws NumberFormatException.
		if (commentsBean.getTime() != null) {
			newMsgVH.tvTime.setText(Tools.timeToStringYMDHMS(Long.valueOf(commentsBean.getTime())));
		}
		
		// The lambda captures this row's bean, so the moment id sent is the one bound here, while
		// mMomentClick is read only when the click fires.
		RxUtils.setOnClick(newMsgVH.viewClick, circleNewMsgActivity, o -> {
			mMomentClick.toMomentClick(recentCommentsBean.getMomentId());
		});
	}
	
	@Override
	public int getItemCount() {
		return moments == null ? 0 : moments.size();
	}
	
	/**
	 * Looks up the row's views once per inflated layout, so binding a recycled row needs no
	 * further findViewById calls.
	 */
	class NewMsgVH extends RecyclerView.ViewHolder {
		
		RelativeLayout llEmpty;
		ImageView ivHead;
		TextView tvName;
		TextView tvText;
		TextView tvTime;
		View viewClick;
		
		NewMsgVH(@NonNull View itemView) {
			super(itemView);
			llEmpty = itemView.findViewById(R.id.ll_empty);
			ivHead = itemView.findViewById(R.id.iv_head);
			tvName = itemView.findViewById(R.id.tv_name);
			tvText = itemView.findViewById(R.id.tv_text);
			tvTime = itemView.findViewById(R.id.tv_time);
			viewClick = itemView.findViewById(R.id.view_click);
		}
	}
	
	private MomentClick mMomentClick;
	
	public void setMomentClick(MomentClick momentClick) {
		mMomentClick = momentClick;
	}
	
	/**
	 * Receives the moment id of the row the user tapped.
	 */
	public interface MomentClick {
		
		void toMomentClick(String momentId);
	}
}
