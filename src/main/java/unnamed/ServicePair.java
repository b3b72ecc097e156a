/*
 * Holder whose final fields pair a PrimaryService with a RequestModel, both set once in the
 * constructor.
 */
package unnamed;

public final class ServicePair {
    public final PrimaryService primary;
    public final RequestModel secondary;

    public ServicePair(PrimaryService primary, RequestModel secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
