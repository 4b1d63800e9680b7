/*
 * Describes the newest release as five strings, version, build, size, content and url; nothing
 * here compares versions. It doesn't extend BaseModel, so it carries no sign or message.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Latest app version: version is dotted ("1.01"), url is the package to download.
 */
public class VersionBean {

    private String version;
    private String build;
    private String size;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }

    public String getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
