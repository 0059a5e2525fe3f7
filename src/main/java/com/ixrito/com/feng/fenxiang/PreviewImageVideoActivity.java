/*
 * Reads the media list from the intent once in onCreate and builds one ImageView per item through
 * the inner PagerAdapter. A "n/total" label follows the selected page. The same list backs the
 * adapter, startIndex and showIndex. A PagerAdapter whose count changes without
 * notifyDataSetChanged makes ViewPager throw, so the list must not change after the adapter is
 * set.
 */
package com.ixrito.com.feng.fenxiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.base.VideoActivity;
import com.ixrito.common.model.FXListInfo;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a shared post's media (extra "info"), opened at the tapped media (extra
 * "mdia_info", as its sender spells it; extra "position" when it is not found). Images are shown;
 * a video (type 3 or 4) shows its cover and plays when tapped.
 */
public class PreviewImageVideoActivity extends FNBaseActivity {
    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_MEDIA_INFO = "mdia_info";

    /**
     * Filled only in onCreate; the adapter reads it directly rather than holding a copy.
     */
    private final List<FXListInfo.MediaVoListBean> mediaList = new ArrayList<>();
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image_video);
        FXListInfo info = (FXListInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        FXListInfo.MediaVoListBean media = (FXListInfo.MediaVoListBean) getIntent().getSerializableExtra(EXTRA_MEDIA_INFO);
        // A post's whole media list wins and the single tapped item is the fallback. With neither,
        // the pager has no pages and the label is empty.
        if (info != null && info.getMediaVoList() != null) {
            mediaList.addAll(info.getMediaVoList());
        } else if (media != null) {
            mediaList.add(media);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvIndex = findViewById(R.id.tv_index);
        ViewPager pager = findViewById(R.id.vp_preview);
        pager.setAdapter(new MediaPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int start = startIndex(media, getIntent().getIntExtra(EXTRA_POSITION, 0));
        // Jumps without animation; the label is set directly below, since selecting the starting
        // page this way need not call onPageSelected.
        pager.setCurrentItem(start, false);
        showIndex(start);
    }

    /**
     * Matches the tapped media by URL first and takes the first equal entry. Otherwise it uses the
     * position extra when it is in range, else 0. For example, with 3 items, no match and position
     * 5, the pager opens at 0.
     */
    private int startIndex(FXListInfo.MediaVoListBean media, int position) {
        if (media != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                String url = mediaList.get(i).getMediaUrl();
                if (url != null && url.equals(media.getMediaUrl())) return i;
            }
        }
        return position >= 0 && position < mediaList.size() ? position : 0;
    }

    private void showIndex(int position) {
        // Shows one-based positions: index 1 of 3 items reads "2/3".
        tvIndex.setText(mediaList.isEmpty() ? "" : (position + 1) + "/" + mediaList.size());
    }

    /**
     * Types 3 and 4 are the video kinds; every other type is shown as an image.
     */
    private static boolean isVideo(FXListInfo.MediaVoListBean media) {
        return media.getType() == 3 || media.getType() == 4;
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own ImageView, which is the object instantiateItem
            // returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each call creates a fresh ImageView and destroyItem removes it, so page views are
            // never reused.
            FXListInfo.MediaVoListBean media = mediaList.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setContentDescription(isVideo(media) ? "播放视频" : "图片");
            // A video page shows its cover image; the video itself plays only in VideoActivity.
            GlideUtils.loadImageOrGif(container.getContext(), isVideo(media) ? media.getCoverMapUrl() : media.getMediaUrl(),
                    imageView, null, R.drawable.goods_placeholder);
            // Tapping a video opens VideoActivity with its media URL under "url"; tapping an image
            // closes the preview.
            imageView.setOnClickListener(v -> {
                if (isVideo(media)) {
                    startActivity(new Intent(PreviewImageVideoActivity.this, VideoActivity.class).putExtra("url", media.getMediaUrl()));
                } else {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
