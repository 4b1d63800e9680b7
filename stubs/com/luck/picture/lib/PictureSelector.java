// Stand-in for PictureSelector's PictureSelector: starts a pick (see PictureSelectionModel), turns the result
// into LocalMedia (content copied to files in the app's cache, so each has a file path), and previews
// media with the system's viewers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** What a started pick needs to read its result. */
    static class Pending {
        final Context context;
        final List<LocalMedia> selected;
        final int max;
        File cameraFile;
        String cameraType;

        Pending(Context context, List<LocalMedia> selected, int max) {
            this.context = context;
            this.selected = new ArrayList<>(selected);
            this.max = max;
        }
    }

    static Pending sPending;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity.get(), mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity.get(), mimeType, true);
    }

    /** The media picked so far followed by those the picker or camera gave back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Picks are read from the static sPending that the stub's pick left behind, and the Intent
        // is used only for URIs the system picker or camera returned; PictureSelector itself
        // returns the selection that its own picker activity put into the result intent.
        Pending pending = sPending;
        sPending = null;
        List<LocalMedia> result = new ArrayList<>();
        if (pending == null) pending = new Pending(null, result, Integer.MAX_VALUE);
        result.addAll(pending.selected);
        if (pending.cameraFile != null) {
            if (pending.cameraFile.length() > 0) result.add(new LocalMedia(pending.cameraFile.getPath(), pending.cameraType));
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
            for (Uri uri : uris) {
                LocalMedia media = toMedia(pending.context, uri);
                if (media != null) result.add(media);
            }
        }
        while (result.size() > pending.max) result.remove(result.size() - 1);
        return result;
    }

    private static LocalMedia toMedia(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || context == null) {
            return new LocalMedia(uri.getPath() != null ? uri.getPath() : uri.toString(), null);
        }
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        File dir = new File(context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        String ext = type != null && type.startsWith("video") ? ".mp4" : ".jpg";
        File file = new File(dir, "PICK_" + System.nanoTime() + ext);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            return null;
        }
        return new LocalMedia(file.getPath(), type);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        // The media is handed to whatever system app views its mime type, and nothing happens if
        // none does; PictureSelector opens its own external preview activity instead.
        view(media.getPath(), media.getPictureType() != null ? media.getPictureType() : "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** Opens the file in the system's viewer for its type, if there is one. */
    private void view(String path, String type) {
        Activity activity = mActivity.get();
        if (activity == null || path == null) return;
        File file = new File(path);
        Uri uri = file.exists()
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file)
                : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) activity.startActivity(intent);
    }
}
