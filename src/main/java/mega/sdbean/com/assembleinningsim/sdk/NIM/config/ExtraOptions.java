/*
 * Offers a static provide() call whose body does nothing.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.config;

public class ExtraOptions {
    public static void provide() {
    }
}
