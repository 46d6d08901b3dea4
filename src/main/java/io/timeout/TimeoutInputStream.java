package io.timeout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import system.SystemInfo;

/**
 * Buffered stream that can limit the number of bytes read, stops on thread
 * interruption and fails once the read timeout has passed.
 */
public final class TimeoutInputStream extends BufferedInputStream {

    public static final int DEFAULT_FLAG = 0;

    public boolean eof;
    public final boolean limited;
    public final int limitBytes;
    public int remainingBytes;
    public long timeoutNanos = 0;
    public long readStartNanos;
    private int markRemainingBytes;

    public TimeoutInputStream(InputStream in, int limit) {
        super(in, 32 * 1024);
        SystemInfo.check(limit >= 0);
        this.limitBytes = limit;
        this.remainingBytes = limit;
        // A limit of 0 (DEFAULT_FLAG) means unlimited. Any other value caps the total bytes
        // returned.
        this.limited = limit != DEFAULT_FLAG;
        this.readStartNanos = System.nanoTime();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // In limited mode, end of stream is reported once the byte budget is used up.
        if (eof || (limited && remainingBytes <= 0)) {
            return -1;
        }

        // If thread has been interrupted, stop reading (gracefully).
        if (Thread.interrupted()) {
            eof = true;
            return -1;
        }

        // Throw SocketTimeoutException when the read has been running longer than the timeout.
        if (timeoutNanos != 0 && System.nanoTime() - readStartNanos > timeoutNanos) {
            throw new SocketTimeoutException("Read timeout");
        }

        // Example: limit 100, 60 bytes already read, 4096 requested; only 40 are asked for.
        int nbytes = limited ? Math.min(length, remainingBytes) : length;
        try {
            int nret = super.read(buffer, offset, nbytes);
            remainingBytes -= nret;
            return nret;
        } catch (SocketTimeoutException e) {
            throw e;
        }
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int nret = read(one, 0, 1);
        return nret <= 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public long skip(long n) throws IOException {
        byte[] scratch = new byte[(int) Math.min(Math.max(n, 0), 8192)];
        int nret = read(scratch, 0, scratch.length);
        return nret < 0 ? 0 : nret;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        markRemainingBytes = remainingBytes;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        // The budget is restored to its value at the mark.
        remainingBytes = markRemainingBytes;
    }
}
