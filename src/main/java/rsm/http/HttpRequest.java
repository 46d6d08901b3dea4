/*
 * Wraps one lazily opened HttpURLConnection for a method and URL. getConnection opens it on first
 * use, and writeText streams an encoded request body through CharsetOutputStream.
 * openResponseStream and readBody close that body writer before touching the response, so any body
 * must be written before the response is read. URL, connection and I/O failures surface as the
 * unchecked HttpException. extractParam reads a named parameter out of a header value to choose
 * the charset for both the body and the response. SafeCallable and StreamCallable run a step over
 * a stream, then flush and close that stream.
 */
package rsm.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.concurrent.Callable;

import app.strings.StringDecoder;

public final class HttpRequest {

    public final String method;
    public final URL url;

    /**
     * closeOutput resets this field, and DEFAULT_STATE is the only state defined here.
     */
    public RequestState state = RequestState.DEFAULT_STATE;
    /**
     * This stays null until the first writeText call; closeOutput closes and clears it, so the
     * next writeText opens a fresh writer.
     */
    public CharsetOutputStream bodyWriter;

    /**
     * Create HTTP connection wrapper
     *
     * @param url   the URL
     * @param method 访问方式
     *
     * @throws HttpException If URL is invalid
     */
    public HttpRequest(final String method, final CharSequence url) {
        // A malformed URL becomes an unchecked HttpException, so the constructor declares no
        // checked exception.
        try {
            this.url = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new HttpException(e);
        }
        this.method = method;
    }

    /**
     * This stays null until getConnection first runs; every other method goes through
     * getConnection.
     */
    public HttpURLConnection connection = null;

    static {
        // Decodes string entries 433 to 465; the results are not kept
        for (int index = 433; index <= 465; index++) {
            StringDecoder.decode(index);
        }
    }

    public static final ResponseHandler defaultHandler = ResponseHandler.DEFAULT_HANDLER;

    /**
     * Extract the value of the given parameter from a header value
     *
     * @param headerValue header value
     * @param param       parameter name
     *
     * @return the parameter value, or null if it does not exist.
     */
    public static String extractParam(final String headerValue, final String param) {
        if (headerValue == null || headerValue.length() == 0) {
            return null;
        }
        final int headerLength = headerValue.length();
        // typeEnd is the index just after the first ';', or 0 when there is none. Text before the
        // first ';' is never searched, and a ';' at the very end leaves nothing to search.
        final int typeEnd = headerValue.indexOf(';') + 1;
        if (typeEnd > 0 && typeEnd != headerLength) {
            final int paramEnd = headerValue.indexOf(';', typeEnd);
            int start = (paramEnd == -1) ? headerLength : paramEnd;
            // The loop walks the segments between semicolons; start is the end of the current
            // segment. For "a; k=\"v1\"; m=2" and param "k": typeEnd is 2 and start is 9. The
            // segment name " k" trims to "k", and the value "\"v1\"" loses its quotes, returning
            // v1.
            for (int i = typeEnd; i < start; ) {
                int eqIndex = headerValue.indexOf('=', i);
                // The '=' must lie inside the current segment; otherwise a later segment's '='
                // would pair with this segment's name.
                if (eqIndex != -1 && eqIndex < start && param.equals(headerValue.substring(i, eqIndex).trim())) {
                    String value = headerValue.substring(eqIndex + 1, start).trim();
                    int len = value.length();
                    // An empty value is not returned, and the search goes on to later segments.
                    if (len != 0) {
                        // Quotes are stripped only when the value is longer than two characters,
                        // so a bare pair of quotes is returned as it is.
                        if (len > 2 && '"' == value.charAt(0) && '"' == value.charAt(len - 1)) {
                            return value.substring(1, len - 1);
                        } else {
                            return value;
                        }
                    }
                }
                i = start + 1;
                int nextSplit = headerValue.indexOf(';', i);
                start = (nextSplit == -1) ? headerLength : nextSplit;
            }
        }
        return null;
    }

    /**
     * Closes any body writer, then takes the charset parameter from a response header and presizes
     * the buffer from a length header. getHeaderFieldInt gives -1 when that header is missing or
     * not a number. SureClickListener2 runs with the response stream and the buffer, and the
     * buffer is then decoded with the charset or the decoded default name.
     */
    public String readBody() {
        final String headerName = StringDecoder.decode(387);
        final String paramName = StringDecoder.decode(388);
        try {
            closeOutput();
        } catch (IOException e) {
            throw new HttpException(e);
        }
        final String charType = extractParam(getConnection().getHeaderField(headerName), paramName);
        final String sizeHeader = StringDecoder.decode(412);
        try {
            closeOutput();
        } catch (IOException e) {
            throw new HttpException(e);
        }
        final int size = getConnection().getHeaderFieldInt(sizeHeader, -1);
        final ByteArrayOutputStream output;
        // A size of zero or -1 leaves ByteArrayOutputStream at its default capacity and growth.
        if (size > 0) {
            output = new ByteArrayOutputStream(size);
        } else {
            output = new ByteArrayOutputStream();
        }
        try {
            final BufferedInputStream inputStream = openResponseStream();
            new SureClickListener2(this, inputStream, inputStream, output).call();
            final String charset = charType;
            final String enc;
            if (charset != null && charset.length() > 0) {
                enc = charset;
            } else {
                enc = StringDecoder.decode(356);
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, which
            // is rethrown as HttpException.
            return output.toString(enc);
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /**
     * Open response as {@link InputStream}
     *
     * @return The default InputStream for the connection is used if status code is less than 400, otherwise error stream.
     *
     * @throws HttpException
     */
    public BufferedInputStream openResponseStream() {
        try {
            // Closing the buffered writer flushes its pending body bytes before getResponseCode
            // sends the request.
            closeOutput();
        } catch (IOException e) {
            throw new HttpException(e);
        }
        final int code;
        try {
            code = getConnection().getResponseCode();
        } catch (IOException e) {
            throw new HttpException(e);
        }

        final InputStream inputStream;
        // Codes below 400 read the normal stream. Codes of 400 and up prefer the error stream,
        // which HttpURLConnection may return as null.
        if (code < 400) {
            try {
                inputStream = getConnection().getInputStream();
            } catch (IOException e2) {
                throw new HttpException(e2);
            }
        } else {
            final InputStream errorStream = getConnection().getErrorStream();
            if (errorStream != null) {
                inputStream = errorStream;
            } else {
                try {
                    inputStream = getConnection().getInputStream();
                } catch (IOException e) {
                    // With neither stream available, a positive length header means a body was
                    // expected, so the failure is rethrown. Otherwise an empty stream is returned
                    // and the caller reads zero bytes.
                    final String sizeHeader = StringDecoder.decode(412);
                    try {
                        closeOutput();
                    } catch (IOException e2) {
                        throw new HttpException(e2);
                    }
                    final int contentLengthValue = getConnection().getHeaderFieldInt(sizeHeader, -1);
                    if (contentLengthValue > 0) {
                        throw new HttpException(e);
                    } else {
                        return new BufferedInputStream(new ByteArrayInputStream(new byte[0]), 8192);
                    }
                }
            }
        }
        return new BufferedInputStream(inputStream, 8192);
    }

    /**
     * 发送文本内容，编码取自请求的文本类型，没有时使用默认编码。
     *
     * @param text
     */
    public void writeText(final String text) {
        // The charset is taken from a request property on the first call only, so that property
        // must be set before the first writeText; later calls reuse the same writer.
        try {
            if (bodyWriter == null) {
                getConnection().setDoOutput(true);
                final String requestProperty = getConnection().getRequestProperty(StringDecoder.decode(416));
                final String charsetValue = extractParam(requestProperty, StringDecoder.decode(417));
                bodyWriter = new CharsetOutputStream(charsetValue, getConnection().getOutputStream());
            }
            bodyWriter.write(text.toString());
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /**
     * Buffers 8192 bytes and encodes strings with the named charset or the decoded default.
     * Charset.forName throws an unchecked exception for an unknown or illegal name.
     */
    public static final class CharsetOutputStream extends BufferedOutputStream {
        public final CharsetEncoder encoder;

        public CharsetOutputStream(final String charSetName, final OutputStream out) {
            super(out, 8192);
            final String enc;
            final String charsetValue = charSetName;
            if (charsetValue != null && charsetValue.length() > 0) {
                enc = charsetValue;
            } else {
                final String charset = StringDecoder.decode(356);
                enc = charset;
            }
            encoder = Charset.forName(enc).newEncoder();
        }

        private void write(String s) throws IOException {
            // The encoded buffer's backing array can be longer than its content, so only bytes up
            // to limit() are written.
            final ByteBuffer bytes = encoder.encode(CharBuffer.wrap(s.toString()));
            write(bytes.array(), 0, bytes.limit());
        }
    }

    /**
     * The connection is opened once and cached. A rejected method name throws ProtocolException,
     * an IOException, which becomes HttpException.
     */
    public HttpURLConnection getConnection() {
        if (connection == null) {
            final HttpURLConnection newConnection;
            try {
                newConnection = (HttpURLConnection) url.openConnection();
                newConnection.setRequestMethod(method);
            } catch (IOException e) {
                throw new HttpException(e);
            }
            connection = newConnection;
        }
        return connection;
    }

    /**
     * Close failures are ignored and the writer is always dropped, so this never actually throws
     * despite its signature.
     */
    private void closeOutput() throws IOException {
        state = RequestState.DEFAULT_STATE;
        final OutputStream output = bodyWriter;
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            bodyWriter = null;
        }
    }

    @Override
    public String toString() {
        // Calling this opens the connection if it is not open yet.
        return getConnection().getRequestMethod() + " " + getConnection().getURL();
    }

    /**
     * URL request state
     */
    public interface RequestState {
        RequestState DEFAULT_STATE = new RequestState() {};
    }

    public interface ResponseHandler {
        ResponseHandler DEFAULT_HANDLER = new ResponseHandler() {};
    }

    /**
     * Request exception wrapper
     */
    public static class HttpException extends RuntimeException {

        private static final long serialVersionUID = -1170466989781746231L;

        /**
         * @param cause
         */
        public HttpException(final Throwable cause) {
            super(cause);
        }

        /**
         * @see java.lang.Throwable#getCause()
         */
        @Override
        public final Throwable getCause() {
            return (IOException) super.getCause();
        }
    }

    /**
     * Callable which returns a result and can throw an {@link HttpRequest.HttpException}
     *
     * @param <V> the type of method result
     */
    public abstract static class SafeCallable<V> implements Callable<V> {
        /**
         * @see java.util.concurrent.Callable#call()
         */
        @Override
        public final V call() {
            // thrown records whether execute failed. In that case a flush or close failure in the
            // finally block is dropped so it cannot replace the original exception; after a
            // successful execute, the same failure becomes an HttpException.
            boolean thrown = false;
            try {
                return (V) execute();
            } catch (HttpException cause) {
                thrown = true;
                throw cause;
            } catch (final IOException cause) {
                thrown = true;
                throw new HttpException(cause);
            } finally {
                try {
                    // The finally block treats itself as a StreamCallable to reach the stream and
                    // the close policy.
                    final HttpRequest.StreamCallable<?> callable = (HttpRequest.StreamCallable<?>) this;
                    final Closeable stream = callable.stream;
                    if (stream instanceof Flushable) {
                        ((Flushable) stream).flush();
                    }
                    // The shown constructor sets this flag to true, so close errors are swallowed,
                    // while flush errors still reach the catch below.
                    if (callable.ignoreCloseExceptions) {
                        try {
                            stream.close();
                        } catch (final IOException ignored) {
                        }
                    } else {
                        stream.close();
                    }
                } catch (final IOException e) {
                    if (!thrown) {
                        throw new HttpException(e);
                    }
                }
            }
        }

        /**
         * @return result
         *
         * @throws HttpRequest.HttpException
         * @throws IOException
         */
        public abstract HttpRequest execute() throws IOException;
    }

    /**
     * {@link java.util.concurrent.Callable} that flushes and closes a stream when done.
     *
     * @param <V> 返回的类型
     */
    public abstract static class StreamCallable<V> extends HttpRequest.SafeCallable<V> {
        public final boolean ignoreCloseExceptions;
        public final Closeable stream;

        /**
         * @param stream
         */
        public StreamCallable(final BufferedInputStream stream) {
            this.stream = stream;
            this.ignoreCloseExceptions = true;
        }
    }
}
