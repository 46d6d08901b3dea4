// Stand-in for Universal-Image-Loader's ImageScaleType: how a decoded image is scaled to its view.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
