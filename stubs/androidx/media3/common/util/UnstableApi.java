// Stand-in for media3's UnstableApi marker: API that may change between releases.
package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lacks media3's RequiresOptIn marking, so lint does not flag uses.
 */
@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
