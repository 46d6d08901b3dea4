/*
 * Maps an action URL to a Route by reflection. route normalises the text and lowercases it unless
 * it holds one of several listed markers. It then passes the text through each registered
 * UrlRewriter and returns UnknownRoute for http URLs. Otherwise it scans the declared methods of
 * RouteAction's singleton, then of the alert handler, for ActionMethod or ActionAlertMethod keys
 * that prefix the action, invoking each match with the context and action. Every successful
 * invocation replaces the previous result, in the unspecified order getDeclaredMethods gives. When
 * nothing matched, an UnknownRoute with "action_null" is returned.
 */
package com.dratafen.route;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class Router {
  /**
   * Created lazily by getInstance with a null alert handler; being public, it can also be assigned
   * directly.
   */
  public static Router instance = null;
  /**
   * Empty at construction; callers add rewriters, which route applies in list order.
   */
  public final ArrayList<UrlRewriter> rewriters;
  public final ActionAlertHandler alertHandler;
  public final RouteAction router;

  public Router(ActionAlertHandler handler) {
    this.alertHandler = handler;
    this.router = RouteAction.getInstance();
    rewriters = new ArrayList<>();
  }

  public synchronized static Router getInstance() {
    if (instance == null) {
      instance = new Router(null);
    }
    return instance;
  }

  public final Route route(Context context, String url) {
    // 如果url不为空将进行过滤
    if (!TextUtils.isEmpty(url)) {
      url = url.trim().replace("\n", "").replace("：", ":");
      boolean tag = (!url.contains("caid") && !url.contains("imgshare")
          && !url.contains("guanbookbang") && !url.contains("guanchildrenbang")
          && !url.startsWith("ddreader") && !url.startsWith("directebook")
          && !url.contains("xiaodangjia") && !url.startsWith("ddshopping")
          && !url.startsWith("ddking"))
          ? true : false;
      if (tag) {
        url = url.toLowerCase();
      }
      // 依次交给已注册的重写器处理 url
      if (rewriters != null) {
        for (UrlRewriter rewriter : rewriters) {
          // Each rewriter gets the URL as the one before it left it, and its result replaces it.
          url = rewriter.rewrite(url);
        }
      }
    }

    String action = url;
    Route route = null;
    if (!TextUtils.isEmpty(action)) {
      boolean isHttpUrl = URLUtil.isHttpUrl(action);
      if (isHttpUrl) {
        EDLog.e("com.dratafen.route.d",
                "请将字典前的url截取后跳转 " + router.getClass().getSimpleName());
        return new UnknownRoute(context, "action_null");
      } else {
        if (action.startsWith("paradise://")) {
        }
        Method[] ms = router.getClass().getDeclaredMethods();
        for (Method m0 : ms) {
          Annotation actionMethod = m0.getAnnotation(ActionMethod.class);
          if (actionMethod != null) {
            ActionMethod _ActionMethod = (ActionMethod) actionMethod;
            String new_action = action;
            if (URLUtil.isHttpUrl(action)) {
              for (String mm : _ActionMethod.key()) {
                int index = action.indexOf(mm);
                if (index != -1) {
                  new_action = action.substring(index);
                  break;
                }
              }
            }
            // The first key that prefixes the action triggers the call, with the untrimmed action.
            // The break ends only this method's key loop. If invoke throws, the remaining keys are
            // still tried, and a non-Route return surfaces as a caught ClassCastException.
            for (String m : _ActionMethod.key()) {
              if (new_action.startsWith(m)) {
                m0.setAccessible(true);
                try {
                  route = (Route) m0.invoke(router, context, action);
                  break;
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }
        /****************** 处理Alert *****************/
        Method[] methods = alertHandler.getClass().getDeclaredMethods();
        for (Method method : methods) {
          Annotation actionAlertMethod = method
              .getAnnotation(ActionAlertMethod.class);
          if (actionAlertMethod != null) {
            ActionAlertMethod _ActionMethod = (ActionAlertMethod) actionAlertMethod;
            String new_action = action;
            if (URLUtil.isHttpUrl(action)) {
              for (String mm : _ActionMethod.key()) {
                int index = action.indexOf(mm);
                if (index != -1) {
                  new_action = action.substring(index);
                  break;
                }
              }
            }
            // Alert routes are built only for Activity contexts; otherwise each annotated method
            // logs once.
            if (context instanceof Activity) {
              for (String m0 : _ActionMethod.key()) {
                if (new_action.startsWith(m0)) {
                  method.setAccessible(true);
                  try {
                    route = (Route) method.invoke(alertHandler, context,
                        action);
                    break;
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            } else {
              EDLog.e("com.dratafen.route.d", "context not is Activity");
            }
          }
        }
      }
    }

    if (route == null) {
      EDLog.e("com.dratafen.route.d", " no[" + action + "] Annotations in class "
          + router.getClass().getSimpleName());
    }
    EDLog.d("com.dratafen.route.d",
        "action = -------|" + StringUtils.nullToEmpty(action));
    // Empty input, no match or failed invocations all end here with the "action_null"
    // UnknownRoute.
    return route == null ? new UnknownRoute(context, "action_null") : route;
  }

}
