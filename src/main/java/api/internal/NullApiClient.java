/*
 * An api client with no real connection behind it. Its queries return fixed values: a null k(),
 * false from m() and g(), an empty Feature array, 0 from i(), and an empty scope set. b and l do
 * nothing. The connection and lifecycle methods c, disconnect, d, isConnected, e, f and both
 * ServiceConnection callbacks end in throw null, so calling any of them raises
 * NullPointerException.
 */
package api.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

@KeepForSdk
public final class NullApiClient
		implements com.google.android.gms.common.api.a_2.e_2, ServiceConnection {

	@Override
	@Nullable
	public final String k() {
		return null;
	}

	@Override
	@WorkerThread
	public final void c(@NonNull String s0) {
		Thread.currentThread();
		throw null;
	}

	@Override
	public final boolean m() {
		return false;
	}

	@Override
	@WorkerThread
	public final void disconnect() {
		throw null;
	}

	@Override
	@WorkerThread
	public final boolean d() {
		Thread.currentThread();
		throw null;
	}

	@Override
	@WorkerThread
	public final boolean isConnected() {
		Thread.currentThread();
		throw null;
	}

	@Override
	@NonNull
	public final String e() {
		// checkNotNull on a literal null throws before the following line is reached.
		com.google.android.gms.common.internal.Preconditions.checkNotNull(null);
		throw null;
	}

	@Override
	public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
		throw null;
	}

	@Override
	public final void onServiceDisconnected(@NonNull ComponentName name) {
		throw null;
	}

	@Override
	@NonNull
	public final Feature[] j() {
		// A fresh empty array is returned on each call.
		return new Feature[0];
	}

	@Override
	public final int i() {
		return 0;
	}

	@Override
	@WorkerThread
	public final void f(@NonNull com.google.android.gms.common.internal.c_2.c_3 connectionProgressReportCallbacks) {
		Thread.currentThread();
		throw null;
	}

	@Override
	public final boolean g() {
		return false;
	}

	@Override
	@NonNull
	public final Set<Scope> a() {
		return Collections.emptySet();
	}

	@Override
	public final void b(@Nullable com.google.android.gms.common.internal.g_2 iAccountAccessor, @Nullable Set<Scope> scopes) {}

	/** @noinspection EmptyMethod */
	@Override
	public final void l(@NonNull LinkMicReplyCallback printWriter) {}
}
