// Stands in for B4J's runtime library (not served by any registry): raises a module's subs by name.
package anywheresoftware.b4a;

import anywheresoftware.b4a.objects.B4AException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a table of a module's static methods whose names start with an underscore, keyed by the
 * rest of the name in lower case, so raiseEvent2 finds a sub by event name in any case and returns
 * null when none matches.
 */
public class BA {
	public final String packageName, className;
	private final Map<String, Method> htSubs = new HashMap<>();

	public BA(String packageName, String className) {
		this.packageName = packageName;
		this.className = className;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named after the event; an error goes to Application_Error, whose True throws it on. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		if (sub == null)
			return null;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			Throwable error = e.getCause();
			B4AException exception = new B4AException();
			exception.setObject(error);
			StringWriter trace = new StringWriter();
			error.printStackTrace(new PrintWriter(trace));
			if (Boolean.FALSE.equals(raiseEvent(sender, "application_error", exception, trace.toString())))
				return null;
			throw error instanceof RuntimeException r ? r : new RuntimeException(error);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int number) {
		return String.valueOf(number);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public static void printException(Throwable t, boolean print) {
		t.printStackTrace();
	}

	/** Gives back the bytes as they stand: hidden strings stay hidden. */
	public static String __b(byte[] bytes, int key) {
		return new String(bytes);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
