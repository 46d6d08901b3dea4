/*
 * Keeps MyApp.currentActivity pointing at the activity most recently created, started or resumed,
 * and clears it when that same activity pauses, stops or is destroyed. It also counts started
 * activities in MyApp.shakeState to log switches between foreground and background.
 */
package com.obmetra.paradise.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalnonix.utils.view_util.EDLog;

/**记录当前 Activity 与前后台切换*/
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  public final MyApp app;

  public ActivityLifecycleTracker(MyApp myApp) {
    this.app = myApp;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
      app.currentActivity = activity;
  }
  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    // Compared by identity, so an older activity pausing or stopping after a newer one took over
    // does not clear the newer reference.
    if (activity == app.currentActivity)
        app.currentActivity = null;
  }
  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    if (activity == app.currentActivity)
        app.currentActivity = null;
  }
  @Override
  public void onActivityResumed(@NonNull Activity activity) {
      app.currentActivity = activity;
  }
  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

  }
  @Override
  public void onActivityStarted(@NonNull Activity activity) {
      app.currentActivity = activity;
    // shakeState counts activities started but not yet stopped, so a move from 0 to 1 is the
    // foreground switch. Example: A starts (1), B starts (2), A stops (1), B stops (0, and the
    // background switch is logged).
    if (app.shakeState == 0) {
        EDLog.d("------切换到前台------" + app.shakeState);
    }
    app.shakeState++;
  }
  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    if (activity == app.currentActivity)
        app.currentActivity = null;
    app.shakeState--;
    if (app.shakeState == 0) {
        EDLog.d("------切换到后台------" + app.shakeState);
    }
  }
}
