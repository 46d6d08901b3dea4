// Stand-in of the NetEase IM SDK (no registry serves it): which side of the anchor a history query reads.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
