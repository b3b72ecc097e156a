/*
 * Dagger factory that forwards get to its delegate provider and rejects a null result:
 * Preconditions.checkNotNull throws a NullPointerException carrying the non-@Nullable message
 * instead of returning null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider implements Factory {
    public final ModuleHolder module;
    public final Provider<ProvidedValue> delegate;

    public ScopedProvider(ModuleHolder module, Provider<ProvidedValue> delegate) {
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object instance = this.delegate.get();
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
