/*
 * Defines the three server environments and reports whether the selection made in ServerEnvs is
 * TEST.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.config;

/**
 * 测试、预发与线上服务器环境切换设置
 */
public final class ServerConfig {

    public static boolean testServer() {
        return ServerEnvs.SERVER == ServerEnv.TEST;
    }

    public enum ServerEnv {
        TEST("t"),
        PRE_REL("p"),
        REL("r");

        String tag;

        ServerEnv(String tag) {
            this.tag = tag;
        }
    }
}
