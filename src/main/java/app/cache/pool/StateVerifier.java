/*
 * Each pooled object carries a verifier; throwIfRecycled turns use of a released instance into an
 * immediate exception.
 */
package app.cache.pool;

/**
 * Records whether a pooled instance is back in its pool, so a use after release can be caught.
 */
public abstract class StateVerifier {
    public abstract void throwIfRecycled();

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile so a release on one thread is seen on others.
         */
        public volatile boolean isReleased;

        /** Throws when the instance is used while it is back in the pool. */
        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
