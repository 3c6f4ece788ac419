package loader;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.l_2;

import java.io.PrintWriter;

public abstract class LoaderManager
{
  @Deprecated
  public abstract void dump(String prefix, PrintWriter writer);
  
  /**
   * The owner must implement both l_2 and b0_2. Its i() value goes to LoaderManagerImpl.
   */
  public static <T extends l_2 & b0_2> LoaderManager create(T owner)
  {
    return new LoaderManagerImpl(owner, ((b0_2)owner).i());
  }
}
