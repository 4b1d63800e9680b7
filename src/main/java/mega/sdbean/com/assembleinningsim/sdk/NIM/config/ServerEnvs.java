/*
 * Holds the one constant choosing the active environment; REL makes testServer() return false.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.config;

final class ServerEnvs {
    static final ServerConfig.ServerEnv SERVER = ServerConfig.ServerEnv.REL;
}
