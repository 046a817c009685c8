package power.fish.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Setup2Test {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("fishfinder", Context.MODE_PRIVATE);

	private static Setup2 start() {
		return Robolectric.buildActivity(Setup2.class).setup().get();
	}

	private void assertFlightTrackStarted() {
		assertEquals(FlightTrack.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveStoresUrlAndLocationSourceThenOpensFlightTrack() {
		prefs.edit().putString("strlatmaps1", "25.77").putString("strlonmaps1", "-80.13").commit();
		Setup2 screen = start();
		assertEquals("Last press location from map:\nLat: 25.77\nLon: -80.13",
				((TextView) screen.findViewById(R.id.textlocs1)).getText().toString());
		assertEquals("http://www.marine-tracker.example/marineloc.php",
				((EditText) screen.findViewById(R.id.txtUrl)).getText().toString());

		((EditText) screen.findViewById(R.id.txtUrl)).setText("http://127.0.0.1:8080/up.php");
		screen.findViewById(R.id.network).performClick();
		screen.findViewById(R.id.checkBox1).performClick();
		screen.findViewById(R.id.button1).performClick();

		assertEquals("http://127.0.0.1:8080/up.php", prefs.getString("Url", null));
		assertEquals("network", prefs.getString("LocSt", null));
		assertTrue(screen.isFinishing());
		assertFlightTrackStarted();
		Setup2 again = start();
		assertEquals("http://127.0.0.1:8080/up.php", ((EditText) again.findViewById(R.id.txtUrl)).getText().toString());
		assertTrue(((RadioButton) again.findViewById(R.id.network)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void backSavesTooAndOpensFlightTrack() {
		Setup2 screen = start();
		((EditText) screen.findViewById(R.id.txtlat1)).setText("24.55");
		screen.onBackPressed();

		assertEquals("24.55", prefs.getString("sLat1", null));
		assertEquals("gps", prefs.getString("LocSt", null));
		assertFlightTrackStarted();
	}
}
