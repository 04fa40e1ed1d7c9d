/*
 * Scans every installed app once in onCreate, flags non-system apps whose requested permissions
 * match one of three fixed combinations, and shows the totals. The scan fills applicationInfoAll
 * and applicationInfoSpy, then three buttons are wired up. One button shows a dialog with the
 * flagged count; the other two put a list into ListHolder and then open the all-apps or
 * flagged-apps screen. The eight boolean fields are per-app scratch state: they are set while one
 * app's permissions are read and cleared before the next app.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Menu extends AppCompatActivity {
  TextView application_Details,spyware_Details;
    Button application,spyware,warning;
    ArrayList<ApplicationInfo>applicationInfoSpy,applicationInfoAll;
   boolean internet_state=false,phone_state=false
        ,wifi_state=false,coarse_location=false,send_sms=false,camera=false,access_fineLocation=false,ReadLogs=false;
    /**
     * spyware_count always equals the size of applicationInfoSpy, since the two change only
     * together; application_count is taken from the full installed list.
     */
    int spyware_count=0,application_count=0;
   @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_menu);
       getSupportActionBar().setDisplayShowHomeEnabled(true);
       getSupportActionBar().setIcon(R.drawable.logo);
       applicationInfoSpy=new ArrayList<ApplicationInfo>();
       applicationInfoAll=new ArrayList<ApplicationInfo>();
       PackageManager pm = getPackageManager();
       // Flag 0 asks for basic ApplicationInfo only; the permission list is fetched for each
       // package below.
       List<ApplicationInfo> apps = pm.getInstalledApplications(0);
       for(int i=0;i<apps.size();i++){
           PackageInfo packageInfo=null;
           try
           {
                 // If this lookup throws, the app is left out of applicationInfoAll and skipped,
                 // but application_count below still counts it.
                 packageInfo = pm.getPackageInfo(apps.get(i).packageName,
                       PackageManager.GET_PERMISSIONS);
               applicationInfoAll.add(apps.get(i));
               String permission[] = packageInfo.requestedPermissions;

               // Apps that request no permissions get a null array and can't match any rule;
               // continue skips the flag reset, but the flags are still false from the previous
               // app.
               if(permission==null)
                   continue;

               // Each permission string sets at most one flag, and the three rules below are
               // checked after every entry, so a rule fires as soon as its last needed permission
               // is read; an app listing INTERNET, READ_PHONE_STATE, ACCESS_WIFI_STATE and
               // ACCESS_COARSE_LOCATION in that order matches on the fourth entry.
               for(String permm:permission) {
                   if (TextUtils.equals(permm,"android.permission.INTERNET")) {
                       internet_state = true;
                   }
                   if(TextUtils.equals(permm,"android.permission.READ_PHONE_STATE")){
                       phone_state=true;
                   }
                   if(TextUtils.equals(permm,"android.permission.ACCESS_WIFI_STATE")){
                       wifi_state=true;
                   }
                   if(TextUtils.equals(permm,"android.permission.ACCESS_COARSE_LOCATION")){
                       coarse_location=true;
                   }
                   if(TextUtils.equals(permm,"android.permission.SEND_SMS")){
                       send_sms=true;
                   }
                   if(TextUtils.equals(permm,"android.permission.CAMERA")){
                       camera=true;
                   }
                   if(TextUtils.equals(permm,"android.permission.READ_LOGS"))
                   {
                       ReadLogs=true;
                   }
                   if(TextUtils.equals(permm,"android.permission.ACCESS_FINE_LOCATION"))
                   {
                       access_fineLocation=true;
                   }

                   // A non-system app holding one of these permission combinations is flagged,
                   // unless it is one of the whitelisted packages.
                   if (internet_state & phone_state & wifi_state & coarse_location){
                       try {
                           // Looks up the app's flags again by package name; a system app
                           // (FLAG_SYSTEM set) is never flagged, and its remaining permissions are
                           // still scanned.
                           ApplicationInfo pi = pm.getApplicationInfo(packageInfo.packageName, 0);
                           if ((pi.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                               if (packageInfo.packageName.matches("com.facebook.katana") | packageInfo.packageName.matches("com.facebook.orca") |packageInfo.packageName.matches("com.whatsapp")) {
                               }
                               else {
                                   applicationInfoSpy.add(apps.get(i));
                                   spyware_count++;
                               }
                               // Leaving the permission loop after the first match of a non-system
                               // app, whitelisted or not, means each app is added to
                               // applicationInfoSpy at most once.
                               break;
                           }
                       }
                       catch (final PackageManager.NameNotFoundException e) {

                       }
                   }
               // Second rule: internet, phone state, SMS sending and camera together, handled the
               // same way as the first.
               if(internet_state & phone_state & send_sms &camera)
               {
                   try {
                       ApplicationInfo pi = pm.getApplicationInfo(packageInfo.packageName, 0);
                       if ((pi.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                           if (packageInfo.packageName.matches("com.facebook.katana") | packageInfo.packageName.matches("com.facebook.orca") |packageInfo.packageName.matches("com.whatsapp")) {
                           }
                           else {
                               applicationInfoSpy.add(apps.get(i));
                               spyware_count++;
                           }
                           break;
                       }
                   }
                   catch (final PackageManager.NameNotFoundException e) {

                   }

              }
               // Third rule: internet, phone state, log reading and fine location together.
               if(internet_state & phone_state & ReadLogs & access_fineLocation)
               {
                   try {
                       ApplicationInfo pi = pm.getApplicationInfo(packageInfo.packageName, 0);
                       if ((pi.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                           if (packageInfo.packageName.matches("com.facebook.katana") | packageInfo.packageName.matches("com.facebook.orca") |packageInfo.packageName.matches("com.whatsapp")) {
                           }
                           else {
                               applicationInfoSpy.add(apps.get(i));
                               spyware_count++;
                           }
                           break;
                       }
                   }
                   catch (final PackageManager.NameNotFoundException e) {

                   }

               }





               }

           }
           catch (PackageManager.NameNotFoundException e)
           {

           }
           // Cleared after each app, even after a failed lookup, so permissions seen for one app
           // never count toward the next.
           internet_state=false;
           phone_state = false;
           wifi_state = false;
           coarse_location = false;
           send_sms=false;
           camera=false;
           access_fineLocation=false;
           ReadLogs=false;
       }
       application_count=apps.size();
        Button warning=(Button)findViewById(R.id.warning);
        warning.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // The dialog text tells how many apps were flagged.
                                           AlertDialog alertDialog = new AlertDialog.Builder(Menu.this).create();
                                           alertDialog.setTitle("Spyware Application");
                                           // With spyware_count at 3 the message reads "3 Spyware
                                           // Application Found on mobile!"; at 0 a fixed sentence
                                           // is used instead.
                                           alertDialog.setMessage(spyware_count==0?"No Spyware Application Found on mobile!":spyware_count+" Spyware Application Found on mobile!");
                                           // The button's listener is empty; the dialog closes
                                           // itself when the button is pressed.
                                           alertDialog.setButton("Continue..", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int which) {
                                               }
                                           });
                                           alertDialog.show();
                                       }
                                   });
       application=(Button)findViewById(R.id.application);
        spyware=(Button) findViewById(R.id.spyware);
       application_Details=(TextView)findViewById(R.id.application_details);
       spyware_Details=(TextView)findViewById(R.id.spyware_detail);
       // Both counts are fixed at creation and are recomputed only when the activity is created
       // again.
       application_Details.setText("Applications Found: "+application_count);
       spyware_Details.setText("Warnings Found: "+spyware_count);
        application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored right before starting the activity, so the list is already in ListHolder
                // when permissionActivity starts.
                ListHolder.getInstance().addall(applicationInfoAll);
                Intent n=new Intent(Menu.this, permissionActivity.class);
                startActivity(n);
            }
        });
        spyware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spyware screen reads this list in its onCreate, so it must be stored before
                // that activity starts.
                ListHolder.getInstance().addspy(applicationInfoSpy);
                Intent i=new Intent(Menu.this, spyware.class);
                startActivity(i);

            }
        });


   }

}
