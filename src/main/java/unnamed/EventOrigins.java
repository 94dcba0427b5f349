/*
 * Where an event came from; DEFAULT is the only origin.
 */
package unnamed;

public enum EventOrigins {
    DEFAULT
}
