/*
 * Unit tests for the value types Version, Pair and Result.Failure and for SynchronizedLazy. They
 * check equality, hashing, ordering and string forms, and they check serialization through an
 * in-memory Java object stream. Invalid constructor arguments must raise the expected exceptions
 * and messages. The lazy tests cover the first read, caching, a null result, a throwing
 * initializer, concurrent readers, and blocking on a lock the caller supplies.
 */
package common.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public class TypesTest {

    /**
     * Writes the value to an in-memory object stream and reads it back as a new object. Any
     * element that is not serializable fails the write with NotSerializableException.
     */
    private static Object copy(Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }

    @Test
    public void versionsOrderAndCompareByAllThreeParts() {
        // Parts are compared as numbers, major first, so 1.6.0 sorts before 1.10.0. A larger major
        // wins whatever the minor and patch are.
        assertTrue(new Version(1, 6, 0).compareTo(new Version(1, 10, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertTrue(new Version(1, 6, 1).compareTo(Version.DEFAULT_VERSION) > 0);
        assertEquals(0, new Version(1, 6, 0).compareTo(Version.DEFAULT_VERSION));
        assertEquals(Version.DEFAULT_VERSION, new Version(1, 6, 0));
        assertEquals(Version.DEFAULT_VERSION.hashCode(), new Version(1, 6, 0).hashCode());
        // Position matters: 1.6.0 and 1.0.6 hold the same digits but are not equal. A Version
        // never equals its own string form.
        assertNotEquals(new Version(1, 6, 0), new Version(1, 0, 6));
        assertNotEquals(Version.DEFAULT_VERSION, "1.6.0");
        assertEquals("1.6.0", Version.DEFAULT_VERSION.toString());
        assertEquals("255.255.255", new Version(255, 255, 255).toString());
    }

    @Test
    public void versionPartsOutside0To255AreRejected() {
        // Each of the three parts must lie in 0..255, so 256 and -1 are rejected in every
        // position. The message ends with the dotted triple that was rejected.
        int[][] bad = {{256, 0, 0}, {0, 256, 0}, {0, 0, 256}, {-1, 0, 0}, {0, -1, 0}, {0, 0, -1}};
        for (int[] parts : bad) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> new Version(parts[0], parts[1], parts[2]));
            assertTrue(e.getMessage().endsWith(parts[0] + "." + parts[1] + "." + parts[2]));
        }
    }

    @Test
    public void pairsAreEqualByBothElementsNullsIncluded() throws Exception {
        assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
        assertEquals(new Pair<>("a", 1).hashCode(), new Pair<>("a", 1).hashCode());
        // Pair equality is by position, so ("a", "b") differs from ("b", "a"). Null elements
        // compare equal to each other, and (null, null) hashes to 0.
        assertNotEquals(new Pair<>("a", "b"), new Pair<>("b", "a"));
        assertNotEquals(new Pair<>("a", null), new Pair<>("a", "b"));
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        assertEquals(0, new Pair<>(null, null).hashCode());
        assertEquals("(a, null)", new Pair<>("a", null).toString());
        assertEquals(new Pair<>("a", 1), copy(new Pair<>("a", 1)));
        // A Pair serializes only when both elements do.
        assertThrows(NotSerializableException.class, () -> copy(new Pair<>("a", new Object())));
    }

    @Test
    public void failuresCarryTheirExceptionAndOnlyFailuresGiveOne() {
        IllegalStateException cause = new IllegalStateException("boom");
        Result.Failure failure = new Result.Failure(cause);
        // exceptionOrNull returns the Failure's own exception, and null for any other value, null
        // included.
        assertSame(cause, Result.exceptionOrNull(failure));
        assertNull(Result.exceptionOrNull("value"));
        assertNull(Result.exceptionOrNull(null));
        assertEquals(failure, new Result.Failure(cause));
        assertEquals(failure.hashCode(), new Result.Failure(cause).hashCode());
        // Failures are equal only when they hold the same exception object; an equal message is
        // not enough, because exceptions compare by identity.
        assertNotEquals(failure, new Result.Failure(new IllegalStateException("boom")));
        assertEquals("Failure(" + cause + ")", failure.toString());
        // A null exception is rejected with the message "exception".
        NullPointerException e = assertThrows(NullPointerException.class, () -> new Result.Failure(null));
        assertEquals("exception", e.getMessage());
    }

    @Test
    public void lazyComputesOnceOnFirstAccess() {
        AtomicInteger calls = new AtomicInteger();
        SynchronizedLazy<String> lazy = new SynchronizedLazy((Function0<String>) () -> "v" + calls.incrementAndGet(), null, 0);
        // Before the first read, toString gives a fixed notice and does not run the initializer.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls.get());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
        assertEquals(1, calls.get());
        // After a successful read the initializer is dropped, and later reads reuse the stored
        // value.
        assertNull(lazy.initializer);

        AtomicInteger nulls = new AtomicInteger();
        SynchronizedLazy<String> empty = new SynchronizedLazy((Function0<String>) () -> {
            nulls.incrementAndGet();
            return null;
        }, null, 0);
        // A null result is cached too, so the second read does not call the initializer again.
        assertNull(empty.getValue());
        assertNull(empty.getValue());
        assertEquals("null", empty.toString());
        assertEquals(1, nulls.get());

        // A null initializer is rejected with the message "initializer".
        NullPointerException e = assertThrows(NullPointerException.class, () -> new SynchronizedLazy(null, null, 0));
        assertEquals("initializer", e.getMessage());
    }

    @Test
    public void lazyRetriesAfterAThrowingInitializer() {
        AtomicInteger calls = new AtomicInteger();
        SynchronizedLazy<String> lazy = new SynchronizedLazy((Function0<String>) () -> {
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("first");
            }
            return "second";
        }, null, 0);
        // A throw leaves the lazy uninitialized, so the next read runs the initializer again and
        // succeeds.
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("second", lazy.getValue());
        assertEquals(2, calls.get());
    }

    @Test
    public void lazyRunsItsInitializerOnceAcrossThreads() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        SynchronizedLazy<Object> lazy = new SynchronizedLazy((Function0<Object>) () -> {
            calls.incrementAndGet();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new Object();
        }, null, 0);
        // The latch releases all eight threads together. The 50 ms sleep inside the initializer
        // keeps them overlapping while it runs.
        CountDownLatch go = new CountDownLatch(1);
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread thread = new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    return;
                }
                Object value = lazy.getValue();
                synchronized (seen) {
                    seen.add(value);
                }
            });
            thread.start();
            threads.add(thread);
        }
        go.countDown();
        for (Thread thread : threads) {
            // The join is bounded, so a hung reader fails the counts below instead of blocking the
            // test forever.
            thread.join(5000);
        }
        assertEquals(1, calls.get());
        assertEquals(8, seen.size());
        for (Object value : seen) {
            assertSame(seen.get(0), value);
        }
    }

    @Test
    public void lazyWaitsForTheLockItIsGiven() throws Exception {
        // The shared object is the lock that getValue synchronizes on. While the test holds it,
        // the reader stays blocked and nothing is initialized.
        Object shared = new Object();
        SynchronizedLazy<String> lazy = new SynchronizedLazy((Function0<String>) () -> "v", shared, 0);
        Thread reader = new Thread(lazy::getValue);
        synchronized (shared) {
            reader.start();
            reader.join(200);
            assertEquals("Lazy value not initialized yet.", lazy.toString());
        }
        // Releasing the lock lets the reader finish and store "v".
        reader.join(5000);
        assertEquals("v", lazy.toString());
    }
}
