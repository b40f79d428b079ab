/*
 * Polls a URL on a background thread until a response callback says it is done, while a
 * main-thread timer ends polling after a fixed time. start() queues message 1 on both handlers.
 * The poll handler fetches the URL every retry interval and passes the bytes to the callback. The
 * main handler fires once after the poll interval, calls onStart() and stops everything. Both
 * handlers reach the poller through weak references and share the polling flag, which stop()
 * clears along with every queued message.
 */
package app.login;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class ActivationPoller {
  public final MainThreadHandler mainHandler;
  public final PollHandler pollHandler;
  public final String url;
  public final Map<String, String> headers;
  public final boolean encrypted;
  public final long pollIntervalMs;
  public final long retryIntervalMs;
  public final ResponseCallbackHandler callback;
  /**
   * Set only by start() and cleared by stop(); while it is false the poll handler ignores a
   * message it has already received.
   */
  public boolean polling;

  public static class PollOptions {
    public String url;
    public Map<String, String> headers;
    public boolean encrypted;
    public int pollIntervalSeconds;
    public int retryIntervalSeconds;
    public ResponseCallbackHandler callback;

    public PollOptions() {
      this.pollIntervalSeconds = 300;
      this.retryIntervalSeconds = 3;
    }
  }

  public static class PollHandler extends Handler {
    public final WeakReference<ActivationPoller> pollOwner;

    public PollHandler(ActivationPoller owner, Looper looper) {
      super(looper);
      pollOwner = new WeakReference<>(owner);
    }
    @Override
    public void handleMessage(Message msg) {
      if (pollOwner == null) return;
      ActivationPoller poller = pollOwner.get();
      if (poller == null) return;
      if (msg.what == 1 && poller.polling) {
        try {
          // A false result from handleResponse means keep waiting, so the same message is queued
          // again after retryIntervalMs; true ends polling.
          byte[] response = BitmapUtil.readBody(BitmapUtil.buildRequest(poller.url, poller.headers, poller.encrypted));
          if (!poller.callback.handleResponse(response)) {
            poller.pollHandler.sendEmptyMessageDelayed(1, poller.retryIntervalMs);
          } else {
            poller.stop();
          }
        } catch (IOException e) {
          e.printStackTrace();
          poller.pollHandler.sendEmptyMessageDelayed(1, poller.retryIntervalMs);
        } catch (Throwable e) {
          e.printStackTrace();
          poller.callback.onAbort();
          poller.stop();
        }
      }
    }
  }

  public static class MainThreadHandler extends Handler {
    public final WeakReference<ActivationPoller> mainOwner;

    public MainThreadHandler(ActivationPoller owner) {
      super(Looper.getMainLooper());
      mainOwner = new WeakReference<>(owner);
    }
    @Override
    public void handleMessage(Message msg) {
      if (mainOwner == null || mainOwner.get() == null) return;
      ActivationPoller poller = mainOwner.get();
      if (poller == null) return;
      if (msg.what == 1) {
        poller.callback.onStart();
        poller.stop();
      }
    }
  }

  public ActivationPoller(PollOptions options) {
    this.polling = false;
    this.mainHandler = new MainThreadHandler(this);
    HandlerThread thread = new HandlerThread("HxPollingThread");
    thread.start();
    this.pollHandler = new PollHandler(this, thread.getLooper());
    this.url = options.url;
    this.headers = options.headers;
    this.encrypted = options.encrypted;
    // Multiplying by 1000L keeps the product in long arithmetic: the default 300 seconds becomes
    // 300000 ms, and 3 seconds becomes 3000 ms.
    this.pollIntervalMs = options.pollIntervalSeconds * 1000L;
    this.retryIntervalMs = options.retryIntervalSeconds * 1000L;
    this.callback = options.callback;
  }


  public void start() {
    if (this.polling) return;
    // Clearing both handlers first drops any messages left from an earlier run before the new ones
    // are queued.
    stop();
    this.polling = true;
    // The main-thread message is an overall deadline (300000 ms by default), while the first poll
    // runs after only the retry interval.
    this.mainHandler.sendEmptyMessageDelayed(1, this.pollIntervalMs);
    this.pollHandler.sendEmptyMessageDelayed(1, this.retryIntervalMs);
  }

  public void stop() {
    this.polling = false;
    this.mainHandler.removeCallbacksAndMessages(null);
    this.pollHandler.removeCallbacksAndMessages(null);
  }
}
