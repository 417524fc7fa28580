// Stands in for B4J's runtime library: the object a wrapper holds.
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
	private T object;

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}

	public T getObject() {
		return object;
	}
}
