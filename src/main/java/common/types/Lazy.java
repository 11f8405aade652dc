/*
 * Exposes one value through getValue and leaves caching to implementations.
 */
package common.types;

/**
 * A value computed on first access.
 */
public interface Lazy<T> {
    T getValue();
}
