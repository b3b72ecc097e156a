package unnamed;

/**
 * How ResponseDecoder names JSON members after Java fields (Gson's FieldNamingPolicy of the same name).
 */
public enum NamingStrategy {
    IDENTITY
}
