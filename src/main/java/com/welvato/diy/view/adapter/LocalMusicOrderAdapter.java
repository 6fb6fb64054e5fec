/*
 * Lists local songs. Tapping a row expands it to show a trim seek bar and a use button, and plays
 * the chosen section on the shared static PlayAudioOrVideo through the single-thread executor.
 * Tapping the same row again collapses it and stops playback. Only one row is expanded at a time:
 * currentPosition and the pre* fields track it, and onBindViewHolder restores it after recycling
 * using the saved seek-bar coordinates lsx to ley. Pressing use on a row with no cached URL first
 * fetches an OSS signature over HTTP, then uploads the file with UploadImagesThread. That thread
 * reports back through this class's XUploadFilesCallback methods, which drive the upload dialog
 * and post the resulting URL on EventBus as a "music_data" Bundle. The URL is kept in the button's
 * tag, so the next press posts it directly.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.LocalMusicBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.utils.PlayAudioOrVideo;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.utils.views.CustomSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LocalMusicOrderAdapter extends RecyclerView.Adapter implements XUploadFilesCallback {

    private Context context;
    private List<LocalMusicBean> list_localMusicBean;
    private LayoutInflater layoutInflater;
    /**
     * Static, so each newly constructed adapter replaces the player for every instance.
     */
    public static PlayAudioOrVideo playAudioOrVideo;
    private float startPosition;
    private float endPosition;
    private Button preButton = null;
    private LinearLayout preLinearLayout = null;
    private ImageView preImageView = null;
    private Button preButtonUse = null;
    /**
     * -1 means no row is expanded.
     */
    private int currentPosition = -1;
    /**
     * An lsx of -1 means the seek bar has not been dragged since the current row was expanded.
     * lsy, lex and ley are only meaningful once lsx is set.
     */
    private float lsx = -1f, lsy, lex, ley;
    private ExecutorService executorSingleService;
    private UploadDialog uploadDialog;
    private LoadingDailog dailog;
    private UploadImgBean uploadImgBean;
    private LoadingDailog.Builder loadingDailog;
    private Button button_use;

    public LocalMusicOrderAdapter(Context context, List<LocalMusicBean> list, PlayAudioOrVideo audioOrVideo, ExecutorService executorSingleService) {
        this.context = context;
        this.list_localMusicBean = list;
        layoutInflater = LayoutInflater.from(context);
        LocalMusicOrderAdapter.playAudioOrVideo = audioOrVideo;
        this.executorSingleService = executorSingleService;

        // Created once per adapter and reused for every upload.
        uploadDialog = new UploadDialog(context, R.style.customDialog, R.layout.dialpg_uploadfile, 0, 1, "");
        loadingDailog = new LoadingDailog.Builder(context)
                .setCancelable(false)
                .setCancelOutside(false)
                .setShowMessage(false);
    }

    /**
     * Bound to the looper of the thread that constructs the adapter. A message with what 2 sets
     * the dialog progress to arg1, and an arg1 of 1 also marks the upload finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    uploadDialog.setCurrentImage(1);
                    uploadDialog.setMessage(msg.arg1);
                    if (msg.arg1 == 1) {
                        uploadDialog.setUploadFinish("上传完成");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_music_online, parent, false);

        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MusicHolder musicHolder = (MusicHolder) holder;
        // The position tag is compared with currentPosition further down to decide whether this
        // holder shows the expanded row.
        musicHolder.itemView.setTag(position);
        musicHolder.textView_name.setText(list_localMusicBean.get(position).getSong());
        // The tag is cleared on every bind, so a cached upload URL never carries over to another
        // song through a recycled holder. The song is uploaded again after its row is rebound.
        musicHolder.button_use.setTag(null);
        musicHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsgToChangeH5VideoMusicActivity();
                onItemClickListener.onItemClick(v, position);
                if (preButton != null) {
                    preButton.setVisibility(View.GONE);
                }
                if (preLinearLayout != null) {
                    preLinearLayout.setVisibility(View.GONE);
                }

                // Expanding a row starts its trim state fresh: no saved drag coordinates and a
                // start of 0.
                currentPosition = position;
                lsx = -1f;
                startPosition = 0;

                // Tapping the row that is already expanded collapses it, stops playback and clears
                // all tracking, leaving no row expanded.
                if (preButton != null && preButton == musicHolder.button_use) {
                    musicHolder.button_use.setVisibility(View.GONE);
                    musicHolder.linearLayout.setVisibility(View.GONE);
                    musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
                    playAudioOrVideo.stopMediaPlayer();

                    preButton = null;
                    preLinearLayout = null;
                    preImageView = null;
                    currentPosition = -1;

                } else {
                    musicHolder.button_use.setVisibility(View.VISIBLE);
                    musicHolder.linearLayout.setVisibility(View.VISIBLE);
                    musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);
                    if (preImageView != null) {
                        preImageView.setImageResource(R.mipmap.video_music3x);
                    }
                    preLinearLayout = musicHolder.linearLayout;
                    preButton = musicHolder.button_use;
                    preImageView = musicHolder.imageView_play;
                    // The player is reset on the UI thread, while setting the source and seeking
                    // run on the executor. Because the executor has a single thread, requests from
                    // quick successive taps run in tap order.
                    playAudioOrVideo.resetMediaPlayer();
                    executorSingleService.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                playAudioOrVideo.setDataSourceMediaPlay(list_localMusicBean.get(position).getPath());
                                // Seek-bar points are in seconds. A start of 12.5 seeks to 12500
                                // ms, and playback ends at 12500 + MUSIC_DURATION*1000 ms.
                                playAudioOrVideo.seekMediaPlayer((int) (musicHolder.customSeekBar.getStartPoint() * 1000));
                                playAudioOrVideo.setEndPoint((int) (musicHolder.customSeekBar.getStartPoint() * 1000) + CommonConstants.MUSIC_DURATION * 1000);
                            } catch (Exception e) {
                                Log.i("KFC", "文件出错");
                            }

                        }
                    });

                }

            }
        });

        // Rebinding the expanded row restores its visible controls and re-registers this holder's
        // views as the ones to collapse on the next tap.
        if ((int) musicHolder.itemView.getTag() == currentPosition) {
            musicHolder.button_use.setVisibility(View.VISIBLE);
            musicHolder.linearLayout.setVisibility(View.VISIBLE);
            musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);

            preLinearLayout = musicHolder.linearLayout;
            preButton = musicHolder.button_use;
            preImageView = musicHolder.imageView_play;

            playAudioOrVideo.setEndPoint((int) (startPosition * 1000 + CommonConstants.MUSIC_DURATION * 1000));

            // After a drag, the saved line coordinates are put back with setInit(true). Otherwise
            // the seek bar gets its default window.
            if (lsx != -1f) {
                musicHolder.customSeekBar.setInit(true);
                musicHolder.customSeekBar.setLine1Position(lsx, lsy, lex, ley);
                musicHolder.customSeekBar.invalidate();


            } else {
                initCustomSeekBar(musicHolder.customSeekBar, list_localMusicBean.get(position).getDuration());
            }

        } else {
            musicHolder.button_use.setVisibility(View.GONE);
            musicHolder.linearLayout.setVisibility(View.GONE);
            musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
            // This holder no longer shows the expanded row, so stop tracking its views.
            if (preButton == musicHolder.button_use) {
                preButton = null;
                preLinearLayout = null;
                preImageView = null;
            }

            initCustomSeekBar(musicHolder.customSeekBar, list_localMusicBean.get(position).getDuration());
        }

        // A new listener replaces the old one on every bind. It writes to fields shared by the
        // whole adapter, which only the expanded row reads back.
        musicHolder.customSeekBar.setDragListener(new CustomSeekBar.DragListener() {
            @Override
            public void onDragListener(float positionStart, float positionEnd, float lsx, float lsy, float lex, float ley) {
                // Positions are converted from seconds to milliseconds: 12.7 becomes 12700.
                playAudioOrVideo.seekMediaPlayer((int) (positionStart * 1000));
                playAudioOrVideo.setEndPoint((int) (positionEnd * 1000));
                // Kept so that the next bind of the expanded row can redraw the seek bar exactly
                // where the user left it.
                startPosition = positionStart;
                endPosition = positionEnd;
                LocalMusicOrderAdapter.this.lsx = lsx;
                LocalMusicOrderAdapter.this.lsy = lsy;
                LocalMusicOrderAdapter.this.lex = lex;
                LocalMusicOrderAdapter.this.ley = ley;
            }
        });

        musicHolder.button_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the most recently pressed use button stays grey; the previous one goes back
                // to yellow with black text.
                if (preButtonUse != null) {
                    preButtonUse.setTextColor(Color.BLACK);
                    preButtonUse.setBackgroundColor(Color.rgb(255, 221, 0));
                }
                musicHolder.button_use.setBackgroundColor(Color.rgb(194, 194, 194));
                musicHolder.button_use.setTextColor(Color.WHITE);
                preButtonUse = musicHolder.button_use;
                // A null tag means there is no uploaded URL yet, so the file is uploaded.
                // Otherwise the cached URL is posted straight away, with the player's current
                // start time.
                if (musicHolder.button_use.getTag() == null) {
                    // Remembered so that the upload callbacks know which button to tag or restore.
                    // Only one upload is tracked at a time.
                    button_use = musicHolder.button_use;
                    upLoadMusicFileToServer(position, musicHolder.button_use);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "music_data");
                    bundle.putString("name", list_localMusicBean.get(position).getSong());
                    bundle.putInt("startPoint", playAudioOrVideo.getStartTime());
                    bundle.putString("url", musicHolder.button_use.getTag().toString());
                    EventBus.getDefault().post(bundle);
                }

            }
        });

    }

    private void sendMsgToChangeH5VideoMusicActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "changeDefaultState");
        EventBus.getDefault().post(bundle);
    }

    @Override
    public int getItemCount() {
        return list_localMusicBean.size();
    }


    @Override
    public void onCancelled(String key, int position) {

    }

    @Override
    public void onSuccess(String result, int position) {
        // The song name is read from the row at currentPosition, not from the callback's position
        // argument.
        uploadImgBean = new Gson().fromJson(result, UploadImgBean.class);

        Bundle bundle = new Bundle();
        bundle.putString("type", "music_data");
        bundle.putString("name", list_localMusicBean.get(currentPosition).getSong());
        bundle.putInt("startPoint", playAudioOrVideo.getStartTime());
        bundle.putString("url", uploadImgBean.getData().getUrl());
        EventBus.getDefault().post(bundle);

        // Caches the URL on the button, so the next press skips the upload.
        button_use.setTag(uploadImgBean.getData().getUrl());

    }

    @Override
    public void onError(String key, int position) {
        // The dialog and button changes are posted to the handler's looper rather than run on the
        // calling thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                uploadDialog.dismiss();
                button_use.setTextColor(Color.BLACK);
                button_use.setBackgroundColor(Color.rgb(255, 221, 0));
            }
        });
    }

    @Override
    public void progress(long total, long current, int position) {
        uploadDialog.setCurrentImage(1);
        // Multiplying by 1f first keeps the division in floating point: current 300 of total 1200
        // gives 25. With a total of 0, NaN casts to 0, and the equality check still marks the
        // upload finished.
        uploadDialog.setMessage((int) (current * 1f / total * 100));
        if (total == current) {
            uploadDialog.setUploadFinish("上传完成");
        }

    }

    @Override
    public void onFinished(int position) {

    }

    class MusicHolder extends RecyclerView.ViewHolder {

        ImageView imageView_play;
        Button button_use;
        CustomSeekBar customSeekBar;
        TextView textView_name;
        RelativeLayout relativeLayout;
        LinearLayout linearLayout;

        public MusicHolder(View itemView) {
            super(itemView);
            imageView_play = (ImageView) itemView.findViewById(R.id.imageView_play_adapter);
            button_use = (Button) itemView.findViewById(R.id.button_user_adapter);
            customSeekBar = (CustomSeekBar) itemView.findViewById(R.id.customSeekBar_music_adapter);

            textView_name = (TextView) itemView.findViewById(R.id.textView_music_title_adapter);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.contentLayout);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_cut);

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The duration is in milliseconds and becomes whole seconds by integer division, so 215999
     * becomes 215. The default window runs from 0 to MUSIC_DURATION seconds.
     */
    private void initCustomSeekBar(CustomSeekBar customSeekBar, int duration) {
        customSeekBar.setInit(false);
        customSeekBar.setMaxProgress(duration / 1000);
        customSeekBar.setStartPoint(0f);
        customSeekBar.setEndPoint(CommonConstants.MUSIC_DURATION);
    }


    /**
     * The first of two steps: requests an upload signature, and on success hands it to
     * uploadFileToOss. The loading dialog shown here is closed in onFinished, whatever the
     * outcome.
     */
    private void upLoadMusicFileToServer(final int position, final Button button) {
        showLoadingDialog2();
        File file = new File(list_localMusicBean.get(position).getPath());
        List<File> fileList = new ArrayList<File>();
        fileList.add(file);
        RequestParams params = new RequestParams(XutilsHttp.toHost("https://www.app.example/v3/oss/signature"));
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                RequestResultBean requestResultBean = new Gson().fromJson(result, RequestResultBean.class);
                String dataResultString = new Gson().toJson(requestResultBean.getData());

                // An error value of 0 means success. The data is serialized back to JSON and
                // parsed as OssModelBean, because getData returns it untyped.
                if (requestResultBean.getError() == 0) {
                    OssModelBean ossModelBean = new Gson().fromJson(dataResultString, OssModelBean.class);
                    uploadFileToOss(ossModelBean, position);
                } else {
                    ToastUtil.show(requestResultBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                uploadDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                uploadDialog.dismiss();
            }

            @Override
            public void onFinished() {
                disMissDialog();
            }
        });
    }

    private void uploadFileToOss(OssModelBean ossModelBean, int position) {
        File file = new File(list_localMusicBean.get(position).getPath());
        List<File> fileList = new ArrayList<File>();
        fileList.add(file);
        // The progress dialog is shown before the thread starts, so it exists when the first
        // progress callback arrives.
        uploadDialog.customShow(true);
        new UploadImagesThread(fileList, LocalMusicOrderAdapter.this, ossModelBean).start();
    }

    public LoadingDailog showLoadingDialog2() {
        // A new dialog is built on each call, and its progressBar1 background frame animation is
        // started. Only the latest dialog is held in dailog for disMissDialog.
        dailog = loadingDailog.create();
        ImageView progressBar1 = (ImageView) dailog.findViewById(R.id.progressBar1);
        final AnimationDrawable animationDrawable = (AnimationDrawable) progressBar1.getBackground();
        animationDrawable.start();
        dailog.show();
        return dailog;
    }

    private void disMissDialog() {
        // The null check covers a call made before any dialog was shown.
        if (dailog != null)
            dailog.dismiss();
    }
}
