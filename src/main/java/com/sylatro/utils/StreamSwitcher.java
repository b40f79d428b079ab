/*
 * Turns special stream addresses into playable ones. needSecondParse checks the scheme prefix,
 * strips it, starts the matching resolver, and returns whether one was started. Every resolver
 * reports through the single registered StreamSwitchCallback, which can be replaced or cleared at
 * any time because each call checks it for null. kdsvod goes through the ParserLoader module,
 * rtmphtml fetches a page asynchronously and uses its body as the address, and tviehtml opens a
 * blocking connection on the calling thread to read a cookie. tviehtml connection failures are
 * posted to the main looper, while the other callbacks run on the thread that produced them.
 */
package com.sylatro.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sylatro.bean.PlayBean;
import com.sylatro.jsbridge.ParserLoader;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import parser.engine.core.callback.ParseCallback;

/**
 *
 *         关于二级解析说明：
 *         1、当以rtmphtml://开头时，表明直接返回网页源代码为播放地址
 *         2、当以kdsvod://开头时，表明需要使用二级解析模块进行解析
 *         3、当以tviehtml://开头时，需从不跟随302跳转的响应中截取cookie
 */
public class StreamSwitcher {

    private Context context;
    /**
     * cookie, url and title hold the state of the last tviehtml resolution and are overwritten on
     * each call.
     */
    private String cookie;
    private String url;
    private String title;
    private StreamSwitchCallback listener;
    /**
     * Handler on the main looper, used only by postFailure.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 视频串流管理器
     */
    public StreamSwitcher(Context context) {
        this.context = context;
    }

    /**
     * 是否需要二级解析，需要时同时开始解析（kdsvod、rtmphtml、tviehtml）
     */
    public boolean needSecondParse(String url) {
        Logger.verbose("ExampleDev needSecondParse path：" + url);
        boolean flag = true;
        if (url.startsWith("kdsvod://")) {
            resolveKdsvod(url.substring(9));
        } else if (url.startsWith("rtmphtml://")) {
            resolveRtmpHtml(url.substring(11));
        } else if(url.startsWith("tviehtml://")){
            resolveTvieHtml(url.substring(11));
        }else {
            flag = false;
        }

        // true means resolution has started and the listener will hear the outcome; false means
        // the url needs no second parse and nothing was started.
        return flag;
    }

    /**
     * 解析tviehtml
     */
    private void resolveTvieHtml( String url) {
        if (listener != null) {
            listener.onStart();
        }
        this.url = url.substring( 0, url.indexOf("&") );
        this.title = url.substring( url.lastIndexOf("&") + 1 );
        HttpURLConnection conn = null;
        try {
            URL uri = new URL(this.url);
            conn = (HttpURLConnection) uri.openConnection();
            // Redirects are not followed, so the Set-Cookie header of the first response is the
            // one read. getHeaderField sends the request synchronously on the calling thread.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("GET");

            this.cookie = conn.getHeaderField("Set-Cookie");
            if (this.cookie == null) {
                postFailure();
                return;
            }
            // 从返回的cookie中截取身份标识
            int end = this.cookie.indexOf(";");
            // Keeps only the first name=value pair, e.g. "SID=abc; Path=/" becomes "SID=abc".
            if (end >= 0) {
                this.cookie = this.cookie.substring(0, end);
            }
            // Packs the title and the cookie with "@@" separators, e.g. "News@@Cookie=SID=abc@@".
            url = this.title + "@@" + "Cookie=" + this.cookie + "@@";

            if (isBlankString(url)) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }

            if (listener != null) {
                // Success is delivered synchronously on the calling thread, unlike the posted
                // connection failures.
                listener.onSuccess(url);
            }

        } catch (IOException e) {
            // Only IOException is caught here, and it is reported as a failure.
            Logger.warn(Log.getStackTraceString(e));
            postFailure();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Null, empty and whitespace-only strings count as blank.
     */
    public static boolean isBlankString(String str){
        return null == str || str.trim().length() == 0;
    }

    public void setListener(StreamSwitchCallback listener) {
        this.listener = listener;
    }

    /**
     * After this call, results are dropped, because each callback checks the listener before using
     * it.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * 空实现
     */
    public void onResolved(String url){

    };
    /**
     * 解析rtmphtml
     */
    private void resolveRtmpHtml(String path) {
        if (listener != null) {
            listener.onStart();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // The whole response body is taken as the play address, and a blank body counts as a
        // failure.
        client.get(path, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                if (isBlankString(content)) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }

                if (listener != null) {
                    listener.onSuccess(content);
                }
            }

        });
    }


    /**
     * 解析kdsvod
     */
    private void resolveKdsvod(String path) {
        // ParserLoader is initialized with the stored context before each parse. Unlike the other
        // resolvers, this one does not call onStart.
        ParserLoader.init(context);
        ParserLoader.parse(path, new ParseCallback() {
            @Override
            public void onSuccess(String result) {
                AppLogger.info("最终结果：" + result);
                List<PlayBean> channels = new ArrayList<>();
                try {
                    if (result != null && !result.equals("")) {
                        // Each array element is either "address#label" or just an address.
                        // Elements are split on "#", and a fixed label is used when there is no
                        // second part.
                        JSONArray jsArray = new JSONArray(result);
                        for (int i = 0; i < jsArray.length(); i++) {
                            String[] arry = jsArray.getString(i).split("#");
                            if (arry.length == 2) {
                                channels.add(new PlayBean(  arry[1], arry[0]));
                            } else {
                                channels.add(new PlayBean("普通线路", arry[0]));
                            }
                        }
                        if (listener != null) {
                            if (channels.size() > 0) {
                                // Only the url of the first PlayBean is reported; the rest of the
                                // list is not passed on.
                                listener.onSuccess(channels.get(0).url);
                            } else {
                                listener.onFailure();
                            }
                        }

                    } else {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                } catch (Throwable throwable) {
                    // Any failure while parsing the JSON or building entries is logged and
                    // reported through onFailure.
                    AppLogger.info("最终结果：" + throwable.toString());
                    Logger.warn(Log.getStackTraceString(throwable));
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                AppLogger.warnMessage("最终结果：" + msg);
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /** Posted, not called: onFailure opens the next source, which may come straight back here. */
    private void postFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * 串流请求回调
     *
     */
    public interface StreamSwitchCallback {
        public void onStart();

        public void onSuccess(String streamUrl);

        public void onFailure();
    }
}
