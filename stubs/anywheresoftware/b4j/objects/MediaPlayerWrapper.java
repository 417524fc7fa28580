// Stands in for B4J's runtime library: a JavaFX MediaPlayer.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

public class MediaPlayerWrapper extends ObjectWrapper<MediaPlayer> {
	/**
	 * eventName is ignored, so no Complete event, unlike B4J's MediaPlayer.
	 */
	public void Initialize(BA ba, String eventName, String uri) {
		setObject(new MediaPlayer(new Media(uri)));
	}

	/** -1 loops for ever (MediaPlayer.INDEFINITE). */
	public void setCycleCount(int count) {
		getObject().setCycleCount(count);
	}

	public void setVolume(double volume) {
		getObject().setVolume(volume);
	}

	public void Play() {
		getObject().play();
	}
}
