package app.crypto.keys;

/**
 * The manager of a key type, handed to the key managers that make its keys.
 */
public interface KeyTypeManager {
}
