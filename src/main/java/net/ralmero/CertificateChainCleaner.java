/*
 * Contract for reducing a peer's certificate chain for a hostname, failing with
 * SSLPeerUnverifiedException.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {
	public CertificateChainCleaner() {
	}

	public abstract List cleanChain(String hostname, List chain) throws SSLPeerUnverifiedException;
}
