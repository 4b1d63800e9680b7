/*
 * Turns each reply of an RxJava stream into exactly one of three callbacks that subclasses must
 * write, showing toasts through AIIMCache's context so callers don't have to. onSubscribe and
 * onComplete do nothing, so the subscription is never kept here and cancelling it is up to the
 * caller's stream.
 */
package mega.sdbean.com.assembleinningsim.network;

import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import mega.sdbean.com.assembleinningsim.model.BaseEntity;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;

/**
 * Splits replies into success (sign "1"), a server refusal, whose message is shown before onFail,
 * and a transport error, which calls onWrong and then shows a network message.
 */
public abstract class BaseObserver<T extends BaseEntity> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        // Putting the literal first means a null sign counts as a refusal instead of throwing; any
        // other value, e.g. "0" or "2", goes to onFail.
        if ("1".equals(entity.getSign())) {
            onSuccess(entity);
        } else {
            // A refusal with a null or empty message reaches onFail without a toast.
            if (!TextUtils.isEmpty(entity.getMsg())) {
                Toast.makeText(AIIMCache.getContext(), entity.getMsg(), Toast.LENGTH_SHORT).show();
            }
            onFail(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onWrong runs before the network toast, and only for stream errors, never for refusals.
        e.printStackTrace();
        onWrong();
        Toast.makeText(AIIMCache.getContext(), "网络请求异常,请检测网络!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onWrong();

    protected abstract void onSuccess(T entity);

    protected abstract void onFail(T entity);
}
