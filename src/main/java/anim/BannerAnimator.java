/*
 * Holds one AnimatorSet; nothing here creates, starts or clears it.
 */
package anim;

import android.animation.AnimatorSet;

/** A banner's slide in and out, run as one set. */
public final class BannerAnimator {
    public AnimatorSet animatorSet;
}
