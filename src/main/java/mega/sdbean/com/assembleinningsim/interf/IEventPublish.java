/*
 * Single callback reporting an event publish result code and an activity id.
 */
package mega.sdbean.com.assembleinningsim.interf;

public interface IEventPublish {
    void onPublishResult(int code, String activityId);
}
