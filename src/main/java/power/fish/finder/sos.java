package power.fish.finder;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * SOS screen. It texts the saved location log to the admin number that Setup stores.
 */
public class sos extends Activity {

	
	
	
	CheckBox Upbox;
	CheckBox SMSbox;
	CheckBox Gpsbox;
	
	//Default upload url
	public String strValued= "http://www.marine-tracker.example/marineloc.php";
	//Long def upload time
	public long Valueuptm = 3;
	 //Admin data
	 public String strAdmin;
	 public String admind= "1234567890";
	 public boolean blnTandC=false;
	 public float encryptd = 0;
	
	 EditText edittxtadmin;
	  EditText edittxtUrl;
	
	  EditText edittxtUptm;
	  EditText edittxtencrypt;
	
		Button buttonSave;
		Button buttonStart;
		Button buttonErase;
		
		public String locmsg = "";
		public boolean sms_end= false;
		
		
		
	    
	/**
	 * The admin number comes from the "Admin" key, or is admind, as Setup shows, if Setup never saved it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the View layer
		setContentView(R.layout.sos);
		
		// Open system shared preference
	    SharedPreferences SP = getSharedPreferences("fishfinder", MODE_PRIVATE);
	   //Read value from  Shared preference
	    
	    strAdmin = SP.getString("Admin", admind);
	    
        
	}
    public void sos(){
    	
     	
    }
    /**
     * Takes a View so it can serve as a click handler.
     */
    public void sendSMSsos(View view){
    	 
 	     //Read the saved location log into the SOS message
 	     try {
     		// Reads the whole log file. If the file is missing or unreadable, the error is ignored
     		// and locmsg keeps its last value, at first "", so the text is just "S.O.S: ".
     		File myFile = new File("/sdcard/MarineNavigator.txt");
     		FileInputStream fIn = new FileInputStream(myFile);
     		BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
     		String aDataRow = "";
     		String aBuffer = "";
     		while ((aDataRow = myReader.readLine()) != null) {
             	aBuffer += aDataRow + "\n";
              }
     		locmsg = aBuffer;
     	    myReader.close();
     	    
     	    
     	   } catch (Exception e) {

     	  }
    	 
 	    //Creating an intent
    	Intent smssend = new Intent(this, sos.class);
    	// The PendingIntent is the sent-result callback and reopens this screen. The toast below
    	// shows at once, before any result arrives.
    	PendingIntent pi = PendingIntent.getActivity(this, 0, smssend
    		,0);
    	//Get an instance of SMSManager
    	SmsManager sms = SmsManager.getDefault();
    	//Send SMS to destinantion, split into as many parts as the log needs
    	ArrayList<String> parts = sms.divideMessage("S.O.S: "+locmsg);
    	sms.sendMultipartTextMessage(strAdmin, null, parts, new ArrayList<PendingIntent>(Collections.nCopies(parts.size(), pi)), null);
    	//Notify the user
    	Toast.makeText(this, "Location SOS SMS send to admin!!!", Toast.LENGTH_LONG).show();
    	
    	
    	
    }
	

	
	
}
