// Stand-in for SVGAPlayer's SVGACallback: start, each loop, end and cancel of a play.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onStart();

    void onRepeat(int loop, double percentage);

    void onEnd();

    void onCancel();
}
