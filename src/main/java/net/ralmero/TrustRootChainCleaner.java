/*
 * Rebuilds a peer's chain as a path from the leaf toward a trusted root. Each pass looks up a
 * trusted issuer for the certificate getFromEnd picks from the path; without one, it takes a
 * presented certificate whose subject is that issuer and whose key verifies the signature. The
 * path ends at a self-signed trusted certificate, or where presented signers run out after a
 * trusted one was added.
 */
package net.ralmero;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.ListEndUtils;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustRootChainCleaner extends CertificateChainCleaner {
	public final TrustRootFinder trustRootIndex;

	public TrustRootChainCleaner(TrustRootFinder trustRootIndex) {
		this.trustRootIndex = trustRootIndex;
	}

	@Override
	public final List cleanChain(String hostname, List chain) throws SSLPeerUnverifiedException {
		// The leaf is the first element; an empty chain makes removeFirst throw
		// NoSuchElementException.
		ArrayDeque queue = new ArrayDeque(chain);
		List result = new ArrayList();
		result.add(queue.removeFirst());
		boolean foundTrustRootCert = false;

		outer:
		for (int i = 0; i < 9; i++) {
			X509Certificate toVerify = (X509Certificate) ListEndUtils.getFromEnd(result, 1);
			X509Certificate trustedCert = trustRootIndex.findIssuer(toVerify);
			if (trustedCert == null) {
				Iterator it = queue.iterator();

				while (it.hasNext()) {
					X509Certificate candidate = (X509Certificate) it.next();
					if (toVerify.getIssuerDN().equals(candidate.getSubjectDN())) {
						try {
							toVerify.verify(candidate.getPublicKey());
							// Removing a used candidate keeps it from being added twice; a
							// candidate whose key fails verification is passed over.
							it.remove();
							result.add(candidate);
							continue outer;
						} catch (GeneralSecurityException ignored) {
						}
					}
				}

				if (foundTrustRootCert) {
					return result;
				}
				throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
			}

			// A leaf that is itself trusted is not appended again.
			if (result.size() != 1 || !toVerify.equals(trustedCert)) {
				result.add(trustedCert);
			}

			// A self-issued trusted certificate whose own key verifies it is a root and ends the
			// path; if that check throws, the loop goes on.
			if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
				try {
					trustedCert.verify(trustedCert.getPublicKey());
					return result;
				} catch (GeneralSecurityException ignored) {
				}
			}

			foundTrustRootCert = true;
		}

		throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
	}

	@Override
	public final boolean equals(Object other) {
		return other == this
				|| (other instanceof TrustRootChainCleaner
				&& ((TrustRootChainCleaner) other).trustRootIndex.equals(this.trustRootIndex));
	}

	@Override
	public final int hashCode() {
		return trustRootIndex.hashCode();
	}
}
