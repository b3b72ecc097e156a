package unnamed;

/**
 * Starts a StringBuilder with the given text. The three names are one helper.
 */
public class LogTextBuilder {

    public static StringBuilder begin(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder start(String text) {
        return begin(text);
    }

    public static StringBuilder create(String text) {
        return begin(text);
    }
}
