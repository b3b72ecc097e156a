/*
 * Reflectively invokes a static check method on the input value and stores its boolean answer in
 * the shared status.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class BooleanCheckTask extends ReflectiveCheckTask
{
	public BooleanCheckTask(CheckRequest request, String inputId, String checkMethod, CodeInfo.Encoding codeEncoding, int codeLoc) {
		super (request, inputId, checkMethod, codeEncoding, codeLoc, 48);
	}

	@Override
	public final void evaluate() throws IllegalAccessException, InvocationTargetException {
		// Stays at failure if the reflective call throws
		status.set(CheckStatus.ENUM_FAILURE);
		// A null receiver means the check method must be static, and a null return throws on
		// unboxing.
		boolean result = (Boolean) checkMethod.invoke(null, input.value);
		synchronized (status) {
			if (result) {
				status.set(CheckStatus.ENUM_TRUE);
			}
			else {
				status.set(CheckStatus.ENUM_FALSE);
			}
		}
	}
}
