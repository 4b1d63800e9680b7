/*
 * Common base of the reply beans; it has no setters, so its values come only from the reply.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Plain server reply: sign "1" means success, msg is the text to show.
 */
public class BaseModel implements BaseEntity {

    private String sign;
    private String msg;

    public String getSign() {
        return sign;
    }

    public String getMsg() {
        return msg;
    }
}
