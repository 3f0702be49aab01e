/*
 * Supplies an RxJava transformer that callers apply with compose(io_main()). One chain then does
 * its work on the io scheduler and delivers items on the Android main thread.
 */
package com.dravomex.ipet.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulerHepler {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the source runs wherever it sits in the chain, while
                // observeOn moves only the steps after it. Together they give io work and
                // main-thread callbacks.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
