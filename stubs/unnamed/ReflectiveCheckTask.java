// Stands in for the Google ads signal task that calls a check method found by reflection.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReflectiveCheckTask {
    public final CheckRequest request;
    public final CodeInfo.Encoding codeEncoding;
    public final int codeLoc;
    public final int signalId;
    /** The static method of the request's check class with the given name (null if it has none). */
    public final Method checkMethod;
    /** The request's input under the given id. */
    public final CheckInput input;
    /** What the check reported; null until evaluate runs. */
    public final AtomicReference<CheckStatus> status = new AtomicReference<>();

    public ReflectiveCheckTask(CheckRequest request, String inputId, String checkMethod, CodeInfo.Encoding codeEncoding, int codeLoc, int signalId) {
        this.request = request;
        this.codeEncoding = codeEncoding;
        this.codeLoc = codeLoc;
        this.signalId = signalId;
        this.checkMethod = findMethod(request.getCheckClass(), checkMethod);
        this.input = request.getInput(inputId);
    }

    private static Method findMethod(Class<?> checkClass, String name) {
        for (Method method : checkClass.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    /** Runs the check and sets status from its answer. */
    public abstract void evaluate() throws IllegalAccessException, InvocationTargetException;
}
