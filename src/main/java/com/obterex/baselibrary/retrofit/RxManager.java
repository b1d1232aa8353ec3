/*
 * Subscribes an observer so that the request runs on the io scheduler and its callbacks run on the
 * Android main thread.
 */
package com.obterex.baselibrary.retrofit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and delivers its answer on the main thread.
 */
public class RxManager {
    private static final RxManager INSTANCE = new RxManager();

    private RxManager() {
    }

    public static RxManager getInstance() {
        return INSTANCE;
    }

    public <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // subscribe happens immediately, starting the request. The observer's onSubscribe runs on
        // the calling thread, so RequestCallBack's loading dialog needs this called from the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
