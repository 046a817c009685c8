package power.fish.finder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.net.ServerSocket;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
	private static final String[][] FIELDS = {
		{"lats", "lat"}, {"lons", "lon"}, {"alts", "alt"}, {"spds", "spd"}, {"accs", "acc"}, {"dirs", "dir"},
		{"bats", "bat"}, {"tempbats", "tempb"}, {"eledeps", "eledep"}, {"msgs", "msg"},
		{"Cur_datetimes", "curdatetime"}, {"Userns", "userd"}};

	private static void handle(Intent intent) {
		Robolectric.buildService(UploadService.class, intent).create().get().onHandleIntent(intent);
	}

	@Test
	public void eachExtraReachesTheServerUnderItsFormField() throws Exception {
		UploadServer server = new UploadServer(0);
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadService.class)
					.putExtra("url", "http://127.0.0.1:" + server.port() + "/marineloc.php");
			for (String[] field : FIELDS) {
				intent.putExtra(field[0], field[1] + " value & more");
			}
			handle(intent);

			Map<String, String> report = server.reports.get(0);
			assertEquals(FIELDS.length, report.size());
			for (String[] field : FIELDS) {
				assertEquals(field[1] + " value & more", report.get(field[1]));
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedPostIsDropped() throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		handle(new Intent().putExtra("url", "http://127.0.0.1:" + port + "/marineloc.php").putExtra("lats", "Lat: 1.00"));
	}
}
