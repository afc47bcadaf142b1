package app.coroutine.context

/**
 * A unique marker object, told apart by identity; its name shows in toString.
 */
internal class Symbol(@JvmField val symbol: String) {
    /**
     * Used for display only. Equality stays by identity, because equals is not overridden.
     */
    override fun toString(): String = "<$symbol>"
}
