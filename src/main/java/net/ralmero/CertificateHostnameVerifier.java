/*
 * Decides whether a TLS session's first peer certificate names the requested host, using subject
 * alternative names only. IP-literal hosts need an exact iPAddress entry. Other hosts are
 * lower-cased, given a trailing dot and compared with dNSName entries, where a leading "*." may
 * stand for exactly one label.
 */
package net.ralmero;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import internal.HostUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
	public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

	/**
	 * IP entries come first, then DNS entries, in a new list sized for both.
	 */
	public static ArrayList getSubjectAltNames(X509Certificate certificate) {
		List altIpaNames = getSubjectAltNamesOfType(certificate, 7);
		List altDnsNames = getSubjectAltNamesOfType(certificate, 2);
		ArrayList result = new ArrayList(altIpaNames.size() + altDnsNames.size());
		result.addAll(altIpaNames);
		result.addAll(altDnsNames);
		return result;
	}

	/**
	 * type is the general-name tag of getSubjectAlternativeNames, 2 for dNSName and 7 for
	 * iPAddress. Short entries, other tags and null values are skipped, and a parse error gives an
	 * empty list rather than an exception.
	 */
	public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
		ArrayList result = new ArrayList();
		try {
			Collection subjectAltNames = certificate.getSubjectAlternativeNames();
			if (subjectAltNames == null) {
				return Collections.emptyList();
			} else {
				Iterator iterator = subjectAltNames.iterator();

				while (iterator.hasNext()) {
					List altName = (List) iterator.next();
					if (altName != null && altName.size() >= 2) {
						Integer altNameType = (Integer) altName.get(0);
						if (altNameType != null && altNameType.intValue() == type) {
							String altNameValue = (String) altName.get(1);
							if (altNameValue != null) {
								result.add(altNameValue);
							}
						}
					}
				}

				return result;
			}
		} catch (CertificateParsingException ignored) {
			return Collections.emptyList();
		}
	}

	public static boolean matchesHostname(String hostname, X509Certificate certificate) {
		// An IP literal matches only an iPAddress entry equal to it ignoring case; wildcards never
		// apply.
		if (HostUtils.IP_ADDRESS.matcher(hostname).matches()) {
			List ipAltNames = getSubjectAltNamesOfType(certificate, 7);

			int size = ipAltNames.size();
			for (int index = 0; index < size; index++) {
				if (hostname.equalsIgnoreCase((String) ipAltNames.get(index))) {
					return true;
				}
			}
			return false;
		}
		hostname = hostname.toLowerCase(Locale.US);
		Iterator iterator = getSubjectAltNamesOfType(certificate, 2).iterator();

		while (iterator.hasNext()) {
			String alternativeName = (String) iterator.next();
			// A malformed host or name (empty, leading dot, trailing "..") skips that entry, so a
			// malformed host matches nothing.
			if (!isWellFormed(hostname) || !isWellFormed(alternativeName)) {
				continue;
			}

			// Both sides gain a trailing dot, so "a.b" and "a.b." compare equal.
			String hostToVerify = isWellFormed(hostname) && !lastCharIsDot(hostname) ? hostname + '.' : hostname;
			alternativeName = isWellFormed(alternativeName) && !lastCharIsDot(alternativeName) ? alternativeName + '.' : alternativeName;
			alternativeName = alternativeName.toLowerCase(Locale.US);
			if (!alternativeName.contains("*")) {
				if (hostToVerify.equals(alternativeName)) {
					return true;
				}
			} else if (alternativeName.startsWith("*.") && alternativeName.indexOf(42, 1) == -1
					&& hostToVerify.length() >= alternativeName.length() && !"*.".equals(alternativeName)) {
				// A wildcard name must start with "*.", hold no other '*', not be just "*." and be
				// no longer than the host. For example, "*.b.c." gives the suffix ".b.c.". Host
				// "a.b.c." leaves "a" in front with no dot and matches, while "x.a.b.c." leaves
				// "x.a", whose dot sends the loop on to the next name.
				String suffix = alternativeName.substring(1);
				if (hostToVerify.endsWith(suffix)) {
					int suffixStartIndexInHostname = hostToVerify.length() - suffix.length();
					if (suffixStartIndexInHostname > 0 && hostToVerify.lastIndexOf(46, suffixStartIndexInHostname - 1) != -1) {
						continue;
					}
					return true;
				}
			}
		}
		return false;
	}

	// non-empty, no leading dot and no trailing ".."
	private static boolean isWellFormed(String hostname) {
		return hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..");
	}

	private static boolean lastCharIsDot(String hostname) {
		return hostname.endsWith(".");
	}

	/**
	 * Only the first peer certificate is checked; an SSLException from getPeerCertificates, such
	 * as an unverified peer, gives false.
	 */
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		try {
			Certificate[] certificates = session.getPeerCertificates();
			return matchesHostname(hostname, (X509Certificate) certificates[0]);
		} catch (SSLException ignored) {
			return false;
		}
	}
}
