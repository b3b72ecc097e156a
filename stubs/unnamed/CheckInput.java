// Stands in for the Google ads signal input that a check method is called with.
package unnamed;

public class CheckInput {
    public final Object value;

    public CheckInput(Object value) {
        this.value = value;
    }
}
