/*
 * A SimpleQueue that also reports a fixed capacity.
 */
package concurrent.queue;

public interface SizedQueue extends SimpleQueue {
    int capacity();
}
