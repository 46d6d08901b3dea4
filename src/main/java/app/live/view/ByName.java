package app.live.view;

/**
 * Calls on classes of other parts that are not in the build yet, by name (temporary cycle-breaker,
 * README "Screens named by class name"): the shared click listeners reach them this way until
 * they come in.
 */
public final class ByName {
    private ByName() {
    }

    /** target.name(args), the method found by name and argument count. */
    public static Object call(Object target, String name, Object... args) {
        try {
            for (java.lang.reflect.Method m : target.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    return m.invoke(target, args);
                }
            }
            throw new NoSuchMethodException(target.getClass().getName() + "." + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** target.name, a public field. */
    public static Object field(Object target, String name) {
        try {
            return target.getClass().getField(name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** new className(args), the constructor found by argument count. */
    public static Object create(String className, Object... args) {
        try {
            for (java.lang.reflect.Constructor<?> c : Class.forName(className).getConstructors()) {
                if (c.getParameterTypes().length == args.length) {
                    return c.newInstance(args);
                }
            }
            throw new NoSuchMethodException(className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
