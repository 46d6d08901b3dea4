/*
 * Carries one Status, given at construction, as an AppHolder.ResultStatus and returns that same
 * object from getStatus.
 */
package app.cast.media;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements AppHolder.ResultStatus {
  public StatusResult(Status status) {
    this.status = status;
  }

  @Override
  public final Status getStatus() {
    return this.status;
  }

  public final Status status;
}
