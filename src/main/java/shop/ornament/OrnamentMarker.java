/*
 * Empty generic marker interface that declares no methods.
 */
package shop.ornament;

public interface OrnamentMarker<T> {
}
