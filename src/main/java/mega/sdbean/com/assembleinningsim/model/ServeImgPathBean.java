/*
 * Holds the server's upload answer: a list of object keys in url and one base address,
 * endPointUrl, shared by every key.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * Upload targets from the server: one object key per file, each joined to endPointUrl to give
 * the public URL.
 */
public class ServeImgPathBean extends BaseModel {

    private List<String> url;
    private String endPointUrl;

    public List<String> getUrl() {
        return url;
    }

    public String getEndPointUrl() {
        return endPointUrl;
    }
}
