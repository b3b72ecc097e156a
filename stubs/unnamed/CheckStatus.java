// Stands in for the Google ads signal values a check reports.
package unnamed;

public enum CheckStatus {
    ENUM_FAILURE,
    ENUM_TRUE,
    ENUM_FALSE
}
