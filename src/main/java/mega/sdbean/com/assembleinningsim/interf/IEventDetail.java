/*
 * Callback set for an event detail view. Four refreshView overloads take either no data, an
 * EventDetailBean, an EventDisbandStatusBean with a user status string, or an EventMemberListBean.
 * The remaining methods report actions and their results. getActivity supplies an
 * RxAppCompatActivity for work tied to its lifecycle.
 */
package mega.sdbean.com.assembleinningsim.interf;

import android.app.Dialog;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import mega.sdbean.com.assembleinningsim.model.EventDetailBean;
import mega.sdbean.com.assembleinningsim.model.EventDisbandStatusBean;
import mega.sdbean.com.assembleinningsim.model.EventMemberListBean;

public interface IEventDetail {
    void refreshView();

    void refreshView(EventDetailBean eventDetailBean);

    void refreshView(EventDisbandStatusBean eventDisbandStatusBean, String userStatus);

    void refreshView(EventMemberListBean eventMemberListBean);

    RxAppCompatActivity getActivity();

    void showRedBag(String activityId);

    void shareEvent();

    void inviteHelp(Dialog mClockDialog);

    void clockSuccess();

    void exitSuccess();
}
