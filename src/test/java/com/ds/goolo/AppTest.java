/*
 * Drives the app under Robolectric through the licence gate, both drawers, back handling, themes,
 * wallpaper download, save, crop and set, icon picking, search and icon requests. setUp starts the
 * local wallpaper server at the configured manifest URL and sets the license_check preference,
 * which only the licence test clears. The helpers share the controller and main fields that start
 * assigns. shown idles the main looper before reading the fragment in content_frame, so queued
 * fragment transactions and posted clicks have taken effect before anything is asserted.
 */
package com.ds.goolo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.support.v4.app.Fragment;
import android.support.v4.view.*;
import android.support.v4.widget.*;
import android.widget.*;

import com.ds.goolo.fragment.*;
import com.ds.goolo.fragment.icons.*;
import com.ds.goolo.util.*;
import com.ds.goolo.util.state.*;
import com.ds.goolo.wallpaper.core.*;
import com.ds.goolo.wallpaper.core.crop.*;
import com.ds.goolo.welcome.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.concurrent.*;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The launcher intent for this package, reused to start MainActivity in most tests.
     */
    Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.ds.goolo");
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // WallpaperCloud.start returns early once a server exists, so every test after the first
        // reuses the same server.
        cloud.WallpaperCloud.start(app.getString(R.string.config_wallpaper_manifest_url_xxhdpi));
        app.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("license_check", true).commit();
    }

    void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    /**
     * Gives background downloads about three seconds (60 rounds of 50 ms) and runs whatever they
     * posted to the main looper after each round.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.fragmentManager.findFragmentById(R.id.content_frame);
    }

    /**
     * Clicks a position in the shown fragment's android.R.id.list, or in its root view when it has
     * no such child, then idles so the click takes effect.
     */
    void tap(int position) {
        AbsListView list = shown().getView().findViewById(android.R.id.list);
        (list == null ? (AbsListView) shown().getView() : list).performItemClick(null, position, 0);
        shown();
    }

    /**
     * The latest dialog must be an AlertDialog, or the cast throws.
     */
    void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shown();
    }

    /**
     * Pops the next started activity, so each call consumes one; it throws NullPointerException if
     * none was started.
     */
    String started() {
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void licenceGateRetriesThenBuyOpensTheStoreAndQuitOrCancelFinish() {
        app.getSharedPreferences("PREFERENCE", 0).edit().clear().commit();
        start(launch);
        main.showDialog(1);
        // Two positive presses are needed before the store link starts: the stub LicenseChecker
        // refuses every check, so a retry fails again.
        click(AlertDialog.BUTTON_POSITIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ds.goolo", started());
        assertTrue(main.isFinishing());
        // Each ending needs a fresh activity, because the previous one is already finishing.
        start(launch);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        start(launch);
        // Cancelling, as the back key would, also finishes; shown() idles so the cancel handling
        // runs.
        ShadowDialog.getLatestDialog().cancel();
        shown();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchWelcomesOpensTheDrawerChecksHomeAndTheTourPages() {
        start(launch);
        ListView left = main.findViewById(R.id.left_drawer);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(left));
        assertTrue(left.isItemChecked(1));
        assertEquals("HomeFrag", shown().getTag());
        // Robolectric only records started activities, so WelcomeBase is built from the recorded
        // intent.
        click(AlertDialog.BUTTON_POSITIVE);
        WelcomeBase tour = Robolectric.buildActivity(WelcomeBase.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) tour.findViewById(R.id.pager)).getAdapter().getCount());
        tour.onBackPressed();
        assertTrue(tour.isFinishing());
        // The second launch shares the app's preferences, so no dialog tagged Dialog appears
        // again.
        start(launch);
        assertNull(main.fragmentManager.findFragmentByTag("Dialog"));
    }

    @Test
    public void drawerIdsReachTheirScreensAndLinksHelpAndSocialShowTheirs() {
        start(launch);
        String[] expected = {"HomeFrag", "LauncherFrag", "id=com.sampledev.flatwallpapers", "IconsFrag", "IconRequestFrag",
                "HelpFrag", "id=com.ds.goolo", "id=SampleDev", "SettingsFrag", "SocialFrag", "example.com/", "/donate"};
        // Clicks positions 1 to 6 of each drawer (i % 6 + 1): items 0 to 5 go to the left drawer
        // and 6 to 11 to the right. Each click either starts an activity, whose data string is
        // checked, or swaps the fragment, whose tag is checked, against the end of expected[i].
        for (int i = 0; i < 12; i++) {
            ((ListView) main.findViewById(i < 6 ? R.id.left_drawer : R.id.right_drawer)).performItemClick(null, i % 6 + 1, 0);
            Intent link = shadowOf(main).getNextStartedActivity();
            assertTrue((link == null ? shown().getTag() : link.getDataString()).endsWith(expected[i]));
            if (i == 5) {
                assertEquals(app.getString(R.string.help_text), ((TextView) shown().getView()).getText().toString());
            }
        }
        // Items 10 and 11 only start links, so the screen still shown is SocialFrag from i = 9,
        // and tap(1) hits its list.
        tap(1);
        assertEquals("https://www.example.org/sampledev", started());
        // From here on, startActivity throws when no activity resolves the intent.
        shadowOf(app).checkActivities(true);
        main.onDrawerItemClick(201);
        assertEquals("Cannot Find Play Store to open", toast());
    }

    @Test
    public void backWarnsOnceAndLeavesOnASecondWithinTwoSeconds() {
        start(launch);
        main.onBackPressed();
        assertEquals("Press back again to leave", toast());
        // Advancing two seconds lets the first warning lapse, so the next press warns again
        // instead of leaving.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the previous one, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void applySendsTheLauncherIntentOrToastsWhenItIsMissing() {
        start(launch);
        main.onDrawerItemClick(102);
        tap(0);
        assertEquals("com.ds.goolo", shadowOf(main).getNextStartedActivity().getStringExtra("org.adw.launcher.theme.NAME"));
        // The next launcher intent then resolves to no activity, which leads to the toast.
        shadowOf(app).checkActivities(true);
        tap(1);
        assertEquals("Nova Launcher is not installed!", toast());
    }

    @Test
    public void darkThemeRestylesMainItsDrawerIconsAndTheTour() {
        start(launch);
        main.onDrawerItemClick(203);
        tap(1);
        assertEquals(R.style.AppTheme, (int) shadowOf(controller.get()).callGetThemeResId());
        assertEquals(R.drawable.ic_home_dark, ThemePrefs.homeIcon);
        // A freshly set up WelcomeBase picks up the same theme, so the choice outlives the
        // activity it was made in.
        assertEquals(R.style.AppTheme, (int) shadowOf(Robolectric.setupActivity(WelcomeBase.class)).callGetThemeResId());
    }

    @Test
    public void manifestKeepsTheFirstCategoryAcrossRecreation() throws Exception {
        // AppState and MainActivity.wallpaperList are static and outlive each activity, so the
        // flag is reset before starting.
        AppState.setWallpaperFragmentShown(false);
        start(launch);
        settle();
        assertEquals("HomeFrag", shown().getTag());
        assertEquals("Sky", MainActivity.wallpaperList.wallpapers.get(0).name);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // With the static list cleared, the recreated activity must rebuild it from the saved
        // bundle.
        MainActivity.wallpaperList = null;
        Robolectric.buildActivity(MainActivity.class, launch).setup(saved);
        assertEquals(2, MainActivity.wallpaperList.wallpapers.size());
    }

    @Test
    public void setWallpaperIntentWaitsForTheListShowsItAtOnceOrAlertsOffline() throws Exception {
        Intent set = new Intent(Intent.ACTION_SET_WALLPAPER);
        start(set);
        ProgressDialog init = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        // The loading dialog cannot be cancelled; settle lets the download finish and dismiss it.
        assertFalse(shadowOf(init).isCancelable());
        settle();
        assertFalse(init.isShowing());
        assertEquals("WallpaperFrag", shown().getTag());
        main.onDrawerItemClick(101);
        // Redelivering the intent from another screen returns straight to the loaded list.
        controller.newIntent(set);
        assertEquals("WallpaperFrag", shown().getTag());
        // A null active network makes NetworkUtil.isConnected return false, so the next start
        // shows an alert instead of loading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(set);
        assertEquals("No Connection Found.", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void fullWallpaperSavesSetsThroughTheCropAndBackReturnsToTheList() throws Exception {
        start(launch);
        settle();
        main.showWallpapers();
        tap(0);
        settle();
        Fragment full = shown();
        assertNotNull(((ImageView) full.getView()).getDrawable());
        full.onOptionsItemSelected(new RoboMenuItem(1));
        settle();
        // Splitting the toast at ", " or "!" leaves the saved path as its second part; the equal
        // lengths show the served bytes were written in full.
        assertEquals(new File("stubs/wallpapers/sky.png").length(), new File(toast().split(", |!")[1]).length());
        // Counting the dialogs first lets the next action's progress dialog be found by index.
        int dialogs = ShadowDialog.getShownDialogs().size();
        full.onOptionsItemSelected(new RoboMenuItem(2));
        settle();
        assertEquals(100, ((ProgressDialog) ShadowDialog.getShownDialogs().get(dialogs)).getProgress());
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop intent is replayed in a real CropImageActivity; RESULT_OK shows its onCreate
        // ran without an IOException.
        assertEquals(Activity.RESULT_OK, shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get()).getResultCode());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(DisplayInfo.screenWidth, wallpaper.getWidth());
        assertEquals(DisplayInfo.screenHeight, wallpaper.getHeight());
        main.onBackPressed();
        assertEquals("WallpaperFrag", shown().getTag());
    }

    /**
     * Checks that main finished with RESULT_OK and returned, as the icon extra, a Bitmap decoded
     * from the given drawable resource.
     */
    void assertReturned(int icon) {
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertTrue(main.isFinishing());
        assertEquals(icon, shadowOf((Bitmap) shadowOf(main).getResultIntent().getParcelableExtra("icon")).getCreatedFromResId());
    }

    @Test
    public void iconsShowThePackAndPickActionsReturnTheTappedOne() {
        start(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"));
        // Started with the pick action, the activity shows the icon grid at once, holding three
        // icons.
        assertEquals(3, ((AbsListView) shown().getView()).getCount());
        tap(1);
        assertReturned(R.drawable.camera);
    }

    @Test
    public void searchSuggestsIconsAndItsTapReturnsOneOnlyWhilePicking() {
        // Asks the icon search provider for suggestions matching CAM, which yields exactly one
        // row.
        Cursor suggestions = app.getContentResolver().query(
                Uri.parse("content://com.ds.goolo.icons/search_suggest_query/CAM"), null, null, null, null);
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        // Column 3 of the suggestion row holds a Uri that is opened as a VIEW intent.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(suggestions.getString(3)));
        start(launch);
        controller.newIntent(view);
        assertTrue(toast().startsWith("To select icons"));
        IconPicker.start();
        // Only after IconPicker.start does the same intent return the icon instead of showing a
        // toast.
        controller.newIntent(view);
        assertReturned(R.drawable.camera);
    }

    @Test
    public void iconRequestZipsThePickedAppsAndOpensTheMailChooser() throws Exception {
        start(launch);
        main.onDrawerItemClick(105);
        // Called with a null MenuItem; with nothing checked, it toasts and writes no zip.
        shown().onOptionsItemSelected(null);
        assertEquals("Pick the apps that need icons first", toast());
        // The zip's name is built from the device name and the Android release.
        File zip = new File(IconRequestFragment.outputDir, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        assertFalse(zip.exists());
        ListView list = shown().getView().findViewById(android.R.id.list);
        list.setItemChecked(0, true);
        shown().onOptionsItemSelected(null);
        settle();
        // Two entries after one app is checked; settle lets the background zipping finish first.
        assertEquals(2, new ZipFile(zip).size());
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("icons@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Goolo: com.ds.goolo/com.ds.goolo.MainActivity\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
