/*
 * Drives the app end to end under Robolectric: install() registers fake apps with chosen
 * permissions and a system flag, start() launches the launcher activity so it scans them, and
 * click() and details() move between screens. Robolectric records each started intent instead of
 * opening it, so every helper builds the next activity from that intent. Each call to start()
 * scans again, so apps installed after an earlier start are seen by the next one. The shared
 * ListHolder singleton carries the selection from list screens to the detail screen.
 */
package milefen.nectarinetech.com.mobiledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app as a user would: installs sample apps on the Robolectric phone, starts the
 * launcher activity and goes from screen to screen through the buttons and list rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static final String INTERNET = "android.permission.INTERNET", PHONE = "android.permission.READ_PHONE_STATE",
            WIFI = "android.permission.ACCESS_WIFI_STATE", COARSE = "android.permission.ACCESS_COARSE_LOCATION",
            SMS = "android.permission.SEND_SMS", CAMERA = "android.permission.CAMERA",
            LOGS = "android.permission.READ_LOGS", FINE = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * Registers a fake app with the shadow package manager so that later installed-app queries
     * return it.
     */
    static void install(String packageName, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // An app with no permissions gets null, not an empty array, matching what the real package
        // manager reports for such an app.
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // System apps carry FLAG_SYSTEM; the tests expect these to be neither warned about nor
        // shown with risky rows.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts the activity that the manifest names as launcher, as the phone's launcher does. */
    static Menu start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity,
        // failing the test early.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the launcher's scan and counters are done on
        // return; the cast assumes the launcher is Menu.
        return (Menu) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static <T extends Activity> T click(Activity from, int button, Class<T> next) {
        from.findViewById(button).performClick();
        // performClick only queues the intent; this reads it back so the test can check the target
        // and build that screen itself.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Opens the detail screen of one app from the all-apps list. */
    static detailspermission details(String packageName) throws Exception {
        // Starts afresh each time, so the scan includes every app installed so far.
        permissionActivity list = click(start(), R.id.application, permissionActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.Listviewall);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Matches rows by index into getall_app, relying on the adapter rows keeping that
            // list's order.
            if (ListHolder.getInstance().getall_app().get(i).packageName.equals(packageName)) {
                lv.getAdapter().getView(i, null, lv).performClick();
            }
        }
        // The click stores the selection in ListHolder and queues the intent; the detail screen is
        // built from that intent.
        Intent started = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(detailspermission.class, started).setup().get();
    }

    @Test
    public void mainScreenCountsAppsAndWarnings() throws Exception {
        install("com.example.wifi", false, INTERNET, PHONE, WIFI, COARSE);
        install("com.example.sms", false, CAMERA, INTERNET, SMS, PHONE);
        install("com.example.logs", false, INTERNET, PHONE, LOGS, FINE);
        install("com.whatsapp", false, INTERNET, PHONE, WIFI, COARSE);
        install("com.example.system", true, INTERNET, PHONE, SMS, CAMERA);
        install("com.example.partial", false, INTERNET, PHONE, WIFI, SMS, LOGS);
        install("com.example.none", false);

        Menu menu = start();

        System.out.println(text(menu, R.id.application_details) + "\n" + text(menu, R.id.spyware_detail));
        // The seven sample apps and this app itself.
        assertEquals("Applications Found: 8", text(menu, R.id.application_details));
        // Three of the seven are flagged: wifi, sms and logs. com.whatsapp asks for the same four
        // as wifi yet is not expected to count, the system app is excluded, and partial holds
        // INTERNET, PHONE, WIFI, SMS and LOGS but lacks COARSE, CAMERA and FINE, so it completes
        // no group.
        assertEquals("Warnings Found: 3", text(menu, R.id.spyware_detail));
    }

    @Test
    public void warningButtonShowsDialog() throws Exception {
        // With only this app installed nothing is flagged, so the dialog gives the no-spyware
        // message.
        start().findViewById(R.id.warning).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Spyware Application", shadowOf(dialog).getTitle().toString());
        assertEquals("Continue..", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No Spyware Application Found on mobile!", shadowOf(dialog).getMessage().toString());

        // Installing one flagged app and starting again makes the new scan count it, giving the "1
        // Spyware" message.
        install("com.example.wifi", false, INTERNET, PHONE, WIFI, COARSE);
        start().findViewById(R.id.warning).performClick();
        assertEquals("1 Spyware Application Found on mobile!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void applicationButtonListsEveryAppAndOpensItsDetails() throws Exception {
        install("com.example.one", false, INTERNET);
        install("com.example.two", true);
        permissionActivity list = click(start(), R.id.application, permissionActivity.class);

        ListView lv = (ListView) list.findViewById(R.id.Listviewall);
        // Three rows: the two installed samples plus this app itself, system or not.
        assertEquals(3, lv.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            assertEquals(ListHolder.getInstance().getall_app().get(i).loadLabel(list.getPackageManager()).toString(),
                    ((TextView) row.findViewById(R.id.approwname)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.approwimage)).getDrawable());
        }

        // Tapping row 1 must set both the position and the specific app to entry 1 of the full
        // list.
        lv.getAdapter().getView(1, null, lv).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(detailspermission.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ListHolder.getInstance().get_position());
        assertEquals(ListHolder.getInstance().getall_app().get(1).packageName,
                ListHolder.getInstance().getSpecific_app().packageName);
    }

    @Test
    public void spywareButtonListsFlaggedAppsOrNoWarning() throws Exception {
        install("com.example.plain", false, INTERNET);
        spyware none = click(start(), R.id.spyware, spyware.class);
        // A lone app with only INTERNET is not flagged, so the empty list is paired with the
        // visible nowar notice.
        assertEquals(View.VISIBLE, visibility(none, R.id.nowar));
        assertEquals(0, ((ListView) none.findViewById(R.id.Listviewspy)).getAdapter().getCount());

        install("com.example.wifi", false, INTERNET, PHONE, WIFI, COARSE);
        install("com.example.logs", false, INTERNET, PHONE, LOGS, FINE);
        spyware two = click(start(), R.id.spyware, spyware.class);
        assertEquals(View.GONE, visibility(two, R.id.nowar));
        ListView lv = (ListView) two.findViewById(R.id.Listviewspy);
        assertEquals(2, lv.getAdapter().getCount());
        // Sample apps have no label, so rows show the package name.
        assertEquals("com.example.wifi", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.approwname)).getText().toString());
        lv.getAdapter().getView(1, null, lv).performClick();
        assertEquals(detailspermission.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.example.logs", ListHolder.getInstance().getSpecific_app().packageName);
    }

    @Test
    public void detailScreenListsPermissionsAndRiskyRows() throws Exception {
        // Requests the full wifi group plus CAMERA, so the wifi-group rows and the camera row are
        // expected.
        install("com.example.spy", false, INTERNET, PHONE, WIFI, COARSE, CAMERA);
        detailspermission detail = details("com.example.spy");

        assertEquals("com.example.spy", text(detail, R.id.detailname));
        assertEquals(View.GONE, visibility(detail, R.id.noper));
        ListView all = (ListView) detail.findViewById(R.id.detaillist);
        // The full list shows every requested permission in request order, so CAMERA, requested
        // fifth, is at index 4.
        assertEquals(5, all.getAdapter().getCount());
        assertEquals(CAMERA, all.getAdapter().getItem(4));
        assertEquals(View.GONE, visibility(detail, R.id.noapp));
        int[] shown = {R.id.Internet, R.id.phone, R.id.wifi, R.id.coarse, R.id.camera};
        for (int id : shown) {
            assertEquals(View.VISIBLE, visibility(detail, id));
        }
        for (int id : new int[] {R.id.send, R.id.fineLoc, R.id.Logs}) {
            assertEquals(View.GONE, visibility(detail, id));
        }

        assertEquals(View.GONE, visibility(detail, R.id.wifidet));
        // Tapping the wifi row toggles its detail panel open and closed.
        detail.findViewById(R.id.wifi).performClick();
        assertEquals(View.VISIBLE, visibility(detail, R.id.wifidet));
        detail.findViewById(R.id.wifi).performClick();
        assertEquals(View.GONE, visibility(detail, R.id.wifidet));

        // The app is uninstalled while its detail screen is open, and the screen is made again.
        shadowOf(detail.getPackageManager()).removePackage("com.example.spy");
        // Rebuilding from the same intent still shows the rows, so the screen is expected to draw
        // on what ListHolder kept rather than on a new lookup of the removed package.
        detailspermission again = Robolectric.buildActivity(detailspermission.class, detail.getIntent()).setup().get();
        assertEquals(View.VISIBLE, visibility(again, R.id.wifi));
        assertEquals(View.GONE, visibility(again, R.id.noapp));
    }

    @Test
    public void detailScreenPanels() throws Exception {
        install("com.example.none", false);
        install("com.example.system", true, INTERNET, PHONE, WIFI, COARSE);
        install("com.example.partial", false, INTERNET, PHONE, CAMERA, LOGS);

        // An app with no permissions shows both the no-permission and no-risk panels.
        detailspermission none = details("com.example.none");
        assertEquals(View.VISIBLE, visibility(none, R.id.noper));
        assertEquals(View.VISIBLE, visibility(none, R.id.noapp));
        detailspermission system = details("com.example.system");
        assertEquals(View.GONE, visibility(system, R.id.noper));
        // The system app has permissions, so noper hides, yet it gets no risky rows, not even
        // Internet.
        assertEquals(View.VISIBLE, visibility(system, R.id.noapp));
        assertEquals(View.GONE, visibility(system, R.id.Internet));
        detailspermission partial = details("com.example.partial");
        assertEquals(View.VISIBLE, visibility(partial, R.id.noapp));
        // partial lacks SEND_SMS and FINE_LOCATION, so it matches no group and even its CAMERA row
        // stays hidden.
        assertEquals(View.GONE, visibility(partial, R.id.camera));
    }

    @Test
    public void smsAndLogsGroupsShowTheirOwnRows() throws Exception {
        // Each app also asks for permissions outside its group: WIFI for both and CAMERA for the
        // logs app.
        install("com.example.sms", false, INTERNET, PHONE, SMS, CAMERA, FINE, WIFI);
        install("com.example.logs", false, INTERNET, PHONE, LOGS, FINE, CAMERA, WIFI);

        detailspermission sms = details("com.example.sms");
        for (int id : new int[] {R.id.Internet, R.id.phone, R.id.send, R.id.camera, R.id.fineLoc}) {
            assertEquals(View.VISIBLE, visibility(sms, id));
        }
        // WIFI is requested but stays hidden, so rows follow the matched group rather than every
        // requested permission.
        assertEquals(View.GONE, visibility(sms, R.id.wifi));
        assertEquals(View.GONE, visibility(sms, R.id.Logs));
        detailspermission logs = details("com.example.logs");
        for (int id : new int[] {R.id.Internet, R.id.phone, R.id.Logs, R.id.fineLoc}) {
            assertEquals(View.VISIBLE, visibility(logs, id));
        }
        // CAMERA belongs to the sms group's rows, so the logs app does not show it though it asks
        // for it.
        assertEquals(View.GONE, visibility(logs, R.id.camera));
        assertEquals(View.GONE, visibility(logs, R.id.wifi));
    }
}
