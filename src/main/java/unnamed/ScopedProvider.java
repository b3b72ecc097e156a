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
        // module is held but never read when get is called.
        Provider<ProvidedValue> provider = this.delegate;
        Object instance = provider.get();
        String message = "Cannot return null from a non-@Nullable @Provides method";
        // A null from the delegate is rejected here with this message instead of being returned.
        Preconditions.checkNotNull(instance, message);
        return instance;
    }
}
