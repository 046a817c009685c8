package power.fish.finder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Main settings screen. It reads and writes the "fishfinder" preferences that Setup2, sos and the
 * upload path also use, so key names here must match theirs.
 */
public class Setup extends Activity  {
	
	CheckBox Upbox;
	CheckBox SMSbox;
	CheckBox Gpsbox;
	
	//Default upload url
	public String strValued= "http://www.marine-tracker.example/marineloc.php";
	//Long def upload time
	public long Valueuptm = 3;
	 //Admin data
	 public String admind= "1234567890";
	 public boolean blnTandC=false;
	 public float encryptd = 0;
	
	 EditText edittxtUser;
	  EditText edittxtUrl;
	  EditText edittxtadmin;
	  EditText edittxtUptm;
	  EditText edittxtencrypt;
	  EditText edittxtsetLat;
	  EditText edittxtsetLon;
	  EditText edittxtsetAlarmy1;
	  EditText edittxtsetAlarmy2;
	  EditText edittxtsetgfy1;
	  EditText edittxtsetgfy2;
	  EditText edittxtsetgfx1;
	  EditText edittxtsetgfx2;
	  EditText edittxtsetmsg;
		Button buttonSave;
		Button buttonStart;
		Button buttonErase;
		
		
	    
	/**
	 * Fills each field from its stored value, or from the default in the getString call when the
	 * key has never been saved.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the View layer
		setContentView(R.layout.act_setup);
		
		// Open system shared preference
	    SharedPreferences SP = getSharedPreferences("fishfinder", MODE_PRIVATE);
	   //Read value from  Shared preference
		
	    String strUser = SP.getString("User", "");
	    // Falls back to the admind field when no admin number has been saved yet.
	    String admin = SP.getString("Admin", admind);
	    //Set up location values
	    String setLat = SP.getString("strLat", "0.0");
	    String setLon = SP.getString("strLon", "0.0");
	    //Set up alarm values
	    String setAlarmy1 = SP.getString("strAlarmy1", "10000.0");
	    String setAlarmy2 = SP.getString("strAlarmy2", "-10000.0");
	    //Set up Geofence values
	    String setgfy1 = SP.getString("strgfy1", "90.00");
	    // With the line above and the two below, the geofence defaults span the whole latitude
	    // range, -90 to 90, and longitude range, -180 to 180.
	    String setgfy2 = SP.getString("strgfy2", "-90.00");
	    String setgfx1 = SP.getString("strgfx1", "180.00");
	    String setgfx2 = SP.getString("strgfx2", "-180.00");
	    String setmsg = SP.getString("strmsg", "Marine Navigator user: Hello from Miami,Golden beach!Nice sea!I will sail to Caribbean!");
	    
	    
	    //Find control form UI
	    //Edit user
	    edittxtUser = (EditText) findViewById(R.id.txtUser);
       	edittxtUser.setText(strUser);   
       	//Edit Upload time
       	edittxtUptm = (EditText) findViewById(R.id.uptm);
        edittxtUptm.setText(SP.getString("Up_tm", String.valueOf(Valueuptm)));
        //Edit encryption level
        edittxtencrypt = (EditText) findViewById(R.id.encrypted);
        // Unsaved, encryptd is a float, so this shows "0.0", while the long Valueuptm above shows "3".
        edittxtencrypt.setText(SP.getString("Encrypt", String.valueOf(encryptd)));
      	//edittxtadmin
        edittxtadmin = (EditText) findViewById(R.id.txtadmin);
        edittxtadmin.setText(admin);
        //edittxtsetLat
        edittxtsetLat = (EditText) findViewById(R.id.txtsetLat);
        edittxtsetLat.setText(setLat);  
        //edittxtsetLon
        edittxtsetLon = (EditText) findViewById(R.id.txtsetLon);
        edittxtsetLon.setText(setLon);
        //edittxtalarmy1
        edittxtsetAlarmy1 = (EditText) findViewById(R.id.txtsetalarmy1);
        edittxtsetAlarmy1.setText(setAlarmy1);
        //edittxtalarmy2
        edittxtsetAlarmy2 = (EditText) findViewById(R.id.txtsetalarmy2);
        edittxtsetAlarmy2.setText(setAlarmy2);
        //edittxtgfy1
        edittxtsetgfy1 = (EditText) findViewById(R.id.txtsetgflaty1);
        edittxtsetgfy1.setText(setgfy1);   
        //edittxtgfy2
        edittxtsetgfy2 = (EditText) findViewById(R.id.txtsetgflaty2);
        edittxtsetgfy2.setText(setgfy2);   
        //edittxtgfx1
        edittxtsetgfx1 = (EditText) findViewById(R.id.txtsetgflonx1);
        edittxtsetgfx1.setText(setgfx1);            
      	//edittxtsetgfx2
        edittxtsetgfx2 = (EditText) findViewById(R.id.txtsetgflonx2);
        edittxtsetgfx2.setText(setgfx2);            
        //edittxtsetmsg
        edittxtsetmsg = (EditText) findViewById(R.id.txtsetmsg);
        edittxtsetmsg.setText(setmsg);              
        ((CheckBox) findViewById(R.id.upstat)).setChecked(SP.getBoolean("up_st", false));
        ((CheckBox) findViewById(R.id.gpsst)).setChecked(SP.getBoolean("GPS_st", false));
        
        
        buttonSave = (Button)findViewById(R.id.buttonS);
        buttonSave.setOnClickListener(saveListener);
        
       
        buttonErase = (Button)findViewById(R.id.buttonErase);
        buttonErase.setOnClickListener(eraseListener);

	}
	
	
	//Setup save button
	private View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Save();
		}
	};
	
	
	//erase upload dates
	private View.OnClickListener eraseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			eraseupload();
		}
	};
	
	 //Store the entered settings and go to main
	 public void Save(){
		
		 // Uses the same file name and MODE_PRIVATE as onCreate. Both must agree or the saved
		 // values are not read back.
		 SharedPreferences SP = getSharedPreferences("fishfinder", MODE_PRIVATE);
		 //editor
	     SharedPreferences.Editor editor = SP.edit();
	     //Edit user value
	     String strUser = edittxtUser.getText().toString();
	     //Edit Upload time
	     String strUptm = edittxtUptm.getText().toString();
	   // Edit encryption level
	     String strEncrypt = edittxtencrypt.getText().toString();
	     //Edit admin value
	     String strAdmin = edittxtadmin.getText().toString();
	     //Edit set location value
	     String strLat1 = edittxtsetLat.getText().toString();
	   //Edit set location 
	   	String strLon1 = edittxtsetLon.getText().toString();
	   //Edit alarm level 
	 	String strAlarmy_1 = edittxtsetAlarmy1.getText().toString();
	 	String strAlarmy_2 = edittxtsetAlarmy2.getText().toString();
	   	//Edit Geofence data
	 	String strgfy_1 = edittxtsetgfy1.getText().toString();
	 	String strgfy_2 = edittxtsetgfy2.getText().toString();
	 	String strgfx_1 = edittxtsetgfx1.getText().toString();
	 	String strgfx_2 = edittxtsetgfx2.getText().toString();
	 	//Edit SOS msg
	 	String strmsg2 = edittxtsetmsg.getText().toString();
	   	
	    // Checkboxes are looked up here. findViewById works at any point after setContentView.
	    Upbox =  (CheckBox)findViewById(R.id.upstat);
	    boolean blnupload = Upbox.isChecked();
	     
	    Gpsbox =  (CheckBox)findViewById(R.id.gpsst);
	    boolean gps_en = Gpsbox.isChecked();
	   
	    //Write value to shared preference
	    editor.putString("User", strUser);
   		// Every value is stored as the raw text typed, with no parsing. Non-numeric input is kept
   		// as-is, so whatever reads these keys has to parse it.
   		editor.putString("Up_tm", strUptm);
   		editor.putString("Encrypt", strEncrypt);
   		editor.putString("Admin", strAdmin);
   		editor.putBoolean("GPS_st", gps_en);
   		editor.putBoolean("up_st", blnupload);
   		editor.putString("strLat", strLat1);
   		editor.putString("strLon", strLon1);
   		editor.putString("strAlarmy1", strAlarmy_1);
   		editor.putString("strAlarmy2", strAlarmy_2);
   		editor.putString("strgfy1", strgfy_1);
   		editor.putString("strgfy2", strgfy_2);
   		editor.putString("strgfx1", strgfx_1);
   		editor.putString("strgfx2", strgfx_2);
   		editor.putString("strmsg", strmsg2);
   		
   		// commit() writes synchronously, so the values are on disk before the next screen starts.
   		editor.commit();

   		//go to main
   		Intent m = new Intent(this, LocTracker.class);
   		// This screen is not finished, so Back returns to it.
   		startActivity(m);
				 
	    }
	 
	 
	 //erase service
	 public void eraseupload(){
	   	 
	   	 // Sends a placeholder position and a status message to the upload URL through
	   	 // UploadService, which runs on its own worker thread.
	   	 SharedPreferences SP = getSharedPreferences("fishfinder", MODE_PRIVATE);
	   	 
	   	String strlatd = "Lat: 0.00";
	   	String strlond = "Lon: 0.00";
	   	String straltd = "Alt: 0.00";
	   	String strmsgd = "Not Online Marine users to public channel.";
	  		
	  	// Uses the URL Setup2 saves under "Url", or the default above.
	  	String strValue = SP.getString("Url", strValued);
	  	Intent intent = new Intent(this, UploadService.class);
	    // Only url, lats, lons, alts and msgs are set. The service reads every other field as
	    // null.
	    intent.putExtra("url",strValue);
	    intent.putExtra("lats",strlatd);
	    intent.putExtra("lons",strlond);
	    intent.putExtra("alts",straltd);
	    intent.putExtra("msgs",strmsgd);
	    startService(intent);
	 
	 }
}
