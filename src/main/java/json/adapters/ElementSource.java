package json.adapters;

/**
 * Supplies a JsonElement. The type parameter is not used by its method.
 */
public interface ElementSource<T> {
  JsonElement getElement();
}
