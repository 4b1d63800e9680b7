/*
 * Feeds a RecyclerView with one header row followed by one row per moment in the list. Position 0
 * is always the header, and every later position p reads moments.get(p - 1). getItemViewType turns
 * each moment into a layout code (0 header, 1 moment, 2 year label, 3 today, 4 shared event, 5 no
 * data); onCreateViewHolder inflates a holder for that code and onBindViewHolder fills it. Clicks
 * go through RxUtils.setOnClick to the host's PhotoClick and TopClick callbacks, and TopClick
 * receives an integer code. setMoments only stores the list, so the caller must notify the adapter
 * for the change to appear.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleMsgEventBinding;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.HeadBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

public class CircleActAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports only the header row. The adapter keeps the
     * caller's list reference rather than a copy of its own.
     */
    private List<CircleBean.MomentsBean> moments;
    private PhotoClick mPhotoClick;
    /**
     * Used without a null check inside the header and today click handlers, so it must be set
     * before those views can be tapped.
     */
    private TopClick mTopClick;
    /**
     * May stay null; the header then shows the default background and avatar and hides the message
     * icon.
     */
    private HeadBean headBean;

    /**
     * Passed to every RxUtils.setOnClick call, and finished by the header's back arrow.
     */
    private RxAppCompatActivity rxActivity;

    public CircleActAdapter(RxAppCompatActivity rxActivity) {
        this.rxActivity = rxActivity;
    }

    public List<CircleBean.MomentsBean> getMoments() {
        return moments;
    }

    public void setMoments(List<CircleBean.MomentsBean> moments) {
        this.moments = moments;
    }

    /**
     * The code comes from getItemViewType. Code 2 and any code not listed fall through to the
     * year-label EmptyVH layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        if (i == 0) {
            viewHolder = new HeadVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_act_head, viewGroup, false));
        } else if (i == 1) {
            viewHolder = new CircleVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_msg, viewGroup, false));
        }else if (i == 4) {
            // Event rows use data binding, so the holder keeps the generated binding instead of
            // looking up views.
            ItemCircleMsgEventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_circle_msg_event, viewGroup, false);
            viewHolder = new EventVH(binding);
        }
        else if (i == 3) {
            viewHolder = new TodayVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_msg_today, viewGroup, false));
        } else if (i == 5) {
            viewHolder = new NoDataVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_no_data, viewGroup, false));
        } else {
            viewHolder = new EmptyVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_msg_empty, viewGroup, false));
        }
        return viewHolder;
    }

    /**
     * Switches on the holder's view type rather than the position. Every case except the header
     * subtracts one from the adapter position to skip the header. Code 5 has no case, so the
     * no-data layout shows exactly as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                HeadVH headVH = (HeadVH) viewHolder;
                // Each header field falls back separately when headBean or that field is missing.
                if (headBean != null && !TextUtils.isEmpty(headBean.getImg())) {
                    ImgUtils.loadUrl(headVH.ivBg, headBean.getImg());
                } else {
                    ImgUtils.loadUrl(headVH.ivBg, R.drawable.circle_bg);
                }
                if (headBean != null && !TextUtils.isEmpty(headBean.getUserAvatar())) {
                    ImageBindingUtils.loadHeadImg(headVH.ivHead, headBean.getUserAvatar());
                } else {
                    ImageBindingUtils.loadHeadImg(headVH.ivHead, "1");
                }

                // With no nickname, tvSign keeps whatever text it already had.
                if (headBean != null && !TextUtils.isEmpty(headBean.getNickName())) {
                    headVH.tvSign.setText(headBean.getNickName());
                }

                if (headBean != null && !TextUtils.isEmpty(headBean.getUid())) {
                    // The message icon appears only when the header's uid equals the signed-in
                    // user number from Preferences. Tapping it reports code 3.
                    if(Preferences.getUserUserNo().equals(headBean.getUid())) {
                        headVH.ivMsg.setVisibility(View.VISIBLE);
                        RxUtils.setOnClick(headVH.ivMsg, rxActivity, mObject -> mTopClick.onTopClick(3));
                    }else{
                        headVH.ivMsg.setVisibility(View.GONE);
                    }
                } else {
                    headVH.ivMsg.setVisibility(View.GONE);
                }

                // Handlers are attached again on every bind. Taps on the avatar report code 1 and
                // taps on the background report code 2.
                RxUtils.setOnClick(headVH.ivBack, rxActivity, mObject -> rxActivity.finish());
                RxUtils.setOnClick(headVH.ivHead, rxActivity, mObject -> mTopClick.onTopClick(1));
                RxUtils.setOnClick(headVH.ivBg, rxActivity, mObject -> mTopClick.onTopClick(2));
                break;
            case 1:
                CircleVH circleVH = (CircleVH) viewHolder;
                // Example: adapter position 3 reads moments.get(2).
                CircleBean.MomentsBean mBean = moments.get(viewHolder.getAdapterPosition() - 1);
                //时间
                if (mBean.getShowTime() == 1) {
                    circleVH.tvMonth.setVisibility(View.VISIBLE);
                    circleVH.tvDay.setVisibility(View.VISIBLE);
                    circleVH.tvMonth.setText(Tools.timeToStringMonth(mBean.getTime()) + "月");
                    circleVH.tvDay.setText(Tools.timeToStringDay(mBean.getTime()));
                } else {
                    circleVH.tvMonth.setVisibility(View.GONE);
                    circleVH.tvDay.setVisibility(View.GONE);
                }

                // Up to four slots are filled in order, and slot n shows img.get(n - 1). With 5
                // images, slots 1 to 4 show images 0 to 3 and the fifth is not shown. With 2
                // images, slots 1 and 2 show them and slots 3 and 4 are hidden.
                if ("img".equals(mBean.getType())) {
                    //图片
                    List<String> img = mBean.getImg();
                    if (img != null && img.size()>0) {
                        if (img.size() > 3) {
                            circleVH.clPhoto.setVisibility(View.VISIBLE);
                            circleVH.ivShow4.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow4, img.get(3));
                            circleVH.ivShow3.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow3, img.get(2));
                            circleVH.ivShow2.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow2, img.get(1));
                            circleVH.ivShow1.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow1, img.get(0));
                        } else if (img.size() == 3) {
                            circleVH.clPhoto.setVisibility(View.VISIBLE);
                            circleVH.ivShow4.setVisibility(View.GONE);
                            circleVH.ivShow3.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow3, img.get(2));
                            circleVH.ivShow2.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow2, img.get(1));
                            circleVH.ivShow1.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow1, img.get(0));
                        } else if (img.size() == 2) {
                            circleVH.clPhoto.setVisibility(View.VISIBLE);
                            circleVH.ivShow4.setVisibility(View.GONE);
                            circleVH.ivShow3.setVisibility(View.GONE);
                            circleVH.ivShow2.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow2, img.get(1));
                            circleVH.ivShow1.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow1, img.get(0));
                        } else {
                            circleVH.clPhoto.setVisibility(View.VISIBLE);
                            circleVH.ivShow4.setVisibility(View.GONE);
                            circleVH.ivShow3.setVisibility(View.GONE);
                            circleVH.ivShow2.setVisibility(View.GONE);
                            circleVH.ivShow1.setVisibility(View.VISIBLE);
                            ImgUtils.loadUrl(circleVH.ivShow1, img.get(0));
                        }
                        // The text background is white when photos are shown, and grey (#FFF0F0F0)
                        // below when the image list is null or empty.
                        circleVH.tvText.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    }else{
                        circleVH.clPhoto.setVisibility(View.GONE);
                        circleVH.tvText.setBackgroundColor(Color.parseColor("#FFF0F0F0"));
                    }
                } else if ("video".equals(mBean.getType())) {
                    //视频
                    List<String> videoThum = mBean.getVideoThum();
                    if (videoThum != null && videoThum.size() > 0) {
                        circleVH.clPhoto.setVisibility(View.VISIBLE);
                        circleVH.ivShow4.setVisibility(View.GONE);
                        circleVH.ivShow3.setVisibility(View.GONE);
                        circleVH.ivShow2.setVisibility(View.GONE);
                        circleVH.ivShow1.setVisibility(View.VISIBLE);
                        ImgUtils.loadUrl(circleVH.ivShow1, videoThum.get(0));
                    } else {
                        circleVH.clPhoto.setVisibility(View.GONE);
                    }

                } else {
                    circleVH.clPhoto.setVisibility(View.GONE);
                }
                // Empty text is set explicitly so that a recycled holder does not keep an earlier
                // moment's text.
                if (!TextUtils.isEmpty(mBean.getText())) {
                    circleVH.tvText.setText(mBean.getText());
                } else {
                    circleVH.tvText.setText("");
                }
                // The position passed is read at click time and includes the header offset. The
                // bean is the one captured at bind time.
                RxUtils.setOnClick(circleVH.viewClick, rxActivity, mObject -> mPhotoClick.onPhotoClick(viewHolder.getAdapterPosition(), mBean));
                break;
            case 2:
                EmptyVH emptyVH = (EmptyVH) viewHolder;
                // These rows are moments with an empty momentId that are not today or no-data
                // rows, and they show only a year. A null time leaves the label's previous text.
                CircleBean.MomentsBean mBean2 = moments.get(viewHolder.getAdapterPosition() - 1);
                // 年份
                if (mBean2.getTime() != null) {
                    emptyVH.tvTime.setText(Tools.timeToStringYear(mBean2.getTime()));
                }
                break;
            case 4:
                // A shared event: the moment and its event, as the circle feed binds them.
                EventVH eventVH = (EventVH) viewHolder;
                CircleBean.MomentsBean mBean4 = moments.get(viewHolder.getAdapterPosition() - 1);
                eventVH.binding.setMomentsBean(mBean4);
                eventVH.binding.setData(mBean4.getActivity());
                break;
            case 3:
                TodayVH todayVH = (TodayVH) viewHolder;
                // The today row's photo reports code 4.
                RxUtils.setOnClick(todayVH.ivPhoto, rxActivity, mObject -> mTopClick.onTopClick(4));
                break;

        }

    }

    /**
     * Holds the generated binding so onBindViewHolder can set its variables. The binding's root
     * view becomes the holder's itemView.
     */
    class EventVH extends RecyclerView.ViewHolder {
        ItemCircleMsgEventBinding binding;
        EventVH(@NonNull ItemCircleMsgEventBinding view) {
            super(view.getRoot());
            this.binding = view;
        }
    }
    public void setHeadBean(HeadBean headBean) {
        this.headBean = headBean;
    }

    /**
     * The order of checks decides ties. showTime 2 wins over everything, so a bean with showTime 2
     * and type "noData" gets 3. "noData" is checked before momentId, so a no-data bean with an
     * empty id gets 5, not 2. Only beans with a non-empty momentId can become 4 ("activity") or 1
     * (any other type).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        int type;
        CircleBean.MomentsBean bean = moments.get(position - 1);
        String momentId = bean.getMomentId();
        if (bean.getShowTime() == 2) {
            type = 3;
        }else if ("noData".equals(bean.getType())) {
            type = 5;
        }else if (TextUtils.isEmpty(momentId)) {
            type = 2;
        } else {
            if("activity".equals(bean.getType())){
                type = 4;
            }else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header. Example: 10 moments give 11 rows, and a null list gives 1.
        return moments != null ?   moments.size() +1 :  1;
    }


    /**
     * Looks each header view up once, at creation.
     */
    class HeadVH extends RecyclerView.ViewHolder {
        private ImageView ivBg, ivHead, ivBack, ivMsg;
        private TextView tvSign;

        HeadVH(@NonNull View view) {
            super(view);
            ivBg = view.findViewById(R.id.iv_bg);
            ivHead = view.findViewById(R.id.iv_head);
            ivBack = view.findViewById(R.id.iv_back);
            ivMsg = view.findViewById(R.id.iv_msg);
            tvSign = view.findViewById(R.id.tv_sign);
        }

    }

    /**
     * The four image slots sit inside clPhoto, which is hidden as a whole when there is nothing to
     * show. viewClick is the tap target for the whole moment.
     */
    class CircleVH extends RecyclerView.ViewHolder {
        private ConstraintLayout clPhoto;
        private ImageView ivShow1, ivShow2, ivShow3, ivShow4;
        private TextView tvText, tvDay, tvMonth;
        private View viewClick;

        CircleVH(@NonNull View view) {
            super(view);
            clPhoto = view.findViewById(R.id.cl_photo);
            ivShow1 = view.findViewById(R.id.iv_show_1);
            ivShow2 = view.findViewById(R.id.iv_show_2);
            ivShow3 = view.findViewById(R.id.iv_show_3);
            ivShow4 = view.findViewById(R.id.iv_show_4);
            tvText = view.findViewById(R.id.tv_text);
            tvDay = view.findViewById(R.id.tv_day);
            tvMonth = view.findViewById(R.id.tv_month);
            viewClick = view.findViewById(R.id.view_click);
        }

    }

    /**
     * Holds only the year label.
     */
    class EmptyVH extends RecyclerView.ViewHolder {
        private TextView tvTime;

        EmptyVH(@NonNull View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
        }

    }

    class TodayVH extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        TodayVH(@NonNull View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Looks nothing up, because the no-data row is never bound.
     */
    class NoDataVH extends RecyclerView.ViewHolder {
        NoDataVH(@NonNull View view) {
            super(view);
        }
    }

    /**
     * position is the adapter position, one more than the moment's index in the list.
     */
    public interface PhotoClick {
        void onPhotoClick(int position, CircleBean.MomentsBean mBean);
    }

    /**
     * Stored as-is. Tapping a moment calls it without a null check.
     */
    public void setPhotoClick(PhotoClick mPhotoClick) {
        this.mPhotoClick = mPhotoClick;
    }

    /**
     * Receives the codes 1 avatar, 2 background, 3 message icon and 4 today photo.
     */
    public void setTopClick(TopClick mTopClick) {
        this.mTopClick = mTopClick;
    }

    /**
     * type is one of the codes listed at setTopClick.
     */
    public interface TopClick {
        void onTopClick(int type);
    }
}
