/*
 * Max and min of boxed Integers; unboxing makes a null argument throw.
 */
package model;

/**
 * Helpers for whole-degree angles.
 */
public final class AngleMath {

    public static int max(Integer a, Integer b) {
        return Math.max(a, b);
    }

    public static int min(Integer a, Integer b) {
        return Math.min(a, b);
    }
}
