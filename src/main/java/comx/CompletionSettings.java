package comx;

/**
 * Settings that a dictionary's plug-in gives the completer; while it has
 * them, the completer's popup menu offers the extra item.
 */
public interface CompletionSettings {
}
