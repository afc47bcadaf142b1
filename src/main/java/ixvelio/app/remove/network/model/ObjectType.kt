package ixvelio.app.remove.network.model

/** The values of a detected object's `object_type`; the object list's tabs filter by them. */
enum class ObjectType { person, other }
