/*
 * Extends o4.b_2 with one method, accepts, that tests an object.
 */
package concurrent.queue;

public interface PredicateQueue extends o4.b_2 {
    boolean accepts(Object obj);
}
