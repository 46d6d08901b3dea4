/*
 * Holds the gift banner's animator, which stays null until assigned.
 */
package liveview;

import anim.CookieBannerAnimator;

/** The live room's gift banner and its running animation. */
public final class CookieBannerView {
    public CookieBannerAnimator animator;
}
