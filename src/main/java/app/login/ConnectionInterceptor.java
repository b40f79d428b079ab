/*
 * Acts as one step of a request chain, expecting a RealChain. It opens an ExchangeCodec on a new
 * stream from the chain's StreamAllocation, using the chain timeouts and the config's ping and
 * retry settings. It records the codec on the allocation, then proceeds with the codec and
 * connection.
 */
package app.login;

import java.io.IOException;

/** 打开一个到目标主机的连接，并选择进行后续的处理。 */
public final class ConnectionInterceptor implements RequestInterceptor {
    // 连接配置对象
    public final ConnectionConfig config;

    // 构造函数
    public ConnectionInterceptor(ConnectionConfig config) {
        this.config = config;
    }

    // 拦截逻辑，处理连接并返回HTTP响应
    @Override
    public HttpResponse intercept(Chain chain) {
        // 获取请求和流分配器
        RealChain realChain = (RealChain) chain;
        HttpResult request = realChain.request;
        StreamAllocation streamAllocation = realChain.streamAllocation;

        // 判断是否为非GET请求
        boolean isNotGetMethod = !request.method.equals("GET");

        // A missing allocation throws NullPointerException before any stream is created.
        if (streamAllocation == null) {
            throw null;
        }

        // 创建新的流并打开连接
        ExchangeCodec exchangeCodec;
        try {
            exchangeCodec = streamAllocation.newStream(
                    realChain.connectTimeout, realChain.readTimeout,
                    realChain.writeTimeout, config.pingInterval,
                    config.retryOnConnectionFailure, isNotGetMethod)
                    .open(config, chain, streamAllocation);

            // The codec is written while holding the allocation's own lock.
            synchronized (streamAllocation.lock) {
                streamAllocation.codec = exchangeCodec;
            }
        } catch (IOException e) {
            // Any IOException from creating or opening the stream is rethrown as a RouteException.
            throw new RouteException(e);
        }

        // 继续后续拦截器链的处理
        return realChain.proceed(request, streamAllocation, exchangeCodec, streamAllocation.connection());
    }
}
