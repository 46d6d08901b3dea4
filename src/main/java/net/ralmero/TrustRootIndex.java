/*
 * Indexes trusted CA certificates by subject name so that a certificate's issuer can be looked up
 * by its issuer name. findIssuer returns the first indexed certificate under that name whose
 * public key verifies the certificate's signature. It returns null when no name matches or no key
 * verifies.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustRootIndex implements TrustRootFinder {
	/**
	 * Several CAs may share one subject. Each set keeps constructor order, which is the order
	 * findIssuer tries them in, and stores an equal certificate only once.
	 */
	public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap();

	public TrustRootIndex(X509Certificate... cas) {
		X509Certificate[] caArray = cas;
		int count = cas.length;

		for (int index = 0; index < count; index++) {
			X509Certificate ca = caArray[index];
			X500Principal subject = ca.getSubjectX500Principal();
			Set<X509Certificate> subjectCerts = certsBySubject.get(subject);
			if (subjectCerts == null) {
				subjectCerts = new LinkedHashSet(1);
				certsBySubject.put(subject, subjectCerts);
			}
			subjectCerts.add(ca);
		}
	}

	@Override
	public final X509Certificate findIssuer(X509Certificate toVerify) {
		X500Principal subject = toVerify.getIssuerX500Principal();
		Set subjectCerts = certsBySubject.get(subject);
		if (subjectCerts == null) {
			return null;
		} else {
			Iterator iterator = subjectCerts.iterator();

			PublicKey publicKey;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				X509Certificate signingCert = (X509Certificate) iterator.next();
				publicKey = signingCert.getPublicKey();

				// Any exception from verify, not only a bad signature, moves on to the next
				// certificate; when none are left, the method returns null.
				try {
					toVerify.verify(publicKey);
					return signingCert;
				} catch (Exception ignored) {
				}
			} while (true);
		}
	}

	@Override
	public final boolean equals(Object other) {
		return other == this
				|| (other instanceof TrustRootIndex
				&& ((TrustRootIndex) other).certsBySubject.equals(this.certsBySubject));
	}

	@Override
	public final int hashCode() {
		return certsBySubject.hashCode();
	}
}
