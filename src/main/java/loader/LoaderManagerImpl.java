package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

/** The loader manager of one owner, with its state kept in the owner's view model store. */
final class LoaderManagerImpl extends LoaderManager {
    final LifecycleOwner owner;
    final ViewModelStore store;

    LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    /** Prints nothing while no loader is registered, as no method here registers one. */
    @Deprecated
    @Override
    public void dump(String prefix, PrintWriter writer) {
    }
}
