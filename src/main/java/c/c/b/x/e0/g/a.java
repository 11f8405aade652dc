/*
 * Declares an empty public class in this package, with no members of its own.
 */
package c.c.b.x.e0.g;

public class a {}
