package com.obmetra.paradise.bean;

/**
 * The "data" of a TV or live-room card message (TVCardAttachment, BroadcastCardAttachment). The
 * chat shows these cards without reading their fields.
 */
public class TvAndBroadcastBean {
}
