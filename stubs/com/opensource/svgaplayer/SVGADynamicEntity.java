// Stand-in for SVGAPlayer's SVGADynamicEntity: texts and their paints put in place of named layers.
package com.opensource.svgaplayer;

import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {
    /** texts by layer key */
    public final HashMap<String, String> c = new HashMap<>();
    /** paints of those texts by layer key */
    public final HashMap<String, TextPaint> d = new HashMap<>();
    /** the texts changed since last drawn */
    public boolean k;
}
