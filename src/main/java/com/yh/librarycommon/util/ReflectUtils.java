package com.yh.librarycommon.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Loads a class by name, builds an instance with the first constructor whose parameters fit the
 * given arguments, and calls methods by name on it. The calls chain: reflect, then newInstance,
 * then method. Access checks are bypassed with setAccessible. Every failure becomes a
 * RuntimeException, and method return values are discarded.
 */
public class ReflectUtils {

    private final Class<?> type;
    /**
     * Null until newInstance succeeds; method() on an instance method before that makes invoke
     * throw.
     */
    private Object object;

    private ReflectUtils(Class<?> type) {
        this.type = type;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public ReflectUtils newInstance(Object... args) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    object = constructor.newInstance(args);
                    return this;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException("No constructor of " + type.getName() + " fits the arguments");
    }

    public ReflectUtils method(String name, Object... args) {
        // Walks up from the class through its superclasses, so inherited private methods are found
        // too. The first fitting match wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(object, args);
                        return this;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException("No method " + name + " of " + type.getName() + " fits the arguments");
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any non-primitive parameter. Otherwise the argument must be an
            // instance of the parameter type, boxed for primitives, so an Integer fits an int
            // parameter.
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    // A primitive type's box is the class of an element of a new array of it.
    private static Class<?> box(Class<?> type) {
        // For int this reads element 0 of a new int[1], a zero boxed as Integer, and returns
        // Integer.class.
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }
}
