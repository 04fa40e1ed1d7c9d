/*
 * Shows which of eight sensitive permissions a selected app requests, as rows that can be expanded
 * for an explanation. onCreateView reads the app's requested permission list and package from the
 * ListHolder singleton. It sets one boolean per permission found, then tests three fixed
 * permission groups in order. It shows rows according to which group matched, and clears all flags
 * afterwards. onClick then toggles each row's explanation text. System apps, apps that match no
 * group, and a null permission list all show the noApp panel instead of any rows.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Acts as the click listener for all eight rows and for the Internet title, so onClick tells the
 * sources apart by view id.
 */
public class suppermissions extends Fragment implements View.OnClickListener {
    /**
     * The first eight flags record which permissions the scan found, and the last three record
     * which group matched. They are fields rather than locals, so onCreateView resets them all to
     * false once a scan finishes.
     */
    boolean internet_state = false, phone_state = false,
            wifi_state = false, coarse_location = false,
            send_sms = false, camera = false, access_fineLocation = false, ReadLogs = false,
            wifiGroupMet = false, smsGroupMet = false, logsGroupMet = false;
    String[] requestedPermission;
    ApplicationInfo applicationInfo;
  /**
   * Each row has a title (descriptionText) and an explanation (showAll). The explanation starts
   * GONE and is toggled in onClick.
   */
  TextView InternetdescriptionText,phonedescriptionText,wifidescriptionText,coarsedescriptionText,senddescriptionText,cameradescriptionText,
    fineLocdescriptionText,LogsdescriptionText,InternetshowAll,phoneshowAll,wifishowAll,coarseshowAll,sendshowAll,camerashowAll,fineLocshowAll,LogsshowAll;

    ArrayList<String> per;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView =  inflater.inflate(R.layout.suppermssion, container, false);
        LinearLayout Internet,phone, wifi, coarse,send,cameraLayout,fineLoc,Logs,noApp;
        noApp = (LinearLayout) rootView.findViewById(R.id.noapp);
        // The panel starts hidden and is shown only for a system app, an app matching no group, or
        // a null permission list.
        noApp.setVisibility(View.GONE);
        //Internet Permission
        InternetdescriptionText = (TextView) rootView.findViewById(R.id.Internetdec);
        InternetshowAll = (TextView) rootView.findViewById(R.id.Internetdet);
        Internet = (LinearLayout) rootView.findViewById(R.id.Internet);
        // Every row starts GONE, with its title and explanation already filled in, and only the
        // permission scan below can make it visible.
        Internet.setVisibility(View.GONE);
        Internet.setOnClickListener(this);
        InternetdescriptionText.setText("Internet State");
        InternetshowAll.setText("Inernet:Allows applications to open network sockets.This tells an app when you are in the vicinity of WiFi. Pretty harmless.");
        // Only the Internet title has its own listener, and onClick handles it in the same case as
        // the Internet row.
        InternetdescriptionText.setOnClickListener(this);
        InternetshowAll.setVisibility(View.GONE);

        //Phone Permission
        phonedescriptionText = (TextView)rootView.findViewById(R.id.phonedec);
        phoneshowAll = (TextView) rootView.findViewById(R.id.phonedet);
        phone = (LinearLayout)rootView.findViewById(R.id.phone);
        phone.setVisibility(View.GONE);
        phonedescriptionText.setText("Phone State");
        phoneshowAll.setText("Phone Sate:Allows read only access to phone state.The app gains access to two device numbers: your IMEI and IMSI. ");
        phone.setOnClickListener(this);
        phoneshowAll.setVisibility(View.GONE);
        //Wifi Permission
        wifidescriptionText = (TextView)rootView.findViewById(R.id.wifidec);
        wifishowAll = (TextView) rootView.findViewById(R.id.wifidet);
        wifi = (LinearLayout)rootView.findViewById(R.id.wifi);
        wifi.setVisibility(View.GONE);
        wifidescriptionText.setText("Wifi State");
        wifishowAll.setText("Wifi Sate:Allows applications to access information about Wi-Fi networks.This tells an app when you are in the vicinity of WiFi. Pretty harmless.");
        wifi.setOnClickListener(this);
        wifishowAll.setVisibility(View.GONE);

        //coarse permision
        coarsedescriptionText = (TextView) rootView.findViewById(R.id.coarsedec);
        coarseshowAll = (TextView)rootView.findViewById(R.id.coarsedet);
        coarse = (LinearLayout)rootView.findViewById(R.id.coarse);
        coarse.setVisibility(View.GONE);
        coarsedescriptionText.setText("Coarse Location");
        coarseshowAll.setText("Coarse Location:Allows an app to access approximate location.Could also be abused for advertising purposes.");
        coarse.setOnClickListener(this);
        coarseshowAll.setVisibility(View.GONE);

//send sms permission
        senddescriptionText = (TextView)rootView.findViewById(R.id.senddec);
        sendshowAll = (TextView) rootView.findViewById(R.id.senddet);
        send = (LinearLayout)rootView.findViewById(R.id.send);
        send.setVisibility(View.GONE);
        senddescriptionText.setText("Send Sms");
        sendshowAll.setText("Send Sms:Allows an application to send SMS messages.Malicious apps can send messages without your permission, incurring large bills.");
        send.setOnClickListener(this);
        sendshowAll.setVisibility(View.GONE);

        //camera Permission
        cameradescriptionText = (TextView) rootView.findViewById(R.id.cameradec);
        camerashowAll = (TextView) rootView.findViewById(R.id.cameradet);
        cameraLayout = (LinearLayout)rootView.findViewById(R.id.camera);
        cameraLayout.setVisibility(View.GONE);
        cameradescriptionText.setText("Camera Acess");
        camerashowAll.setText("Camera:Allows an application to access the camera device.Theoretically, a malicious app can secretly take pictures and distribute them on the Internet but, in practice, it's quite hard for an app to operate your camera.");
        cameraLayout.setOnClickListener(this);
        camerashowAll.setVisibility(View.GONE);

        //Finelocation
        fineLocdescriptionText = (TextView)rootView.findViewById(R.id.fineLocdec);
        fineLocshowAll = (TextView)rootView.findViewById(R.id.fineLocdet);
        fineLoc = (LinearLayout)rootView.findViewById(R.id.fineLoc);
        fineLoc.setVisibility(View.GONE);
        fineLocdescriptionText.setText("Fine Location");
        fineLocshowAll.setText("Fine Location:Allows an app to access precise location, located by GPS satellites.Could also be abused for advertising purposes.");
        fineLoc.setOnClickListener(this);
        fineLocshowAll.setVisibility(View.GONE);

        //Logs
        LogsdescriptionText = (TextView) rootView.findViewById(R.id.Logsdec);
        LogsshowAll = (TextView)rootView.findViewById(R.id.Logsdet);
        Logs = (LinearLayout)rootView.findViewById(R.id.Logs);
        Logs.setVisibility(View.GONE);
        LogsdescriptionText.setText("Read Logs");
        LogsshowAll.setText("Read Logs:Allows an application to read the low-level system log files.Not for use by third-party applications, because Log entries can contain the user's private information.");
        Logs.setOnClickListener(this);
        LogsshowAll.setVisibility(View.GONE);

        // ListHolder must already hold the permission list and the selected package, because both
        // are read here each time the view is created.
        requestedPermission = ListHolder.getInstance().getRequestedPermissions();
        per = new ArrayList<String>();
        PackageInfo packageInfo = ListHolder.getInstance().getSpecific_app();
        try {
            applicationInfo = ListHolder.getInstance().getPackageManager().getApplicationInfo(packageInfo.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The package is gone since it was picked: its PackageInfo still holds its flags.
            applicationInfo = packageInfo.applicationInfo;
        }
        // When the FLAG_SYSTEM bit is set, no permission rows are evaluated and only the noApp
        // panel is shown.
        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            noApp.setVisibility(View.VISIBLE);//it is a system app
        } else {
            try {
                // Each requested name is compared with all eight permission strings.
                // TextUtils.equals returns false for a null entry rather than throwing, and a
                // duplicate name just sets the same flag again.
                for (int i = 0; i < requestedPermission.length; i++) {
                    if (TextUtils.equals(requestedPermission[i], "android.permission.INTERNET")) {
                        internet_state = true;
                    }

                    if (TextUtils.equals(requestedPermission[i], "android.permission.READ_PHONE_STATE")) {
                        phone_state = true;
                    }
                    if (TextUtils.equals(requestedPermission[i], "android.permission.ACCESS_WIFI_STATE")) {
                        wifi_state = true;
                    }
                    if (TextUtils.equals(requestedPermission[i], "android.permission.ACCESS_COARSE_LOCATION")) {
                        coarse_location = true;
                    }
                    if (TextUtils.equals(requestedPermission[i], "android.permission.SEND_SMS")) {
                        send_sms = true;
                    }
                    if (TextUtils.equals(requestedPermission[i], "android.permission.CAMERA")) {
                        camera = true;
                    }
                    if (TextUtils.equals(requestedPermission[i], "android.permission.READ_LOGS")) {
                        ReadLogs = true;
                    }
                    if (TextUtils.equals(requestedPermission[i], "android.permission.ACCESS_FINE_LOCATION")) {
                        access_fineLocation = true;
                    }

                }
                // All three groups need INTERNET and READ_PHONE_STATE, and the else-if chain sets
                // at most one group flag, so the order decides the winner. For example, an app
                // requesting all eight permissions matches the wifi group here, not the sms or
                // logs group.
                if (internet_state && phone_state && wifi_state && coarse_location) {
                    wifi.setVisibility(View.VISIBLE);
                    coarse.setVisibility(View.VISIBLE);
                    wifiGroupMet = true;
                } else if (internet_state && phone_state && send_sms && camera) {
                    send.setVisibility(View.VISIBLE);
                    cameraLayout.setVisibility(View.VISIBLE);
                    smsGroupMet = true;
                } else if (internet_state && phone_state && ReadLogs && access_fineLocation) {
                    Logs.setVisibility(View.VISIBLE);
                    fineLoc.setVisibility(View.VISIBLE);
                    logsGroupMet = true;
                }
                // After a wifi-group match, the sms-group and logs-group rows are also shown one
                // by one for whichever of those permissions the app requests. For example, an app
                // with the wifi group plus CAMERA also gets the camera row.
                if (wifiGroupMet) {
                    if (!(smsGroupMet)) {
                        if (send_sms) {
                            send.setVisibility(View.VISIBLE);
                        }
                        if (camera) {
                            cameraLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!(logsGroupMet)) {
                        if (ReadLogs) {
                            Logs.setVisibility(View.VISIBLE);
                        }
                        if (access_fineLocation) {
                            fineLoc.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Every group requires INTERNET and READ_PHONE_STATE, so any group match shows
                // both of these rows.
                if (smsGroupMet || logsGroupMet || wifiGroupMet) {
                    Internet.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.VISIBLE);
                }

                // Example: INTERNET, READ_PHONE_STATE, SEND_SMS, CAMERA and READ_LOGS fail the
                // wifi group for lack of ACCESS_WIFI_STATE and match the sms group. This block
                // then adds the Logs row, giving Internet, phone, send, camera and Logs. The wifi
                // and coarse rows are not added in the sms case.
                if (smsGroupMet) {
                    if (!(wifiGroupMet)) {
                        if (internet_state) {
                            Internet.setVisibility(View.VISIBLE);
                        }
                        if (phone_state) {
                            phone.setVisibility(View.VISIBLE);
                        }

                    }
                    if (!(logsGroupMet)) {
                        if (ReadLogs) {
                            Logs.setVisibility(View.VISIBLE);
                        }
                        if (access_fineLocation) {
                            fineLoc.setVisibility(View.VISIBLE);
                        }
                    }
                }

              // A logs-group match shows only the Logs, fine location, Internet and phone rows. An
              // app with no group match, for example one requesting only INTERNET, ends here with
              // no rows and the noApp panel.
              if (!smsGroupMet && !logsGroupMet && !wifiGroupMet) {
                    noApp.setVisibility(View.VISIBLE);

                }
                // The fragment may run onCreateView again for another app, and the scan only ever
                // sets flags to true. Without this reset, flags from the previous app would carry
                // over into the next result.
                internet_state = false;
                phone_state = false;
                wifi_state = false;
                coarse_location = false;
                send_sms = false;
                camera = false;
                access_fineLocation = false;
                ReadLogs = false;
                wifiGroupMet = false;
                smsGroupMet = false;
                logsGroupMet = false;
            }catch (NullPointerException e){
                noApp.setVisibility(View.VISIBLE);
            }

        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each case flips one explanation between VISIBLE and GONE. isShown is true only while
        // that view and all its ancestors are visible.
        switch (v.getId()) {
            case R.id.Internetdec:
            case R.id.Internet:
                if (InternetshowAll.isShown()) {
                    InternetshowAll.setVisibility(View.GONE);
                    // Collapsing the Internet explanation also lifts any line limit on the
                    // Internet title. No other row changes its title here.
                    InternetdescriptionText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    InternetshowAll.setVisibility(View.VISIBLE);
                }
                break;
            // This row and the ones below respond only through their row id, since their titles
            // get no listener of their own in onCreateView.
            case R.id.phone:
                if (phoneshowAll.isShown())
                    phoneshowAll.setVisibility(View.GONE);
                else
                    phoneshowAll.setVisibility(View.VISIBLE);
                break;
            case R.id.wifi:
                if (wifishowAll.isShown())
                    wifishowAll.setVisibility(View.GONE);
                else
                    wifishowAll.setVisibility(View.VISIBLE);
                break;
            case R.id.coarse:
                if(coarseshowAll.isShown())
                    coarseshowAll.setVisibility(View.GONE);
                else
                    coarseshowAll.setVisibility(View.VISIBLE);
                break;
            case R.id.send:
                if (sendshowAll.isShown())
                    sendshowAll.setVisibility(View.GONE);
                else
                    sendshowAll.setVisibility(View.VISIBLE);
                break;
            case R.id.camera:
                if (camerashowAll.isShown())
                    camerashowAll.setVisibility(View.GONE);
                else
                    camerashowAll.setVisibility(View.VISIBLE);
                break;
            case R.id.fineLoc:
                if (fineLocshowAll.isShown())
                    fineLocshowAll.setVisibility(View.GONE);
                else
                    fineLocshowAll.setVisibility(View.VISIBLE);
                break;
            case R.id.Logs:
                if (LogsshowAll.isShown())
                    LogsshowAll.setVisibility(View.GONE);
                else
                    LogsshowAll.setVisibility(View.VISIBLE);
                break;
        }
    }


}
