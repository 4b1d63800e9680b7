/*
 * Callback for an event list: receives event batches with an isClear flag, hot tag strings, and an
 * error signal.
 */
package mega.sdbean.com.assembleinningsim.interf;

import java.util.List;

import mega.sdbean.com.assembleinningsim.model.EventBean;

public interface IEventList {

    void refreshEventList(List<EventBean> data, boolean isClear);


    void refreshHotTags(List<String> data);


    void onError();
}
