package power.fish.finder;

import android.app.Activity;

// Tracking screen that Setup opens after Save; no line of this project calls into it.
public class LocTracker extends Activity {
}
