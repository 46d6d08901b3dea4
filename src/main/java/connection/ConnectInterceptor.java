/*
 * Obtains a healthy connection and a codec from the chain's stream allocation, stores the codec on
 * that allocation and passes the request on down the chain with the codec and connection. An
 * IOException raised while finding the connection or building the codec is rethrown wrapped in a
 * RouteException.
 */
package connection;

import http.HttpCodec;
import http.RealInterceptorChain;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RouteException;

public final class ConnectInterceptor implements Interceptor {
    public final OkHttpClient client;

    public ConnectInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request;
        StreamAllocation transmitter = realChain.streamAllocation;
        // Every method except GET asks for extensive health checks. For example, POST gives true
        // and GET gives false.
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        OkHttpClient client = this.client;

        RealInterceptorChain timeoutChain = (RealInterceptorChain) chain;
        int connectTimeoutMillis = timeoutChain.connectTimeout;
        int readTimeoutMillis = timeoutChain.readTimeout;
        int writeTimeoutMillis = timeoutChain.writeTimeout;
        int pingIntervalMillis = client.pingIntervalMillis();
        boolean retryOnConnectionFailure = client.retryOnConnectionFailure();

        HttpCodec exchangeCodec;
        try {
            exchangeCodec = transmitter.findHealthyConnection(connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis, pingIntervalMillis, retryOnConnectionFailure, doExtensiveHealthChecks).newCodec(client, (RealInterceptorChain) chain, transmitter);
            // The codec is stored while holding the pool's monitor, so other code that locks the
            // same pool sees a consistent value.
            synchronized (transmitter.connectionPool) {
                transmitter.codec = exchangeCodec;
            }
        } catch (IOException e) {
            throw new RouteException(e);
        }
        // The connection passed on is whatever the allocation holds after findHealthyConnection
        // has run.
        return realChain.proceed(request, transmitter, exchangeCodec, transmitter.connection());
    }
}
