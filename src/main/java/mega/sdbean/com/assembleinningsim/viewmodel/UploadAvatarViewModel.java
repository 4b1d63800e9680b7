/*
 * Empty lifecycle ViewModel with no state, fields or methods yet.
 */
package mega.sdbean.com.assembleinningsim.viewmodel;

import android.arch.lifecycle.ViewModel;

public class UploadAvatarViewModel extends ViewModel {
}
