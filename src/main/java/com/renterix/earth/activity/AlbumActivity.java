/*
 * Shows a user's photo album in a grid. Photos can be added when the Flag extra is true, and
 * deleted when the album belongs to the current user. onCreate reads the user id from the Content
 * extra and loads the album. A tap opens the slide viewer at that position, and a confirmed long
 * tap deletes the photo. Adding runs as a chain of results: the menu activity picks camera or
 * gallery, each path writes a file at photoPath, and requestAddAlbum uploads it and reloads the
 * album. photoPath is the state shared across these steps, so it is kept in the saved instance
 * state between launch and result.
 */
package com.renterix.earth.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.renterix.core.component.DataAdapter;
import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestAddPhoto;
import com.renterix.earth.business.request.user.RequestAlbum;
import com.renterix.earth.business.request.user.RequestDeletePhoto;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponseAlbum;
import com.renterix.earth.componet.AbstractDialog;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.componet.MessageDialog;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.constant.FileHelper;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    /**
     * Request codes for the three startActivityForResult calls; onActivityResult dispatches on
     * them.
     */
    private static final int RequestCodeAddPhoto = 1;
    private static final int RequestCodeTakePhoto = 2;
    private static final int RequestCodePickPicture = 3;
    @InjectView(R.id.gv_photo)
    protected GridView gvPhoto;
    @InjectView(R.id.pb_loading)
    protected ProgressBar pbLoading;
    private DataAdapter<ResponseAlbum.ImageEntity> adapter;
    /**
     * The list from the last album load, passed whole to the slide viewer so that a grid position
     * indexes into it.
     */
    private ArrayList<ResponseAlbum.ImageEntity> images;
    /**
     * Target file for the next upload, chosen before the camera or gallery starts and read when
     * its result arrives.
     */
    private String photoPath;
    /**
     * Owner of the shown album, from the Content extra; 0 when absent, in which case requestAlbum
     * loads nothing.
     */
    private int userId;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A camera or gallery answer may reach an activity the system has recreated meanwhile.
        if (savedInstanceState != null)
        {
            photoPath = savedInstanceState.getString("PhotoPath");
        }
        setTitle("相册");
        addNavigationBarItems();
        // userId must be set before the isMyself check below and before requestAlbum.
        userId = getIntent().getIntExtra("Content", 0);
        adapter = new DataAdapter<>(this, new DataAdapter.IViewCreator<ResponseAlbum.ImageEntity>()
        {
            @Override
            public int getLayoutId()
            {
                return R.layout.view_photo_big_item;
            }

            @Override
            public void bindDataToView(View view, ResponseAlbum.ImageEntity data, int position)
            {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                ImageLoader.getInstance().displayImage(data.getThumb_url(), imageView, Constants.imageOptions);
            }
        });
        gvPhoto.setAdapter(adapter);
        gvPhoto.setOnItemClickListener(this);
        if (isMyself())
        {
            gvPhoto.setOnItemLongClickListener(this);
        }
        requestAlbum();
    }

    private void addNavigationBarItems()
    {
        addLeftNavigationBarItem(getNavigationBarItemBack());
        // The add button depends only on the Flag extra, not on whether the album is the current
        // user's.
        if (getIntent().getBooleanExtra("Flag", false))
        {
            NavigationBarItem navigationBarItem = new NavigationBarItem(null, R.mipmap.icon_add_photo);
            navigationBarItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener()
            {
                @Override
                public void onNavigationBarItemClick(NavigationBarItem item)
                {
                    onAddPhoto();
                }
            });
            addRightNavigationBarItem(navigationBarItem);
        }
    }

    private void onAddPhoto()
    {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        // The order of these entries fixes the returned index: onGetPhotoResult treats 0 (the
        // first entry) as the camera and any other index as the gallery.
        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add("从相机拍照");
        menuItems.add("从相册选择");
        intent.putExtra("Content", menuItems);
        startActivityForResult(intent, RequestCodeAddPhoto);
    }

    private void requestAlbum()
    {
        if (userId == 0)
        {
            return;
        }
        showLoading();
        RequestAlbum request = new RequestAlbum();
        request.setUser_id(userId);
        BusinessManager.instance().post(request, new IResponseListener()
        {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response)
            {
                dismissLoading();
                // Copies the response's images into a new list that is handed to the adapter and
                // later to the slide viewer.
                images = new ArrayList<>(((ResponseAlbum) response).getImages());
                adapter.setContent(images);
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message)
            {
                showEmpty();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The grid position is passed as SelectedIndex into images, so both must come from the
        // same load.
        Intent intent = new Intent(this, PictureSlideActivity.class);
        intent.putExtra("SelectedIndex", position);
        intent.putExtra("Content", images);
        startActivity(intent);
    }

    private boolean isMyself()
    {
        return userId == UserManager.instance().getUserId();
    }

    private void showLoading()
    {
        pbLoading.setVisibility(View.VISIBLE);
        gvPhoto.setVisibility(View.GONE);
    }

    private void dismissLoading()
    {
        pbLoading.setVisibility(View.GONE);
        gvPhoto.setVisibility(View.VISIBLE);
    }

    private void showEmpty()
    {
        pbLoading.setVisibility(View.GONE);
        gvPhoto.setVisibility(View.GONE);
    }

    private void onGetPhotoResult(Intent data)
    {
        if (data != null)
        {
            int index = data.getIntExtra("SelectedIndex", 0);
            if (index == 0)
            {
                takePhoto();
            }
            else
            {
                pickPicture();
            }
        }
    }

    private void takePhoto()
    {
        FileHelper.makeDir(Constants.ImagePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try
        {
            // The name puts the current millisecond count between the image directory and the
            // image type, so successive shots get distinct files. The path is set before launching
            // because the camera writes there through EXTRA_OUTPUT.
            photoPath = Constants.ImagePath + System.currentTimeMillis() + Constants.ImageType;
            Uri mImageCaptureUri = Uri.fromFile(new File(photoPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, RequestCodeTakePhoto);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void pickPicture()
    {
        FileHelper.makeDir(Constants.ImagePath);
        // The gallery returns a content Uri, not a file; this path is where onPickPhotoResult
        // copies the picked content.
        photoPath = Constants.ImagePath + System.currentTimeMillis() + Constants.ImageType;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, RequestCodePickPicture);
    }

    private void requestAddAlbum()
    {
        // An empty path, for example one not restored before a result arrived, is reported as a
        // failed upload instead of being sent.
        if (StringUtil.isEmpty(photoPath))
        {
            ToastUtil.toast(this, "上传图片失败！");
            return;
        }
        showLoadingDialog();
        RequestAddPhoto request = new RequestAddPhoto();
        // The file is sent under the form field name photo.
        request.addFileUpload("photo", new File(photoPath));
        BusinessManager.instance().post(request, new IResponseListener()
        {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response)
            {
                dismissLoadingDialog();
                ToastUtil.toast(AlbumActivity.this, "上传图片成功！");
                // Reloads the whole album rather than inserting locally, so the grid and images
                // both come from the server after the upload.
                requestAlbum();
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message)
            {
                dismissLoadingDialog();
                ToastUtil.toast(AlbumActivity.this, "上传图片失败！" + message);
            }
        });
    }

    /**
     * position is captured at long-click time. The album id of that item is sent and, on success,
     * the same index is removed locally without reloading.
     */
    private void requestDeletePhoto(final int position)
    {
        showLoadingDialog();
        RequestDeletePhoto request = new RequestDeletePhoto();
        request.setAlbum_id(adapter.getItem(position).getAlbum_id());
        BusinessManager.instance().post(request, new IResponseListener()
        {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response)
            {
                dismissLoadingDialog();
                adapter.removeWithIndex(position);
                ToastUtil.toast(AlbumActivity.this, "删除图片成功！");
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message)
            {
                dismissLoadingDialog();
                ToastUtil.toast(AlbumActivity.this, "删除图片失败！" + message);
            }
        });
    }

    private void onTakePhotoResult()
    {
        // The camera writes to photoPath itself, so only the path is checked here before
        // uploading.
        if (!StringUtil.isEmpty(photoPath))
        {
            requestAddAlbum();
        }
    }

    private void onPickPhotoResult(Intent data)
    {
        if (data != null)
        {
            // Copies the picked content into photoPath so it can be uploaded as a file. A failed
            // copy uploads nothing.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                 FileOutputStream fileOutputStream = new FileOutputStream(new File(photoPath)))
            {
                FileHelper.copyStream(inputStream, fileOutputStream);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ToastUtil.toast(this, "上传图片失败！");
                return;
            }
            requestAddAlbum();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved here and restored in onCreate, so a recreated activity still knows which file the
        // pending camera or gallery result targets.
        outState.putString("PhotoPath", photoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, is ignored, and photoPath keeps its value.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case RequestCodeAddPhoto:
                    onGetPhotoResult(data);
                    break;

                case RequestCodeTakePhoto:
                    onTakePhotoResult();
                    break;

                case RequestCodePickPicture:
                    onPickPhotoResult(data);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
    {
        MessageDialog messageDialog = MessageDialog.newInstance(this);
        messageDialog.setMessage("确定要删除此照片吗？");
        messageDialog.setListener(new AbstractDialog.OnDialogListener()
        {
            @Override
            public boolean onClickNegative(AbstractDialog dialog)
            {
                return false;
            }

            @Override
            public boolean onClickPositive(AbstractDialog dialog)
            {
                // Deletion is sent only after the positive button.
                requestDeletePhoto(position);
                return false;
            }
        });
        messageDialog.show();
        // Returning true consumes the long press, so the grid does not also fire onItemClick and
        // open the viewer.
        return true;
    }
}
