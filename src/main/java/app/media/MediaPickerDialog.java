/*
 * Full-screen dialog that lets the user pick one image from a grid, filter the grid by folder
 * through a sliding panel, and send the choice to an image cropper. It registers with the media
 * loader when constructed, starts loader id 1 once its views exist, and unregisters and destroys
 * that loader on dismiss. Items arrive one at a time and are buffered. The first 25 are shown as
 * one batch, and the rest appear when onFoldersLoaded fires, which also fills the folder list.
 * Tapping an image builds a URI for it, opens the cropper and closes the dialog.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.AppUtils;
import drawable.LevelDrawableIds;
import app.media.folder.FolderAdapter;
import listener.ItemSelectListener;
import profileedit.PhotoPermissionCallback;
import app.picker.ui.MediaAdapter;

import com.android.app.media.picker.domain.MediaItem;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class MediaPickerDialog extends Dialog implements MediaObserver {
    public final MediaLoader mediaLoader;
    public TextView folderButton;
    public View folderContainer;
    public RecyclerView galleryView;
    public RecyclerView folderView;

    public MediaAdapter galleryAdapter;
    public FolderAdapter folderAdapter;

    public MediaSelectListener selectListener;
    public final boolean dismissOnSelect = true;
    /**
     * Every item delivered in the current load, in arrival order. It is emptied by
     * onFoldersLoaded.
     */
    public final LinkedList pendingItems = new LinkedList();
    /**
     * Copy of the first batch already pushed to the grid. Its size tells onFoldersLoaded where the
     * unshown items start.
     */
    public final LinkedList loadedItems = new LinkedList();
    /**
     * Set once the first batch is shown and never cleared in this class, so only the first load
     * gets an early batch.
     */
    public boolean gridFilled = false;
    public String title;

    @Override
    public final void dismiss() {
        super.dismiss();
        if(mediaLoader != null) {
            mediaLoader.unregisterObserver(this);
            LoaderManager loaderManager = mediaLoader.loaderManager;
            if(loaderManager != null) {
                loaderManager.destroyLoader(1);
            }
        }
    }

    public MediaPickerDialog(Context context, MediaLoader mediaLoader) {
        super(context, PickerThemes.MediaPicker_FullScreenTheme);

        this.mediaLoader = mediaLoader;
        // Registering here means items can arrive as soon as the loader starts, which setupViews
        // does only after the adapters exist.
        mediaLoader.registerObserver(this);
    }

    @Override
    public final void onItemLoaded(MediaItem mediaItem) {
        pendingItems.add(mediaItem);
        // Items 1 to 24 only accumulate, and the 25th moves all 25 into the grid at once. Later
        // items wait for onFoldersLoaded.
        if (!gridFilled && 25 <= pendingItems.size()) {
            loadedItems.addAll(pendingItems);
            galleryAdapter.addItems(loadedItems);
            gridFilled = true;
        }
    }

    @Override
    public final void onFoldersLoaded(ArrayList folders) {
        // Adds only what the grid lacks: with 25 shown and 140 pending, items 25 to 139 are added.
        // If fewer than 25 arrived, all are added here; on a reload, which finds the last load's
        // folders listed, they replace the grid's items.
        if (loadedItems.size() > 0) {
            if (pendingItems.size() > loadedItems.size()) {
                galleryAdapter.addItems(pendingItems.subList(loadedItems.size(), pendingItems.size()));
            }
        } else {
            if (folderAdapter.getItemCount() > 0) {
                galleryAdapter.clearItems();
            }
            galleryAdapter.addItems(pendingItems);
        }
        // Both buffers are emptied so the next load counts from zero. The folder list is replaced,
        // not merged.
        loadedItems.clear();
        pendingItems.clear();
        folderAdapter.clearItems();
        folderAdapter.addItems(folders);
    }

    /**
     * Builds the grid adapter. Its tap handler resolves a URI for the picked image, starts the
     * cropper through the select listener's enclosing callback and then closes the dialog.
     */
    public MediaAdapter createGalleryAdapter() {
        MediaPickerConfig config = MediaPickerConfig.INSTANCE;

        final MediaPickerDialog owner = this;
        ItemSelectListener cb = new ItemSelectListener() {
            @Override
            public final void onSelect(int index, Object object) {
                MediaItem selectedItem = (MediaItem)object;

                MediaSelectListener listener = owner.selectListener;
                // With no listener set, a tap only closes the dialog.
                if(listener != null) {
                    MediaLoader loader = owner.mediaLoader;
                    loader.getClass();
                    Uri uri;
                    // On API 29 and later, items that carry a content URI are addressed by media
                    // id. Others go through the app's FileProvider, whose authority is the package
                    // name plus .fileProvider.
                    if (Build.VERSION.SDK_INT >= 29 && selectedItem.uri != null) {
                        uri = Uri.withAppendedPath(loader.itemFactory.getExternalContentUri(), selectedItem.mediaId);
                    } else {
                        File file = new File(selectedItem.path);
                        try {
                            uri = FileProvider.getUriForFile(AppUtils.getContext(), AppUtils.getContext().getPackageName() + ".fileProvider",
                                    file);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            uri = null;
                        }
                        // If FileProvider rejects the file, for example one outside its configured
                        // paths, a plain file URI is used. If that also fails, the cropper gets a
                        // null source.
                        if (uri == null) {
                            try {
                                uri = Uri.fromFile(file);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Open the cropper on the chosen image with a square aspect ratio
                    PhotoPermissionCallback callback = ((PhotoPermissionCallback.CropListener) listener).this$0;
                    callback.cropHelper.getClass();
                    CropImageOptions options = new CropImageOptions();
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.z = true;
                    options.A = 1;
                    options.B = 1;
                    options.z = true;
                    options.j0 = LevelDrawableIds.tick_icon;
                    options.a();
                    options.a();
                    Intent intent = new Intent();
                    // The activity comes from the crop listener's enclosing callback, so
                    // selectListener must be that listener type or the cast above throws.
                    Activity activity = callback.activity;
                    intent.setClass(activity, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // The cropped result returns to that activity's onActivityResult under request
                    // code 203.
                    activity.startActivityForResult(intent, 203);
                }

                // dismissOnSelect is fixed to true, so every tap closes the dialog.
                if(owner.dismissOnSelect)
                    owner.dismiss();
            }
        };

        config.helper.getClass();
        MediaAdapter adapter = new MediaAdapter();
        adapter.listener = cb;
        return adapter;
    }

    /**
     * Looks views up by id in the inflated layout, so it must run after setContentView.
     */
    public void setupViews(){
        galleryView = (RecyclerView)this.findViewById(WorkspaceDialogOwner.gallery_view);
        galleryAdapter = createGalleryAdapter();
        // Vertical grid with as many columns as the adapter declares.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), galleryAdapter.numColumns, 1, false);
        galleryView.setLayoutManager(layoutManager);
        galleryView.setAdapter(galleryAdapter);

        folderContainer = this.findViewById(WorkspaceDialogOwner.layout_folder);
        folderView = (RecyclerView)this.findViewById(WorkspaceDialogOwner.folder_view);
        folderView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        folderAdapter = new FolderAdapter();
        folderView.setAdapter(folderAdapter);
        // Choosing a folder refills the grid and slides the panel closed.
        folderAdapter.listener = new FolderSelectListener(this);

        folderButton = (TextView)this.findViewById(WorkspaceDialogOwner.btn_select_folder);
        folderButton.setText(mediaLoader.allPhotosLabel);

        this.findViewById(WorkspaceDialogOwner.select_folder).setOnClickListener(new SelectClickListener(this));
        this.findViewById(WorkspaceDialogOwner.folder_holder_view).setOnClickListener(new FolderHolderClickListener(this));
        this.findViewById(WorkspaceDialogOwner.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        TextView title = (TextView)this.findViewById(WorkspaceDialogOwner.title_tv);
        // Uses the title set by the caller when it is non-empty, and otherwise the default
        // choose-a-file string.
        title.setText(!TextUtils.isEmpty(this.title)?this.title:this.getContext().getString(StringResources.media_choose_a_file));

        // Started last so that the adapters written by observer callbacks already exist. Id 1
        // matches the one destroyed in dismiss.
        if(mediaLoader.loaderManager != null)
            mediaLoader.loaderManager.initLoader(1, null, mediaLoader);
    }

    /**
     * Slides the folder panel in or out over the height of the grid, choosing the direction from
     * the panel's current visibility. The clicked view, if any, stays disabled until the 300 ms
     * animation ends, so repeated taps cannot start overlapping slides.
     */
    public final void toggleFolderPanel(final View v) {
        if(v != null)
            v.setEnabled(false);

        boolean shouldShowPanel = folderContainer.getVisibility() != View.VISIBLE;

        ObjectAnimator animator;
        if(shouldShowPanel) {
            // With a 1200 px grid, opening animates translationY from 1200 to 0, so the panel
            // rises from below.
            animator = ObjectAnimator.ofFloat(folderContainer, View.TRANSLATION_Y, (float)this.galleryView.getHeight(), 0.0F);
        } else {
            animator = ObjectAnimator.ofFloat(folderContainer, View.TRANSLATION_Y, 0.0F, (float)this.galleryView.getHeight());
        }

        animator.setDuration(300L);
        ObjectAnimator objAnimator = animator;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                if(shouldShowPanel) {
                    // Made visible at the start so it is seen moving in. When closing, it stays
                    // visible until the end and then becomes GONE.
                    folderContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if(v != null)
                    v.setEnabled(true);

                if(!shouldShowPanel) {
                    folderContainer.setVisibility(View.GONE);
                }
            }
        };
        objAnimator.addListener(listener);
        objAnimator.start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResourceUtils.mediapicker_dialog);
        this.setupViews();
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open folder panel first, and only a second press closes the dialog.
        if(this.folderContainer.getVisibility() == View.VISIBLE) {
            toggleFolderPanel(null);
        } else {
            super.onBackPressed();
        }
    }
}
