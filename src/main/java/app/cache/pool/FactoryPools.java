package app.cache.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Helpers that build pools which create missing instances with a factory and mark Poolable
 * instances as taken or returned.
 */
public final class FactoryPools {

    /**
     * An interface for creating objects for a pool.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance of an object.
         */
        T newInstance();
    }

    public interface Poolable {
        /**
         * Returns the state that records whether this instance is currently in the pool.
         */
        StateVerifier getPoolState();
    }
    public interface Resetter<T> {
        /** Resets the poolable object before returning it to the pool. */
        void reset(T object);
    }

    /**
     * Returns a pool for objects implementing {@link Poolable} that wraps a pool of the given
     * size and uses the given factory to create new instances.
     *
     * @param poolSize The size of the underlying pool.
     * @param factory  The factory to use to create new instances.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int poolSize, Factory<T> factory) {
        // The unchecked cast is harmless because the shared no-op resetter never touches its
        // argument.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(poolSize), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    /**
     * Shared resetter for every type; it does nothing, so returned objects keep their state.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) { }
    };

    /**
     * Pool that wraps a given pool, creates missing instances with the factory and marks
     * {@link Poolable} instances as being in or out of the pool.
     *
     * @param <T> The type of object to store in the pool.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the wrapped pool means it had nothing to give, so the factory makes a
            // fresh instance.
            T result = pool.acquire();
            if (result == null) {
                result = factory.newInstance();
                // The class name is only built and logged when verbose logging is enabled for this
                // tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Sets isReleased to false before handing the object out; release() sets it back to true on return.
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getPoolState()).isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set and the resetter runs before the wrapped pool sees the instance;
            // that pool's result is returned unchanged.
            if (instance instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getPoolState()).isReleased = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
