package power.fish.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import com.android.internal.telephony.ISms;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager.TextMultipartParams;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SosTest {
	private static final File LOG = new File("/sdcard/MarineNavigator.txt");

	/** Robolectric's device has no SMS service, which divideMessage asks; a phone has one. */
	@Before
	public void deviceHasSms() {
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
	}

	/** Saves the admin number as Setup does (none if null), starts sos and presses its button. */
	private static TextMultipartParams pressSos(String admin) {
		if (admin != null) RuntimeEnvironment.getApplication().getSharedPreferences("fishfinder", Context.MODE_PRIVATE)
				.edit().putString("Admin", admin).commit();
		sos screen = Robolectric.buildActivity(sos.class).setup().get();
		((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
		TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals(admin == null ? "1234567890" : admin, sent.getDestinationAddress());
		assertEquals("Location SOS SMS send to admin!!!", ShadowToast.getTextOfLatestToast());
		return sent;
	}

	private static String text(TextMultipartParams sent) {
		return String.join("", sent.getParts());
	}

	@Test
	public void buttonTextsTheLocationLogToAdmin() throws Exception {
		File dir = LOG.getParentFile();
		boolean madeDir = dir.mkdir();
		assertFalse(LOG.exists());
		try {
			Files.writeString(LOG.toPath(), "25.77,-80.13\n25.78,-80.12");
			assertEquals("S.O.S: 25.77,-80.13\n25.78,-80.12\n", text(pressSos("5550100")));
			// A log longer than one SMS goes out in several parts, all of it.
			String row = "25.77,-80.13 12:00\n";
			Files.writeString(LOG.toPath(), row.repeat(20));
			TextMultipartParams longLog = pressSos("5550100");
			assertTrue(longLog.getParts().size() > 1);
			assertEquals("S.O.S: " + row.repeat(20), text(longLog));
		} finally {
			LOG.delete();
			if (madeDir) dir.delete();
		}
	}

	@Test
	public void withoutALogTheTextIsSosAlone() {
		assertFalse(LOG.exists());
		assertEquals("S.O.S: ", text(pressSos("5550100")));
	}

	@Test
	public void withoutASavedAdminTheTextGoesToSetupsDefaultAdmin() {
		assertEquals("S.O.S: ", text(pressSos(null)));
	}
}
