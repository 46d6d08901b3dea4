/*
 * Callback contract that receives a ConnectionResult when a connection attempt fails, with one
 * method to implement.
 */
package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

/**
 * Interface for listening to connection failures.
 */
@KeepForSdk
public interface ConnectionFailedListener
{
	/**
	 * Receives the ConnectionResult that describes the failure.
	 */
	@KeepForSdk
	@ShowFirstParty
	void onConnectionFailed(@NonNull ConnectionResult connectionResult);
}
