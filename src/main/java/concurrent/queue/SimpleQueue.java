/*
 * Minimal queue contract with three operations: clear, offer and poll.
 */
package concurrent.queue;

public interface SimpleQueue {
    void clear();

    boolean offer(Object obj);

    Object poll();
}
