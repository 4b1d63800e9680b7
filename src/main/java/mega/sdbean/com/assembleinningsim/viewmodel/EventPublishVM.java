/*
 * Publishes an event through OSSUpload.uploadEventInfo, passing the form fields and the image
 * source list, and turns each of the three callback outcomes into one onPublishResult call on the
 * view.
 */
package mega.sdbean.com.assembleinningsim.viewmodel;

import java.util.List;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.interf.IEventPublish;
import mega.sdbean.com.assembleinningsim.model.PublishSuccessBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.util.OSSUpload;

public class EventPublishVM {
    IEventPublish mView;
    /**
     * These result codes go to onPublishResult. Only RESULT_SUCCESS comes with an event id;
     * RESULT_FAIL and RESULT_WRONG pass null.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_WRONG = 2;

    public EventPublishVM(IEventPublish iEventPublish) {
        this.mView = iEventPublish;
    }

    /**
     * map and imageSrcList are handed on as given. No scheduler or lifecycle binding is set here,
     * so callback timing depends on OSSUpload.
     */
    public void publishEvent(Map<String, String> map, List<String> imageSrcList) {
        OSSUpload.uploadEventInfo(map, imageSrcList, new BaseObserver<PublishSuccessBean>() {
            @Override
            protected void onSuccess(PublishSuccessBean publishSuccessBean) {
                mView.onPublishResult(RESULT_SUCCESS, publishSuccessBean.getEid());
            }

            @Override
            protected void onFail(PublishSuccessBean publishSuccessBean) {
                mView.onPublishResult(RESULT_FAIL, null);
            }

            @Override
            protected void onWrong() {
                mView.onPublishResult(RESULT_WRONG, null);
            }
        });
    }
}
