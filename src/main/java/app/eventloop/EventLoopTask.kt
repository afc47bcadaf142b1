package app.eventloop

/** A task queued on an event loop. */
typealias EventLoopTask = Runnable
