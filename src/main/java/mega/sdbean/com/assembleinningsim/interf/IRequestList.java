/*
 * Callback for a request list view. It takes EventRequestUserBean lists, supplies an
 * RxAppCompatActivity, and is told through verifyPass.
 */
package mega.sdbean.com.assembleinningsim.interf;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import mega.sdbean.com.assembleinningsim.model.EventRequestUserBean;

public interface IRequestList {
    void refreshView(List<EventRequestUserBean> requestUsers);

    RxAppCompatActivity getActivity();

    void verifyPass();
}
