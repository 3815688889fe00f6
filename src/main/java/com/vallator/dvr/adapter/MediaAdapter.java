/*
 * Lists media files in a RecyclerView as date header rows, file rows and one load-more footer
 * after the data. Row kinds come from each BaseBrowser's itemType (1 date, 2 file), with 3
 * reserved for the footer, and onCreateViewHolder inflates the matching holder. File rows load
 * pictures with Glide and show selection, download, size and time details according to viewMode
 * and showDuration. Thumbnail downloads run as ThumbnailLoadTasks tracked in a static map keyed by
 * local cache path, which also drives the app-wide DvrApp.isLoadThumb flag.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.ait_wifi_lib.bean.TitleBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.utils.BitmapUtils;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.base.core.config.DvrConfig;
import app.dvr.helper.FileNameUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DvrMediaAdapter";
    /**
     * Footer states for setFooterState; onBindViewHolder has no case for STATE_ERROR, so it falls
     * to the default and changes nothing.
     */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_END = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_NO_MORE = 5;
    private int footerState = STATE_HIDDEN;
    private int fileType;

    /**
     * Shared by the adapter and set from the arrow's drawable whenever a FooterViewHolder is
     * created, which happens before the footer is first bound.
     */
    AnimationDrawable loadingAnimation;

    private Context context;
    private OnMediaClickListener clickListener;
    private OnMediaLongClickListener mediaLongClickListener;
    private List<BaseBrowser> browsers;
    /**
     * 2 shows a transparent description strip without size text; any other value gives a black
     * strip with size text and, with showDuration, the duration.
     */
    private int viewMode = 2;
    private boolean showDuration = false;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.dvr_ic_launcher)
            .showImageForEmptyUri(R.drawable.dvr_ic_launcher)
            .showImageOnFail(R.drawable.dvr_ic_launcher)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .considerExifParams(true)
            .build();
    /**
     * Static, so pending tasks are shared by all MediaAdapter instances; keying by cache path
     * keeps at most one download per thumbnail.
     */
    private static Map<String, ThumbnailLoadTask> thumbnailTasks;


    public MediaAdapter(List<BaseBrowser> browsers, Context context, OnMediaClickListener clickListener) {
        this.browsers = browsers;
        this.context = context;
        this.clickListener = clickListener;
        // Created only on the first construction; later adapters reuse the same map and any tasks
        // still in it.
        if (thumbnailTasks == null) {
            thumbnailTasks = new HashMap<>();
            thumbnailTasks.clear();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has count 1.
        return browsers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Data positions take the browser's itemType and the last position is the footer; with 5
        // browsers the count is 6, positions 0 to 4 are data and 5 returns 3.
        if (position <= getItemCount() - 2) {
            return getBrowser(position).itemType;
        } else {
            return 3;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MediaViewHolder) {
            final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            // Media holders are created only for type 2, so the browser at this position is
            // expected to be a FileBrowser.
            final FileBrowser browser = (FileBrowser) getBrowser(position);

            // downLoadStatus 1 shows the download status label; any other value hides it.
            if (browser.downLoadStatus == 1) {
                mediaHolder.downloadStatusText.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.downloadStatusText.setVisibility(View.GONE);
            }
            // JPG files load straight from filePath; other files prefer thumbPath and fall back to
            // filePath, both center-cropped.
            if (browser.filePath.toLowerCase().endsWith(".jpg")) {
                Glide.with(context).asBitmap().load(browser.filePath).into(mediaHolder.mediaImage);
            } else {
                if (browser.thumbPath != null) {
                    Glide.with(context).asBitmap().load(browser.thumbPath).centerCrop().into(mediaHolder.mediaImage);
                } else {
                    Glide.with(context).asBitmap().load(browser.filePath).centerCrop().into(mediaHolder.mediaImage);
                }
            }
            if (browser.showSelector) {
                mediaHolder.selectorIcon.setVisibility(View.VISIBLE);
                if (browser.selector) {
                    mediaHolder.selectorIcon.setImageResource(R.mipmap.dvr_image_selected);
                } else {
                    mediaHolder.selectorIcon.setImageResource(R.mipmap.dvr_image_unselected);
                }
            } else {
                mediaHolder.selectorIcon.setVisibility(View.GONE);
            }


            if (viewMode == 2) {
                mediaHolder.descriptionLayout.setVisibility(View.VISIBLE);
                mediaHolder.videoSizeText.setVisibility(View.GONE);
                // Mode 2 uses a fully transparent strip; other modes use opaque black.
                mediaHolder.descriptionLayout.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
            } else {

                mediaHolder.descriptionLayout.setBackground(new ColorDrawable(Color.parseColor("#000000")));
                // With showDuration the size text carries the duration too, so sSize 12MB and
                // sTime 00:30 show 12MB(00:30); an empty size uses INVISIBLE so the layout keeps
                // its space.
                if (showDuration) {
                    if (!TextUtils.isEmpty(browser.sSize)) {
                        mediaHolder.videoSizeText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(browser.sTime)) {
                            mediaHolder.videoSizeText.setText(String.format("%s(%s)", browser.sSize, browser.sTime));
                        } else {
                            mediaHolder.videoSizeText.setText(browser.sSize);
                        }

                    } else {
                        mediaHolder.videoSizeText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(browser.sSize)) {
                        mediaHolder.videoSizeText.setVisibility(View.VISIBLE);
                        mediaHolder.videoSizeText.setText(browser.sSize);
                    } else {
                        mediaHolder.videoSizeText.setVisibility(View.INVISIBLE);
                    }
                }


            }


            // The listeners capture this bind's position and browser and are replaced on every
            // bind, since holders are recycled.
            mediaHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onMediaClick(v, position, browser);
                }
            });
            mediaHolder.root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mediaLongClickListener != null)
                        mediaLongClickListener.onMediaLongClick(view, position, browser);
                    // Returning true consumes the long press even without a listener, so no click
                    // follows it.
                    return true;
                }
            });
            if (showDuration) {
                mediaHolder.timeText.setVisibility(View.GONE);
            } else {
                mediaHolder.timeText.setVisibility(View.VISIBLE);
                // Parses the creation time from the name after the last slash and shows its second
                // space-separated part; with showDuration the time is hidden instead.
                mediaHolder.timeText.setText(FileNameUtil.parseCreateTime(browser.fileName.substring(browser.fileName.lastIndexOf("/") + 1)).split(" ")[1]);
            }
            mediaHolder.downloadDescText.setVisibility(View.GONE);
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            TitleBrowser browser = (TitleBrowser) getBrowser(position);
            dateViewHolder.dateText.setText(browser.dateTitle);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Each state sets visibility explicitly because the footer holder is reused between
            // binds.
            switch (footerState) {
                case STATE_HIDDEN:
                    footerHolder.rootView.setVisibility(View.GONE);
                    loadingAnimation.stop();
                    break;
                case STATE_END:
                    footerHolder.rootView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
                case STATE_LOADING:
                    footerHolder.rootView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.arrowIcon.setVisibility(View.VISIBLE);
                    // The loading cue is the animated arrow with the pull-up tip; the progress bar
                    // stays hidden.
                    loadingAnimation.start();
                    footerHolder.tipText.setText(context.getResources().getString(R.string.dvr_pull_up_loading_more));
                    break;
                case STATE_STOPPED:
                    loadingAnimation.stop();
                    footerHolder.rootView.setVisibility(View.GONE);
                    break;
                case STATE_NO_MORE:
                    footerHolder.rootView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 3 yields null, so itemType values must stay within
        // those.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View full = LayoutInflater.from(context).inflate(R.layout.dvr_media_item_image, parent, false);
            holder = new MediaViewHolder(full);
        } else if (viewType == 1) {
            View date = LayoutInflater.from(context).inflate(R.layout.dvr_media_item_date, parent, false);
            holder = new DateViewHolder(date);
        } else if (viewType == 3) {
            holder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_loadmore_footer, parent, false));
        }

        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView mediaImage;
        ImageView selectorIcon;
        TextView timeText;
        View coverView;
        TextView downloadStatusText;
        View descriptionLayout;

        TextView videoSizeText;
        TextView downloadDescText;


        /**
         * Looks up each child view once so binding needs no repeated findViewById.
         */
        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            mediaImage = itemView.findViewById(R.id.iv_media_image);
            selectorIcon = itemView.findViewById(R.id.iv_selector);
            timeText = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.item_cover);
            downloadStatusText = itemView.findViewById(R.id.tv_download_status);
            descriptionLayout = itemView.findViewById(R.id.ll_video_description);
            videoSizeText = itemView.findViewById(R.id.tv_video_size);
            downloadDescText = itemView.findViewById(R.id.tv_download_desc);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);

        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ProgressBar progressBar;
        TextView tipText;
        ImageView arrowIcon;

        public FooterViewHolder(View view) {
            super(view);
            rootView = view;
            progressBar = view.findViewById(R.id.progressBar);
            tipText = view.findViewById(R.id.tv_load_more_tip);
            arrowIcon = view.findViewById(R.id.iv_down_arrow);
            // The arrow drawable in dvr_loadmore_footer must be an AnimationDrawable or this cast
            // throws; each new footer holder replaces the shared loadingAnimation.
            loadingAnimation = (AnimationDrawable) arrowIcon.getDrawable();
        }
    }

    private BaseBrowser getBrowser(int position) {
        // The footer position has no browser, so callers pass only data positions.
        return browsers.get(position);
    }

    public interface OnMediaClickListener {
        void onMediaClick(View view, int position, FileBrowser browser);
    }

    public void setOnMediaLongClickListener(OnMediaLongClickListener mediaLongClickListener) {
        this.mediaLongClickListener = mediaLongClickListener;
    }

    public interface OnMediaLongClickListener {
        void onMediaLongClick(View view, int position, FileBrowser browser);
    }

    /**
     * Takes effect on the next bind; callers must notify the adapter for visible rows to change.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setShowDuration(boolean showDuration) {
        this.showDuration = showDuration;
    }

    public boolean hasPendingThumbnails() {
        // A pending task also sets DvrApp.isLoadThumb to true; an empty map leaves the flag as it
        // is.
        LogUtils.d(thumbnailTasks.size() + "------isExitTask");
        if (thumbnailTasks.size() > 0) {
            DvrApp.isLoadThumb = true;
            return true;
        } else {
            return false;
        }
    }

    public void refreshData(List<BaseBrowser> list) {
        // A null list is ignored; otherwise the adapter's own list is emptied and refilled in
        // place, then every row rebinds.
        if (list == null) return;
        browsers.clear();
        browsers.addAll(list);
        LogUtils.log(TAG, "refreshData: dataList---" + list.size());
        notifyDataSetChanged();
    }

    /**
     * Shows a cached thumbnail when one exists, otherwise starts at most one download per cache
     * path; the cache file inside AppConstants.THUMBNAIL_DIR is named after thumbPath, or after
     * fileName when thumbPath is empty.
     */
    private void loadThumbnail(int position, FileBrowser browser, final ImageView imageView) {

        if (TextUtils.isEmpty(browser.thumbPath)) {
            browser.thumbPath = browser.fileName;
        }
        String tmpFileName = AppConstants.THUMBNAIL_DIR + File.separator + FileUtils.getFileName(browser.thumbPath);
        String destName = "/storage/emulated/0/DVR-N3/.thumbnails/FILE200326-181305-000833F.ts";
        FileUtils.resolvePath(destName);
        // Once hadThumbnail is set, later calls skip the file check and load straight from the
        // cache path.
        if (browser.hadThumbnail || FileUtils.fileExists(tmpFileName)) {
            Glide.with(context).asBitmap().load(tmpFileName).into(imageView);
            browser.hadThumbnail = true;
            return;
        }

        // Skipped when a task for this cache path is already queued or running.
        if (!thumbnailTasks.containsKey(tmpFileName)) {
            ThumbnailLoadTask task = new ThumbnailLoadTask(browser, tmpFileName);
            thumbnailTasks.put(tmpFileName, task);
            task.execute();
        }

    }

    /**
     * Same as refreshData: the rows become the given list.
     */
    public void setData(List<BaseBrowser> list) {
        refreshData(list);
    }

    /**
     * The kind of files listed (1 videos), as the fragment sets it.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Rebinds every row, not only the footer.
        notifyDataSetChanged();
    }

    public void cancelThumbnailTasks() {
        if (thumbnailTasks != null) {
            for (ThumbnailLoadTask task : thumbnailTasks.values()) {
                // cancel(false) lets running downloads finish, but a cancelled AsyncTask skips
                // onPostExecute, so these tasks never remove themselves; the map is cleared and
                // the flag reset here instead.
                task.cancel(false);
            }
            thumbnailTasks.clear();
            DvrApp.isLoadThumb = false;
        }
    }

    // Downloads a thumbnail from the device and saves it to the local cache path.
    class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The row whose hadThumbnail is set once the download succeeds.
         */
        private FileBrowser browser;
        /**
         * Local cache path, and also this task's key in thumbnailTasks.
         */
        private String savePath;
        private String filePath;

        public ThumbnailLoadTask(FileBrowser browser, String savePath) {
            this.browser = browser;
            // With DvrConfig.cachedState 1, JPG and JPEG files download the full image; all other
            // cases use the thumbPath URL.
            if (DvrConfig.cachedState == 1) {
                if (browser.filePath.toUpperCase().endsWith(".JPG") || browser.filePath.toUpperCase().endsWith(".JPEG")) {
                    filePath = browser.filePath;
                } else {
                    filePath = browser.thumbPath;
                }
            } else {
                filePath = browser.thumbPath;
            }
            this.savePath = savePath;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Raised from the worker thread while the download runs.
            DvrApp.isLoadThumb = true;
            Bitmap shot = decodeBitmap(filePath);
            // A failed download or decode yields null, so nothing is written.
            if (shot != null)
                BitmapUtils.saveBitmap(shot, savePath);
            return shot;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                browser.hadThumbnail = true;
                // Rebinds all rows so the newly cached thumbnail shows.
                notifyDataSetChanged();
            }
            // Removed whether or not the download worked, so a failed thumbnail can be requested
            // again; the flag clears when the last task finishes.
            thumbnailTasks.remove(savePath);
            if (thumbnailTasks.size() <= 0) {
                DvrApp.isLoadThumb = false;
            }
        }

        private Bitmap decodeBitmap(String urlStr) {
            URL url;
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();
                // Both timeouts are 10000 ms, so a stalled connection fails after about ten
                // seconds per phase.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // Runs in finally so the connection is released on both success and failure.
                    connection.disconnect();
                }
            }
            return bitmap;
        }

    }
}
