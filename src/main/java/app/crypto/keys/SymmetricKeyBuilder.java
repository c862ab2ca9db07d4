/*
 * Wraps one message being built; build() hands out that same object and only marks it built, so
 * any later change must go to a copy.
 */
package app.crypto.keys;

/**
 * Builds a {@link SymmetricKey}. A message returned by {@link #build()} never changes afterwards: while
 * isBuilt is set, a caller about to change the message calls {@link #copyOnWrite()} first.
 */
public final class SymmetricKeyBuilder {
    public SymmetricKey instance;
    public boolean isBuilt;

    SymmetricKeyBuilder(SymmetricKey instance) {
        this.instance = instance;
    }

    /** Puts a copy in place of the message being built, so the one already returned stays as it is. */
    public void copyOnWrite() {
        // Copies whether or not isBuilt is set; checking the flag is left to the caller.
        instance = instance.copy();
    }

    public SymmetricKey build() {
        isBuilt = true;
        return instance;
    }
}
