// Stand-in for Universal-Image-Loader's LoadAndDisplayImageTask: a load that can be cut short while copying.
package com.nostra13.universalimageloader.core;

import app.image.ImageStreamUtil;

public class LoadAndDisplayImageTask implements ImageStreamUtil.CancelCheck {
    /** the task belongs to the loader's own caller, which is never cut short */
    public boolean owner;
    private volatile boolean notActual;

    /** The thread that runs the load was interrupted. */
    public boolean isTaskInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    /** The image is no longer wanted (its view now shows another one). */
    public boolean isTaskNotActual() {
        return notActual;
    }

    public void cancel() {
        notActual = true;
    }
}
