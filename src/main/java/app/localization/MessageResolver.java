/*
 * Declares lookup of display strings by ResourceKey, with a variant that also takes a fallback
 * string.
 */
package app.localization;

public interface MessageResolver {

    String resolve(ResourceKey key);

    String resolveWithDefault(ResourceKey key, String fallback);
}
