/*
 * Fallback int that PrefsStore.loadInt returns for unsaved keys.
 */
package app.storage;

public class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
