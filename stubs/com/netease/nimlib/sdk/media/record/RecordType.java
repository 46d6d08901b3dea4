// Stand-in of the NetEase IM SDK (no registry serves it): the format a voice clip is recorded in.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR, AAC
}
