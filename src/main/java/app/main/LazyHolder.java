/*
 * Builds two shared colour sets once, at class load, each from its own lazy factory (codes 20 and
 * 21) with a false flag and a fixed key; both flag constants are zero.
 */
package app.main;

import factories.LazyFactory;

import palette.ColorSet;

public abstract class LazyHolder {
    public static final int FLAG_A = 0;
    public static final int FLAG_B = 0;

    public static final ColorSet lazyFirst;
    public static final ColorSet lazySecond;

    static {
        // Each factory must exist before its colour set, which takes it as its first argument.
        LazyFactory firstFactory = new LazyFactory(20);
        lazyFirst = new ColorSet(firstFactory, false, -702669781);
        LazyFactory secondFactory = new LazyFactory(21);
        lazySecond = new ColorSet(secondFactory, false, 570959239);
    }
}
