package unnamed;

/**
 * Which fields ResponseDecoder leaves out: DEFAULT leaves out only what Gson leaves out by default.
 */
public final class JsonConfig {
    public static final JsonConfig DEFAULT = new JsonConfig();
}
