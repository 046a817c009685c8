package power.fish.finder;

import android.app.IntentService;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts one position report per intent. IntentService handles intents one at a time on a worker
 * thread, so the blocking HTTP call is allowed here.
 */
public class UploadService extends IntentService {
	public UploadService() {
		super("UploadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any extra the sender did not set comes back as null.
		String urlup = intent.getStringExtra("url");
		String lat1 = intent.getStringExtra("lats");
		String lon1 = intent.getStringExtra("lons");
		String alt1 = intent.getStringExtra("alts");
		String spd1 = intent.getStringExtra("spds");
		String acc1 = intent.getStringExtra("accs");
		String dir1 = intent.getStringExtra("dirs");
		String bat1 = intent.getStringExtra("bats");
		String tempbat = intent.getStringExtra("tempbats");
		String eledep1 = intent.getStringExtra("eledeps");
		String msg1 = intent.getStringExtra("msgs");
		String curdatime = intent.getStringExtra("Cur_datetimes");
		String user1 = intent.getStringExtra("Userns");
		
		
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(urlup);
		 
        try {
            // The capacity matches the twelve fields below. It is only a starting size.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
             
            nameValuePairs.add(new BasicNameValuePair("lat", lat1));
            nameValuePairs.add(new BasicNameValuePair("lon", lon1));
            nameValuePairs.add(new BasicNameValuePair("alt", alt1));
            nameValuePairs.add(new BasicNameValuePair("spd", spd1));
            nameValuePairs.add(new BasicNameValuePair("acc", acc1));
            nameValuePairs.add(new BasicNameValuePair("dir", dir1));
            nameValuePairs.add(new BasicNameValuePair("bat", bat1));
            nameValuePairs.add(new BasicNameValuePair("tempb", tempbat));
            nameValuePairs.add(new BasicNameValuePair("eledep", eledep1));
            nameValuePairs.add(new BasicNameValuePair("msg", msg1));
            nameValuePairs.add(new BasicNameValuePair("curdatetime", curdatime));
            nameValuePairs.add(new BasicNameValuePair("userd", user1));
            // Null values are still added. The form encoder writes such a field as a bare name
            // with no "=".
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            // Response lines go only to standard output. Nothing is passed back to the sender.
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
             
            String line = "";
            while ((line = rd.readLine()) != null) {
                System.out.println(line);
            }
            rd.close();

        } catch (IOException e)  {
        	// A failed post is logged and dropped. There is no retry.
        	e.printStackTrace();
        }
        client.getConnectionManager().shutdown();
		
	}	
}
