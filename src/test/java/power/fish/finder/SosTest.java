package power.fish.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.view.ViewGroup;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SosTest {
	private static final File LOG = new File("/sdcard/MarineNavigator.txt");

	/** Saves the admin number as Setup does, starts sos and presses its button. */
	private static TextSmsParams pressSos() {
		RuntimeEnvironment.getApplication().getSharedPreferences("fishfinder", 0).edit()
				.putString("Admin", "5550100").commit();
		sos screen = Robolectric.buildActivity(sos.class).setup().get();
		((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
		TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550100", sent.getDestinationAddress());
		assertEquals("Location SOS SMS send to admin!!!", ShadowToast.getTextOfLatestToast());
		return sent;
	}

	@Test
	public void buttonTextsTheLocationLogToAdmin() throws Exception {
		File dir = LOG.getParentFile();
		boolean madeDir = dir.mkdir();
		assertFalse(LOG.exists());
		try {
			Files.writeString(LOG.toPath(), "25.77,-80.13\n25.78,-80.12");
			assertEquals("S.O.S: 25.77,-80.13\n25.78,-80.12\n", pressSos().getText());
		} finally {
			LOG.delete();
			if (madeDir) dir.delete();
		}
	}

	@Test
	public void withoutALogTheTextIsSosAlone() {
		assertFalse(LOG.exists());
		assertEquals("S.O.S: ", pressSos().getText());
	}
}
