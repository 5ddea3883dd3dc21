/*
 * Bounded queue contract that also takes on G6.c_2; it declares no members of its own.
 */
package concurrent.queue;

public interface ExtendedQueue extends SizedQueue, G6.c_2 {
}
