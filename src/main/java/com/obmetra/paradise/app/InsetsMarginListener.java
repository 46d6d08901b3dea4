/*
 * Holds two unrelated parts. The first is a set of static helpers that append ApiUrls.baseUrl()
 * and a path to a caller's StringBuilder, then either return the URL or build a form POST call on
 * the given PostFormBuilder. The second is a window-insets listener that turns system-bar insets
 * into left, right and bottom margins. Every request overload ends in the same append-and-build
 * step, and both the StringBuilder and the builder passed in are changed in place.
 */
package com.obmetra.paradise.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import app.config.ApiUrls;

public final class InsetsMarginListener implements OnApplyWindowInsetsListener {
  /**
   * Does the same steps as buildPostCall, as a separate overload that takes a HashMap.
   */
  public static RequestCall buildRequest(StringBuilder sb
        , String urlEnd , PostFormBuilder pp, HashMap params) {
    sb.append(ApiUrls.baseUrl());
    sb.append(urlEnd);
    return pp.url(sb.toString()).params(params).build();
  }

  /**
   * This overload, buildPostRequest and buildPost only delegate to buildPostCall.
   */
  public static RequestCall buildRequest(StringBuilder sb
        , String urlEnd , PostFormBuilder pp, java.util.Map params) {
    return buildPostCall(sb, urlEnd, pp, params);
  }

  public static RequestCall buildPostRequest(StringBuilder sb
        , String urlEnd , PostFormBuilder pp, java.util.Map params) {
    return buildPostCall(sb, urlEnd, pp, params);
  }

  public static RequestCall buildPostCall(StringBuilder sb
        , String urlEnd , PostFormBuilder pp, java.util.Map params) {
    // The builder is appended to, not cleared, so it must be empty for the URL to be just base
    // plus path. Example: an empty sb, a base of B and a urlEnd of /user/info give B/user/info.
    sb.append(ApiUrls.baseUrl());
    sb.append(urlEnd);
    return pp.url(sb.toString()).params(params).build();
  }

  public static RequestCall buildPost(StringBuilder sb
        , String urlEnd , PostFormBuilder pp, java.util.Map params) {
    return buildPostCall(sb, urlEnd, pp, params);
  }

  public static String appendBaseUrl(StringBuilder sb, String urlEnd) {
    return buildUrl(sb, urlEnd);
  }

  /**
   * Follows the same append rule as buildPostCall, and the result is the whole builder content.
   */
  public static String buildUrl(StringBuilder sb, String urlEnd) {
    sb.append(ApiUrls.baseUrl());
    sb.append(urlEnd);
    return sb.toString();
  }

  // Stub that always throws
  public static void throwUnsupported(Object value, int first, int second, int third) {
    throw null;
  }

  @NonNull @Override
  public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
    // Only the left, right and bottom margins follow the system bars; the top margin is left
    // unchanged.
    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    // Requires the parent to supply MarginLayoutParams; any other layout params type throws
    // ClassCastException on this cast.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
    params.leftMargin = systemBars.left;
    params.bottomMargin = systemBars.bottom;
    params.rightMargin = systemBars.right;
    // Setting the params again makes the view request a new layout that uses the margins.
    v.setLayoutParams(params);

    // Consume the insets so they are not passed on
    return WindowInsetsCompat.CONSUMED;
  }
}
