/*
 * Common shape for response objects that expose msg and sign strings.
 */
package mega.sdbean.com.assembleinningsim.model;

public interface BaseEntity {
    String getMsg();

    String getSign();
}
