/*
 * Two AnimatorSet slots that start null; callers fill and run them.
 */
package anim;

import android.animation.AnimatorSet;

/** A gift banner's enter and exit animations. */
public final class CookieBannerAnimator {
    public AnimatorSet enterAnimator;
    public AnimatorSet exitAnimator;
}
