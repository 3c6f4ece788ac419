package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

public abstract class LoaderManager
{
  @Deprecated
  public abstract void dump(String prefix, PrintWriter writer);
  
  /**
   * The owner must implement both LifecycleOwner and ViewModelStoreOwner. Its i() value goes to LoaderManagerImpl.
   */
  public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T owner)
  {
    return new LoaderManagerImpl(owner, ((ViewModelStoreOwner)owner).getViewModelStore());
  }
}
