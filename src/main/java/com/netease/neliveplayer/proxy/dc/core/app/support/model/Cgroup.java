/*
 * Reads a process's /proc cgroup file via ProcFile, builds one ControlGroup per parseable line,
 * and lets getGroup look one up by subsystem; it also round-trips through a Parcel.
 */
package com.netease.neliveplayer.proxy.dc.core.app.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class Cgroup extends ProcFile {
    
    public final ArrayList<ControlGroup> groups;

    public static Cgroup get(int pid) throws IOException {
        // Locale.ENGLISH keeps the pid in ASCII digits, e.g. pid 1234 gives "/proc/1234/cgroup".
        return new Cgroup(String.format(Locale.ENGLISH, "/proc/%d/cgroup", pid));
    }

    /**
     * Exact match against each comma-separated subsystem, e.g. "cpuacct" matches "cpu,cpuacct";
     * the first match in file order wins, else null.
     */
    public final ControlGroup getGroup(String subsystem) {
        for (ControlGroup cg : groups) {
            for (String mSubSystem : cg.subsystems.split(",")) {
                if (mSubSystem.equals(subsystem)) {
                    return cg;
                }
            }
        }
        return null;
    }
    
    private Cgroup(String path) throws IOException {
        super(path);

        String[] lines = content.split("\n");

        groups = new ArrayList<>();

        // Lines whose ControlGroup construction throws are skipped, so groups can be empty.
        for (String line : lines) {
            try {
                groups.add(new ControlGroup(line));
            } catch (Exception ignore) {
            }
        }
    }

    private Cgroup(Parcel in) {
        super(in);
        this.groups = in.createTypedArrayList(ControlGroup.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(groups);
    }

    public static final Parcelable.Creator<Cgroup> CREATOR = new Parcelable.Creator<Cgroup>() {
        @Override
        public Cgroup createFromParcel(Parcel source) {
            return new Cgroup(source);
        }

        @Override
        public Cgroup[] newArray(int size) {
            return new Cgroup[size];
        }
    };
}
