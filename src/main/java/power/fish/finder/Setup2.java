package power.fish.finder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Second settings screen: upload and read URLs, encryption level, one stored position, long-press
 * display and location source. It shares the "fishfinder" preferences with Setup.
 */
public class Setup2 extends Activity  {
	
	CheckBox showtr;
	Button sButton;
	
	EditText edittxtUrl;
	EditText edittxtUrlr;
	EditText editlat1;
	EditText editlon1;
	EditText edittxtencrypt;
	//Last long-press location on the map
	TextView MapLocInfosPoint1;
	//gps,mts,network
	private RadioGroup radioLocGroup;
    private RadioButton radioLocButton;
    //Default upload url
	public String strValued= "http://www.marine-tracker.example/marineloc.php";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the View layer
		setContentView(R.layout.setup2);
		
		// Open system shared preference
		SharedPreferences SP = getSharedPreferences("fishfinder", MODE_PRIVATE);
		
        
		 String strValue = SP.getString("Url", strValued);
		 String urlr = SP.getString("Urlr", "http://www.marine-tracker.example/marineloc.txt");
		 // Setup also writes "Encrypt", so whichever screen saves last wins.
		 String encryptd = SP.getString("Encrypt", "0");
		  //get longpress list locations 1
		  String smaplat1 = SP.getString("strlatmaps1", "0.0");
	      String smaplon1 = SP.getString("strlonmaps1", "0.0");
		 MapLocInfosPoint1 = (TextView)findViewById(R.id.textlocs1);
		  MapLocInfosPoint1.setText("Last press location from map:\nLat: " + smaplat1 + "\nLon: " + smaplon1);
		  String slat1 = SP.getString("sLat1", "0.0");
		  String slon1 = SP.getString("sLon1", "0.0");
		  
	      edittxtUrl =  (EditText)findViewById(R.id.txtUrl);
	      edittxtUrl.setText(strValue);   
	      
	      edittxtUrlr =  (EditText)findViewById(R.id.txturlread);
	      edittxtUrlr.setText(urlr);
	     
	     
	      edittxtencrypt =  (EditText)findViewById(R.id.edittxtencrypted);
	      edittxtencrypt.setText(encryptd);
	      
	      editlat1 =  (EditText)findViewById(R.id.txtlat1);
	      editlat1.setText(slat1);
	      editlon1 =  (EditText)findViewById(R.id.txtlon1);
	      editlon1.setText(slon1);
	      
     
	  sButton = (Button)findViewById(R.id.button1);
      sButton.setOnClickListener(saveListener);
      
      //gps,mts,network
      radioLocGroup = (RadioGroup) findViewById(R.id.radioLoc);
      // Check the radio button whose label Save stored, and the long-press box as stored
      String locSt = SP.getString("LocSt", "gps");
      for (int i = 0; i < radioLocGroup.getChildCount(); i++) {
    	  RadioButton button = (RadioButton) radioLocGroup.getChildAt(i);
    	  if (locSt.contentEquals(button.getText())) radioLocGroup.check(button.getId());
      }
      ((CheckBox) findViewById(R.id.checkBox1)).setChecked(SP.getBoolean("longpress_st", false));
	}
	
	//Setup save button
	private View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Save();
		}
	};
	//Store the entered settings and go to marine navigator
		 
	 public void Save(){
			
		 SharedPreferences SP = getSharedPreferences("fishfinder", MODE_PRIVATE);
		 SharedPreferences.Editor editor = SP.edit();
	     String strUrl = edittxtUrl.getText().toString();
	     String strUrlr = edittxtUrlr.getText().toString();
	     String strlat1 = editlat1.getText().toString();
	     String strlon1 = editlon1.getText().toString();
	     
	   //Check button state
	   showtr =  (CheckBox)findViewById(R.id.checkBox1);
	   boolean blnshowtr = showtr.isChecked();
	   //Edit encryption level
	   String strEncrypt = edittxtencrypt.getText().toString();
	   //gps,mts,network
	   //Radio buttons
	   // get selected radio button from radioGroup
	   int selectedId = radioLocGroup.getCheckedRadioButtonId();
	   // find the radiobutton by returned id
	   radioLocButton = (RadioButton) findViewById(selectedId);
	   // Needs a checked radio button. With none checked the group returns -1 and the lookup
	   // yields null. The stored value is the button's label text.
	   String strLocst = (String) radioLocButton.getText();
		   
	   editor.putString("Url", strUrl);
	   editor.putString("Urlr", strUrlr);
	   editor.putString("sLat1", strlat1);
	   editor.putString("sLon1", strlon1);
	   editor.putBoolean("longpress_st", blnshowtr);
	   editor.putString("Encrypt", strEncrypt);
	   //gps,mts,network
	   editor.putString("LocSt", strLocst);
	   editor.commit();
     
	   // finish() takes this screen off the back stack. startActivity below still works because
	   // the context stays valid.
	   finish();
	   //go to marine navigator
	   Intent intent = new Intent(getBaseContext(), FlightTrack.class);
	   // getBaseContext() is not an Activity, so starting an activity from it needs
	   // FLAG_ACTIVITY_NEW_TASK.
	   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   startActivity(intent);
	     
	 }
	 
	
	   
	 /**
	  * Does not call super, so Back always saves and opens FlightTrack instead of just closing.
	  */
	 public void onBackPressed() {
			Save();
	 }

	
}
