// Stands in for B4J's runtime library: raises NAME_Tick on the FX thread every interval.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, eventName + "_tick")));
		timeline.setCycleCount(Animation.INDEFINITE);
	}

	public void setEnabled(boolean enabled) {
		if (enabled)
			timeline.play();
		else
			timeline.stop();
	}
}
