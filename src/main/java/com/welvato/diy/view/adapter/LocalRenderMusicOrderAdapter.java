/*
 * Lists local songs in a RecyclerView, where tapping a row expands it to show a trim seek bar and
 * a use button, and starts playing that song from the bar's start point on a single-thread
 * executor. The expanded row's views and position are kept in fields, so only one row is open at a
 * time and a rebind can restore it. Dragging the bar seeks playback, moves the end point and saves
 * the line coordinates so the bar can be redrawn after recycling. Choosing a song posts a Bundle
 * on EventBus, and as an upload callback the adapter posts the uploaded file's URL and shows
 * progress in an upload dialog.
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

public class LocalRenderMusicOrderAdapter extends RecyclerView.Adapter
        implements XUploadFilesCallback {

    private List<LocalMusicBean> list_localMusicBean;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Static, so every instance shares one player, and each new adapter's constructor replaces it
     * with its own.
     */
    public static PlayAudioOrVideo playAudioOrVideo;
    private OnItemClickListener onItemClickListener;
    private Button preButton = null; // 记录前一个button
    private LinearLayout preLinearLayout = null; // 记录前一个linearlayout
    private ImageView preImageView = null; // 记录前一个imageView
    private Button preButtonUse = null; // 记录前一个buttonUse
    private ExecutorService executorSingleService;
    /**
     * Position of the expanded row, or -1 when none is open; onBindViewHolder compares it with
     * each holder's tag.
     */
    private int currentPosition = -1;
    /**
     * -1 means no drag since the last row switch, so a rebind resets the bar instead of restoring
     * saved line coordinates.
     */
    private float lsx = -1;
    private float lsy;
    private float lex;
    private float ley;
    /**
     * Start of the last drag in seconds; a rebind of the current row uses it to set the player's
     * end point.
     */
    private float startPosition;
    private float endPosition;
    private UploadImgBean uploadImgBean;
    private UploadDialog uploadDialog;
    private Button button_use;
    private LoadingDailog dailog;
    private LoadingDailog.Builder loadingDailog;

    public LocalRenderMusicOrderAdapter(Context context, List<LocalMusicBean> list_localMusicBean, PlayAudioOrVideo playAudioOrVideo, ExecutorService executorSingleService) {
        this.context = context;
        this.list_localMusicBean = list_localMusicBean;
        this.layoutInflater = LayoutInflater.from(context);
        LocalRenderMusicOrderAdapter.playAudioOrVideo = playAudioOrVideo;
        this.executorSingleService = executorSingleService;
        // Built once here and reused by progress() for every upload update.
        uploadDialog = new UploadDialog(context, R.style.customDialog, R.layout.dialpg_uploadfile,
                0, 1, "");
        // 加载提示框
        loadingDailog = new LoadingDailog.Builder(context)
                .setCancelable(false).setCancelOutside(false).setShowMessage(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_music_online, parent, false);
        MusicHolder musicHolder = new MusicHolder(view);
        return musicHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MusicHolder musicHolder = (MusicHolder) holder;
        // The position is stored as the tag so the check below can compare this holder with
        // currentPosition.
        musicHolder.itemView.setTag(position);

        musicHolder.textView_name.setText(list_localMusicBean.get(position).getSong());

        // Three cases follow: no row expanded, the same row tapped again (collapse and stop), or a
        // different row (switch to it).
        musicHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset event is posted before the item listener runs; the listener is called
                // without a null check, so setOnItemClickListener must come before any tap.
                sendMsgToChangeH5VideoMusicActivity();
                onItemClickListener.onItemClick(view, position);
                // Hide the old row's controls first, so at most one row is expanded whichever
                // branch runs.
                if (preButton != null) {
                    preButton.setVisibility(View.GONE);
                }
                if (preLinearLayout != null) {
                    preLinearLayout.setVisibility(View.GONE);
                }
                // The tapped row becomes current, and the previous row's drag is dropped so a
                // rebind starts from the defaults.
                currentPosition = position;
                lsx = -1;
                startPosition = 0;
                // Nothing expanded yet: open this row and start playback.
                if (preButton == null) {
                    musicHolder.button_use.setVisibility(View.VISIBLE);
                    musicHolder.linearLayout.setVisibility(View.VISIBLE);

                    musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);

                    if (preImageView != null) {
                        preImageView.setImageResource(R.mipmap.video_music3x);
                    }
                    preLinearLayout = musicHolder.linearLayout;
                    preButton = musicHolder.button_use;
                    preImageView = musicHolder.imageView_play;
                    // The player is reset on the main thread before the new source is queued, so
                    // the previous song stops at once.
                    playAudioOrVideo.resetMediaPlayer();
                    // Loading runs on the single-thread executor, so taps in quick succession load
                    // their songs one after another, in order.
                    executorSingleService.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                playAudioOrVideo.setDataSourceMediaPlay(list_localMusicBean.get(position).getPath());
                                // The seek bar works in seconds and the player in milliseconds; a
                                // start point of 12.5 seeks to 12500 ms, and the end becomes 12500
                                // plus the clip length in ms.
                                playAudioOrVideo.seekMediaPlayer((int) (musicHolder.customSeekBar.getStartPoint() * 1000));
                                // setEndPoint(num) 传入单位是毫秒
                                playAudioOrVideo.setEndPoint((int) (musicHolder.customSeekBar.getStartPoint() * 1000) + CommonConstants.MUSIC_DURATION * 1000);
                            } catch (Exception e) {
                                // A failure is only logged, and the row stays expanded with its
                                // play icon.
                                Log.i("KFC", "文件出错");
                            }
                        }
                    });
                } else if (preButton == musicHolder.button_use) {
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
                    playAudioOrVideo.resetMediaPlayer();
                    executorSingleService.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                playAudioOrVideo.setDataSourceMediaPlay(list_localMusicBean.get(position).getPath());
                                playAudioOrVideo.seekMediaPlayer((int) (musicHolder.customSeekBar.getStartPoint() * 1000));
                                // setEndPoint(num) 传入单位是毫秒
                                playAudioOrVideo.setEndPoint((int) (musicHolder.customSeekBar.getStartPoint() * 1000) + CommonConstants.MUSIC_DURATION * 1000);
                            } catch (Exception e) {
                                Log.i("KFC", "文件出错");
                            }
                        }
                    });
                }
            }
        });

        // The tag is unboxed from Integer here; it always holds the position set at the top of
        // this method.
        if ((Integer) musicHolder.itemView.getTag() == currentPosition) {
            //当前所在的item处理
            musicHolder.button_use.setVisibility(View.VISIBLE);
            musicHolder.linearLayout.setVisibility(View.VISIBLE);
            musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);
            // A recycled holder may differ from the one tracked before, so the tracked views are
            // taken again from this holder.
            preLinearLayout = musicHolder.linearLayout;
            preButton = musicHolder.button_use;
            preImageView = musicHolder.imageView_play;
            // 激活的时候需要设置播放终点
            playAudioOrVideo.setEndPoint((int) (startPosition * 1000 + CommonConstants.MUSIC_DURATION * 1000));
            // After a drag, redraw the saved lines; otherwise the bar starts at 0 with the default
            // clip length.
            if (lsx != -1) {
                musicHolder.customSeekBar.setInit(true);
                musicHolder.customSeekBar.setLine1Position(lsx, lsy, lex, ley);
                musicHolder.customSeekBar.invalidate();
            } else {
                initCustomSeekBar(musicHolder.customSeekBar, list_localMusicBean.get(position).getDuration());
            }
        } else {
            // 其他情况需默认状态，即点击在其他item得时候解决当前item的看得见问题，（隐藏）
            musicHolder.button_use.setVisibility(View.GONE);
            musicHolder.linearLayout.setVisibility(View.GONE);
            musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
            // This holder no longer shows the expanded row, so stop tracking its views.
            if (preButton == musicHolder.button_use) {
                preButton = null;
                preLinearLayout = null;
                preImageView = null;
            }
            // Rows that are not expanded always return to the default trim range.
            initCustomSeekBar(musicHolder.customSeekBar, list_localMusicBean.get(position).getDuration());
        }

        // Each drag moves both playback and the stored trim range, so a later rebind of this row
        // shows the same selection.
        musicHolder.customSeekBar.setDragListener(new CustomSeekBar.DragListener() {
            @Override
            public void onDragListener(float startValue, float endValue,
                                       float lineStartX, float lineStartY, float lineEndX, float lineEndY) {
                // Seconds become milliseconds before the cast, as in the click handler. For
                // example, 12.7 seeks to 12700.
                playAudioOrVideo.seekMediaPlayer((int) (startValue * 1000));
                // Unlike the tap handler, the end point comes straight from the bar's end value
                // and not from start plus clip length.
                playAudioOrVideo.setEndPoint((int) (endValue * 1000));

                startPosition = startValue;
                endPosition = endValue;

                // Line coordinates are kept so that rebinding the current row can redraw the bar
                // where the user left it.
                lsx = lineStartX;
                lsy = lineStartY;
                lex = lineEndX;
                ley = lineEndY;
            }
        });

        musicHolder.button_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one use button is marked at a time: the earlier one goes back to black on
                // yellow and this one turns white on grey.
                if (preButtonUse != null) {
                    preButtonUse.setTextColor(Color.BLACK);
                    preButtonUse.setBackgroundColor(Color.rgb(255, 221, 0));
                }
                musicHolder.button_use.setBackgroundColor(Color.rgb(194, 194, 194));
                musicHolder.button_use.setTextColor(Color.WHITE);
                preButtonUse = musicHolder.button_use;
                Bundle bundle = new Bundle();
                bundle.putString("type", "localMusicName");
                bundle.putString("name", list_localMusicBean.get(position).getSong());
                bundle.putString("path", list_localMusicBean.get(position).getPath());

                // Truncated to whole seconds, taken from this row's seek bar.
                bundle.putInt("startPoint", (int) (musicHolder.customSeekBar.getStartPoint()));
                // Subscribers receive the song name, the file path and the start in whole seconds,
                // for example 12 for a start point of 12.9.
                EventBus.getDefault().post(bundle);
            }
        });
    }

    /**
     * Posts a Bundle whose only entry is the type, for subscribers to reset their state before a
     * row is handled.
     */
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
    public void onSuccess(String result, int position) {
        uploadImgBean = new Gson().fromJson(result, UploadImgBean.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "music_data");
        bundle.putString("name", list_localMusicBean.get(position).getSong());
        bundle.putInt("startPoint", playAudioOrVideo.getStartTime());
        bundle.putString("url", uploadImgBean.getData().getUrl());
        EventBus.getDefault().post(bundle);
        button_use.setTag(uploadImgBean.getData().getUrl());
    }

    @Override
    public void onError(String result, int position) {
    }

    /**
     * Shows the upload percentage in the dialog and a finish message once all bytes are sent.
     */
    @Override
    public void progress(long total, long current, int position) {
        uploadDialog.setCurrentImage(1);
        // Float division avoids integer truncation; 512 of 1024 bytes gives 0.5 × 100, shown as
        // 50.
        uploadDialog.setMessage((int) (current * 1.0f / total * 100));
        if (total == (long) current) {
            uploadDialog.setUploadFinish("上传完成");
        }
    }

    @Override
    public void onCancelled(String result, int position) {

    }

    @Override
    public void onFinished(int position) {

    }


    /**
     * Caches the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    class MusicHolder extends RecyclerView.ViewHolder {
        ImageView imageView_play;
        Button button_use;
        CustomSeekBar customSeekBar;
        TextView textView_name;
        RelativeLayout relativeLayout;
        LinearLayout linearLayout;

        public MusicHolder(View view) {
            super(view);
            imageView_play = (ImageView) view.findViewById(R.id.imageView_play_adapter);
            button_use = (Button) view.findViewById(R.id.button_user_adapter);
            customSeekBar = (CustomSeekBar) view.findViewById(R.id.customSeekBar_music_adapter);
            textView_name = (TextView) view.findViewById(R.id.textView_music_title_adapter);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_cut);
        }
    }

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
            }
        }
    };


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * num is the duration in milliseconds and becomes whole seconds by integer division, so 185400
     * ms gives a maximum of 185; setInit(false) makes the bar use these values instead of saved
     * line coordinates.
     */
    private void initCustomSeekBar(CustomSeekBar customSeekBar, int num) {
        customSeekBar.setInit(false);
        customSeekBar.setMaxProgress(num / 1000);
        customSeekBar.setStartPoint(0);
        customSeekBar.setEndPoint(CommonConstants.MUSIC_DURATION);
    }

    /**
     * 上传本地音乐到服务器
     */
    private void upLoadMusicFileToServer(final int position, final Button buttonUser) {
        showLoadingDialog2();
        File file = new File(list_localMusicBean.get(position).getPath());
        List list = new ArrayList();
        list.add(file);
        RequestParams requestParams = new RequestParams(
                XutilsHttp.toHost("https://www.example-host.example/v3/oss/signature")
        );

        x.http().post(requestParams, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                RequestResultBean requestResultBean = new Gson().fromJson(s, RequestResultBean.class);
                String newS = new Gson().toJson(requestResultBean.getData());
                if (requestResultBean.getError() == 0) {
                    OssModelBean ossModelBean = new Gson().fromJson(newS, OssModelBean.class);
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

    private void uploadFileToOss(OssModelBean bean, int position) {
        File file = new File(list_localMusicBean.get(position).getPath());
        List<File> list = new ArrayList<>();
        list.add(file);
        uploadDialog.customShow(true);
        UploadImagesThread uploadImagesThread = new UploadImagesThread(list, this, bean);
        uploadImagesThread.start();
    }


    /**
     * Each call builds a new dialog from the shared builder and replaces the dailog field, so
     * disMissDialog closes only the latest one.
     */
    public LoadingDailog showLoadingDialog2() {
        // 加载提示框
        dailog = loadingDailog.create();
        // 启动加载动画
        ImageView iv = (ImageView) dailog.findViewById(R.id.progressBar1);
        // The background of progressBar1 must be an AnimationDrawable, or the cast fails; it is
        // started before show so the dialog appears already animating.
        AnimationDrawable background = (AnimationDrawable) iv.getBackground();
        background.start();

        dailog.show();
        return dailog;
    }

    /**
     * 关闭加载框
     */
    private void disMissDialog() {
        // The null check covers the case where no dialog has been shown yet.
        if (dailog != null) {
            dailog.dismiss();
        }
    }
}
