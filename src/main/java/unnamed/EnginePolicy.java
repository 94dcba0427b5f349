/*
 * Creates an engine object for the given factory alias.
 */
package unnamed;

public interface EnginePolicy {
    Object createWithOpenSsl(String factoryAlias);
}
