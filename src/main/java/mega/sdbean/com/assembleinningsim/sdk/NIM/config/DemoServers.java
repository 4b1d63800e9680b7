/*
 * Picks the API base address from ServerConfig.testServer(), so with SERVER set to REL the
 * production address is returned; chatRoomAPIServer appends the chatroom path to whichever base
 * was chosen.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.config;

/**
 * 数据请求接口地址，按当前服务器环境选择线上或测试服务器
 */
public class DemoServers {
    private static final String API_SERVER = "https://app.netease.im/api/";         // 线上服务器地址
    private static final String API_SERVER_TEST = "http://apptest.netease.im/api/"; // 测试服务器地址

    public static String apiServer() {
        if (ServerConfig.testServer()) {
            return API_SERVER_TEST;
        } else {
            return API_SERVER;
        }
    }

    public static String chatRoomAPIServer() {
        return apiServer() + "chatroom/";
    }
}
