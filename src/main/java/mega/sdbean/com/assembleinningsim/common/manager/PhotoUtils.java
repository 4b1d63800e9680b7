/*
 * Gets a picture from the camera or the gallery, runs it through a crop screen and returns the
 * cropped file to an OnPhotoResultListener. takePicture and selectPicture first ask for runtime
 * permission through TedPermission. On grant, each makes a fresh timestamped output file in
 * newFile and starts the camera or the picker for a result. The host Activity must forward its
 * results to onActivityResult: the camera and picker results launch UCrop2Activity through a corp
 * overload, and the crop result hands newFile to the listener or reports a cancel. The camera
 * writes to the fixed path from getFile, while the crop always writes to newFile. isShowMini,
 * isCustomDio and map shape the crop settings, so they must be set before the result arrives.
 */
package mega.sdbean.com.assembleinningsim.common.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.ucrop.UCrop2Activity;

/**
 * Description: 照片相关工具
 */

public class PhotoUtils
{
    private final String tag = PhotoUtils.class.getSimpleName();

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them together with
     * UCrop.REQUEST_CROP, so they must stay distinct from it and from any other codes the host
     * activity uses.
     */
    public static final int INTENT_CROP = 2;
    public static final int INTENT_TAKE = 3;
    public static final int INTENT_SELECT = 4;
    /**
     * Holds the listener from the latest takePicture or selectPicture call; each call overwrites
     * it.
     */
    private PermissionListener permissionListener;
    private OnPhotoResultListener onPhotoResultListener;
    /**
     * Crop output target, recreated by initFile at construction and on each permission grant, and
     * handed to the listener after a successful crop.
     */
    private File newFile;
    /**
     * When true, corp passes the ucrop_ic_undone1 and ucrop_ic_done1 drawables as the crop toolbar
     * icons; it is set through setImage.
     */
    private boolean isShowMini = false;
    /**
     * When true, corp reads the aspect ratio, quality and max size from map instead of the 1:1
     * ratio and the 300x300 defaults.
     */
    private boolean isCustomDio = false;
    /**
     * Relative path of the camera capture file, which getFile joins under either the external
     * storage root or the cache directory.
     */
    public static final String CROP_FILE_NAME = "/mega/mega_pic.jpg";
    /**
     * Crop options keyed by the ucrop extra names. With isCustomDio set it must hold AspectRatioX
     * and AspectRatioY, because corp unboxes those two values without a null check.
     */
    private Map<String, Integer> map;

    public boolean isCustomDio() {
        return isCustomDio;
    }

    public void setCustomDio(boolean customDio) {
        isCustomDio = customDio;
    }

    public Map<String, Integer> getMap() {
        return map;
    }

    public void setMap(Map<String, Integer> map) {
        this.map = map;
    }

    /**
     * 照片结果回调接口
     */


    public interface OnPhotoResultListener
    {
        /**
         * 获取照片
         *
         * @param file
         */
        void onPhotoResult(File file);

        void onPhotoCancel();
    }

    /**
     * Calls initFile at once, so the /mega/ directory and an empty timestamped newFile exist from
     * construction on.
     */
    public PhotoUtils(OnPhotoResultListener onPhotoResultListener)
    {
        this.onPhotoResultListener = onPhotoResultListener;
        initFile();
    }

    /**
     * Asks for CAMERA permission, then launches a capture intent whose EXTRA_OUTPUT is buildUri,
     * so the photo lands at getFile's path and not at newFile. A denial, a missing camera app or
     * an exception ends silently, and no listener callback fires.
     */
    public void takePicture(final Activity activity)
    {

        permissionListener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                try
                {
                    initFile();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    Log.e("tag2", new File(buildUri(activity).getPath()).getAbsolutePath());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, buildUri(activity));
                    // These grant flags let the camera app write through the FileProvider content
                    // Uri that buildUri returns on Android 7.0 and later.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (!isIntentAvailable(activity, intent))
                    {
                        return;
                    }
                    activity.startActivityForResult(intent, INTENT_TAKE);
                } catch (Exception e)
                {
                    e.printStackTrace();

                }
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions)
            {

            }

        };
        TedPermission.with(activity)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("如果拒绝权限，将不能更新应用\n\n请点击 [设置] > [权限]")
                .setPermissions(Manifest.permission.CAMERA)
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设置")
                .check();
    }

    /**
     * Asks for storage read and write permission, then opens the gallery picker for any image
     * type; the chosen image's Uri comes back as data in onActivityResult. As in takePicture, a
     * denial or no matching app produces no callback.
     */
    @SuppressLint("InlinedApi")
    public void selectPicture(final Activity activity)
    {
        permissionListener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {

                try
                {
                    initFile();
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    if (!isIntentAvailable(activity, intent))
                    {
                        return;
                    }
                    activity.startActivityForResult(intent, INTENT_SELECT);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions)
            {

            }
        };
        TedPermission.with(activity)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("如果拒绝权限，将不能更新应用\n\n请点击 [设置] > [权限]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设置")
                .check();
    }


    /**
     * Wraps getFile in a Uri. On API 24 and up it is a content Uri from FileProvider with the
     * authority packageName + ".provider", which needs a provider declared under that authority;
     * below that it is a plain file Uri.
     */
    public Uri buildUri(Activity activity)
    {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {//如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", getFile(activity));
        } else
        {    //否则使用Uri.fromFile(file)方法获取Uri
            imageUri = Uri.fromFile(getFile(activity));
        }
        return imageUri;
    }

    /**
     * Picks the capture file location. With external storage mounted the result is <external
     * root>/mega/mega_pic.jpg, otherwise <cache dir>/mega/mega_pic.jpg; the leading slash in
     * CROP_FILE_NAME is simply joined as part of the child path.
     */
    public File getFile(Activity activity)
    {
        File output=null;
        //如果有sd卡就建在sd卡根目录下,否则建在缓存目录下
        if(PhotoUtils.checkSDCard()){
            output = new File(Environment.getExternalStorageDirectory(),
                    CROP_FILE_NAME);
        }else{
            output = new File(activity.getCacheDir(),
                    CROP_FILE_NAME);
        }
        return output;
    }

    /**
     * True when at least one activity resolves the intent. Callers check it so they can skip
     * startActivityForResult when nothing would handle the intent.
     */
    protected boolean isIntentAvailable(final Activity activity, final Intent intent)
    {
        return activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
                .size() > 0;
    }

    public void setImage(boolean b) {
        isShowMini = b;
    }


    /**
     * Starts UCrop2Activity to crop the camera file into newFile, passing the settings under
     * ucrop's extra keys. It returns false when no activity resolves or the launch throws, and
     * onActivityResult turns that false into onPhotoCancel.
     */
    private boolean corp(Activity activity, File file)
    {

        // Plain file Uris are passed to the crop screen on every API level, unlike buildUri, which
        // switches to FileProvider.
        Uri sourceUri = Uri.fromFile(file);
        Uri destinationUri = Uri.fromFile(newFile);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClass(activity, UCrop2Activity.class);

        Bundle bundle = new Bundle();
        if (isShowMini) {
            bundle.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",R.drawable.ucrop_ic_undone1);
            bundle.putInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.ucrop_ic_done1);
        }
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        // The default max output size is 300x300, and each axis is overridden only by a non-null,
        // non-zero map value.
        int x=300;
        int y=300;
        // Uses a square frame by default; custom mode reads the ratio from map, so X 16 with Y 9
        // gives a 16:9 frame.
        if (!isCustomDio) {
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX",1);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY",1);

        }else {
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", map.get("com.yalantis.ucrop.AspectRatioX"));
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", map.get("com.yalantis.ucrop.AspectRatioY"));
            // The compression quality extra is sent only for a non-zero map value; otherwise no
            // quality extra is put in the bundle.
            if (map.get("com.yalantis.ucrop.CompressionQuality")!=null && map.get("com.yalantis.ucrop.CompressionQuality")!=0)
            bundle.putInt("com.yalantis.ucrop.CompressionQuality",map.get("com.yalantis.ucrop.CompressionQuality"));
            if (map.get("com.yalantis.ucrop.MaxSizeX")!=null && map.get("com.yalantis.ucrop.MaxSizeX")!=0)
            x=map.get("com.yalantis.ucrop.MaxSizeX");
            if (map.get("com.yalantis.ucrop.MaxSizeY")!=null && map.get("com.yalantis.ucrop.MaxSizeY")!=0)
            y=map.get("com.yalantis.ucrop.MaxSizeY");
        }
        // Sets a lower bound of 10 per axis. A map MaxSizeX of 5 or -20 ends up as 10, while 0
        // keeps 300 because zero is skipped above.
        if (y<10)
            y=10;
        if (x<10)
            x=10;
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", x);
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", y);
        intent.putExtras(bundle);

        if (!isIntentAvailable(activity, intent))
        {
            return false;
        }
        try
        {
            // Uses UCrop.REQUEST_CROP, so the result comes back through that case of
            // onActivityResult.
            activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Same crop launch as the File overload, except that the input is the picker's Uri exactly as
     * received rather than a Uri built from a file.
     */
    private boolean corp(Activity activity, Uri uri)
    {

        Uri destinationUri = Uri.fromFile(newFile);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClass(activity, UCrop2Activity.class);

        Bundle bundle = new Bundle();
        if (isShowMini) {
            bundle.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",R.drawable.ucrop_ic_undone1);
            bundle.putInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.ucrop_ic_done1);
        }
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        int x=300;
        int y=300;
        if (!isCustomDio) {
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX",1);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY",1);
        }else {
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", map.get("com.yalantis.ucrop.AspectRatioX"));
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", map.get("com.yalantis.ucrop.AspectRatioY"));
            if (map.get("com.yalantis.ucrop.CompressionQuality")!=null && map.get("com.yalantis.ucrop.CompressionQuality")!=0)
            bundle.putInt("com.yalantis.ucrop.CompressionQuality",map.get("com.yalantis.ucrop.CompressionQuality"));
            if (map.get("com.yalantis.ucrop.MaxSizeX")!=null && map.get("com.yalantis.ucrop.MaxSizeX")!=0)
            x=map.get("com.yalantis.ucrop.MaxSizeX");
            if (map.get("com.yalantis.ucrop.MaxSizeY")!=null && map.get("com.yalantis.ucrop.MaxSizeY")!=0)
            y=map.get("com.yalantis.ucrop.MaxSizeY");
        }
        if (y<10)
            y=10;
        if (x<10)
            x=10;
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", x);
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", y);
        intent.putExtras(bundle);

        if (!isIntentAvailable(activity, intent))
        {
            return false;
        }
        try
        {
            activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * The INTENT_TAKE case goes on only when resultCode is OK and the target file exists. With no
     * listener set, every result is dropped after logging.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        if (null == onPhotoResultListener)
            Log.e(tag, "onPhotoResultListener is not null");
        else
        {
            switch (requestCode)
            {
                case INTENT_TAKE:
                    // Both getFile calls resolve the same path, and a false from corp falls
                    // through to onPhotoCancel.
                    if (resultCode == Activity.RESULT_OK && getFile(activity).exists() && corp(activity, getFile(activity)))
                    {
                        return;
                    }
                    onPhotoResultListener.onPhotoCancel();
                    break;
                case INTENT_CROP:

                    // Delivers newFile only when the capture file at getFile exists; a non-OK
                    // result or a missing file produces no callback at all.
                    if (resultCode == Activity.RESULT_OK)
                    {
                        if (getFile(activity).exists())
                        {
                            onPhotoResultListener.onPhotoResult(newFile);
                        }
                    }
                    break;
                case INTENT_SELECT:
                    // There is no resultCode check here: a cancelled pick shows up as missing data
                    // or a missing Uri, which leads to onPhotoCancel.
                    if ( data != null && data.getData() != null && (corp(activity, data.getData())))
                    {
                        return;
                    }
                    onPhotoResultListener.onPhotoCancel();
                    break;
                case UCrop.REQUEST_CROP:
                    if (resultCode == Activity.RESULT_OK)
                    {
                        // newFile was the OutputUri given in corp, so the listener receives that
                        // file.
                        UCrop.getOutput(data);
                        onPhotoResultListener.onPhotoResult(newFile);
                    } else
                    {
                        onPhotoResultListener.onPhotoCancel();
                    }
                    break;
            }
        }
    }



    /**
     * Clear cached cropped image file
     *
     * @param cropFile
     * @return {@code true} if the file is successful deleted.
     * {@code false} if file path is {@code null}, the file does not exist or delete failed.
     */
    public boolean clearCropFile(File cropFile)
    {
        if (cropFile == null)
        {
            return false;
        }
        File f = new File(cropFile.getPath());
        if (f.exists())
        {
            boolean ret = f.delete();
            if (ret)
                Log.i(tag, "Cached crop file cleared.");
            else
                Log.e(tag, "Failed to clear cached crop file.");
            return ret;
        } else
        {
            Log.w(tag, "Trying to clear cached crop file but it does not exist.");
        }
        return false;
    }

    /**
     * Creates /mega/ under the external storage root with mkdir, which requires the root itself to
     * exist. It then names newFile from the current milliseconds, for example
     * /mega/1234567890123.jpg, deletes any file already there and creates it empty. Unlike
     * getFile, this always uses external storage whether or not checkSDCard holds. An IOException
     * is only printed, which leaves newFile pointing at a file that may not exist.
     */
    private void initFile()
    {
        // 判断文件夹是否存在,如果不存在则创建文件夹
        File file = new File(Environment.getExternalStorageDirectory() + "/mega/");
        if (!file.exists())
            file.mkdir();// 创建文件夹
        newFile = new File(Environment.getExternalStorageDirectory() + "/mega/" + System.currentTimeMillis() + ".jpg");
        if (newFile.exists())
        {
            newFile.delete();
        }
        if (!newFile.exists() || !newFile.isDirectory())
        {
            try
            {
                newFile.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public OnPhotoResultListener getOnPhotoResultListener()
    {
        return onPhotoResultListener;
    }

    public void setOnPhotoResultListener(OnPhotoResultListener onPhotoResultListener)
    {
        this.onPhotoResultListener = onPhotoResultListener;
    }

    /**
     * True only for the MEDIA_MOUNTED state; a read-only mount or any other state counts as no
     * card.
     */
    public static boolean checkSDCard()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
