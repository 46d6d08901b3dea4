/*
 * Logging wrapper over android.util.Log in which every overload resolves a tag and goes through
 * witchLogPrint. witchLogPrint prints nothing until isEnablePrint(true) sets FLAG. Messages longer
 * than MAX_STR_LENGTH bytes are split into numbered chunks with cutStr. The tag comes from an
 * explicit string, the static TAG, a class name, or, for Object arguments, a static TAG field
 * found by reflection. init only stores id, token, path and version in static fields.
 */
package com.jalnonix.utils.view_util;

import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Arrays;

public class EDLog {
    /**
     * Level codes matched by witchLogPrint's switch; any other value logs at verbose.
     */
    public static final int LOG_TYPE_D = 3;
    public static final int LOG_TYPE_E = 2;
    public static final int LOG_TYPE_I = 1;
    public static final int LOG_TYPE_V = 4;
    public static String TAG = "traceless";
    /**
     * Defaults to false, so all output through witchLogPrint and isInMainThread is off until
     * enabled.
     */
    public static boolean FLAG;
    public static boolean isPreUserlog = false;
    public static String id;
    public static String token;
    public static String version;
    public static String path;
    /**
     * Byte limit, in the default charset's encoding, for a single Log call.
     */
    private static final int MAX_STR_LENGTH = 4000;

    public EDLog() {
    }

    public static void isEnablePrint(boolean flag) {
        FLAG = flag;
    }

    public static void init(String id, String token, String path, String ver) {
        EDLog.id = id;
        EDLog.token = token;
        EDLog.path = path;
        version = ver;
    }

    public static void log(int type, String tag, String message) {
        witchLogPrint(tag, message, type);
    }

    public static void witchLogPrint(String tag, String msg, int loc) {
        if (FLAG) {
            // Messages under 1000 characters skip encoding and are logged in one call.
            if (msg.length() < 1000) {
                switch(loc) {
                    case 1:
                        Log.i(tag, msg);
                        break;
                    case 2:
                        Log.e(tag, msg);
                        break;
                    case 3:
                        Log.d(tag, msg);
                        break;
                    case 4:
                        Log.v(tag, msg);
                        break;
                    default:
                        Log.v(tag, msg);
                }
            } else {
                byte[] strInByte = msg.getBytes();
                // Longer messages whose encoded size is still at most 4000 bytes are also logged
                // in one call.
                if (MAX_STR_LENGTH >= strInByte.length) {
                    switch(loc) {
                        case 1:
                            Log.i(tag, msg);
                            break;
                        case 2:
                            Log.e(tag, msg);
                            break;
                        case 3:
                            Log.d(tag, msg);
                            break;
                        case 4:
                            Log.v(tag, msg);
                            break;
                        default:
                            Log.v(tag, msg);
                    }
                } else {
                    // Chunk counter starting at 1, shown in each chunk's prefix.
                    int sub = 1;

                    while(true) {
                        // This inner loop acts as an if: once the remaining bytes fit, it prints
                        // them as the last numbered chunk and returns.
                        while(MAX_STR_LENGTH >= strInByte.length) {
                            switch(loc) {
                                case 1:
                                    Log.i(tag, String.format("分段打印(%s):%s", sub, new String(strInByte)));
                                    return;
                                case 2:
                                    Log.e(tag, String.format("分段打印(%s):%s", sub, new String(strInByte)));
                                    return;
                                case 3:
                                    Log.d(tag, String.format("分段打印(%s):%s", sub, new String(strInByte)));
                                    return;
                                case 4:
                                    Log.v(tag, String.format("分段打印(%s):%s", sub, new String(strInByte)));
                                    return;
                                default:
                                    Log.v(tag, String.format("分段打印(%s):%s", sub, new String(strInByte)));
                                    return;
                            }
                        }

                        String s = null;
                        // Each pass prints cutStr of the first 4000 bytes. Example: 9000 ASCII
                        // bytes produce chunks of 3999, 3999 and then 1002 bytes, because cutStr
                        // drops one character each time.
                        switch(loc) {
                            case 1:
                                s = cutStr(strInByte, MAX_STR_LENGTH);
                                Log.i(tag, String.format("分段打印(%s):%s", sub, s));
                                break;
                            case 2:
                                s = cutStr(strInByte, MAX_STR_LENGTH);
                                Log.e(tag, String.format("分段打印(%s):%s", sub, s));
                                break;
                            case 3:
                                s = cutStr(strInByte, MAX_STR_LENGTH);
                                Log.d(tag, String.format("分段打印(%s):%s", sub, s));
                                break;
                            case 4:
                                s = cutStr(strInByte, MAX_STR_LENGTH);
                                Log.v(tag, String.format("分段打印(%s):%s", sub, s));
                                break;
                            default:
                                s = cutStr(strInByte, MAX_STR_LENGTH);
                                Log.v(tag, String.format("分段打印(%s):%s", sub, s));
                        }

                        // The offset is taken from re-encoding the printed text, so the next chunk
                        // starts right after the last character actually printed.
                        strInByte = Arrays.copyOfRange(strInByte, s.getBytes().length, strInByte.length);
                        ++sub;
                    }
                }
            }

        }
    }

    /**
     * Returns null for a null array or a cutBits below 1, and the whole text when it already fits.
     * Otherwise it decodes the first cutBits bytes and drops the last decoded character.
     */
    public static String cutStr(byte[] str, int cutBits) {
        if (str != null && cutBits >= 1) {
            if (cutBits >= str.length) {
                return new String(str);
            } else {
                byte[] cutArr = Arrays.copyOf(str, cutBits);
                String cutStr = new String(cutArr);
                cutStr = cutStr.substring(0, cutStr.length() - 1);
                return cutStr;
            }
        } else {
            return null;
        }
    }

    public static String getCaller() {
        // Builds "[...]" from the current stack, outermost frame first, skipping frames 0 to 2:
        // getCaller itself and the two frames above it. Example: six frames print entries 5, 4 and
        // 3, joined by "\n>>>>>".
        Throwable ex = new Throwable();
        StackTraceElement[] trace = ex.getStackTrace();
        StringBuffer buff = new StringBuffer("[");

        for(int i = trace.length - 1; i > 2 ; --i) {
            StackTraceElement trac = trace[i];
            buff.append(trac.getClassName() + "." + trac.getMethodName() + "(...)");
            if (i != 3) {
                buff.append("\n>>>>>");
            }
        }

        buff.append("]");
        return buff.toString();
    }


    /**
     * Logs the message as given at info level; a null message is logged as the text "null".
     */
    public static void iDecodeAndPrintUrlDecoded(String tag, String msg) {
        if (FLAG) {
            if (msg == null) {
                witchLogPrint(tag, "null", LOG_TYPE_I);
            } else {
                witchLogPrint(tag, msg, LOG_TYPE_I);

            }
        }
    }

    public static void callerTrace(Class clazz) {
        if (FLAG) {
            // Overload resolution picks e(Object, String) here, so the tag is derived from
            // java.lang.Class itself rather than from clazz.
            e(clazz, getCaller());
        }

    }

    /**
     * The arguments are formatted first, then the message is logged at error level with clazz's
     * full name as the tag.
     */
    public static void e(Class<?> clazz, String format, Object... args) {
        format = String.format(format, args);
        e(clazz.getName(), format);
    }

    /**
     * The Object overloads take the tag from the argument's runtime class through
     * getTagOrClassName.
     */
    public static void e(Object object, String msg) {
        witchLogPrint(getTagOrClassName(object.getClass()), msg, LOG_TYPE_E);

    }

    public static void v(Object object, String msg) {
        witchLogPrint(getTagOrClassName(object.getClass()), msg, LOG_TYPE_V);

    }

    public static void d(Object object, String msg) {
        witchLogPrint(getTagOrClassName(object.getClass()), msg, LOG_TYPE_D);

    }

    public static void i(Object object, String msg) {
        witchLogPrint(getTagOrClassName(object.getClass()), msg, LOG_TYPE_I);
    }

    /**
     * Reads a TAG field declared on that exact class; getDeclaredField does not search
     * superclasses. get(null) needs a static field, and any failure falls back to the simple class
     * name. Each lookup prints diagnostics to System.out even when FLAG is false.
     */
    public static String getTagOrClassName(Class<?> objectClass) {
        if (objectClass == null) {
            return "UnknownClass";
        } else {
            try {
                Field tagField = objectClass.getDeclaredField("TAG");
                tagField.setAccessible(true);
                if (String.class.isAssignableFrom(tagField.getType())) {
                    Object tagValue = tagField.get((Object)null);
                    if (tagValue instanceof String) {
                        String tag = (String)tagValue;
                        if (tag != null && !tag.isEmpty()) {
                            System.out.println("Found TAG field in " + objectClass.getName() + " with value: " + tag);
                            return tag;
                        }

                        System.out.println("TAG field in " + objectClass.getName() + " is null or empty. Falling back to class name.");
                    } else {
                        System.out.println("TAG field in " + objectClass.getName() + " is not a String instance. Falling back to class name.");
                    }
                } else {
                    System.out.println("TAG field in " + objectClass.getName() + " is not of type String. Falling back to class name.");
                }
            } catch (NoSuchFieldException e) {
                System.out.println("TAG field not found in " + objectClass.getName() + ". Falling back to class name.");
            } catch (IllegalAccessException e) {
                System.out.println("Cannot access TAG field in " + objectClass.getName() + ". Error: " + e.getMessage() + ". Falling back to class name.");
            } catch (Exception e) {
                System.out.println("Error accessing TAG field in " + objectClass.getName() + ". Error: " + e.getMessage() + ". Falling back to class name.");
            }

            String className = objectClass.getSimpleName();
            System.out.println("Using class name for " + objectClass.getName() + ": " + className);
            return className;
        }
    }

    public static void isInMainThread(Class<?> clazz, String method) {
        if (FLAG) {
            Looper myLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            // A worker thread with no Looper has myLooper null, so it is reported as a work
            // thread. These lines call Log directly and are never split into chunks.
            if (myLooper == mainLooper) {
                Log.e(clazz.getName(), "线程检测结果:\n我的线程 : " + myLooper + "\n主线程 : " + mainLooper + "\n判断结果\"" + method + "\"方法 在Main线程");
            } else {
                Log.i(clazz.getName(), "线程检测结果:\n我的线程 : " + myLooper + "\n主线程 : " + mainLooper + "\n判断结果\"" + method + "\"方法 在work线程");
            }
        }

    }

    /**
     * The Class overloads log under the class's full name through the String overloads.
     */
    public static void i(Class<?> clazz, String format, Object... args) {
        format = String.format(format, args);
        i(clazz.getName(), format);
    }

    public static void i(Class<?> clazz, String msg) {
        i(clazz.getName(), msg);
    }

    public static void v(Class<?> clazz, String format, Object... args) {
        format = String.format(format, args);
        v(clazz.getName(), format);
    }

    /**
     * Routes to i(String, String), so this message is logged at info level.
     */
    public static void d(Class<?> clazz, String format, Object... args) {
        format = String.format(format, args);
        i(clazz.getName(), format);
    }

    public static void i(String tag, String msg) {
        witchLogPrint(tag, msg, LOG_TYPE_I);
    }

    public static void e(String tag, String msg) {
        witchLogPrint(tag, msg, LOG_TYPE_E);

    }

    public static void v(String tag, String msg) {
        witchLogPrint(tag, msg, LOG_TYPE_V);
    }

    public static void d(String tag, String msg) {
        witchLogPrint(tag, msg, LOG_TYPE_D);
    }

    /**
     * Logs only throwable.toString(), not the stack, with the tag "java.lang.Throwable".
     */
    public static void printTraceException(Throwable throwable) {
        e(Throwable.class.getName(), throwable.toString());
    }

    /**
     * The single-argument overloads use the static TAG, which is public and can be reassigned.
     */
    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }
}
