// Stands in for B4J's runtime library: raises EVENT_KeyPressed / EVENT_KeyReleased with the key code's name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import javafx.event.EventType;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;

public class GameViewHelper {
	public void AddKeyListener(BA ba, String eventName, Form form) {
		Scene scene = form.getRootPane().getObject().getScene();
		listen(ba, scene, KeyEvent.KEY_PRESSED, eventName + "_KeyPressed");
		listen(ba, scene, KeyEvent.KEY_RELEASED, eventName + "_KeyReleased");
	}

	/** A sub that returns True consumes the key. */
	private static void listen(BA ba, Scene scene, EventType<KeyEvent> type, String event) {
		scene.addEventFilter(type, e -> {
			if (Boolean.TRUE.equals(ba.raiseEvent(scene, event, e.getCode().getName())))
				e.consume();
		});
	}
}
