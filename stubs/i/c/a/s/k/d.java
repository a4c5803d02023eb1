// Stand-in for Glide's state verifier (its internals are not public in Glide): b keeps in a
// whether the instance is back in its pool.
package i.c.a.s.k;

public abstract class d {
    public abstract void c();

    public static class b extends d {
        public volatile boolean a;

        /** Throws when the instance is used while it is back in the pool. */
        @Override
        public void c() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
