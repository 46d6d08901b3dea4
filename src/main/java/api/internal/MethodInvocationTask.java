/*
 * Records each finished API task as telemetry. When the task completes, onComplete checks the
 * manager and root telemetry switches, looks up the ClientRecord by apiKey, and merges root and
 * per-connection settings. It then turns the task's outcome and optional timing into a
 * MethodInvocation. It posts that, wrapped in a TelemetryRecord, to the manager's handler, so
 * batching happens on that thread. The start times are captured by whoever constructs the task,
 * before the call runs.
 */
package api.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * A task to send method invocation as telemetry.
 */
public final class MethodInvocationTask<T> implements tasks.OnCompleteListener<T> {

    public final GoogleApiManager manager;
    public final int methodKey;
    public final ApiKey<?> apiKey;
    /**
     * Wall-clock start; a value of 0 or less turns timing off for this invocation.
     */
    public final long startTimeMillis;
    /**
     * An elapsedRealtime reading taken at start, used only for latency.
     */
    public final long startElapsedMillis;

    @VisibleForTesting
    public MethodInvocationTask(
            GoogleApiManager googleApiManager,
            int methodId,
            ApiKey apiKey,
            long startTimeMillis,
            long startElapsedMillis) {
        this.manager = googleApiManager;
        this.methodKey = methodId;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * Returns the client's connection telemetry config only if this method may be logged, and null
     * otherwise. A non-null allowlist takes precedence, and the disallowlist is read only when
     * there is no allowlist. For example, with allowlist {3, 7} and methodKey 5 the result is
     * null. The config is also withheld once loggedInvocationCount reaches
     * getMaxMethodInvocationsLogged.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(
            ClientRecord<?> clientRecord, com.google.android.gms.common.internal.c_2<?> apiClient, int methodKey) {
        ConnectionTelemetryConfiguration config = apiClient.x();
        if (config == null || !config.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        int[] methodIds = config.getMethodInvocationMethodKeyAllowlist();
        if (methodIds != null) {
            boolean allowed = false;
            for (int methodId : methodIds) {
                if (methodId == methodKey) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return null;
            }
        } else {
            int[] disallowlist = config.getMethodInvocationMethodKeyDisallowlist();
            if (disallowlist != null) {
                for (int methodId : disallowlist) {
                    if (methodId == methodKey) {
                        return null;
                    }
                }
            }
        }

        return clientRecord.loggedInvocationCount < config.getMaxMethodInvocationsLogged() ? config : null;
    }

    @Override
    @WorkerThread
    public final void onComplete(@NonNull tasks.Task task) {
        if (!manager.isTelemetryEnabled()) {
            return;
        }
        RootTelemetryConfiguration config =
                com.google.android.gms.common.internal.RootTelemetryConfigManager.getInstance().getConfig();
        // A missing root config does not stop logging; only an explicitly disabled one does.
        if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
            return;
        }

        ClientRecord<?> clientRecord = (ClientRecord<?>) manager.clients.get(apiKey);

        // The client may already have been removed from the manager, in which case nothing is
        // logged.
        if (clientRecord == null) {
            return;
        }

        com.google.android.gms.common.api.a_2.e_2 clientObject = clientRecord.apiClient;

        // Only c_2 clients expose the version and telemetry config that are needed below.
        if (!(clientObject instanceof com.google.android.gms.common.internal.c_2)) {
            return;
        }

        com.google.android.gms.common.internal.c_2<?> apiClient =
                (com.google.android.gms.common.internal.c_2<?>) clientObject;
        boolean methodTimingTelemetryEnabled = startTimeMillis > 0;
        int gmsVersion = apiClient.q;

        // These defaults apply only when there is no root config: a 5000 ms batch period, up to
        // 100 invocations per batch, and version 0.
        int batchPeriodMillis = 5 * 1000;
        int maxMethodInvocationsInBatch = 100;
        int rootTelemetryConfigVersion = 0;
        if (config != null) {
            methodTimingTelemetryEnabled =
                    methodTimingTelemetryEnabled && config.getMethodTimingTelemetryEnabled();
            batchPeriodMillis = config.getBatchPeriodMillis();
            maxMethodInvocationsInBatch = config.getMaxMethodInvocationsInBatch();
            rootTelemetryConfigVersion = config.getVersion();

            // Per-connection settings are consulted only when the client's v field is set and d()
            // returns false; otherwise the root values stand.
            if (apiClient.v != null && !apiClient.d()) {
                ConnectionTelemetryConfiguration clientTelemetryConfig =
                        getTelemetryConfiguration(clientRecord, apiClient, methodKey);

                // Here a null config means the method is filtered out or over its cap, so the
                // whole report is dropped.
                if (clientTelemetryConfig == null) {
                    // Telemetry is not enabled or the method is not requested to be reported.
                    return;
                }

                methodTimingTelemetryEnabled =
                        clientTelemetryConfig.getMethodTimingTelemetryEnabled() && startTimeMillis > 0;

                // The batch cap becomes the connection's max-logged count, replacing the root
                // value.
                maxMethodInvocationsInBatch = clientTelemetryConfig.getMaxMethodInvocationsLogged();
            }
        }

        int statusCode = 0;
        int connectionResultCode = -1;
        if (task.isSuccessful()) {
            // Success
            statusCode = 0;
            connectionResultCode = 0;
        } else { // failure
            Exception exception = task.getException();
            // The status code comes from the exception's Status. The connection code stays -1
            // unless that Status carries a ConnectionResult.
            if (exception instanceof ApiException) {
                statusCode = ((ApiException) exception).a().getStatusCode();
                ConnectionResult connectionResult = ((ApiException) exception).a().getConnectionResult();
                if (connectionResult != null) {
                    connectionResultCode = connectionResult.getErrorCode();
                }
            } else {
                // Any other exception, including none, is recorded as status 101 with connection
                // code -1.
                statusCode = 101;
                connectionResultCode = -1;
            }
        }

        long startWallTime = 0;
        long endWallTime = 0;
        int latencyMillis = -1;
        // Without timing, the start and end times stay 0 and latency stays -1. With timing,
        // latency uses the monotonic clock, so wall-clock changes don't skew it. For example,
        // starting at elapsed 10000 and ending at 10250 gives a latency of 250.
        if (methodTimingTelemetryEnabled) {
            endWallTime = System.currentTimeMillis();
            startWallTime = this.startTimeMillis;
            latencyMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
        }

        MethodInvocation methodInvocation = new MethodInvocation(
                this.methodKey,
                statusCode,
                connectionResultCode,
                startWallTime,
                endWallTime,
                null,
                null,
                gmsVersion,
                latencyMillis);

        // Message code 18 hands the record to the manager's handler, which owns the batching with
        // the carried version, period and cap.
        manager.handler.sendMessage(
                manager.handler.obtainMessage(
                18,
                new TelemetryRecord(
                        methodInvocation,
                        rootTelemetryConfigVersion,
                        batchPeriodMillis,
                        maxMethodInvocationsInBatch)));
    }
}
