/*
 * Shows an image whose host is chosen from a stored environment setting, and saves that image to
 * the device album on a long press once storage permission is granted. A single flag field is
 * shared between the long-click listener and the asynchronous permission callback, and it stops a
 * second save after one has succeeded.
 */
package com.ixrito.com.feng.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixrito.com.R;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.ToastUtils;

import java.io.File;

public class CustomerServiceActivity extends AppCompatActivity {

    /**
     * Set to true just before a save and back to false when the save or the permission request
     * fails, so only a successful save blocks later long presses.
     */
    boolean isSave =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);

        ImageView imageView = findViewById(R.id.kefu_img);

        // The production environment loads the image from the production host
        String url = SPUtils.getString("current_environment",
                "https://api.app.example/api");
        // Any stored value containing the default address counts as the first environment,
        // including when nothing is stored, since the default is then returned.
        boolean isEm = url.contains("https://api.app.example/api");

        if(isEm){
            Glide.with(this).load("https://img.app.example/others/welfare.png").into(imageView);
        }else {
            Glide.with(this).load("https://img.test.app.example/others/welfare.png")
                    .into(imageView);
        }

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning true here and at the end consumes the long press, so no ordinary click
                // follows it.
                if(isSave){
                    ToastUtils.show("已经保存了");
                    return true;
                }



                PermissionUtils.requestPermissions(CustomerServiceActivity.this,
                        PermissionUtils.formartMessage("微信分享", "存储权限"), Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((b) -> {
                            if (b) {



                                // Reads the bitmap from whatever drawable the view holds when the
                                // callback runs; a null drawable means nothing is shown yet, so
                                // there is nothing to save.
                                BitmapDrawable nd= (BitmapDrawable) ((ImageView)v).getDrawable();
                                if (nd == null) {
                                    ToastUtils.show("保存失败");
                                    return;
                                }

                                isSave=true;
                                // The quality argument 80 has no effect for PNG, which
                                // Bitmap.compress treats as lossless.
                                File file =  ImageUtils.save2Album(nd.getBitmap(), Bitmap.CompressFormat.PNG,80,false);
                                if(file.exists()){
                                    ToastUtils.show("保存成功");
                                }else {
                                    ToastUtils.show("保存失败");
                                    isSave=false;
                                }

                            } else {
                                ToastUtils.show("获取权限失败");
                                isSave=false;
                            }
                        });
                return true;
            }
        });
    }
}
