/*
 * The header text is built once in the constructor, so a change of user, cookie or device needs a
 * new interceptor. intercept adds the header before any logging, so the logged request shows
 * exactly what is sent. Logging is off until setLevel is called. Request and reply logging share
 * the same text check and charset choice.
 */
package com.netease.nim.uikit.store.network;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Sends the signed-in user's number, session cookie and device id with every request, as a
 * Cookie header ("userNo=..; cookie=..; udid=..", empty values left out) unless the request has
 * one, and logs requests and replies at the level set. The values are the ones given to the
 * constructor.
 */
public class LLCookieInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * NONE logs nothing; BODY logs each request and reply with headers and text bodies.
     */
    public enum Level {
        NONE, BODY
    }

    public interface Logger {
        void log(String message);

        Logger DEFAULT = message -> Log.d("AIIMNet", message);
    }

    private final Logger logger;
    private final String cookieHeader;
    /**
     * Volatile so a setLevel from any thread is seen by the next intercept on the network threads.
     */
    private volatile Level level = Level.NONE;

    public LLCookieInterceptor(Logger logger, String userNo, String cookie, String udid) {
        this.logger = logger;
        StringBuilder sb = new StringBuilder();
        append(sb, "userNo", userNo);
        append(sb, "cookie", cookie);
        append(sb, "udid", udid);
        cookieHeader = sb.toString();
    }

    /**
     * Empty or null values are skipped, so an absent part leaves no "name=" and no stray
     * separator. For example, userNo "7", cookie null and udid "x" give "userNo=7; udid=x".
     */
    private static void append(StringBuilder sb, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("; ");
        }
        sb.append(name).append('=').append(value);
    }

    public LLCookieInterceptor setLevel(Level level) {
        // A null level is stored as NONE, so intercept never meets a null level.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An empty header means every value was empty, so nothing is added. A Cookie header the
        // caller already set is kept as it is.
        if (cookieHeader.length() > 0 && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", cookieHeader).build();
        }
        // With logging off, the request goes straight on, with no body read and no timing.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        logger.log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                // The body is written into a separate buffer only to read its text for the log.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log(buffer.readString(charset(requestBody.contentType())));
            }
            // OkHttp reports contentLength as -1 when the body does not know its size, and that
            // value is logged as is.
            logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Time from handing the request on until the reply came back, in whole milliseconds.
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        // Only text bodies are read, through a copy of the buffer, so the caller still gets the
        // whole body and a streamed download is not pulled into memory.
        if (responseBody != null && isText(responseBody.contentType())) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body, so the clone below holds all of it while the original buffer
            // stays unread for the caller.
            source.request(Long.MAX_VALUE);
            logger.log(source.buffer().clone().readString(charset(responseBody.contentType())));
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * A missing content type counts as binary. For example, application/json; charset=utf-8 has
     * subtype json and is logged, while image/png is not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        // Falls back to UTF-8 when there is no content type or it has no charset parameter.
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
