/*
 * Single-method callback that receives one asynchronous result of type T; the repositories pass
 * null on failure.
 */
package co.com.quavino.player.iface;

public interface Listener<T> {
    void getResult(T result);
}
