package http;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A callback delivery of a call whose results are handed to its callback on another executor. */
public final class PensionistaCallback {
  public final ExecutorCall call;

  public PensionistaCallback(Call<Object> delegate) {
    this.call = new ExecutorCall(delegate);
  }

  /** A call that hands each operation to the call it wraps. */
  public static final class ExecutorCall implements Call<Object> {
    public final Call<Object> delegate;

    public ExecutorCall(Call<Object> delegate) {
      this.delegate = delegate;
    }

    @Override public Response<Object> execute() throws IOException { return delegate.execute(); }
    @Override public void enqueue(Callback<Object> callback) { delegate.enqueue(callback); }
    @Override public boolean isExecuted() { return delegate.isExecuted(); }
    @Override public void cancel() { delegate.cancel(); }
    @Override public boolean isCanceled() { return delegate.isCanceled(); }
    @Override public Call<Object> clone() { return new ExecutorCall(delegate.clone()); }
    @Override public Request request() { return delegate.request(); }
    @Override public Timeout timeout() { return delegate.timeout(); }
  }
}
