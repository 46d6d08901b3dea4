/*
 * Reads package metadata from an archive file on disk, returning null if the file is missing or
 * the lookup throws.
 */
package app.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public final class PackageInfoUtils {

	public static PackageInfo getArchivePackageInfo(Application app, String path) {
		try {
			if (new File(path).exists()) {
				PackageManager packageManager = app.getPackageManager();
				return packageManager.getPackageArchiveInfo(path, 0);
			}
		} catch (Exception ignored) {
		}

		return null;
	}
}
