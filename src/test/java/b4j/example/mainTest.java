/*
 * Starts the JavaFX game once for the class and checks it by firing key events at the scene and
 * calling the movement timer's tick sub by hand. launch sets the start layout and player image,
 * launches on a daemon thread, and waits for the music player to exist and the FX queue to drain.
 * Every node check runs inside fx on the FX thread. The tests share one window, map and player, so
 * each test places the player itself; only the start-state test is ordered, so it runs first.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4j.objects.NodeWrapper;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.media.MediaPlayer;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Launches the game once, behind the hidden values, and drives the game on the FX thread. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class mainTest {
	@BeforeAll
	static void launch() throws Exception {
		main.initializeProcessGlobals();
		// Set before launch: the first test expects this map and frente1.png as the player's
		// image.
		main._mainlayout = "mapa1";
		main._playerconfig[2] = "frente1";
		// Application.launch blocks until the program exits, so it runs on a daemon thread that
		// cannot keep the test JVM alive.
		Thread launcher = new Thread(() -> Application.launch(main.class));
		launcher.setDaemon(true);
		launcher.start();
		// Polls up to 200 times at 50 ms, about ten seconds, and stops early once the music player
		// object is set.
		for (int i = 0; i < 200 && main._backgroundmusic.getObject() == null; i++)
			Thread.sleep(50);
		fx(() -> null);
	}

	/**
	 * Must be called off the FX thread, or get waits on a task queued behind itself and times out
	 * after ten seconds; an assertion failing inside reaches the test wrapped in an
	 * ExecutionException.
	 */
	static <T> T fx(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		return future.get(10, TimeUnit.SECONDS);
	}

	static Scene scene() {
		return main._form.getRootPane().getObject().getScene();
	}

	static void key(EventType<KeyEvent> type, KeyCode code) {
		Event.fireEvent(scene(), new KeyEvent(type, "", "", code, false, false, false, false));
	}

	/** Holds the key for that many timer ticks. */
	static void walk(KeyCode code, int ticks) throws Exception {
		// With zero ticks only a press and a release are sent, which is how Enter is typed.
		key(KeyEvent.KEY_PRESSED, code);
		for (int i = 0; i < ticks; i++)
			main._timermovimento_tick();
		key(KeyEvent.KEY_RELEASED, code);
	}

	static void place(double left, double top) {
		main._player.setLeft(left);
		main._player.setTop(top);
	}

	static String image() {
		String url = ((ImageView) main._player.getObject()).getImage().getUrl();
		// Keeps the text after the last slash, so a URL ending in /frente1.png gives frente1.png.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	static java.util.List<NodeWrapper> tagged(String prefix) {
		java.util.List<NodeWrapper> views = new ArrayList<>();
		for (Object node : main._form.getRootPane().GetAllViewsRecursive()) {
			NodeWrapper view = new NodeWrapper();
			view.setObject(node);
			// Untagged views give the string null, which no prefix used here matches; a prefix
			// such as 1 also matches longer tags that begin with it.
			if (String.valueOf(view.getTag()).startsWith(prefix))
				views.add(view);
		}
		return views;
	}

	@Test
	@Order(1)
	void startShowsTheMapWithThePlayerAndMusic() throws Exception {
		fx(() -> {
			Stage stage = (Stage) scene().getWindow();
			assertTrue(stage.isShowing());
			assertEquals(640, scene().getWidth());
			assertEquals(640, scene().getHeight());
			assertEquals(0, main._pfundo.getLeft());
			assertEquals(0, main._pfundo.getTop());
			assertSame(main._pfundo.getObject(), main._player.getObject().getParent());
			assertEquals(120, main._player.getLeft());
			assertEquals(300, main._player.getTop());
			assertEquals("frente1.png", image());
			for (String tag : new String[] { "1", "5" })
				tagged(tag).forEach(view -> assertFalse(view.getObject().isVisible(), tag));
			assertFalse(tagged("3").isEmpty());
			tagged("3").forEach(view -> assertTrue(view.getObject().isVisible()));
			return null;
		});
		// Playback starts asynchronously, so this waits up to 100 polls of 50 ms for PLAYING.
		for (int i = 0; i < 100 && main._backgroundmusic.getObject().getStatus() != MediaPlayer.Status.PLAYING; i++)
			Thread.sleep(50);
		assertEquals(MediaPlayer.Status.PLAYING, main._backgroundmusic.getObject().getStatus());
	}

	@Test
	void arrowKeysWalkAndAnimateOtherKeysDoNot() throws Exception {
		fx(() -> {
			// Each row holds the key, the horizontal and vertical step sign, and the image name
			// prefix for that direction.
			Object[][] moves = { { KeyCode.UP, 0, -1, "costas" }, { KeyCode.DOWN, 0, 1, "frente" },
					{ KeyCode.LEFT, -1, 0, "esquerda" }, { KeyCode.RIGHT, 1, 0, "direita" } };
			for (Object[] move : moves) {
				place(120, 300);
				java.util.Set<String> frames = new java.util.HashSet<>();
				key(KeyEvent.KEY_PRESSED, (KeyCode) move[0]);
				for (int i = 0; i < 3; i++) {
					main._timermovimento_tick();
					assertTrue(image().startsWith((String) move[3]), image());
					frames.add(image());
				}
				key(KeyEvent.KEY_RELEASED, (KeyCode) move[0]);
				// The expected shift of 9 px is taken after three pressed ticks and one tick after
				// release, so RIGHT from 120 must end at 129.
				main._timermovimento_tick();
				assertEquals(3, frames.size(), move[0] + " shows its three frames");
				assertEquals(120 + 9 * (int) move[1], main._player.getLeft(), move[0] + " left");
				assertEquals(300 + 9 * (int) move[2], main._player.getTop(), move[0] + " top");
			}
			place(120, 300);
			walk(KeyCode.A, 5);
			assertEquals(120, main._player.getLeft());
			assertEquals(300, main._player.getTop());
			return null;
		});
	}

	@Test
	void linesObstaclesAndTheEdgeStopThePlayer() throws Exception {
		fx(() -> {
			// Each row holds the start point, the key, where the player must stop and what stops
			// it; 200 ticks are far more than any of these walks needs.
			Object[][] stops = { { 120, 300, KeyCode.LEFT, 51, 300, "the hidden line at x 40..48" },
					{ 120, 300, KeyCode.DOWN, 120, 387, "the rock at y 420" },
					{ 120, 300, KeyCode.UP, 120, 3, "the window's top edge" },
					{ 500, 300, KeyCode.RIGHT, 608, 300, "the window's right edge" } };
			for (Object[] stop : stops) {
				place((int) stop[0], (int) stop[1]);
				walk((KeyCode) stop[2], 200);
				assertEquals((int) stop[3], main._player.getLeft(), (String) stop[5]);
				assertEquals((int) stop[4], main._player.getTop(), (String) stop[5]);
			}
			return null;
		});
	}

	@Test
	void enterOnAMarkerGoesThroughAndBackElsewhereNothing() throws Exception {
		fx(() -> {
			Node map = main._pfundo.getObject();
			place(200, 300);
			walk(KeyCode.DOWN, 1);
			walk(KeyCode.ENTER, 0);
			assertSame(map, main._pfundo.getObject(), "Enter away from a marker");

			Pane laterPassage = new Pane();
			// A tag-5 pane at 500,500 leading to mapa1 at 0,0; the checks after Enter show it is
			// not the one used, since the player lands at 129,120 on another map.
			laterPassage.setUserData("5,mapa1,0,0,frente1");
			main._pfundo.AddNode(laterPassage, 500, 500, 40, 40);
			place(365, 300);
			// Twenty ticks up from 365,300 bring the player onto the marker before Enter.
			walk(KeyCode.UP, 20);
			walk(KeyCode.ENTER, 0);
			Node house = main._pfundo.getObject();
			assertNotSame(map, house);
			assertSame(house, main._player.getObject().getParent());
			assertSame(house.getParent(), main._form.getRootPane().getObject());
			assertEquals(288, main._pfundo.getWidth());
			// The 288-wide map is centred in the 640 window: (640 - 288) / 2 = 176.
			assertEquals(176, main._pfundo.getLeft());
			assertEquals(208, main._pfundo.getTop());
			assertEquals(129, main._player.getLeft());
			assertEquals(120, main._player.getTop());
			assertEquals("costas1.png", image());
			tagged("1").forEach(view -> assertFalse(view.getObject().isVisible()));
			walk(KeyCode.ENTER, 0);
			assertSame(house, main._pfundo.getObject(), "Enter again before moving off the arrival point");

			walk(KeyCode.DOWN, 30);
			walk(KeyCode.ENTER, 0);
			assertEquals(640, main._pfundo.getWidth());
			assertSame(main._pfundo.getObject(), main._player.getObject().getParent());
			assertEquals(365, main._player.getLeft());
			assertEquals(320, main._player.getTop());
			assertEquals("frente1.png", image());
			return null;
		});
	}

	@Test
	void cloudsAreShownAndDriftOffTheirWay() throws Exception {
		java.util.List<NodeWrapper> clouds = fx(() -> tagged("nuvem"));
		assertEquals(2, clouds.size());
		double[] before = fx(() -> clouds.stream().mapToDouble(NodeWrapper::getLeft).toArray());
		Thread.sleep(1500);
		fx(() -> {
			for (int i = 0; i < 2; i++) {
				NodeWrapper cloud = clouds.get(i);
				assertTrue(cloud.getObject().isVisible());
				double moved = cloud.getLeft() - before[i];
				// 320 is half of the 640 window: clouds that start right of it must drift left,
				// the others right.
				if (before[i] > 320)
					assertTrue(moved < 0 && moved > -50, "right half drifts left, slowly: " + moved);
				else
					assertTrue(moved > 0 && moved < 50, "left half drifts right, slowly: " + moved);
			}
			return null;
		});
	}

	@Test
	void theLayoutScriptRecentresPfundoWhenTheWindowIsResized() throws Exception {
		Stage stage = fx(() -> (Stage) scene().getWindow());
		// At 800 wide, a 640-wide pfundo is expected at (800 - 640) / 2 = 80; the sleep gives the
		// resize listener time to run the layout script.
		fx(() -> { stage.setWidth(800); return null; });
		Thread.sleep(300);
		assertEquals(80, (double) fx(() -> main._pfundo.getLeft()));
		fx(() -> { stage.setWidth(640); return null; });
		Thread.sleep(300);
		assertEquals(0, (double) fx(() -> main._pfundo.getLeft()));
	}

	@Test
	void anErrorInAnEventSubIsPassedOnByApplicationError() {
		// Runs off the FX thread; the NullPointerException reaches the test only if
		// Application_Error does not return False, since BA then rethrows the cause.
		assertThrows(NullPointerException.class, () -> main.ba.raiseEvent(null, "controle_keypressed", (Object) null));
	}
}
