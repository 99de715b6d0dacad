// Stand-in for the download helper's callback (obfuscated a.a.a.b.a_2), written for this app from its calls.
package a.a.a.b;

/**
 * Download callback. Every method is a no-op so subclasses may call super. All calls arrive on
 * the main thread.
 */
public abstract class a_2<T> {
    /** Progress: bytes received so far out of total; only called when total > 0. */
    public void a(long total, long current) {
    }

    /** Success with the finished result. */
    public void a(T result) {
    }

    /** Failure: the cause, the HTTP status (0 when there was none) and a message. */
    public void a(Throwable t, int errorNo, String msg) {
    }
}
