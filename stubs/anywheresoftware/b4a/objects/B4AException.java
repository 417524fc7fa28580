// Stands in for B4J's runtime library: the error handed to Application_Error.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.ObjectWrapper;

public class B4AException extends ObjectWrapper<Throwable> {
}
