/*
 * Turns clicks on a view into an RxBinding stream that drops repeat clicks within a time window
 * and passes the rest to the caller's consumer on the main thread. Three overloads bind the stream
 * to an activity's or fragment's DESTROY event, so it ends on its own and the subscription is not
 * kept. The two overloads without an owner return the Disposable, and the caller must dispose it.
 * On any error the stream toasts "操作失败", and most overloads also print the stack trace.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;

public class RxUtils {

    /**
     * 设置点击事件
     */
    @SuppressLint("CheckResult")
    public static void setOnClick(View targetView , RxAppCompatActivity rxActivity, Consumer<? super Object> consumer){

        // Binding comes first so the whole chain completes at DESTROY. throttleFirst passes a
        // click and ignores others for 1000 ms after it: clicks at 0, 400 and 1100 ms reach the
        // consumer at 0 and 1100 ms.
        RxView.clicks(targetView)
                .compose((rxActivity).bindUntilEvent(ActivityEvent.DESTROY))
                //防止1秒内的重复点击
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable e) -> {
                    e.printStackTrace();
                    Toast.makeText(AIIMApplication.getInstance(),"操作失败",Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Same as the owner-less setOnClick, but with a 500 ms window and no stack trace printed; the
     * returned Disposable is the only way to stop it.
     */
    public static Disposable setOnClick1(View targetView , Consumer<? super Object> consumer){

        return RxView.clicks(targetView)
                //防止0.5秒内的重复点击
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable e) -> {
                    Toast.makeText(AIIMApplication.getInstance(),"操作失败",Toast.LENGTH_SHORT).show();
                });
    }


    /**
     * 设置点击事件
     */
    @SuppressLint("CheckResult")
    public static void setOnClick(View targetView , RxFragment rxActivity, Consumer<? super Object> consumer){

        RxView.clicks(targetView)
                .compose((rxActivity).bindUntilEvent(FragmentEvent.DESTROY))
                //防止1秒内的重复点击
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable e) -> {
                    e.printStackTrace();
                    Toast.makeText(AIIMApplication.getInstance(),"操作失败",Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * 设置点击事件
     */
    @SuppressLint("CheckResult")
    public static void setOnClick(View targetView , RxAppCompatDialogFragment rxActivity, Consumer<? super Object> consumer){

        RxView.clicks(targetView)
                .compose((rxActivity).bindUntilEvent(FragmentEvent.DESTROY))
                //防止1秒内的重复点击
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable e) -> {
                    e.printStackTrace();
                    Toast.makeText(AIIMApplication.getInstance(),"操作失败",Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Stays subscribed until the returned Disposable is disposed, because nothing ties it to a
     * lifecycle.
     */
    public static Disposable setOnClick(View targetView , Consumer<? super Object> consumer){

        return RxView.clicks(targetView)
                //防止1秒内的重复点击
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable e) -> {
                    e.printStackTrace();
                    Toast.makeText(AIIMApplication.getInstance(),"操作失败",Toast.LENGTH_SHORT).show();
                });
    }

}
