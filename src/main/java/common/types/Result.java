/*
 * Provides a Failure wrapper around a non-null Throwable and a static check that pulls the
 * exception out of any object that is a Failure; Result itself declares no instance fields.
 */
package common.types;

import app.misc.Utils;

import java.io.Serializable;
import java.util.Objects;

public final class Result<T> implements Serializable {

    /**
     * Takes a plain Object, so a value of any other type gives null and only a Failure yields its
     * exception.
     */
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure
                ? ((Failure) result).exception
                : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Objects.requireNonNull(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && Objects.equals(exception, ((Failure) other).exception);
        }

        /**
         * The constructor rejects null, so exception.hashCode() here never meets a null.
         */
        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return Utils.newBuilder("Failure(").append(exception).append(')').toString();
        }
    }
}
