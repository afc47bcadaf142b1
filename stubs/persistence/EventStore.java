// Stand-in for Google datatransport's SQLiteEventStore (not on Maven Central): its cursor function type
// (CursorFunction, apply(cursor)) and the encoding its events default to (DEFAULT_ENCODING, "proto").
package persistence;

import encoding.Encoding;

public interface EventStore {
    Encoding DEFAULT_ENCODING = Encoding.of("proto");

    interface CursorFunction<T, U> {
        U apply(T input);
    }
}
