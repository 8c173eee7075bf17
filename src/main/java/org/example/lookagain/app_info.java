/*
 * Compares the installed version name with one read from an XML document fetched over HTTP, and
 * shows the result. The downloaded text goes into VersionNumber, and a message goes into
 * versionMess saying whether the two strings match. The results go into public static fields that
 * any class can read. A button opens gameLayout.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class app_info extends Activity {
HttpURLConnection con = null;
Document doc = null;
private TextView VersionNumber;
private TextView versionMess;
private ImageButton Return_main;
private static String murl = null;
public static String versionValue;
public static int versionInt;
public static int verSize;
public static String messout;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_info);

    VersionNumber = (TextView)findViewById(R.id.versionNumber);
    versionMess = (TextView)findViewById(R.id.messOut);


    Return_main = (ImageButton)findViewById(R.id.enter_version_btn);   

	System.out.println("cv"+murl);

     PackageManager pm = getPackageManager();
    // Gives LAInfo an object even when getPackageInfo throws and the assignment below is skipped.
    PackageInfo LAInfo = new PackageInfo();
    try {
		LAInfo = pm.getPackageInfo(getPackageName(),0);
	} catch (PackageManager.NameNotFoundException e1) {
		e1.printStackTrace();
	}

    murl = "http://updates.example/LookAgain/la_version.xml";
	System.out.println(murl);	
	versionValue = null; // a failed check shows no version, not the last one read
	// Any failure to connect, read or parse is caught below, so versionValue stays null unless at
	// least one element was read.
	try {
      URL url = new URL(murl); 
      URLConnection conn = url.openConnection();
  	 InputStream is = conn.getInputStream();
  	 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
  	 // keep the parser from loading external entities
  	 try {
  	     dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
  	     dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  	 } catch (ParserConfigurationException pce) {
  	     // parser does not support these features
  	 }
  	 DocumentBuilder db = dbf.newDocumentBuilder();
  	 doc = db.parse(is);
  	 is.close();
  	 verSize = doc.getElementsByTagName("version").getLength();
  	 NodeList nodes = doc.getElementsByTagName("version");
  	 System.out.println("size="+verSize);
  	 // Every pass overwrites versionValue, so with several version elements only the last one's
  	 // text is kept. An element with no child makes getFirstChild return null, and the exception
  	 // is caught below.
  	 for(int x = 0; x<verSize; x++){
  	 versionValue = nodes.item(x).getFirstChild().getNodeValue();
  	 System.out.println("version="+x+versionValue);
  	 }
    } catch (Exception ex) {
            System.out.println("exception");
     }
    System.out.println(versionValue+"code = "+ LAInfo.versionCode + "name=" + LAInfo.versionName);
	// The match is exact string equality: "1.2" against "1.2.0" counts as different. A null
	// versionValue always gets the app store message.
	if(versionValue != null && LAInfo.versionName.compareTo(versionValue) == 0){
		messout = "Your version\n is up to date.";
	}else{
		messout = "Check App store \nfor newer version.";
	}


	VersionNumber.setText(versionValue);
	versionMess.setText(messout);
    
    
    Return_main.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	 // Starts gameLayout without finishing this activity, so Back returns here.
        	 Intent intent = new Intent(app_info.this, gameLayout.class);
    	     startActivity(intent);
           }
       });	
}

   
}
