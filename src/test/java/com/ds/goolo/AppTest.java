package com.ds.goolo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.goolo.fragment.IconRequestFragment;
import com.ds.goolo.fragment.icons.IconPicker;
import com.ds.goolo.util.ThemePrefs;
import com.ds.goolo.util.state.AppState;
import com.ds.goolo.wallpaper.core.DisplayInfo;
import com.ds.goolo.wallpaper.core.crop.CropImageActivity;
import com.ds.goolo.welcome.WelcomeBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Activity app;
    Intent launch;

    @Before
    public void setUp() throws Exception {
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ds.goolo");
        cloud.WallpaperCloud.start(RuntimeEnvironment.getApplication().getString(R.string.config_wallpaper_manifest_url_xxhdpi));
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).edit().putBoolean("license_check", true).commit();
        AppState.setFullWallpaperShown(false);
        AppState.setWallpaperFragmentShown(true);
        IconPicker.active = false;
    }

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.fragmentManager.findFragmentById(R.id.content_frame);
    }

    static void tap(Fragment list, int position) {
        AbsListView view = list.getView() instanceof AbsListView ? (AbsListView) list.getView() : ((ListFragment) list).getListView();
        view.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void licenceGateRefusesAndBuyOpensTheStorePage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).edit().clear().commit();
        MainActivity main = start(launch);
        assertEquals("LicenseFrag", shown(main).getTag());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buy", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown(main);
        assertEquals("market://details?id=com.ds.goolo", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void licenceRetryChecksAgainQuitAndCancelFinish() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).edit().clear().commit();
        MainActivity main = start(launch);
        shown(main);
        ShadowDialog.getLatestDialog().dismiss();
        main.showDialog(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown(main);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buy", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shown(main);
        assertTrue(main.isFinishing());
        main = start(launch);
        shown(main);
        ShadowDialog.getLatestDialog().cancel();
        shown(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchWelcomesOpensDrawerAndHomeOnlyOnce() {
        MainActivity main = start(launch);
        assertNotNull(main.fragmentManager.findFragmentByTag("Dialog"));
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.left_drawer)));
        assertEquals("HomeFrag", shown(main).getTag());
        assertTrue(((ListView) main.findViewById(R.id.left_drawer)).isItemChecked(1));
        assertNull(start(launch).fragmentManager.findFragmentByTag("Dialog"));
    }

    @Test
    public void welcomeTourSwipesPagesAndBackCloses() {
        MainActivity main = start(launch);
        ((AlertDialog) ((DialogFragment) main.fragmentManager.findFragmentByTag("Dialog")).getDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown(main);
        WelcomeBase tour = Robolectric.buildActivity(WelcomeBase.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = tour.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ask for missing icons in Request Icons.", ((TextView) tour.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView()).getText());
        tour.onBackPressed();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() {
        MainActivity main = start(launch);
        String[] left = {"HomeFrag", "LauncherFrag", "details?id=com.sampledev.flatwallpapers", "IconsFrag", "IconRequestFrag", "HelpFrag"};
        String[] right = {"market://details?id=com.ds.goolo", "developer?id=SampleDev", "SettingsFrag", "SocialFrag",
                "https://www.example.com/", "https://www.example.com/donate"};
        for (int i = 0; i < 12; i++) {
            ListView list = main.findViewById(i < 6 ? R.id.left_drawer : R.id.right_drawer);
            list.performItemClick(null, i % 6 + 1, 0);
            Intent link = shadowOf(main).getNextStartedActivity();
            String tag = shown(main).getTag();
            assertTrue(tag, (link == null ? tag : link.getDataString()).endsWith(i < 6 ? left[i] : right[i - 6]));
        }
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        assertEquals("SocialFrag", shown(main).getTag());
        shadowOf(main.getApplication()).checkActivities(true);
        ((ListView) main.findViewById(R.id.right_drawer)).performItemClick(null, 1, 0);
        assertEquals("Cannot Find Play Store to open", toast());
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start(launch);
        main.onBackPressed();
        assertEquals("Press back again to leave", toast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void applySendsTheLauncherIntentOrToasts() {
        MainActivity main = start(launch);
        main.onDrawerItemClick(102);
        tap(shown(main), 0);
        Intent adw = shadowOf(main).getNextStartedActivity();
        assertEquals("org.adw.launcher.SET_THEME", adw.getAction());
        assertEquals("com.ds.goolo", adw.getStringExtra("org.adw.launcher.theme.NAME"));
        shadowOf(main.getApplication()).checkActivities(true);
        tap(shown(main), 1);
        assertEquals("Nova Launcher is not installed!", toast());
    }

    @Test
    public void darkThemeRestylesMainAndWelcome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        controller.get().onDrawerItemClick(203);
        tap(shown(controller.get()), 1);
        assertEquals(R.style.AppTheme, (int) shadowOf(controller.get()).callGetThemeResId());
        assertEquals(R.drawable.ic_home_dark, ThemePrefs.homeIcon);
        assertEquals(R.style.AppTheme, (int) shadowOf(Robolectric.setupActivity(WelcomeBase.class)).callGetThemeResId());
    }

    @Test
    public void helpShowsTextAndSocialOpensLinks() {
        MainActivity main = start(launch);
        main.onDrawerItemClick(106);
        assertTrue(((TextView) shown(main).getView()).getText().toString().startsWith("Apply: pick your launcher."));
        main.onDrawerItemClick(204);
        tap(shown(main), 1);
        assertEquals("https://www.example.org/sampledev", shadowOf(main).getNextStartedActivity().getDataString());
    }

    static MainActivity loaded(Intent intent) throws InterruptedException {
        MainActivity main = start(intent);
        settle();
        return main;
    }

    static Fragment full(MainActivity main) throws InterruptedException {
        main.showWallpapers();
        tap(shown(main), 0);
        settle();
        return shown(main);
    }

    @Test
    public void manifestKeepsTheFirstCategoryAcrossRecreation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle();
        assertEquals("Flat", MainActivity.wallpaperList.name);
        assertEquals(2, MainActivity.wallpaperList.wallpapers.size());
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        MainActivity.wallpaperList = null;
        Robolectric.buildActivity(MainActivity.class, launch).setup(saved);
        assertEquals("Flat", MainActivity.wallpaperList.name);
    }

    @Test
    public void setWallpaperIntentWaitsListsAtOnceOrAlertsOffline() throws Exception {
        Intent set = new Intent(Intent.ACTION_SET_WALLPAPER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, set).setup();
        ProgressDialog init = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertFalse(shadowOf(init).isCancelable());
        settle();
        assertFalse(init.isShowing());
        assertEquals("WallpaperFrag", shown(controller.get()).getTag());
        controller.get().onDrawerItemClick(101);
        controller.newIntent(set);
        assertEquals("WallpaperFrag", shown(controller.get()).getTag());
        shadowOf((ConnectivityManager) controller.get().getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(set);
        assertEquals("No Connection Found.", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void wallpaperOpensFullAndBackReturnsToTheList() throws Exception {
        MainActivity main = loaded(launch);
        Fragment full = full(main);
        assertEquals("WallpaperFullFrag", full.getTag());
        assertNotNull(((ImageView) full.getView()).getDrawable());
        main.onBackPressed();
        assertEquals("WallpaperFrag", shown(main).getTag());
        assertFalse(main.isFinishing());
    }

    @Test
    public void saveWritesTheImageAndToastsItsPath() throws Exception {
        MainActivity main = loaded(launch);
        full(main).onOptionsItemSelected(new RoboMenuItem(1));
        settle();
        String path = toast().replaceAll("^Wallpaper Saved To, |!$", "");
        assertEquals(new File("stubs/wallpapers/sky.png").length(), new File(path).length());
    }

    @Test
    public void setDownloadsThenCropsToTheScreenAndSetsTheWallpaper() throws Exception {
        MainActivity main = loaded(launch);
        Fragment full = full(main);
        int dialogs = ShadowDialog.getShownDialogs().size();
        full.onOptionsItemSelected(new RoboMenuItem(2));
        settle();
        ProgressDialog download = (ProgressDialog) ShadowDialog.getShownDialogs().get(dialogs);
        assertEquals(100, download.getProgress());
        assertFalse(download.isShowing());
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals((float) DisplayInfo.screenWidth / DisplayInfo.screenHeight,
                (float) wallpaper.getWidth() / wallpaper.getHeight(), 0.01);
        assertTrue(wallpaper.getHeight() <= DisplayInfo.screenHeight);
    }

    @Test
    public void iconsScreenShowsEveryIconOfThePack() {
        MainActivity main = start(launch);
        main.onDrawerItemClick(104);
        AbsListView grid = (AbsListView) shown(main).getView();
        assertEquals(3, grid.getCount());
        assertEquals(R.drawable.clock, grid.getItemAtPosition(2));
    }

    static int returnedIcon(Activity main) {
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertTrue(main.isFinishing());
        return shadowOf((Bitmap) shadowOf(main).getResultIntent().getParcelableExtra("icon")).getCreatedFromResId();
    }

    @Test
    public void pickActionsReturnTheTappedIcon() {
        for (String action : new String[]{Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
                "org.adw.launcher.icons.ACTION_PICK_ICON", "com.novalauncher.THEME"}) {
            MainActivity main = start(new Intent(action));
            assertTrue(IconPicker.active);
            tap(shown(main), 1);
            assertEquals(R.drawable.camera, returnedIcon(main));
        }
    }

    @Test
    public void searchSuggestsIconsAndATapReturnsOneOnlyWhilePicking() {
        Cursor suggestions = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.ds.goolo.icons/search_suggest_query/CAM"), null, null, null, null);
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        assertEquals("camera", suggestions.getString(1));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(suggestions.getString(3)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        controller.newIntent(view);
        assertTrue(toast().startsWith("To select icons from search"));
        assertFalse(controller.get().isFinishing());
        IconPicker.start();
        controller.newIntent(view);
        assertEquals(R.drawable.camera, returnedIcon(controller.get()));
    }

    @Test
    public void iconRequestZipsThePickedAppsAndOpensTheMailChooser() throws Exception {
        for (String name : new String[]{"Alpha", "Beta"}) {
            ResolveInfo app = new ResolveInfo();
            app.nonLocalizedLabel = name;
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "org." + name;
            app.activityInfo.name = "org." + name + ".Main";
            app.activityInfo.applicationInfo = new ApplicationInfo();
            app.activityInfo.applicationInfo.packageName = app.activityInfo.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        }
        MainActivity main = start(launch);
        main.onDrawerItemClick(105);
        ListView list = ((ListFragment) shown(main)).getListView();
        shown(main).onOptionsItemSelected(new RoboMenuItem());
        assertEquals("Pick the apps that need icons first", toast());
        File zip = new File(IconRequestFragment.outputDir, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        assertFalse(zip.exists());
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, list.getItemAtPosition(i).toString().matches("Alpha|Beta"));
        }
        shown(main).onOptionsItemSelected(new RoboMenuItem());
        main.fragmentManager.executePendingTransactions();
        assertTrue(((DialogFragment) main.fragmentManager.findFragmentByTag("DIALOG_ICON")).getDialog().isShowing());
        settle();
        assertEquals(3, new ZipFile(zip).size());
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("icons@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Alpha: org.Alpha/org.Alpha.Main\nBeta: org.Beta/org.Beta.Main\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
