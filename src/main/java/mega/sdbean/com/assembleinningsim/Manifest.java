/*
 * Holds the app's custom permission names as string constants, each prefixed with the app package
 * so they stay unique to it.
 */
package mega.sdbean.com.assembleinningsim;

public final class Manifest {

  public static final class permission {
    /**
     * 允许应用接收 Push 消息。
     */
    public static final String MIPUSH_RECEIVE = "mega.sdbean.com.assembleinningsim.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "mega.sdbean.com.assembleinningsim.permission.RECEIVE_MSG";
  }
}
