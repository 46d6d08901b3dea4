package rsm.http;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import app.strings.StringDecoder;

/**
 * Simple reflection (proxy) wrapper for Java.
 */
public final class Reflector {

    public final Object target;

    /**
     * Wrap an object reference to provide simple access using reflection.
     *
     * @param object target Object
     */
    public Reflector(final Object object) {
        this.target = object;
    }

    /**
     * Invoke method
     *
     * @param target target object
     * @param method target method
     * @param args   method arguments
     *
     * @return Reflect object, can be used for chained calls
     *
     * @throws ReflectException if invocation fails or caused by underlying method
     */
    public static Reflector invoke(Object target, Method method, Object... args) {
        try {
            // Non-public methods, or methods of non-public classes, are made accessible first. A
            // null method fails at getReturnType, and that failure is wrapped as ReflectException.
            if (method != null && (!Modifier.isPublic(method.getModifiers()) || !Modifier.isPublic(method.getDeclaringClass().getModifiers())) && !method.isAccessible()) {
                method.setAccessible(true);
            }
            // A void call wraps the original target so calls can chain on it. Otherwise the result
            // is wrapped, including null.
            if (method.getReturnType() == void.class) {
                method.invoke(target, args);
                return new Reflector(target);
            } else {
                return new Reflector(method.invoke(target, args));
            }
        } catch (final Exception e) {
            // Exceptions thrown by the invoked method arrive as InvocationTargetException and are
            // wrapped too.
            throw new ReflectException(e);
        }
    }

    /**
     * Check whether a method matches the given name and parameter types
     *
     * @param method     target method
     * @param targetMask method name
     * @param types      method parameter types
     *
     * @return {@code true} matches
     */
    public static boolean matches(final Method method, final String targetMask, final Class[] types) {
        // Name and parameter count must match exactly. NullArgument matches any parameter type.
        // Both sides are boxed, so foo(int) matches {Integer}.
        if (!method.getName().equals(targetMask)) {
            return false;
        }
        final Class[] targetTypes = method.getParameterTypes();
        boolean matched = false;
        if (targetTypes.length == types.length) {
            for (int i = 0; i < types.length; i++) {
                if (types[i] == NullArgument.class || wrapPrimitive(targetTypes[i]).isAssignableFrom(wrapPrimitive(types[i]))) {
                    continue;
                }
                // The first mismatching parameter ends the check with false.
                return matched;
            }
            matched = true;
        }
        return matched;
    }

    /**
     * Maps primitive classes to their wrappers. Non-primitive types and null pass through
     * unchanged.
     */
    public static Class<?> wrapPrimitive(final Class<?> type) {
        if (type == null) {
            return null;
        }
        if (type.isPrimitive()) {
            if (boolean.class == type) {
                return Boolean.class;
            }
            if (int.class == type) {
                return Integer.class;
            }
            if (long.class == type) {
                return Long.class;
            }
            if (short.class == type) {
                return Short.class;
            }
            if (byte.class == type) {
                return Byte.class;
            }
            if (double.class == type) {
                return Double.class;
            }
            if (float.class == type) {
                return Float.class;
            }
            if (char.class == type) {
                return Character.class;
            }
            if (void.class == type) {
                return Void.class;
            }
        }
        return type;
    }

    /**
     * Invoke a method with the given name and arguments
     *
     * @param name name of target method
     * @param args method arguments
     *
     * @return Reflect object
     *
     * @throws ReflectException if invocation fails or caused by underlying method
     */
    public Reflector callMethod(final String name, final Object... args) {
        // Runtime classes are used as types. Null becomes NullArgument, which exact lookup never
        // matches, so such calls fall through to findMethod.
        final Class<?>[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? NullArgument.class : args[i].getClass();
        }
        try {
            Class<? extends Object> clazz = target.getClass();
            try {
                // Order: exact public lookup, then exact declared lookup up the superclass chain,
                // then loose matching in findMethod.
                return invoke(target, clazz.getMethod(name, types), args);
            } catch (final NoSuchMethodException e) {
                do {
                    try {
                        return invoke(target, clazz.getDeclaredMethod(name, types), args);
                    } catch (final NoSuchMethodException ignore) {
                    }
                    // Only superclasses are walked here, not interfaces.
                    clazz = clazz.getSuperclass();
                } while (clazz != null);
                throw new NoSuchMethodException();
            }
        } catch (final NoSuchMethodException e) {
            try {
                return invoke(target, findMethod(name, types), args);
            } catch (final NoSuchMethodException e1) {
                throw new ReflectException(e1);
            }
        }
    }

    /**
     * Find given method
     *
     * @param name target method name
     * @param type target method arguments
     *
     * @return target reflect method
     *
     * @throws NoSuchMethodException if not found
     */
    public Method findMethod(final String name, final Class<?>[] type) throws NoSuchMethodException {
        Class<? extends Object> clazz = target.getClass();
        // The first match wins. With overloads the pick depends on reflection order, which Java
        // does not specify.
        for (final Method method : clazz.getMethods()) {
            if (matches(method, name, type)) {
                return method;
            }
        }
        do {
            for (final Method method : clazz.getDeclaredMethods()) {
                if (matches(method, name, type)) {
                    return method;
                }
            }
            clazz = clazz.getSuperclass();
        } while (clazz != null);
        throw new NoSuchMethodException(StringDecoder.decode(469) + name + StringDecoder.decode(470) + Arrays.toString(type) + StringDecoder.decode(471) + target.getClass() + StringDecoder.decode(472));
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality and hash delegate to the target, so wrapping null makes these throw
        // NullPointerException.
        if (obj instanceof Reflector) {
            return target.equals(((Reflector) obj).target);
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return target.hashCode();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return target.toString();
    }

    /**
     * Marker class indicating that a null argument is passed and
     * it's type is not specified.
     */
    public static final class NullArgument {}

    /**
     * Wrapping underlying exceptions
     */
    public static class ReflectException extends RuntimeException {

        private static final long serialVersionUID = -6213149635297151442L;

        /**
         * @param cause exception cause
         */
        public ReflectException(final Throwable cause) {
            super(cause);
        }
    }
}
