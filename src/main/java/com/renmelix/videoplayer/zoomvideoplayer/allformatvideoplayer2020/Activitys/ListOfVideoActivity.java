/*
 * Lists the videos of one folder group passed in through the launching intent, with select-all,
 * share and delete actions in a bottom bar and an AdMob banner when online. The list lives in the
 * static Video_argu_list and is shown by the static Grid_Video_Adapter. Both are reached through
 * the class rather than an instance and persist across launches within the process. The group
 * index groupPosition ties the list back to FolderGroups.File_manager_groups. BottomMenuHandlar
 * swaps the bottom bar with the play-last bar and sets the toolbar title from the adapter's
 * selection count, and deleting writes the shortened list back into its group through
 * updateGroupVideos.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AdBannerListener;
import unnamed.AdManager;
import unnamed.InterstitialAdManager;
import unnamed.AdMobBannerView;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AppContext;
import unnamed.ToolbarActivity;
import androidx.core.content.ContextCompat;
import unnamed.DialogBuilderCompat;
import unnamed.FolderGroups;
import unnamed.InternetChecker;
import unnamed.PlayLastClickListener;
import unnamed.PreferenceHelper;
import unnamed.RemoteConfig;
import unnamed.VideoGridAdapter;
import unnamed.VideoItem;

public class ListOfVideoActivity extends ToolbarActivity {

    public Context appContext;
    public RecyclerView recyclerView;
    public LinearLayout playLastLayout;
    public RelativeLayout bottomToolLayout;
    public ImageView selectImageView, deleteImageView, shareImageView;
    public InternetChecker internetChecker;
    /**
     * Index into FolderGroups.File_manager_groups, kept as a string and parsed wherever the group
     * is looked up; it stays "0" when no extras arrive.
     */
    public String groupPosition = "0";

    /**
     * Static, so the list persists between activity instances; it is replaced, not merged, when
     * new extras arrive.
     */
    public static ArrayList<VideoItem> Video_argu_list = new ArrayList<>();
    public static VideoGridAdapter Grid_Video_Adapter;
    public Toolbar toolbar;

    public ImageView search_tool_imgview;
    public AutoCompleteTextView auto_box_serch;
    public TextView locate_textview, title_textview;
    public StartAppAd startAppAd = new StartAppAd(this);

    public static int int_number = 1;

    public ListOfVideoActivity() {
        Boolean selectionFlag = Boolean.FALSE;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_of_video);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());

        appContext = getApplicationContext();

        // set custome toolbar
        setCustomeToolbarData(true);

        // initialize ui widgets
        locate_textview = findViewById(R.id.locate_text);
        playLastLayout = findViewById(R.id.play_last_liner);
        ProgressBar progressBar = findViewById(R.id.process_loadbar);
        LinearLayout Media_Data_layout = findViewById(R.id.media_linerl);

        // initilaze of recycler view
        recyclerView = findViewById(R.id.recycler_image_view);
        recyclerView.setVisibility(View.GONE);

        bottomToolLayout = findViewById(R.id.reltv_btm_tool);
        bottomToolLayout.setVisibility(View.GONE);

        selectImageView = findViewById(R.id.select_imgview);
        deleteImageView = findViewById(R.id.delete_imgview);
        shareImageView = findViewById(R.id.share_imagview);

        // check internet connection
        internetChecker = new InternetChecker(getApplicationContext());

        Boolean isConnectingToInternet = internetChecker.IntertConnecting();
        final ArrayList<VideoItem> result = new ArrayList<>();

        try {
            // FilesList replaces the static list and group_pos the index, and the catch swallows
            // any failure, leaving the earlier list and index in place. When extras exist they
            // must hold both keys: a missing FilesList leaves the list null, a missing group_pos
            // leaves the index null, and the size() and parsing calls below then throw.
            Bundle bundleObject = getIntent().getExtras();

            if (bundleObject != null) {
                Video_argu_list = new ArrayList<>();
                Video_argu_list = (ArrayList) bundleObject.getSerializable("FilesList");
                groupPosition = bundleObject.getString("group_pos");
                String id_bucket = bundleObject.getString("bucket_id");
            }
        } catch (Exception e) {
        }

        Log.e("ALL_FORMATE_TAGS", new StringBuilder("lin_video_cutter: ").append(Video_argu_list.size()).append(" ?? ").append(groupPosition).toString());

        int size = result.size();

        // set up list layout manager

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter gets this activity and the parsed group index; because it is static,
        // BottomMenuHandlar and the click handlers reach it through the class.
        Grid_Video_Adapter = new VideoGridAdapter(ListOfVideoActivity.this, appContext, Video_argu_list, Integer.valueOf(groupPosition));
        recyclerView.setAdapter(Grid_Video_Adapter);
        recyclerView.setVisibility(View.VISIBLE);

        // The folder shown is the group's folder path, which stays when all its videos are deleted.
        locate_textview.setText(FolderGroups.File_manager_groups.get(Integer.parseInt(groupPosition)).Serializa_path_folder);

        // The folder path is shown only when the stored location setting equals 4.
        if (PreferenceHelper.getManagerLocation(appContext, "location") == 4) {
            locate_textview.setVisibility(View.VISIBLE);
        } else {
            locate_textview.setVisibility(View.GONE);
        }

        playLastLayout.setOnClickListener(new PlayLastClickListener(this));

        // Runs after the toolbar set-up assigned title_textview and after the adapter was created,
        // since BottomMenuHandlar and the handlers dereference both.
        onBottomMenuClickEvent();
        BottomMenuHandlar(getApplicationContext());

        Log.e("ALL_FORMATE_TAGS", "run: " + new Random().nextInt(3));

        // The banner is built only when a connection is reported; its unit id comes from the
        // RemoteConfig key ADMOB_BANNER, and the view is added to banner_admob before its listener
        // is attached.
        if (InterstitialAdManager.InternetConnectOn(ListOfVideoActivity.this)) {

            String admob_banner_big = RemoteConfig.getVideoPlayerString(this, "ADMOB_BANNER", "");
            RelativeLayout add_container_mrec = findViewById(R.id.banner_admob);
            AdRequest request = AdManager.getBannerAdmob().Banner_reqested();

            AdMobBannerView adView_admob_mrec = new AdMobBannerView(this);
            adView_admob_mrec.setAdSize(AdSize.BANNER_SIZE);
            adView_admob_mrec.setAdUnitId(admob_banner_big);
            adView_admob_mrec.loadAd(request);

            add_container_mrec.addView(adView_admob_mrec);

            adView_admob_mrec.setAdListener(new AdBannerListener(this, add_container_mrec));
        }


    }

    /**
     * Shows exactly one of the two bars: the action bar when the adapter has a selection, the
     * play-last bar otherwise.
     */
    public void BottomMenuHandlar(Context context) {

        if (Grid_Video_Adapter.getSelectedCount() > 0) {
            bottomToolLayout.setVisibility(View.VISIBLE);
            playLastLayout.setVisibility(View.GONE);
        } else {
            bottomToolLayout.setVisibility(View.GONE);
            playLastLayout.setVisibility(View.VISIBLE);
        }

        // The title depends on the visibility just set, so this check must stay after the bar
        // switch above.
        if (bottomToolLayout.getVisibility() == View.VISIBLE) {
            // E.g. three selected items show "3 selected"; with none selected the title falls back
            // to the group's folder name.
            title_textview.setText(Grid_Video_Adapter.getSelectedCount() + " selected");
        } else {
            title_textview.setText(FolderGroups.File_manager_groups.get(Integer.parseInt(groupPosition)).stng_name_folder);
        }
    }

    public void onBottomMenuClickEvent() {
        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works as a toggle: when the selection count equals the list size, for example 5
                // of 5, every item is cleared; otherwise each item whose view type is 1 is
                // selected.
                if (Grid_Video_Adapter.getSelectedCount() == Video_argu_list.size()) {
                    Grid_Video_Adapter.removeSelection();
                } else {

                    for (int i = 0; i < Video_argu_list.size(); i++) {

                        int viewType = Video_argu_list.get(i).getViewType();

                        if (viewType == 1) {

                            Grid_Video_Adapter.selectView(i, true);

                        }

                        // The bar and the title are refreshed inside the loop after each item, so
                        // the title ends up with the count after the last selection.
                        boolean isitemchecked = Grid_Video_Adapter.getSelectedCount() > 0;

                        if (isitemchecked && bottomToolLayout.getVisibility() == View.GONE) {
                            bottomToolLayout.setVisibility(View.VISIBLE);
                        } else if (!isitemchecked && bottomToolLayout.getVisibility() == View.VISIBLE) {
                            bottomToolLayout.setVisibility(View.GONE);
                        }

                        if (bottomToolLayout.getVisibility() == View.VISIBLE) {
                            title_textview.setText(String.valueOf(Grid_Video_Adapter.getSelectedCount()) + " selected");
                        }
                    }
                }
            }
        });

        /**
         for share.....*/
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selected positions come from the adapter's SparseBooleanArray, where keys are
                // list positions and values mark whether each is selected.
                SparseBooleanArray selected = Grid_Video_Adapter.getSelectedIds();//Get selected ids//
                //create an array
                int[] selectedItemsIndex = new int[selected.size()];
                ArrayList<VideoItem> shareVideoList = new ArrayList<>();
                StringBuilder SU = new StringBuilder();//StringUtilities

                for (int i = 0; i < selected.size(); i++)//Loop all selected ids
                {
                    if (selected.valueAt(i))//If current id is selected
                    {
                        selectedItemsIndex[i] = selected.keyAt(i);//get the position id
                        SU.append(selected.keyAt(i));//append the position in stringUtilities
                        SU.append(":");//just separator
                        shareVideoList.add(Video_argu_list.get(i));
                    }
                }

                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("video/*");
                ArrayList<Uri> files = new ArrayList<>();

                for (int i = 0; i < selectedItemsIndex.length; i++) {
                    String path = Video_argu_list.get(selectedItemsIndex[i]).path;
                    Log.e("path_video", path);
                    Uri uri = Uri.fromFile(new File(path));
                    files.add(uri);
                    Log.e("usi path_video", String.valueOf(uri));
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                }

                startActivity(Intent.createChooser(intent, "share Video!"));
                Grid_Video_Adapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());
            }
        });

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion happens only on Yes; No cancels the dialog and leaves the selection as
                // it was.
                DialogBuilderCompat.Builder builder = new DialogBuilderCompat.Builder(ListOfVideoActivity.this);
                AlertController.AlertParams params = builder.params;

                params.mTitle = " Delete ";
                params.mMessage = "Are you sure?";
                params.mPositiveButtonText = "Yes";
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The selected positions and their items are collected before anything is
                        // removed, so the indices refer to the list as it stood when the dialog
                        // was confirmed.
                        SparseBooleanArray selected = Grid_Video_Adapter.getSelectedIds();//Get selected ids//

                        // create an array
                        int[] selectedItemsIndex = new int[selected.size()];
                        ArrayList<VideoItem> deleteVideoList = new ArrayList<>();
                        StringBuilder SU = new StringBuilder();//StringUtilities


                        for (int i = 0; i < selected.size(); i++)//Loop all selected ids
                        {
                            if (selected.valueAt(i))//If current id is selected
                            {
                                selectedItemsIndex[i] = selected.keyAt(i);//get the position id
                                SU.append(selected.keyAt(i));//append the position in stringUtilities
                                SU.append(":");//just separator
                                deleteVideoList.add(Video_argu_list.get(selectedItemsIndex[i]));
                                Log.e("selecteditem", String.valueOf(Video_argu_list.get(selectedItemsIndex[i]).path));

                            }
                        }

                        // Works from a copy so the indices stay valid while items are removed from
                        // the live list by object. For example, deleting positions 1 and 3 of
                        // [a,b,c,d] reads b and d from the copy and leaves [a,c].
                        ArrayList<VideoItem> deletetemp = new ArrayList<>();
                        deletetemp.addAll(Video_argu_list);

                        for (int i = 0; i < selectedItemsIndex.length; i++) {
                            VideoItem v_item = new VideoItem();
                            v_item = deletetemp.get(selectedItemsIndex[i]);
                            try {
                                File file = new File(deletetemp.get(selectedItemsIndex[i]).path);
                                // The MediaStore entry is removed only for an existing regular
                                // file; any exception is swallowed, and the item leaves the list
                                // either way.
                                if (file.exists()) {
                                    if (file.isFile()) {
                                        deleteSongFromMediaStore(deletetemp.get(selectedItemsIndex[i]).path);
                                    }
                                }
                            } catch (Exception exception) {
                            }
                            Video_argu_list.remove(v_item);

                        }

                        /* update value */
                        updateGroupVideos();
                        bottomToolLayout.setVisibility(View.GONE);

                        // When items remain, the selection is cleared; an emptied list pops the
                        // fragment back stack and resets the title to the folder name.
                        if (Video_argu_list.size() > 0) {

                            Grid_Video_Adapter.removeSelection();

                        } else {

                            getFragmentManager().popBackStack();
                            title_textview.setText(FolderGroups.File_manager_groups.get(Integer.parseInt(groupPosition)).stng_name_folder);
                        }

                    }
                };

                params.mNegativeButtonText = "No";
                params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                };

                builder.create().show();
            }
        });
    }

    /* update group videos */
    public final void updateGroupVideos() {

        // Stores the live list back into its group, then notifies the adapter so the removed rows
        // disappear.
        FolderGroups.File_manager_groups.get(Integer.parseInt(groupPosition)).setPath_Video_Player_Serializa(Video_argu_list);
        Grid_Video_Adapter.notifyDataSetChanged();
    }

    /* play selected video */
    public void IntentstartAct(int position, int group, Bundle bundleObject) {

        // Opens the player at the chosen position, passing the group index as a string, the type
        // "folder" and the caller's extras. Request code 200 tags the result, which
        // onActivityResult only hands to super.
        Intent intent = new Intent(ListOfVideoActivity.this, AllFormateVideoPlayerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("group", String.valueOf(group));
        intent.putExtra("type", "folder");
        intent.putExtras(bundleObject);
        startActivityForResult(intent, 200);
    }

    /* set custome toolbar */
    public void setCustomeToolbarData(boolean backButton) {

        // Must run before BottomMenuHandlar, which writes to the title_textview assigned here; the
        // action bar's own title is turned off, so this view is the only title shown.
        toolbar = findViewById(R.id.custome_bartool);
        title_textview = toolbar.findViewById(R.id.textview_title);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(ListOfVideoActivity.this, R.drawable.icon_more));
        search_tool_imgview = toolbar.findViewById(R.id.image_serch);
        auto_box_serch = toolbar.findViewById(R.id.auto_serch_view);
        search_tool_imgview.setVisibility(View.GONE);
        auto_box_serch.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // true shows the up arrow; false also hides the home icon and disables the home button.
        if (backButton == true) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    public void deleteSongFromMediaStore(String path) {
        voiddeleteFiles(new File(path));
    }

    public void voiddeleteFiles(File file) {

        // Deletes the MediaStore Files row whose DATA column equals the file's canonical path; if
        // getCanonicalPath throws, the absolute path is used instead.
        ContentResolver contentResolver = AppContext.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        // When no row matched and the absolute path differs from the canonical one, for example a
        // path through a symbolic link, the delete is retried with the absolute path.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, then clears the static adapter's selection
        // only while the list still has items.
        finish();
        if (Video_argu_list.size() > 0) {
            Grid_Video_Adapter.removeSelection();
        }
    }

}
