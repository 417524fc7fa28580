// Stands in for B4J's runtime library: JavaFX helpers.
package anywheresoftware.b4j.objects;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

public class JFX {
	/** The primary screen's visual bounds (MaxX, MaxY). */
	public Rectangle2D getPrimaryScreen() {
		return Screen.getPrimary().getVisualBounds();
	}
}
