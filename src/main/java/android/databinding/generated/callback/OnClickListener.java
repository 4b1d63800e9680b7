/*
 * Routes a view click back to the owning binding as a numbered callback, so one binding method can
 * serve every click it binds.
 */
package android.databinding.generated.callback;

import android.view.View;

/**
 * A click listener that a binding creates per bound click, tagged with a source id. A click is
 * handed back to the binding's _internalCallbackOnClick with that id, which runs the matching
 * handler expression.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    /**
     * The id the binding switches on to choose the handler expression; it is fixed for the
     * listener's whole life.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
