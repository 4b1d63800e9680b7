/*
 * Callback that receives the uploaded object keys and the local paths that failed.
 */
package mega.sdbean.com.assembleinningsim.common.tools;

import java.util.List;

public interface UploadListener {
    void onUploadComplete(List<String> success, List<String> failure);
}
