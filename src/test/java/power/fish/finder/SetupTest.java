package power.fish.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("fishfinder", Context.MODE_PRIVATE);

	/** Starts the app as the launcher does: the manifest's launch intent must name Setup. */
	private Setup launch() {
		Intent start = app.getPackageManager().getLaunchIntentForPackage("power.fish.finder");
		assertEquals(Setup.class.getName(), start.getComponent().getClassName());
		return Robolectric.buildActivity(Setup.class, start).setup().get();
	}

	private static String text(Setup screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	private static void type(Setup screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	@Test
	public void firstStartShowsDefaultsAndSaveStoresTypedValuesThenOpensLocTracker() {
		Setup screen = launch();
		assertEquals("", text(screen, R.id.txtUser));
		assertEquals("3", text(screen, R.id.uptm));
		assertEquals("0.0", text(screen, R.id.encrypted));
		assertEquals("1234567890", text(screen, R.id.txtadmin));
		assertEquals("10000.0", text(screen, R.id.txtsetalarmy1));
		assertEquals("90.00", text(screen, R.id.txtsetgflaty1));
		assertEquals("-180.00", text(screen, R.id.txtsetgflonx2));

		type(screen, R.id.txtUser, "skipper");
		type(screen, R.id.txtadmin, "5550100");
		type(screen, R.id.txtsetLat, "25.9");
		type(screen, R.id.txtsetgflaty1, "26.5");
		type(screen, R.id.txtsetmsg, "Need a tow");
		type(screen, R.id.uptm, "10");
		type(screen, R.id.encrypted, "2");
		screen.findViewById(R.id.gpsst).performClick();
		screen.findViewById(R.id.buttonS).performClick();

		assertEquals("skipper", prefs.getString("User", null));
		assertEquals("5550100", prefs.getString("Admin", null));
		assertEquals("25.9", prefs.getString("strLat", null));
		assertEquals("26.5", prefs.getString("strgfy1", null));
		assertEquals("Need a tow", prefs.getString("strmsg", null));
		assertTrue(prefs.getBoolean("GPS_st", false));
		assertFalse(prefs.getBoolean("up_st", true));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocTracker.class.getName(), next.getComponent().getClassName());

		Setup again = launch();
		assertEquals("skipper", text(again, R.id.txtUser));
		assertEquals("5550100", text(again, R.id.txtadmin));
		assertEquals("25.9", text(again, R.id.txtsetLat));
		assertEquals("26.5", text(again, R.id.txtsetgflaty1));
		assertEquals("Need a tow", text(again, R.id.txtsetmsg));
		assertEquals("10", text(again, R.id.uptm));
		assertEquals("2", text(again, R.id.encrypted));
		assertTrue(((CheckBox) again.findViewById(R.id.gpsst)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.upstat)).isChecked());
	}

	@Test
	public void eraseSendsThePlaceholderReportToTheSavedUrl() throws Exception {
		UploadServer server = new UploadServer(0);
		try {
			String url = "http://127.0.0.1:" + server.port() + "/marineloc.php";
			prefs.edit().putString("Url", url).commit();
			launch().findViewById(R.id.buttonErase).performClick();

			Intent sent = shadowOf(app).getNextStartedService();
			assertEquals(UploadService.class.getName(), sent.getComponent().getClassName());
			assertEquals(url, sent.getStringExtra("url"));
			assertEquals("Lat: 0.00", sent.getStringExtra("lats"));
			assertEquals("Lon: 0.00", sent.getStringExtra("lons"));
			assertEquals("Alt: 0.00", sent.getStringExtra("alts"));
			assertEquals("Not Online Marine users to public channel.", sent.getStringExtra("msgs"));

			Robolectric.buildService(UploadService.class, sent).create().get().onHandleIntent(sent);
			Map<String, String> report = server.reports.get(0);
			assertEquals("Lat: 0.00", report.get("lat"));
			assertEquals("Not Online Marine users to public channel.", report.get("msg"));
		} finally {
			server.stop();
		}
	}
}
