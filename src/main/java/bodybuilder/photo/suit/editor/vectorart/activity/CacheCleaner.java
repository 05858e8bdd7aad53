package bodybuilder.photo.suit.editor.vectorart.activity;

/**
 * Asks the runtime to release unused memory when a screen or page is torn down.
 */
public class CacheCleaner {

    public static void clean() {
        Runtime.getRuntime().gc();
    }
}
