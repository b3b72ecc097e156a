/*
 * Shows the device's videos grouped by folder and lets the user search, play, delete and inspect
 * them. Once storage and phone-state permissions are held, a PermissionManager calls back
 * onVideoListUpdate. That method restores the VideoDataManager lists from their backups, and
 * folderfetchFolderList turns the folder map into VideoFolder rows in the static
 * FolderGroups.File_manager_groups, bound through the static Folder_List_Adapter. Selecting rows
 * swaps the floating buttons for a bottom bar whose select-all, delete and properties actions read
 * the adapter's selected positions against that shared list. A search field, a navigation drawer
 * and ACTION_VIEW intents handled in onResume start AllFormateVideoPlayerActivity or other
 * screens, and when the device is online a banner and an interstitial ad are loaded.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;
import com.shrikanthravi.navigationdrawerbar.widget.SNavigationDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.PermissionManager;
import unnamed.SettingsPermissionListener;
import unnamed.PlayLastClickListener;
import unnamed.DialogAction;
import unnamed.FolderListAdapter;
import unnamed.SearchAdapter;
import unnamed.MaterialDialog;
import unnamed.AppContext;
import unnamed.VideoListCallbacks;
import unnamed.InterstitialAdManager;
import unnamed.SerializationHelper;
import unnamed.VideoDataManager;
import unnamed.InternetChecker;
import unnamed.FolderGroups;
import unnamed.PreferenceHelper;
import unnamed.MenuItemModel;
import unnamed.RemoteConfig;
import unnamed.ToolbarActivity;
import unnamed.VideoFolder;
import unnamed.DialogBuilderCompat;
import unnamed.VideoItem;

/**
 * Acts as the VideoListCallbacks listener: PermissionManager hands each loaded VideoDataManager to
 * onVideoListUpdate. Folder_List_Adapter and fragment_user are static, so their values outlive
 * this instance and are shared with any code that reads them.
 */
public class FolderListingActivity extends ToolbarActivity implements VideoListCallbacks.Listener {

    /**
     * Intent action telling AllFormateVideoPlayerActivity the video comes from the library;
     * onResume sends it with the video's index under "position".
     */
    public static final String Video_action = "video_list";
    /**
     * Intent action for a video outside the library, whose path or URL travels under
     * strng_key_action_url.
     */
    public static final String video_action_single = "video_single";
    public static final String strng_key_action_url = "VURL";
    public static Comparator<VideoItem> size = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            // Sorts largest first: the second item's size is compared with the first's, so of
            // sizes "300" and "100" the 300 item comes first. Both sizes must parse as long, as
            // byte counts above 2 GB do.
            return Long.compare(Long.parseLong(second.size), Long.parseLong(first.size));
        }
    };
    /**
     * Orders by title from A to Z, ignoring case, so "alpha" and "Alpha" compare equal.
     */
    public static Comparator<VideoItem> title = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            return first.title.compareToIgnoreCase(second.title);
        }
    };
    /**
     * Orders by MIME type in reverse alphabetical order, ignoring case: "video/x-matroska" comes
     * before "video/mp4" because the arguments are swapped.
     */
    public static Comparator<VideoItem> type = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            return second.mime_type.compareToIgnoreCase(first.mime_type);
        }
    };
    /**
     * onCreate sets it to an empty FolderListAdapter before any folder list exists, and
     * folderfetchFolderList replaces it with one over FolderGroups.File_manager_groups.
     */
    public static FolderListAdapter Folder_List_Adapter;
    /**
     * Fragment shown in conatiner_layout; onCreate adds it again when a value is already set, and
     * the drawer's closing callback replaces it with a new instance of fragmentClass.
     */
    public static Fragment fragment_user;

    public ImageView shareImage, deleteImage, selectImage, menuIcon;
    public LinearLayout bottomMenuLayout, playLastLayout, fabLayout;
    public TextView titleText;
    /*Define SNavigationDrawer Class*/
    public SNavigationDrawer navigationDrawer;
    /*Define Fragment Class*/
    public Class fragmentClass;
    /**
     * Candidates for the ACTION_VIEW path match in onResume; folderfetchFolderList replaces it
     * with a new empty list.
     */
    public ArrayList<VideoItem> videoList;
    /**
     * Set by onVideoListUpdate and null until the first callback, so folderfetchFolderList must
     * not run before it.
     */
    public VideoDataManager videoListData;
    /**
     * Keys of the folder map, rebuilt from scratch on each folderfetchFolderList.
     */
    public ArrayList<String> folderNames = new ArrayList<>();
    /**
     * Backs searchAdapter; a search pick also reuses it as the list handed to the player.
     */
    public ArrayList<VideoItem> searchVideoList;
    public SearchAdapter searchAdapter;
    public AutoCompleteTextView Auto_Complete_TextView;
    public ImageView imgview_serch;
    public Context context;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    //Adv.
    public com.facebook.ads.AdView adView;
    public InterstitialAd interstitialAd;
    public InternetChecker internetChecker;

    /**
     * Created each time a permission check passes; registering this activity as its listener is
     * what leads to onVideoListUpdate.
     */
    public PermissionManager permissionManager;

    /**
     * Returns each item that occurs more than once, as judged by VideoItem's equals and hashCode:
     * set1 records every item seen, and a failed add marks a repeat. For [a, b, a, a] the result
     * is {a}; a list without repeats, or an empty list, gives an empty set, and the input order is
     * lost.
     */
    public static Set<VideoItem> findDuplicates(List<VideoItem> listContainingDuplicates) {

        final Set<VideoItem> setToReturn = new HashSet<>();
        final Set<VideoItem> set1 = new HashSet<VideoItem>();

        for (VideoItem item : listContainingDuplicates) {
            if (!set1.add(item)) {
                setToReturn.add(item);
            }
        }
        return setToReturn;
    }

    /**
     * Formats a byte count with 1024-based units. digitGroups is the whole part of log base 1024
     * of bytes: 5,000,000 gives 2.22, so 2, and 5,000,000 / 1,048,576 = 4.77 is printed as "4.8
     * MB"; 1536 gives "1.5 KB". Zero and negative counts return a bare "0" without a unit.
     */
    public static String getFileSize(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        // The pattern keeps at most one decimal, groups thousands and drops a trailing zero, so
        // exactly 1024 bytes prints "1 KB".
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Keeps the bar in step with the adapter's selection: any selected folder shows the bottom
     * menu, hides the floating buttons and titles the bar "N selected", for example "3 selected";
     * no selection brings back the buttons and the app name.
     */
    public void BottomMenuHandlar(Context context) {
        if (Folder_List_Adapter.getSelectedCount() > 0) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
            fabLayout.setVisibility(View.GONE);
        } else {
            bottomMenuLayout.setVisibility(View.GONE);
            fabLayout.setVisibility(View.VISIBLE);
        }

        if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
            titleText.setText(String.valueOf(Folder_List_Adapter.getSelectedCount()) + " selected");
        } else
            titleText.setText(getResources().getString(R.string.app_name));
    }

    /**
     * Returns true only when no runtime request is needed. In that case PermissionManager is
     * created for MEDIA_TYPE_VIDEO and this activity, whose onVideoListUpdate builds the folder
     * list, is registered as its listener. Otherwise the missing permissions are requested with request
     * code 1, the answer arrives in onRequestPermissionsResult, and false is returned. Below API
     * 23 permissions are granted at install time.
     */
    public boolean CustomeStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionManager = new PermissionManager(FolderListingActivity.this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            permissionManager.ManagerregisterListener(this);
            return true;
        }

        // Both storage write and phone state must be held; either one missing sends the method
        // down the request path.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            permissionManager = new PermissionManager(FolderListingActivity.this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            permissionManager.ManagerregisterListener(this);
            return true;
        } else {
            List<String> permissionsNeeded = new ArrayList<>();

            final List<String> permissionsList = new ArrayList<>();
            // addPermissionIfNotGranted adds each missing permission to permissionsList;
            // permissionsNeeded gains a label only when no rationale should be shown.
            if (!addPermissionIfNotGranted(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addPermissionIfNotGranted(permissionsList, Manifest.permission.READ_PHONE_STATE))
                permissionsNeeded.add("Phone state");

            // Either branch asks for the whole permissionsList at once; permissionsNeeded only
            // chooses between the two branches.
            if (permissionsList.size() > 0) {
                if (permissionsNeeded.size() > 0) {
                    for (int i = 0; i < 1; i++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
                        }
                    }

                } else {
                    Log.e("outsiceforloop0", "forloop");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Binds the toolbar views and wires search: the search icon opens the field, a long press on
     * the field closes it, and picking a suggestion starts the player. string_Id sets the starting
     * title. It must run before setSearchMode or onOptionsItemSelected, which use these views.
     */
    public void CustomesetToolbarCustome(int string_Id, boolean close) {

        menuIcon = findViewById(R.id.menuIV);
        titleText = findViewById(R.id.tv_app_bar_title_bar);
        titleText.setText(getResources().getString(string_Id));
        imgview_serch = findViewById(R.id.image_serch);
        Auto_Complete_TextView = findViewById(R.id.auto_serch_view);
        // The field starts hidden, so only the title and the search icon show.
        Auto_Complete_TextView.setVisibility(View.GONE);

        imgview_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchMode(false);
            }
        });

        Auto_Complete_TextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                setSearchMode(true);
                return false;
            }
        });

        // Builds the player's list for a picked suggestion and starts
        // AllFormateVideoPlayerActivity with request code 200, then leaves search mode.
        Auto_Complete_TextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                Log.e("positionofsearch", String.valueOf(videoList));
                searchAdapter.getFilter();
                // The clicked row's item is taken from the adapter's VideoPlayer_Serializa list by
                // the same position.
                final VideoItem dm = searchAdapter.VideoPlayer_Serializa.get(position);
                // Clearing first means the extra holds only this pick, followed by whatever
                // findDuplicates returns from the adapter's getAll list.
                searchVideoList.clear();
                searchVideoList.add(dm);
                searchVideoList.addAll(findDuplicates(searchAdapter.getAll()));

                Intent vlcVideoPlayer = new Intent(FolderListingActivity.this, AllFormateVideoPlayerActivity.class);
                vlcVideoPlayer.putExtra("pos", position);
                // The whole list travels as a Serializable Intent extra, so each VideoItem must be
                // Serializable.
                vlcVideoPlayer.putExtra("data", searchVideoList);
                vlcVideoPlayer.putExtra("type", "file");
                startActivityForResult(vlcVideoPlayer, 200);
                // Marks the player as opened from search; onActivityResult clears the flag again.
                FolderGroups.veriable_searchable = true;
                // Leaves search mode by hand instead of calling setSearchMode(true), so the
                // action-bar home settings are left as they are.
                Auto_Complete_TextView.setVisibility(View.GONE);
                imgview_serch.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                menuIcon.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Auto_Complete_TextView.getWindowToken(), 0);
                Auto_Complete_TextView.setText("");
            }
        });

    }

    /**
     * Adds permission to permissionsList when it is not held. Returns false only when it is
     * missing and shouldShowRequestPermissionRationale is false, which is the case before the
     * first request and after the user chose not to be asked again. A held permission, a missing
     * one that needs a rationale, or an API level below 23 returns true.
     */
    public final boolean addPermissionIfNotGranted(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Takes a file path and removes its MediaStore entry through folderdeleteFiles.
     */
    public void folderSongFromMediaStore(String data) {
        folderdeleteFiles(new File(data));
    }

    /**
     * Deletes the row in the external Files collection whose DATA column equals the file's path.
     * The canonical path is tried first, with the absolute path used instead when canonicalization
     * throws. If no row matched and the two spellings differ, for example through a symbolic link,
     * the absolute path is tried as well; the second delete's count is only logged around, not
     * checked.
     */
    public void folderdeleteFiles(File file) {
        ContentResolver contentResolver = AppContext.getInstance().getApplicationContext().getContentResolver();

        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");

        // The path is passed as a selection argument, so quotes or other SQL characters in file
        // names need no escaping.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("ALL_FORMATE_TAGS", "folderdeleteFiles:--------- " + absolutePath);
            }
        }
    }

    /**
     * Turns videoListData's folder map into one VideoFolder per key and shows them. The first
     * video of each list supplies bucket id, id and bucket name, so every list in the map must
     * hold at least one item; size is the video count as text, such as "12". Folders follow the
     * HashMap's iteration order. videoListData, progressBar, recyclerView, Auto_Complete_TextView
     * and searchVideoList must exist first.
     */
    public void folderfetchFolderList() {
        folderNames = new ArrayList<>();
        folderNames.addAll(videoListData.getFolderListHashMap().keySet());
        HashMap<String, List<VideoItem>> currentHashMap = videoListData.getFolderListHashMap();
        ArrayList<VideoFolder> folders = new ArrayList<>();
        for (String parent : currentHashMap.keySet()) {
            List<VideoItem> sub = currentHashMap.get(parent);

            // Copies the list, so later changes to the map's list do not reach the folder.
            ArrayList<VideoItem> items = new ArrayList<>();
            items.addAll(sub);

            VideoFolder folder = new VideoFolder();
            folder.setSerializa_path_folder(parent);
            folder.setPath_Video_Player_Serializa(items);
            folder.setBucket_id(sub.get(0).bucket_id);
            folder.setid(sub.get(0).bucket_id);
            folder.setSize(String.valueOf(sub.size()));
            folder.setStng_name_folder(sub.get(0).bucket_name);
            folders.add(folder);
        }
        // Replaces the shared static list read by the adapter, the select-all, delete and
        // properties handlers, onBackPressed and the interstitial's dismiss callback.
        FolderGroups.File_manager_groups = new ArrayList<>();
        FolderGroups.File_manager_groups.clear();
        FolderGroups.File_manager_groups.addAll(folders);

        // Loading has finished, so the spinner hides.
        progressBar.setVisibility(View.GONE);

        // A new adapter is built on every update, replacing the placeholder from onCreate.
        Folder_List_Adapter = new FolderListAdapter(this, context, FolderGroups.File_manager_groups);
        recyclerView.setAdapter(Folder_List_Adapter);
        // The bar and title are recomputed from the new adapter's selection.
        BottomMenuHandlar(getApplicationContext());
        Folder_List_Adapter.notifyDataSetChanged();

        videoList = new ArrayList<VideoItem>();
        // Appends the new-video list to searchVideoList and wraps it in a fresh SearchAdapter for
        // the field.
        searchVideoList.addAll(videoListData.getNewVideoList());
        searchAdapter = new SearchAdapter(getApplicationContext(), searchVideoList);
        Auto_Complete_TextView.setAdapter(searchAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the player opened from the search box has returned: later players go on through their lists
        FolderGroups.veriable_searchable = false;

    }

    /**
     * Back first clears an active multi-selection and only finishes the activity when no selection
     * mode is on. With selection mode on but no folders left, back does nothing.
     */
    @Override
    public void onBackPressed() {

        if (!Folder_List_Adapter.isMultiSelected()) {
            try {
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (FolderGroups.File_manager_groups.size() > 0) {
            Folder_List_Adapter.void_remove_Selection();
        }
    }

    /**
     * Wires the three bottom-bar buttons; onCreate calls it once, after their views are found.
     * Each handler works on adapter positions, which index FolderGroups.File_manager_groups.
     */
    public void onBottomMenuClickEvent() {

        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: when every folder is already selected the selection is
                // cleared, otherwise every position is selected.
                if (Folder_List_Adapter.getSelectedCount() == FolderGroups.File_manager_groups.size()) {
                    Folder_List_Adapter.void_remove_Selection();
                } else {
                    for (int i = 0; i < FolderGroups.File_manager_groups.size(); i++) {

                        Folder_List_Adapter.selectView(i, true);
                        // The bar and title are refreshed after each selection, so after the loop
                        // over seven folders the title reads "7 selected".
                        boolean status = Folder_List_Adapter.getSelectedCount() > 0;
                        if (status && bottomMenuLayout.getVisibility() == View.GONE) {
                            bottomMenuLayout.setVisibility(View.VISIBLE);
                        } else if (!status && bottomMenuLayout.getVisibility() == View.VISIBLE) {
                            bottomMenuLayout.setVisibility(View.GONE);
                        }
                        if (bottomMenuLayout.getVisibility() == View.VISIBLE)
                            titleText.setText(String.valueOf(Folder_List_Adapter.getSelectedCount()) + " selected");

                    }
                }
            }
        });

        // Deletes the videos of every selected folder after a Yes/No confirmation.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogBuilderCompat.Builder builder = new DialogBuilderCompat.Builder(context);
                // title, message and buttons of the alert
                builder.params.mTitle = " Delete ";
                builder.params.mMessage = "Are you sure?";
                builder.params.mPositiveButtonText = "Yes";
                builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The SparseBooleanArray maps adapter positions to selection flags; each
                        // true key is copied into selectedItemPositions at the same index.
                        SparseBooleanArray selected = Folder_List_Adapter.getSelectedIds();
                        int[] selectedItemPositions = new int[selected.size()];

                        StringBuilder SingleDataPosition = new StringBuilder();
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                selectedItemPositions[i] = selected.keyAt(i);
                                SingleDataPosition.append(selected.keyAt(i)).append(":");

                            }
                        }

                        // The positions point into the list as it was before any removal; the
                        // snapshot keeps them valid while folders are removed from the live list
                        // by object.
                        ArrayList<VideoFolder> arrayList_current = new ArrayList<>();
                        arrayList_current.addAll(FolderGroups.File_manager_groups);
                        for (int i = 0; i < selectedItemPositions.length; i++) {
                            for (int j = 0; j < arrayList_current.get(selectedItemPositions[i]).getPath_Video_Player_Serializa().size(); j++) {
                                try {
                                    File file = new File(arrayList_current.get(selectedItemPositions[i]).getPath_Video_Player_Serializa().get(j).path);
                                    // Only existing regular files lose their MediaStore entry; a
                                    // missing file just shows a toast.
                                    if (file.exists() && file.isFile()) {

                                        folderSongFromMediaStore(file.getAbsolutePath());
                                    } else {
                                        Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {

                                    // Caught per file, so one failing video does not stop the rest
                                    // of the folder or the other folders.
                                    Log.e("ALL_FORMATE_TAGS", "onClick: errror " + e);
                                }

                            }
                            // The folder leaves the shared list whether or not all its files were
                            // removed.
                            FolderGroups.File_manager_groups.remove(arrayList_current.get(selectedItemPositions[i]));
                        }

                        // The adapter is refilled from the shrunk list, the bar hidden and the
                        // selection cleared, also when no folder remains.
                        Folder_List_Adapter.file_Add_All(FolderGroups.File_manager_groups);
                        bottomMenuLayout.setVisibility(View.GONE);
                        Folder_List_Adapter.void_remove_Selection();

                    }
                };
                // No just cancels the dialog and keeps the selection.
                builder.params.mNegativeButtonText = "No";
                builder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                };
                builder.create().show();
            }
        });

        // Opens a Properties dialog with the number of videos and their total size across the
        // selected folders; nothing is sent to other apps.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray selected = Folder_List_Adapter.getSelectedIds();
                int[] selectedItemPositions = new int[selected.size()];
                ArrayList<VideoFolder> arrayList_current = new ArrayList<>();
                StringBuilder SingleDataPosition = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        selectedItemPositions[i] = selected.keyAt(i);
                        SingleDataPosition.append(selected.keyAt(i)).append(":");
                        arrayList_current.add(FolderGroups.File_manager_groups.get(i));
                    }
                }

                // Sizes are summed as long, so totals above 2 GB fit, and each VideoItem.size must
                // parse as a number. Two folders of 3 and 2 videos totalling 3,145,728 bytes show
                // "5 videos" and "3 MB".
                long size = 0;
                int count = 0;

                for (int i = 0; i < selectedItemPositions.length; i++) {
                    for (int j = 0; j < FolderGroups.File_manager_groups.get(selectedItemPositions[i]).getPath_Video_Player_Serializa().size(); j++) {

                        size += Long.parseLong(FolderGroups.File_manager_groups.get(selectedItemPositions[i]).getPath_Video_Player_Serializa().get(j).size);

                    }
                    count += FolderGroups.File_manager_groups.get(selectedItemPositions[i]).getPath_Video_Player_Serializa().size();
                }

                // The builder is filled field by field, so the rules for a custom view are checked
                // by hand below.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title = "Properties";
                View customView = LayoutInflater.from(builder.context).inflate(R.layout.details_video_layout, null);
                // a custom view cannot be combined with content, items or progress
                if (builder.content != null) {
                    throw new IllegalStateException("You cannot use customView() when you have content set.");
                }
                if (builder.items != null) {
                    throw new IllegalStateException("You cannot use customView() when you have items set.");
                }
                if (builder.progress > -2 || builder.indeterminateProgress) {
                    throw new IllegalStateException("You cannot use customView() with a progress dialog");
                }
                if (customView.getParent() != null && customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                builder.customView = customView;
                builder.wrapCustomViewInScroll = true;
                builder.positiveText = "Ok";
                builder.onPositiveCallback = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                };

                // The text views are looked up on the built dialog, which holds the inflated
                // details layout, before it is shown.
                MaterialDialog dialog = new MaterialDialog(builder);
                dialog.getActionButton(DialogAction.POSITIVE);
                TextView tv_substring_name = dialog.findViewById(R.id.name_containe_text);
                TextView tv_gab_size = dialog.findViewById(R.id.tv_total_size);

                DecimalFormat formatter = new DecimalFormat("###,###,###");
                String formatted = formatter.format(size);
                tv_substring_name.setText(String.valueOf(count) + " videos");
                tv_gab_size.setText(getFileSize(size));
                dialog.show();
                // The selection is cleared as soon as the dialog shows, and the bar is recomputed,
                // so it hides.
                Folder_List_Adapter.void_remove_Selection();
                BottomMenuHandlar(getApplicationContext());
            }
        });
    }

    /**
     * Order matters: the toolbar views, both lists and a placeholder adapter exist before
     * CustomeStoragePermissionGranted runs, because its listener can build the folder list, which
     * uses searchVideoList, progressBar, recyclerView and the search field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_listing);
        context = FolderListingActivity.this;
        internetChecker = new InternetChecker(getApplicationContext());
        internetChecker.IntertConnecting();

        CustomesetToolbarCustome(R.string.app_name, false);
        videoList = new ArrayList<>();
        searchVideoList = new ArrayList<>();
        titleText = findViewById(R.id.tv_app_bar_title_bar);
        /*Init Navi Class*/
        navigationDrawer = findViewById(R.id.navi_drawer);

        /*Adding Menu Items*/
        List<MenuItemModel> menuItems = new ArrayList<>();
        // The order fixes the positions 0 to 4 handled by the menu click switch below.
        menuItems.add(new MenuItemModel("Setting", R.color.colorPrimary));
        menuItems.add(new MenuItemModel("Share App", R.color.colorPrimary));
        menuItems.add(new MenuItemModel("Rate Us", R.color.colorPrimary));
        menuItems.add(new MenuItemModel("More App (AD)", R.color.colorPrimary));
        menuItems.add(new MenuItemModel("Privacy Policy", R.color.colorPrimary));
        /*Setting Menu Items*/
        navigationDrawer.setMenuItemList(menuItems);
        // fragment_user is static, so a fragment kept from an earlier instance is placed into the
        // container again.
        if (fragment_user != null) {
            // show the fragment in the container with fade animations
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
            transaction.replace(R.id.conatiner_layout, fragment_user);
            transaction.commit();
        }

        navigationDrawer.setOnMenuItemClickListener(new SNavigationDrawer.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClicked(int position) {

                System.out.println("Position " + position);

                switch (position) {

                    // Settings opens with request code 100; onActivityResult only resets the
                    // search flag, whatever the code.
                    case 0: {
                        Intent intent = new Intent(getApplicationContext(), AutoSettingActitvity.class);
                        startActivityForResult(intent, 100);
                        break;
                    }
                    case 1:
                        // The launcher icon is written as a PNG into the external cache and shared
                        // as a content URI of the app's file provider, with the store link as text.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        // The file name is fixed, so each share overwrites the previous image in
                        // the cache.
                        File file = new File(getExternalCacheDir() + "/" + "image" + ".png");

                        try {
                            FileOutputStream outputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();

                            //shareing text

                            String store_link = "https://play.google.com/store/apps/details?id=" + getPackageName();

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.putExtra(Intent.EXTRA_TEXT, store_link);
                            // The authority is the package name plus ".fileprovider" and must
                            // match a FileProvider declared for the app, otherwise getUriForFile
                            // throws.
                            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FolderListingActivity.this, getPackageName() + ".fileprovider", file));
                            // Gives the receiving app temporary read access to the content URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(share, "Share Image using"));

                        } catch (Exception e) {
                            // Any write or share failure is rethrown unchecked from the click
                            // handler.
                            throw new RuntimeException(e);
                        }
                        break;
                    // Tries the store app's market: URI first and falls back to the web page when
                    // no app handles it.
                    case 2:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                    // Cases 3 and 4 open web pages through ACTION_VIEW.
                    case 3:
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                        startActivity(intent1);
                        break;
                    case 4:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://policy.example/privacy-policy.html"));
                        startActivity(intent);
                        break;
                }

                // The drawer listener is attached inside the item click, so it exists only after
                // the first menu click and is replaced on each one.
                navigationDrawer.setDrawerListener(new SNavigationDrawer.DrawerListener() {
                    @Override
                    public void onDrawerOpened() {

                    }

                    @Override
                    public void onDrawerClosing() {
                        System.out.println("Drawer closed");
                        try {
                            // fragmentClass must hold a Fragment subclass with a public
                            // no-argument constructor; any failure is printed and fragment_user
                            // keeps its old value.
                            fragment_user = (Fragment) fragmentClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (fragment_user != null) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
                            transaction.replace(R.id.conatiner_layout, fragment_user);
                            transaction.commit();
                        }
                    }

                    @Override
                    public void onDrawerOpening() {

                    }

                    @Override
                    public void onDrawerClosed() {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        System.out.println("State " + newState);
                    }
                });
            }
        });

        bottomMenuLayout = findViewById(R.id.linear_menu_btm);
        progressBar = findViewById(R.id.process_loadbar);
        LinearLayout media_linerl = findViewById(R.id.media_linerl);
        fabLayout = findViewById(R.id.linear_fab_btn);
        playLastLayout = findViewById(R.id.play_last_liner);

        selectImage = findViewById(R.id.select_imgview);
        deleteImage = findViewById(R.id.delete_imgview);
        shareImage = findViewById(R.id.share_imagview);

        recyclerView = findViewById(R.id.recycler_album_view);
        // Adapter changes do not resize the RecyclerView, so layout can skip measuring it; up to
        // 20 off-screen rows are cached.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A one-column grid lays folders out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        playLastLayout.setOnClickListener(new PlayLastClickListener(FolderListingActivity.this));

        // Placeholder, so onBackPressed and the bottom-bar handlers have an adapter before the
        // folder list arrives.
        Folder_List_Adapter = new FolderListAdapter(FolderListingActivity.this);
        // The result is ignored: when permissions are already held the manager's callback fills
        // the list, otherwise onRequestPermissionsResult takes over.
        CustomeStoragePermissionGranted();
        onBottomMenuClickEvent();

        // Ads load only when online; both placement IDs come from RemoteConfig with an empty
        // default.
        if (InterstitialAdManager.InternetConnectOn(FolderListingActivity.this)) {

            String BANNER = RemoteConfig.getVideoPlayerString(FolderListingActivity.this, "BANNER_FACEBOOK", "");

            RelativeLayout adContainer = findViewById(R.id.view_ad_contain);
            // A 50-dp banner is added to view_ad_contain and loaded at once.
            adView = new com.facebook.ads.AdView(FolderListingActivity.this, BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();

            String INTERSTITIAL = RemoteConfig.getVideoPlayerString(FolderListingActivity.this, "INTERSTITIAL_FACEBOOK", "");
            interstitialAd = new InterstitialAd(FolderListingActivity.this, INTERSTITIAL);

            // Only dismissal does anything; the other callbacks are empty, so a load error is
            // ignored.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // After an ad is closed, the last played video is resumed when a position and
                    // group have been saved, but only if at least one folder exists.
                    if (FolderGroups.File_manager_groups.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                    } else if (!PreferenceHelper.getUserSettings(context, "veriable_position").isEmpty() && !PreferenceHelper.getUserSettings(context, "veriable_group_pos").isEmpty()) {
                        Intent intent = new Intent(context, AllFormateVideoPlayerActivity.class);
                        // The saved position is stored as text, so Integer.valueOf throws if it is
                        // not a number.
                        intent.putExtra("position", Integer.valueOf(PreferenceHelper.getUserSettings(context, "veriable_position")));
                        intent.putExtra("group", PreferenceHelper.getUserSettings(context, "veriable_group_pos"));
                        intent.putExtra("type", "lastplay");
                        intent.putExtra("loadad", true);

                        startActivityForResult(intent, 200);
                    }
                    // A new ad is requested after each dismissal, so the next one is ready.
                    interstitialAd.loadAd();
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });
            interstitialAd.loadAd();

        }
    }

    /**
     * The home button closes search mode and then turns the home and up display off; every item
     * still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            setSearchMode(true);
            Auto_Complete_TextView.clearComposingText();

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles any request code. Only the first result is checked, which is storage whenever
     * storage was among the missing permissions; a grant there creates the manager and starts
     * loading.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));

        // Checked for length, because an interrupted request can deliver empty arrays.
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionManager = new PermissionManager(FolderListingActivity.this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            permissionManager.ManagerregisterListener(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Writing system settings is a special permission that the runtime dialog cannot
            // grant; this dialog cannot be dismissed, and its OK button is handled by
            // SettingsPermissionListener.
            if (!Settings.System.canWrite(this)) {
                DialogBuilderCompat.Builder adb = new DialogBuilderCompat.Builder(this);
                adb.params.mTitle = "Important!";
                adb.params.mCancelable = false;
                adb.params.mMessage = "Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter";
                adb.params.mPositiveButtonText = "OK";
                adb.params.mPositiveButtonListener = new SettingsPermissionListener(FolderListingActivity.this);
                adb.show();
            }
        }

    }

    /**
     * Opens a video handed in by an ACTION_VIEW intent. The data is turned into a path, which is
     * then matched against videoList: a match plays as a library video, anything else as a single
     * URL.
     */
    @Override
    public void onResume() {
        super.onResume();

        String path = null;

        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            if (getIntent().getData() != null && getIntent().getData().getScheme() != null
                    && getIntent().getData().getScheme().equals(ContentResolver.SCHEME_CONTENT)) {

                // Media and MMS URIs are resolved to a file path through their DATA column,
                // reading the first row only.
                if (getIntent().getData().getHost().equals("media")
                        || getIntent().getData().getHost().equals("mms"))
                    try {

                        // Any query failure is swallowed, leaving path null, so nothing is opened.
                        Cursor cursor = getContentResolver().query(
                                getIntent().getData(),
                                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            String dataPath = null;
                            if (cursor.moveToFirst())
                                dataPath = cursor.getString(column_index);

                            path = dataPath;
                            cursor.close();
                        }
                    } catch (Exception e) {

                    }

                else if (getIntent().getData().getHost()
                        .equals("com.fsck.k9.attachmentprovider")
                        || getIntent().getData().getHost().equals("gmail-ls")) {
                    // For the two attachment hosts the bytes are copied into Download under the
                    // display name, and that copy's path is used.
                    try {
                        Cursor cursor = getContentResolver().query(
                                getIntent().getData(),
                                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            String filename = cursor.getString(cursor
                                    .getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            cursor.close();
                            // keep only the last name part so the copy stays inside Download
                            if (filename != null) {
                                filename = new File(filename).getName();
                            }
                            // Copies in 1024-byte chunks until read returns -1; both streams close
                            // even when a read or write fails.
                            try (InputStream input = getContentResolver()
                                    .openInputStream(getIntent().getData());
                                 OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/Download/" + filename)) {
                                byte[] buffer = new byte[1024];
                                int size;
                                while ((size = input.read(buffer)) >= 0) {
                                    output.write(buffer, 0, size);
                                }
                            }
                            // path is set only after the copy finishes; a failure before this
                            // point leaves it null.
                            path = Environment.getExternalStorageDirectory().getPath() + "/Download/" + filename;
                        }
                    } catch (Exception e) {
                    }
                } else
                    path = getIntent().getData().getPath();
            } else if (getIntent().getDataString() != null) {
                // Non-content data is used as a string; one without any slash is URL-decoded, so
                // "my%20clip.mp4" becomes "my clip.mp4", while a string with slashes is kept as it
                // is.
                path = getIntent().getDataString();
                if (!path.contains("/"))
                    try {
                        path = URLDecoder.decode(path, "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
            }
            // handled once: a later resume (back from the player) shows the folder list
            getIntent().setAction(null);
        }
        if (path != null) {
            //this is a path
            VideoItem item = null;
            for (VideoItem media : videoList) {
                String encodePath = Uri.encode(media.path, "@#&=*+-_.,:!?()/~'%").replace("{", "%7b").replace("}", "%7d");
                if (encodePath.equalsIgnoreCase(path.replace("file:///storage", "/storage")
                        .replace("file://storage", "/storage").replace("file:/storage", "/storage"))) {
                    item = media;
                    break;
                }
            }
            // A library match opens the player with action video_list and its index in videoList.
            // Anything else is passed as a single URL under the "VURL" key with type URL. The return
            // skips the bln_rating reset below.
            if (item != null) {
                //this video is in the media library
                int position = videoList.indexOf(item);
                Intent intent = new Intent(this, AllFormateVideoPlayerActivity.class);
                intent.setAction(Video_action);
                intent.putExtra("position", position);
                intent.putExtra("type", "file");
                startActivity(intent);
                return;
            } else {
                //open the url as a single video
                Intent intent = new Intent(this, AllFormateVideoPlayerActivity.class);
                intent.setAction(video_action_single);
                intent.putExtra(strng_key_action_url, path);
                intent.putExtra("type", "URL");
                startActivity(intent);
            }
        }
        // Reached unless a library match returned above; clears the AppContext rating flag.
        if (AppContext.bln_rating)
            AppContext.bln_rating = false;

    }

    /**
     * Takes the loaded data and resets the live video list, folder map and new-video list to their
     * backup copies by clearing and refilling each, so repeated callbacks start again from the
     * backups. It then stores a serialized form of the folder map and rebuilds the folders.
     */
    @Override
    public void onVideoListUpdate(VideoDataManager callbackDirectory) {

        videoListData = callbackDirectory;

        if (videoListData.getVideosList() != null) {
            videoListData.getVideosList().clear();
        }
        videoListData.getVideosList().addAll(videoListData.getVideoListBackUp());
        if (videoListData.getFolderListHashMap() != null) {
            videoListData.getFolderListHashMap().clear();
        }
        videoListData.getFolderListHashMap().putAll(videoListData.getFolderListHashMapBackUp());
        if (videoListData.getNewVideoList() != null) {
            videoListData.getNewVideoList().clear();
        }
        videoListData.getNewVideoList().addAll(videoListData.getNewVideoListBackUp());

        // The saved list is derived from the map after the restore, so it matches the folders that
        // folderfetchFolderList shows.
        videoListData.setSavedVideoList(SerializationHelper.Serial_ListFrom_HashMaps(videoListData.getFolderListHashMap()));
        folderfetchFolderList();
    }

    /**
     * true hides the search field and keyboard and brings back the title, menu and search icon.
     * false shows the field, focuses it and asks for the keyboard with SHOW_IMPLICIT.
     */
    public void setSearchMode(boolean close) {
        if (close) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            Auto_Complete_TextView.setText("");
            titleText.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);
            Auto_Complete_TextView.setVisibility(View.GONE);
            imgview_serch.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Auto_Complete_TextView.getWindowToken(), 0);

        } else {
            imgview_serch.setVisibility(View.GONE);
            Auto_Complete_TextView.setVisibility(View.VISIBLE);
            // Focus comes before showSoftInput, which needs a focused view to show the keyboard.
            Auto_Complete_TextView.requestFocus();
            titleText.setVisibility(View.GONE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(Auto_Complete_TextView, InputMethodManager.SHOW_IMPLICIT);
            menuIcon.setVisibility(View.GONE);
        }
    }

}
