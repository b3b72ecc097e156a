package unnamed;

/**
 * How ResponseDecoder writes long values (Gson's LongSerializationPolicy of the same name).
 */
public enum Strictness {
    DEFAULT
}
