// Stand-in for Google datatransport's SQLiteEventStore (not on Maven Central): its cursor function type
// (CursorFunction, apply(cursor)).
package persistence;

public interface EventStore {
    interface CursorFunction<T, U> {
        U apply(T input);
    }
}
