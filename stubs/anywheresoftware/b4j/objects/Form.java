// Stands in for B4J's runtime library: a window (a JavaFX Stage with a Pane as its scene's root).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Form {
	private Stage stage;
	private final PaneWrapper.ConcretePaneWrapper rootPane = new PaneWrapper.ConcretePaneWrapper();

	public void initWithStage(BA ba, Stage stage, int width, int height) {
		this.stage = stage;
		rootPane.setObject(new Pane());
		stage.setScene(new Scene((Pane) rootPane.getObject(), width, height));
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return rootPane;
	}

	public void Show() {
		stage.show();
	}

	public void SetWindowSizeLimits(double minWidth, double minHeight, double maxWidth, double maxHeight) {
		stage.setMinWidth(minWidth);
		stage.setMinHeight(minHeight);
		stage.setMaxWidth(maxWidth);
		stage.setMaxHeight(maxHeight);
	}

	public double getWindowWidth() {
		return stage.getWidth();
	}

	public double getWindowHeight() {
		return stage.getHeight();
	}

	/** The width of the form's inside (the scene). */
	public double getWidth() {
		return stage.getScene().getWidth();
	}
}
