/*
 * Implements every TransitionListener callback with an empty body, so a subclass overrides only
 * the callbacks it needs. @TargetApi(19) matches the API level where android.transition.Transition
 * first exists.
 */
package mega.sdbean.com.assembleinningsim.util.video;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * A Transition.TransitionListener whose callbacks do nothing, so a user overrides only the ones it
 * needs.
 */
@TargetApi(19)
public class OnTransitionListener implements Transition.TransitionListener {

    /**
     * Because every callback has a body, a subclass that overrides only onTransitionEnd is still a
     * complete listener.
     */
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
