/*
 * Empty marker type whose implementation Router scans for annotated alert-route methods.
 */
package com.dratafen.route;

public interface ActionAlertHandler {}
