package common.types;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Computes its value once, on first access, synchronizing on the given lock, or on itself when
 * none is given (a null lock, or a mask with 2 set, which marks the lock as left out).
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    /**
     * Holds UninitializedValue.INSTANCE until computed. It is volatile so the lock-free read sees a
     * fully published value.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer, Object lock, int mask) {
        Objects.requireNonNull(initializer, "initializer");
        int lockMask = mask & 2;
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = (lockMask != 0 || lock == null) ? this : lock;
    }

    @Override
    public String toString() {
        // Never triggers the computation; it reads the value only once it is already set.
        return (value != UninitializedValue.INSTANCE) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        // Double-checked locking: fast path without the lock, then a recheck under it, so the
        // initializer runs at most once.
        Object current = this.value;
        if (current != UninitializedValue.INSTANCE) {
            return (T) current;
        }
        synchronized (lock) {
            Object result = this.value;
            if (result == UninitializedValue.INSTANCE) {
                Objects.requireNonNull(this.initializer);
                // If the initializer throws, the value stays unset and the initializer is kept, so
                // the next call retries.
                result = this.initializer.invoke();
                this.value = result;
                // Dropped only after success, so objects the initializer captured can be
                // garbage-collected.
                this.initializer = null;
            }
            return (T) result;
        }
    }
}
