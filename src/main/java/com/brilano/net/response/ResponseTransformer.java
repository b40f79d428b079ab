/*
 * Turns an Observable of Response<T> into an Observable of the bare payload T: upstream errors
 * pass through ExceptionMapper, code 200 yields the data, and any other code becomes an
 * ApiException with that code and message. While the shared MyApplication.needSyncTime flag is
 * set, each response also updates the shared server time and clock offset.
 */
package com.brilano.net.response;

import com.brilano.net.exception.ApiException;
import com.brilano.net.exception.ExceptionMapper;
import com.sylatro.activity.MyApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.Date;

/**
 * 转换器来统一处理http请求响应结果
 */

public class ResponseTransformer {

    /**
     * onErrorResumeNext sits before flatMap, so only upstream failures are mapped; the
     * ApiException raised inside flatMap for a non-200 code reaches downstream unmapped.
     */
    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>());
    }

    /**
     * Response<T> 转换为 T
     */

    private static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Response<T> response) {
            int code = response.getCode();
            String message = response.getMessage();

            if (MyApplication.needSyncTime)
            {
                MyApplication.serverTime = response.getTime();
                // Offset in seconds is local epoch seconds minus server time divided by 1000; e.g.
                // local 1000 s and server 990000 ms give 10. The sync runs before the code check,
                // and the flag stays set until a response reports a positive time.
                MyApplication.timeOffset = (int)(Integer.parseInt(String.valueOf(new Date().getTime() / 1000L)) - response.getTime() / 1000L);
                if (MyApplication.serverTime > 0) {
                    MyApplication.needSyncTime = false;
                }
            }
            if (code == 200) {
                return Observable.just(response.getData());
            }
            return Observable.error(new ApiException(code, message));
        }
    }


    /**
     * 异常捕获转换异常处理
     */

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {
        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) {
            return Observable.error(ExceptionMapper.map(throwable));
        }
    }

}
