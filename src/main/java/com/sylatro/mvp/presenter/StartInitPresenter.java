/*
 * Fetches start-up data from a given URL and reports one of three outcomes through
 * StartInitCallback: failed on a request error, success with a StartInitBean parsed by Gson, or
 * empty when the reply is too short or is not valid JSON for the bean. release clears the callback
 * so later replies are dropped.
 */
package com.sylatro.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sylatro.api.StringResponseCallback;
import com.sylatro.bean.StartInitBean;
import com.sylatro.callback.StartInitCallback;
import com.sylatro.utils.Logger;
import com.sylatro.utils.RequestUtils;

import okhttp3.Call;

public class StartInitPresenter {
    private Context context;
    private StartInitCallback callback;

    public StartInitPresenter(Context context, StartInitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取启动初始化数据
     */
    public void loadStartInit(String initUrl) {
        b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
        builder.a(RequestUtils.buildUrl(context, initUrl));
        ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onStartInitFailed();
                }
                Logger.debug("getHttpInitData--onfailure---" + Log.getStackTraceString(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.debug("getHttpInitData--onResponse---");
                // Any reply under 100 characters counts as empty and is never parsed; a
                // 99-character JSON body, for instance, still reports empty.
                if (response.length() < 100) {
                    if (callback != null) {
                        callback.onStartInitEmpty();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        StartInitBean startInit = gson.fromJson(response, StartInitBean.class);
                        if (callback != null) {
                            callback.onStartInitSuccess(startInit);
                        }
                    } catch (JsonSyntaxException ex) {
                        if (callback != null) {
                            callback.onStartInitEmpty();
                        }
                    }
                }
            }
        });
    }

    /**
     * Each delivery checks for null, so after this no outcome is reported.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
    }
}
