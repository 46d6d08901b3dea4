/*
 * Picks the connection spec for a TLS socket by trying specs in list order from nextModeIndex,
 * then moves nextModeIndex past the chosen spec so a later fallback call starts at the next one.
 * It records in retryAvailable whether another compatible spec remains. It narrows the socket's
 * enabled cipher suites and protocols to those the spec allows, and adds TLS_FALLBACK_SCSV when
 * isFallback is set and the socket supports it. If no compatible spec is found, it throws
 * UnknownServiceException.
 */
package connection;

import internal.Util;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;

public final class ConnectionSpecSelector {
    /**
     * Index of the first spec the next call will consider, set to one past the spec last chosen.
     */
    public int nextModeIndex = 0;
    public final List<ConnectionSpec> connectionSpecs;
    public boolean isFallback;
    /**
     * True when a compatible spec exists after the one last chosen.
     */
    public boolean retryAvailable;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    public final ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws UnknownServiceException {
        int start = this.nextModeIndex;
        int size = this.connectionSpecs.size();
        int index = start;
        // Linear scan for the first compatible spec at or after start, with -1 meaning none. For
        // example, with specs [A, B, C], nextModeIndex 1, B incompatible and C compatible, index
        // is 2 and nextModeIndex becomes 3.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (this.connectionSpecs.get(index).isCompatible(sslSocket)) {
                break;
            } else {
                index++;
            }
        }
        boolean retryPossible = false;
        if (index != -1) {
            this.nextModeIndex = index + 1;
            ConnectionSpec tlsConfiguration = this.connectionSpecs.get(index);
            List<ConnectionSpec> list = this.connectionSpecs;
            int remaining = list.size();
            int next = this.nextModeIndex;
            // Looks ahead without moving nextModeIndex. In the example above, next starts at 3,
            // which equals the size, so retryAvailable is false.
            while (true) {
                if (next >= remaining) {
                    break;
                } else if (list.get(next).isCompatible(sslSocket)) {
                    retryPossible = true;
                    break;
                } else {
                    next++;
                }
            }
            this.retryAvailable = retryPossible;

            // enable the spec's cipher suites and protocols on the socket, adding TLS_FALLBACK_SCSV on a fallback
            boolean isFallback = this.isFallback;
            String[] specCipherSuites = tlsConfiguration.c;
            String[] cipherSuitesIntersection;
            // A spec with no cipher-suite list keeps every suite the socket already enables.
            // Otherwise only suites present in both lists survive, compared with CipherSuite.b.
            if (specCipherSuites != null) {
                cipherSuitesIntersection = Util.intersect(CipherSuite.b, sslSocket.getEnabledCipherSuites(), specCipherSuites);
            } else {
                cipherSuitesIntersection = sslSocket.getEnabledCipherSuites();
            }
            String[] specTlsVersions = tlsConfiguration.d;
            // Protocols follow the same rule, compared with Util.NATURAL_ORDER.
            String[] tlsVersionsIntersection = specTlsVersions != null ? Util.intersect(Util.NATURAL_ORDER, sslSocket.getEnabledProtocols(), specTlsVersions) : sslSocket.getEnabledProtocols();
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            Comparator orderByName = CipherSuite.b;
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            int length = supportedCipherSuites.length;
            int fallbackIndex = 0;
            // Searches the supported suites, not just the enabled ones, for TLS_FALLBACK_SCSV by
            // name. The result is -1 if it is absent.
            while (true) {
                if (fallbackIndex >= length) {
                    fallbackIndex = -1;
                    break;
                }
                if (orderByName.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                }
                fallbackIndex++;
            }
            // The signalling suite goes last. For example, three kept suites become four, with
            // TLS_FALLBACK_SCSV fourth.
            if (isFallback && fallbackIndex != -1) {
                String fallbackScsv = supportedCipherSuites[fallbackIndex];
                int count = cipherSuitesIntersection.length;
                String[] extended = new String[count + 1];
                System.arraycopy(cipherSuitesIntersection, 0, extended, 0, cipherSuitesIntersection.length);
                extended[count] = fallbackScsv;
                cipherSuitesIntersection = extended;
            }
            // The spec pushed to the socket is built from the chosen spec plus the two
            // intersections. Each of its arrays is applied only when non-null, so a null array
            // leaves the socket's current setting as it is.
            ConnectionSpec.Builder builder = new ConnectionSpec.Builder();
            builder.a = tlsConfiguration.a;
            builder.b = specCipherSuites;
            builder.c = specTlsVersions;
            builder.d = tlsConfiguration.b;
            builder.a(cipherSuitesIntersection);
            builder.c(tlsVersionsIntersection);
            ConnectionSpec specToApply = new ConnectionSpec(builder);
            String[] tlsVersions = specToApply.d;
            if (tlsVersions != null) {
                sslSocket.setEnabledProtocols(tlsVersions);
            }
            String[] cipherSuites = specToApply.c;
            if (cipherSuites != null) {
                sslSocket.setEnabledCipherSuites(cipherSuites);
            }
            // Returns the spec from the list, not the narrowed copy applied to the socket.
            return tlsConfiguration;
        }
        // Reached only when no compatible spec exists from nextModeIndex on. In that case
        // nextModeIndex and retryAvailable are left unchanged.
        throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes="
                + this.connectionSpecs + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }
}
