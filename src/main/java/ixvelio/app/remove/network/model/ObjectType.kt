package ixvelio.app.remove.network.model

/** The detector's object_type values. */
enum class ObjectType { person, other }
