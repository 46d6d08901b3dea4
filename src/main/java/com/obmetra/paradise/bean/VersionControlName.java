/*
 * The Parcel methods are empty, so only a subclass's own fields are written or read.
 */
package com.obmetra.paradise.bean;

import android.os.Parcel;

import com.jalnonix.utils.StringUtils;

/**
 * Base of the models whose display names come from the server and fall back to the names the
 * app shipped with. It parcels nothing itself; subclasses call super.writeToParcel and super(in).
 */
public class VersionControlName {

    public VersionControlName() {
    }

    public VersionControlName(Parcel in) {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /** The server's name when it has one, else the app's old name. */
    protected String getName(String name, String oldName) {
        // Empty counts as missing: getName("", "Old") and getName(null, "Old") give "Old", while
        // getName("New", "Old") gives "New".
        return StringUtils.isNullOrEmpty(name) ? oldName : name;
    }
}
