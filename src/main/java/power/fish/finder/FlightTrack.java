package power.fish.finder;

import android.app.Activity;

// Marine navigator screen that Setup2 opens after Save; no line of this project calls into it.
public class FlightTrack extends Activity {
}
