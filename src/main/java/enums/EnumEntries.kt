@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

/**
 * A list of the entries of an enum type.
 */
@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public interface EnumEntries<E : Enum<E>> : List<E>
