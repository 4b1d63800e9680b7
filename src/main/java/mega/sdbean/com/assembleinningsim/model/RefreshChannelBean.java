package mega.sdbean.com.assembleinningsim.model;

/**
 * Bus event: the user's channel list changed.
 */
public class RefreshChannelBean {

}
