/*
 * Immutable, serializable holder of two values that may be null, compared and hashed by both
 * values.
 */
package common.types;

import java.io.Serializable;
import java.util.Objects;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Type arguments are erased, so a Pair<String,Integer> and a Pair<Object,Object> holding
        // equal values are equal.
        if (!(other instanceof Pair)) return false;
        final Pair<?, ?> o = (Pair<?, ?>) other;
        if (!Objects.equals(first, o.first)) return false;
        if (!Objects.equals(second, o.second)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null components count as 0; for example, Pair(null, 5) hashes to 0*31+5 = 5.
        return ((first == null) ? 0 : first.hashCode()) * 31
                + ((second == null) ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
