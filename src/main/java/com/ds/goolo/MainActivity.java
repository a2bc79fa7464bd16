/*
 * Hosts the theme app's two-drawer screen and acts as the callback target for its fragments,
 * loaders and dialogs. On creation it applies the theme, starts loading the wallpaper manifest,
 * and puts either a license fragment or the home fragment into the content frame. Incoming
 * intents, such as a search suggestion view, a set-wallpaper request or an icon-pick request, are
 * routed to the icons or wallpaper fragments. Drawer IDs 101–106 and 201–206 either swap fragments
 * or open external pages. State is shared through static fields and AppState flags: the loaded
 * wallpaper list, whether wallpapers are loaded, whether the wallpaper fragment was already shown,
 * and whether a full wallpaper is on screen.
 */
package com.ds.goolo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ds.goolo.dialog.CropProgressDialog;
import com.ds.goolo.dialog.IconRequestProgressDialog;
import com.ds.goolo.dialog.WelcomeDialog;
import com.ds.goolo.fragment.HelpFragment;
import com.ds.goolo.fragment.HomeFragment;
import com.ds.goolo.fragment.IconRequestFragment;
import com.ds.goolo.fragment.IconRequestListener;
import com.ds.goolo.fragment.IconsFragment;
import com.ds.goolo.fragment.LauncherFragment;
import com.ds.goolo.fragment.LicenseFragment;
import com.ds.goolo.fragment.SettingsFragment;
import com.ds.goolo.fragment.SocialFragment;
import com.ds.goolo.fragment.WallpaperFragment;
import com.ds.goolo.fragment.WallpaperFullFragment;
import com.ds.goolo.fragment.WallpaperListener;
import com.ds.goolo.fragment.drawer.DrawerActivity;
import com.ds.goolo.fragment.drawer.DrawerHeader;
import com.ds.goolo.fragment.drawer.DrawerItem;
import com.ds.goolo.fragment.drawer.DrawerMenuItem;
import com.ds.goolo.fragment.drawer.DrawerOptions;
import com.ds.goolo.fragment.drawer.PrimaryDrawerAdapter;
import com.ds.goolo.fragment.drawer.SecondaryDrawerAdapter;
import com.ds.goolo.fragment.icons.IconCache;
import com.ds.goolo.fragment.icons.IconPicker;
import com.ds.goolo.icons.core.IconRepository;
import com.ds.goolo.icons.core.IconReturner;
import com.ds.goolo.util.LaunchTracker;
import com.ds.goolo.util.ThemePrefs;
import com.ds.goolo.util.state.AppState;
import com.ds.goolo.wallpaper.core.DisplayInfo;
import com.ds.goolo.wallpaper.core.ManifestListener;
import com.ds.goolo.wallpaper.core.ManifestLoadCallback;
import com.ds.goolo.wallpaper.core.ManifestLoader;
import com.ds.goolo.wallpaper.core.NetworkUtil;
import com.ds.goolo.wallpaper.core.Wallpaper;
import com.ds.goolo.wallpaper.core.WallpaperActionListener;
import com.ds.goolo.wallpaper.core.WallpaperCategory;
import com.ds.goolo.wallpaper.core.crop.Crop;
import com.ds.goolo.wallpaper.core.crop.CropImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the wallpaper, icon-request, manifest and wallpaper-action listener interfaces so
 * fragments and loaders report back here and this activity swaps content or shows and dismisses
 * progress dialogs.
 */
public class MainActivity extends DrawerActivity implements
        WallpaperListener, IconRequestListener, ManifestListener, WallpaperActionListener {

    /**
     * First category from the manifest, set in onManifestLoaded or restored from saved state; null
     * until one of those happens, and read by handleIntent, onManifestLoaded and showWallpapers.
     */
    public static WallpaperCategory wallpaperList = null;
    /**
     * Assigned only on the unlicensed path in onCreate, so getHandler returns null whenever the
     * license check had already passed and no earlier instance set it.
     */
    public static Handler mainHandler;
    /**
     * Static reference to the latest created instance, set in onCreate.
     */
    public static Activity currentActivity;
    /**
     * Field initializers run at construction, before onCreate, so this copies whatever
     * drawerFragmentManager holds at that moment; a later reassignment of the inherited field is
     * not seen here.
     */
    FragmentManager fragmentManager = this.drawerFragmentManager;
    /**
     * Passed under the "&cd" key in the call made from onStart.
     */
    private final String logTag = "MainActivity";
    /**
     * Bundle key under which wallpaperList is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private final String cacheKey = "list_cache";
    /**
     * Set by the first back press and cleared 2000 ms later, so leaving needs two presses inside
     * that window.
     */
    boolean backPressedOnce = false;
    /**
     * Raw category list delivered by the manifest loader; only index 0 is used.
     */
    public ArrayList wallpapers;
    /**
     * Shown while a set-wallpaper intent waits for the manifest, and dismissed in
     * onManifestLoaded.
     */
    private ProgressDialog initDialog;
    /**
     * Horizontal progress dialog driven by onDownloadStarted, onDownloadProgress and
     * onDownloadFinished.
     */
    private ProgressDialog downloadDialog;
    /**
     * Spinner for a wallpaper save, created in onWallpaperSaveStarted and dismissed in
     * onWallpaperSaved.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is already in effect for any views the
        // superclass creates.
        ThemePrefs.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Reset on every creation; only onManifestLoaded sets it back to true.
        AppState.setWallpapersLoaded(false);
        com.a.a.d.a(this);
        currentActivity = this;
        // The manifest load starts on every creation, whether or not the license screen is shown.
        loadWallpaperManifest();
        // Mode 0 is MODE_PRIVATE; the "license_check" flag defaults to false, so a fresh install
        // shows the license fragment.
        SharedPreferences settings = getSharedPreferences("PREFERENCE", 0);
        Boolean licenseCheck = settings.getBoolean("license_check", false);
        // Until the flag is true, the license fragment fills the content frame instead of home,
        // and the handler returned by getHandler is created.
        if (!licenseCheck) {
            mainHandler = new Handler();
            fragmentManager.beginTransaction().replace(R.id.content_frame, new LicenseFragment(), "LicenseFrag").commit();
        } else if (savedInstanceState == null) {
            // A launch count of 0 marks the first run, which shows the welcome dialog and opens
            // the left drawer.
            if (LaunchTracker.getLaunchCount(this, getSharedPreferences(getResources().getString(R.string.theme_title), MODE_PRIVATE)) == 0) {
                WelcomeDialog welcomeDialog = new WelcomeDialog();
                welcomeDialog.show(fragmentManager, "Dialog");
                drawerLayout.openDrawer(drawerList);
            }
            fragmentManager.beginTransaction().replace(R.id.content_frame, new HomeFragment(), "HomeFrag")
                    .commit();
            // Position 1 is Home because position 0 of the primary drawer is the header.
            drawerList.setItemChecked(1, true);
        } else {
            // May yield null if no list had been loaded before the activity was saved.
            wallpaperList = (WallpaperCategory) savedInstanceState.get(cacheKey);
        }
        // Runs after the initial fragment is committed, so an intent-driven fragment replaces the
        // home or license screen.
        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        ThemeApp.getTracker().a(com.google.a.a.a.aq.b().a("&cd", logTag).a());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the intent that first started the
        // activity.
        handleIntent(intent);
    }


    /**
     * Dispatches on the intent action: a view action returns a search-picked icon, a set-wallpaper
     * action shows or loads wallpapers, and pick or theme actions open the icon grid in picker
     * mode. The checks are independent ifs, not else-ifs.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // A view action here comes from a search suggestion; its data URI is queried, and the icon
        // resource ID is read from SUGGEST_COLUMN_ICON_1 of the first row.
        if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
            // managedQuery lets the activity manage the cursor's lifecycle, so it is not closed
            // here.
            Cursor cursor = managedQuery(intent.getData(), null, null, null, null);
            // The icon is returned to the caller only while the picker is active; otherwise the
            // user is told to start from the launcher's picture selection.
            if (IconPicker.active) {
                if (cursor != null) {
                    cursor.moveToFirst();
                    int iconId = cursor.getInt(cursor
                            .getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    IconReturner.returnIcon(MainActivity.this, iconId);
                }
            } else {
                Toast.makeText(MainActivity.this,
                        "To select icons from search you need to choose \"Select Picture\" when changing icons on homescreen",
                        Toast.LENGTH_LONG).show();
            }
        }
        // Cleared on every intent so the flag is true only while handling a set-wallpaper request.
        AppState.setWallpaperIntent(false);
        if (action != null
                && action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
            AppState.setWallpaperIntent(true);
            // If the manifest has already arrived, the wallpaper grid is shown at once and drawer
            // position 3 is checked.
            if (AppState.isWallpapersLoaded()) {
                Fragment fr1 = new WallpaperFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("WallpaperFrag_data", wallpaperList.wallpapers);
                fr1.setArguments(args1);
                fragmentManager.beginTransaction().replace(R.id.content_frame, fr1, "WallpaperFrag").commit();
                this.setTitle(getResources().getString(R.string.wallpaper_title));
                drawerList.setItemChecked(3, true);
            } else {
                // With no connection, an alert is shown; its button listener is empty, so the
                // button only closes the dialog.
                if (!NetworkUtil.isConnected(MainActivity.this)) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };

                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle("No Connection Found.");
                    alert.setMessage("Wallpapers are stored on Cloud Server. Please connect to the internet and try again");
                    alert.setIcon(R.drawable.icon);
                    alert.setPositiveButton("Okay", dialogClickListener);
                    alert.show();
                } else {
                    // Otherwise a new manifest load starts, the shown flag is cleared so
                    // onManifestLoaded will open the grid, and a non-cancelable dialog waits for
                    // it.
                    loadWallpaperManifest();
                    AppState.setWallpaperFragmentShown(false);
                    initDialog = new ProgressDialog(MainActivity.this);
                    initDialog.setMessage("Initializing Wallpapers");
                    initDialog.setCancelable(false);
                    initDialog.show();
                }

            }
        }
        // Icon-pick requests from launchers and generic pick or get-content actions all open the
        // icon grid in picker mode at drawer position 4.
        if (action != null
                && (action.equalsIgnoreCase(Intent.ACTION_GET_CONTENT)
                || action.equalsIgnoreCase(Intent.ACTION_PICK)
                || action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON") || action
                .equalsIgnoreCase("com.novalauncher.THEME"))) {
            // Both branches commit the same fragment; the only difference is that IconCache.reload
            // is set when IconRepository.icons is still null.
            if (IconRepository.icons != null) {
                fragmentManager.beginTransaction().replace(R.id.content_frame, new IconsFragment(), "IconsFrag")
                        .commit();
                this.setTitle(getResources().getString(R.string.icon_title));
                drawerList.setItemChecked(4, true);
                IconPicker.start();
            } else {
                IconCache.reload = true;
                fragmentManager.beginTransaction().replace(R.id.content_frame, new IconsFragment(), "IconsFrag")
                        .commit();
                this.setTitle(getResources().getString(R.string.icon_title));
                drawerList.setItemChecked(4, true);
                IconPicker.start();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved only when present; onCreate reads it back with the same key on recreation.
        if (wallpaperList != null) {
            outState.putSerializable(cacheKey, wallpaperList);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final DrawerOptions getDrawerOptions() {
        // Left drawer contents. The header occupies index 0, so Home, Apply, FlatWallpapers and
        // Icons sit at positions 1–4, matching the setItemChecked calls. The IDs 101–106 are the
        // values onDrawerItemClick switches on.
        DrawerItem[] drawerItemsPrimary = new DrawerItem[]{
                DrawerHeader.create("Header"),

                DrawerMenuItem.create(101, "Home",
                        ThemePrefs.homeIcon, this),
                DrawerMenuItem.create(102, "Apply",
                        ThemePrefs.applyIcon, this),
                DrawerMenuItem.create(103, "FlatWallpapers",
                        ThemePrefs.wallpapersIcon, this),
                DrawerMenuItem.create(104, "Icons",
                        ThemePrefs.iconsIcon, this),
                DrawerMenuItem.create(105, "Request Icons",
                        ThemePrefs.requestIcon, this),
                DrawerMenuItem.create(106, "Help",
                        ThemePrefs.helpIcon, this)

        };
        // Right drawer contents, with IDs 201–206 handled in onDrawerItemClick.
        DrawerItem[] drawerItemsSecondary = new DrawerItem[]{

                DrawerHeader.create("Header"),

                DrawerMenuItem.create(201, "Rate Theme",
                        ThemePrefs.rateIcon, this),
                DrawerMenuItem.create(202, "More Themes",
                        ThemePrefs.moreIcon, this),
                DrawerMenuItem.create(203, "Settings",
                        ThemePrefs.settingsIcon, this),
                DrawerMenuItem.create(204, "Social",
                        ThemePrefs.socialIcon, this),
                DrawerMenuItem.create(205, "SampleDev",
                        ThemePrefs.websiteIcon, this),
                DrawerMenuItem.create(206, "Donate",
                        ThemePrefs.donateIcon, this)


        };
        // Bundles the layout, drawer view IDs, item arrays, adapters and shadow so the drawer
        // superclass can build both drawers.
        DrawerOptions options = new DrawerOptions();
        options.layoutId = R.layout.activity_drawer;
        options.drawerLayoutId = R.id.drawer_layout;
        options.leftDrawerId = R.id.left_drawer;
        options.rightDrawerId = R.id.right_drawer;
        options.leftItems = drawerItemsPrimary;
        options.rightItems = drawerItemsSecondary;
        options.shadowDrawable = R.drawable.app_drawer_shadow;
        // The same string resource serves as both the open and the close accessibility
        // description.
        options.openDescription = R.string.theme_title;
        options.closeDescription = R.string.theme_title;
        options.leftAdapter = new PrimaryDrawerAdapter(this, drawerItemsPrimary);
        options.rightAdapter = new SecondaryDrawerAdapter(this, drawerItemsSecondary);
        return options;
    }

    @Override
    public final void onDrawerItemClick(int id) {
        // Rebuilds the options menu so it matches the screen about to be shown.
        invalidateOptionsMenu();
        // Every case clears fullWallpaperShown first, so a later back press exits normally instead
        // of returning to the wallpaper list. IDs not listed do nothing.
        switch (id) {
            case 101:
                AppState.setFullWallpaperShown(false);
                HomeFragment fragmentHome = new HomeFragment();
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.content_frame, fragmentHome,
                                "HomeFrag")
                        .commit();
                break;
            case 102:
                AppState.setFullWallpaperShown(false);
                LauncherFragment fragmentLauncher = new LauncherFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragmentLauncher, "LauncherFrag").commit();
                break;
            case 103:
                AppState.setFullWallpaperShown(false);
                try {
                    // A null launch intent means the package is not installed, so the store page
                    // is opened instead. An ActivityNotFoundException leads to the same store
                    // page.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.sampledev.flatwallpapers");
                    if (intent != null) {
                        // We found the activity now start the activity
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(intent);
                    } else {
                        // Not installed, open the store page instead
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sampledev.flatwallpapers"));
                        Toast.makeText(MainActivity.this, "Flat Wallpapers is not installed!", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException ex) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sampledev.flatwallpapers"));
                    Toast.makeText(MainActivity.this, "Flat Wallpapers is not installed!", Toast.LENGTH_SHORT).show();
                    startActivity(intent);

                }
                break;

            case 104:
                AppState.setFullWallpaperShown(false);
                fragmentManager.beginTransaction().replace(R.id.content_frame, new IconsFragment(), "IconsFrag")
                        .commit();
                break;
            case 105:
                AppState.setFullWallpaperShown(false);
                IconRequestFragment fragmentIconRequest = new IconRequestFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragmentIconRequest, "IconRequestFrag").commit();
                break;
            case 106:
                AppState.setFullWallpaperShown(false);
                HelpFragment fragmentHelp = new HelpFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragmentHelp,
                        "HelpFrag").commit();
                break;
            case 201:
                AppState.setFullWallpaperShown(false);
                // Opens this app's own store listing, built from getPackageName(); if no store app
                // handles the market scheme, only a toast is shown.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getPackageName()));
                Toast.makeText(MainActivity.this, getString(R.string.deserve), Toast.LENGTH_SHORT).show();
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 202:
                AppState.setFullWallpaperShown(false);
                // The developer page is looked up by the authorName string resource.
                Intent moreIntent = new Intent(
                        Intent.ACTION_VIEW)
                        .setData(Uri
                                .parse("https://play.google.com/store/apps/developer?id="
                                        + getString(R.string.authorName)));
                Toast.makeText(MainActivity.this, getString(R.string.moreapps), Toast.LENGTH_SHORT)
                        .show();
                try {
                    startActivity(moreIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 203:
                AppState.setFullWallpaperShown(false);
                SettingsFragment fragmentSettings = new SettingsFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragmentSettings, "SettingsFrag").commit();
                break;

            case 204:
                AppState.setFullWallpaperShown(false);
                SocialFragment fragmentSocial = new SocialFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragmentSocial, "SocialFrag").commit();
                break;
            case 205:
                AppState.setFullWallpaperShown(false);
                // The website and donate pages come from string resources and are opened in
                // whatever app handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_website)));
                Toast.makeText(MainActivity.this, getString(R.string.droidscreenswebsite), Toast.LENGTH_SHORT)
                        .show();
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Cannot Find Browser to open", Toast.LENGTH_SHORT)
                            .show();
                }

                break;
            case 206:
                AppState.setFullWallpaperShown(false);
                Intent browserIntent_donate = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.app_donate)));
                Toast.makeText(MainActivity.this, getString(R.string.donatetext), Toast.LENGTH_SHORT)
                        .show();
                try {
                    startActivity(browserIntent_donate);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Cannot Find Browser to open", Toast.LENGTH_SHORT)
                            .show();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first
        // Applied again on every resume, not only at creation.
        ThemePrefs.applyTheme(this);
    }

    @Override
    public boolean onNavigationItemSelected(int position, long id) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // From the full wallpaper view, back returns to the wallpaper grid rather than leaving.
        if (AppState.isFullWallpaperShown()) {
            showWallpapers();
            AppState.setFullWallpaperShown(false);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            // Require a second back press within two seconds to leave
            this.backPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.back_twice),
                    Toast.LENGTH_SHORT).show();
            // Example: a press at 0 s shows the toast, a press at 1.5 s exits, but a press at 2.5
            // s only shows the toast again because the runnable has reset the flag.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);

        }

    }

    /**
     * Returns the handler created on the unlicensed path, or null if that path never ran.
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog id 1 is the retry variant, with the retry body and a retry button; any other id
        // shows the plain body with a buy button. Both have a quit button and a cancel listener.
        boolean retry = (id == 1);
        return new AlertDialog.Builder(this)
                .setTitle(R.string.unlicensed_dialog_title)
                .setIcon(R.drawable.icon)
                .setMessage(retry ? R.string.unlicensed_dialog_retry_body
                        : R.string.unlicensed_dialog_body)
                .setPositiveButton(
                        retry ? R.string.retry_button : R.string.buy_button,
                        new LicenseDialogPositiveListener(this, retry))
                .setNegativeButton(R.string.quit_button,
                        new LicenseDialogQuitListener(this))
                .setOnCancelListener(new LicenseDialogCancelListener(this)).create();
    }

    /**
     * Reads the manifest URL from resources and returns silently if it is missing or invalid, in
     * which case wallpapersLoaded stays false.
     */
    private void loadWallpaperManifest() {
        String manifestUrl = getResources().getString(
                R.string.config_wallpaper_manifest_url_xxhdpi);
        if (!(manifestUrl != null && URLUtil.isValidUrl(manifestUrl))) {
            return;
        }
        // The callback wraps this activity; the result comes back through onManifestLoaded.
        ManifestLoader.load(this, manifestUrl,
                new ManifestLoadCallback(this));
    }

    @Override
    public final void onManifestLoaded(ArrayList wallpapers) {
        this.wallpapers = wallpapers;
        // Only the first category is kept for the wallpaper screens.
        wallpaperList = (WallpaperCategory) this.wallpapers.get(0);
        AppState.setWallpapersLoaded(true);
        // The grid opens here only if a set-wallpaper intent created initDialog, the activity is
        // still alive, and the grid was not shown yet. The flag stops a second result from
        // replacing it, since onCreate and handleIntent can each start a load.
        if (initDialog != null && !isDestroyed() && !AppState.isWallpaperFragmentShown()) {
            if (!isFinishing())
                initDialog.dismiss();
            AppState.setWallpaperFragmentShown(true);
            Fragment fr1 = new WallpaperFragment();
            Bundle args1 = new Bundle();
            args1.putSerializable("WallpaperFrag_data", wallpaperList.wallpapers);
            fr1.setArguments(args1);
            // The callback may arrive after state was saved, when commit() would throw
            // IllegalStateException, so state loss is allowed instead.
            fragmentManager.beginTransaction().replace(R.id.content_frame, fr1, "WallpaperFrag").commitAllowingStateLoss();
        }
    }

    @Override
    public final void onWallpaperSelected(Wallpaper wallpaper) {
        // Replaces the grid with a single wallpaper; the wallpaper object travels as a
        // Serializable argument.
        Fragment fr1 = new WallpaperFullFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("wallpaper_fragment_data", wallpaper);
        fr1.setArguments(args1);
        fragmentManager.beginTransaction().replace(R.id.content_frame, fr1, "WallpaperFullFrag").commit();
    }

    @Override
    public final void showWallpapers() {
        // Reads wallpaperList.wallpapers, so it must run only after a list was loaded or restored.
        Fragment fr1 = new WallpaperFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("WallpaperFrag_data", wallpaperList.wallpapers);
        fr1.setArguments(args1);
        fragmentManager.beginTransaction().replace(R.id.content_frame, fr1, "WallpaperFrag").commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void showCropDialog() {
        // The tag DIALOG_CROP is how onCropReady finds this dialog to dismiss it.
        CropProgressDialog cropDialog = new CropProgressDialog();
        cropDialog.show(fragmentManager, "DIALOG_CROP");
        // show() only commits a transaction, so the dialog may not be created yet and getDialog()
        // can be null; in that case touch-outside cancelling is not changed here.
        if (cropDialog.getDialog() != null) {
            cropDialog.getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onCropReady(List list) {
        // Looks the progress dialog up by the tag used in showCropDialog and dismisses it when it
        // is still attached.
        CropProgressDialog cropDialog = (CropProgressDialog) fragmentManager
                .findFragmentByTag("DIALOG_CROP");
        if (cropDialog != null) {
            cropDialog.progressDialog.dismiss();
        }
        // The list holds the source URI at index 0 and the output URI at index 1.
        Uri source = (Uri) list.get(0);
        Uri destination = (Uri) list.get(1);
        Crop crop = new Crop(source);
        crop.intent.putExtra("output", destination);
        // Aspect ratio and maximum size both equal the screen size; for a 1080×1920 screen the
        // crop box is locked to 1080:1920 and the output is capped at 1080×1920.
        int aspectX = DisplayInfo.screenWidth;
        int aspectY = DisplayInfo.screenHeight;
        crop.intent.putExtra("aspect_x", aspectX);
        crop.intent.putExtra("aspect_y", aspectY);
        int maxSizeX = DisplayInfo.screenWidth;
        int maxSizeY = DisplayInfo.screenHeight;
        crop.intent.putExtra("max_x", maxSizeX);
        crop.intent.putExtra("max_y", maxSizeY);
        // The crop intent is pointed explicitly at CropImageActivity.
        crop.intent.setClass(this, CropImageActivity.class);
        // Request code of the crop screen
        startActivityForResult(crop.intent, 6709);
    }

    @Override
    public final void showIconRequestDialog() {
        // Tagged DIALOG_ICON so onIconRequestReady can find and dismiss it.
        IconRequestProgressDialog iconDialog = new IconRequestProgressDialog();
        iconDialog.show(fragmentManager, "DIALOG_ICON");
        if (iconDialog.getDialog() != null) {
            iconDialog.getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onIconRequestReady(StringBuilder bob) {
        // Dismisses the progress dialog found by tag before building the request mail.
        IconRequestProgressDialog iconDialog = (IconRequestProgressDialog) fragmentManager
                .findFragmentByTag("DIALOG_ICON");
        if (iconDialog != null) {
            iconDialog.progressDialog.dismiss();
        }
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The zip name combines the device and release strings; for example, device "foo" on
        // release "4.4" gives outputDir/foo-4.4.zip.
        Uri uri_zip = Uri.parse("file://" + IconRequestFragment.outputDir + "/" + Build.DEVICE
                + "-" + Build.VERSION.RELEASE + ".zip");
        String[] to = {getString(R.string.app_email)};
        emailIntent.setType("application/zip");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri_zip);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Icon Request for " + getString(R.string.app_name));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                bob.toString());
        // NEW_TASK starts the chosen mail app in its own task.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A chooser lets the user pick the mail app; the exception handler shows a toast if no
            // app can take the intent.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            com.a.a.d.a(ex);
            Toast.makeText(MainActivity.this,
                    "There are no email clients installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void onWallpaperSaveStarted() {
        // Non-cancelable, so it stays up until onWallpaperSaved dismisses it.
        loadingDialog = new ProgressDialog(MainActivity.this);
        loadingDialog.setMessage("Grabbing Wall From Cloud");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public final void onWallpaperSaved(File drawable) {
        // Assumes onWallpaperSaveStarted ran first and created loadingDialog.
        loadingDialog.dismiss();
        Toast.makeText(this, "Wallpaper Saved To, " + drawable.toString() + "!",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onDownloadStarted() {
        // A horizontal dialog with the default maximum of 100, so progress is shown as a
        // percentage starting at 0.
        downloadDialog = new ProgressDialog(MainActivity.this);
        downloadDialog.setMessage("Grabbing Wall From Cloud");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setProgress(0);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

    @Override
    public final void onDownloadProgress(int progress, int total) {
        // Multiplying by 100.0f first makes the division floating point; for example, 512 of 2048
        // bytes gives 25.0, which rounds to 25, where integer division would give 0.
        downloadDialog.setProgress(Math.round(100.0f * progress / total));
    }

    @Override
    public final void onDownloadFinished() {
        // Assumes onDownloadStarted created downloadDialog first.
        downloadDialog.dismiss();
    }
}
