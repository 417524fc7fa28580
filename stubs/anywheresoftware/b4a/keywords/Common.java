// Stands in for B4J's runtime library: the keywords the module calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Collections;
import java.util.Random;
import javafx.animation.PauseTransition;
import javafx.util.Duration;

public class Common {
	public static final boolean True = true, False = false;
	public static final FileWrapper File = new FileWrapper();
	public static final RegexWrapper Regex = new RegexWrapper();
	private static final Random random = new Random();
	private static float density = 1;

	public static class FileWrapper {
		/** The assets are the classpath folder Files/. */
		public String getDirAssets() {
			return "Files";
		}

		public String GetUri(String dir, String fileName) throws FileNotFoundException {
			URL url = Common.class.getResource("/" + dir + "/" + fileName);
			if (url == null)
				throw new FileNotFoundException(dir + "/" + fileName);
			return url.toExternalForm();
		}
	}

	public static class RegexWrapper {
		public String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	/** Resumes the sub on the FX thread once the time has passed. */
	public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
		PauseTransition pause = new PauseTransition(Duration.millis(milliseconds));
		pause.setOnFinished(e -> {
			try {
				sub.resume(ba, null);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		pause.play();
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * density);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		Collections.addAll(list, array);
		return list;
	}

	public static void setDensity(double dpi) {
		density = (float) (dpi / 96);
	}

	public static void LogDebug(String text) {
		System.out.println(text);
	}
}
