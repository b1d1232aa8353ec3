/*
 * Plays one chat voice clip at a time through a single shared MediaPlayer, switching the clip's
 * bubble icon to an animated drawable while it plays and back to a static one when it ends. play()
 * records the position, icon view and sender, turns the given path into a full address or local
 * file, prepares synchronously and starts. Completion goes through stop(), which stops and resets
 * the player and restores the static icon. stop() and the listeners read the view and sender
 * stored by the latest play(), so play() has to run before stop().
 */
package com.obterex.life.chatutils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

import java.io.IOException;

public class AudioPlayerManage {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AudioPlayerManage instance;

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * The pos given to the latest play(); stop() does not clear it.
     */
    private int currentPos;
    private ImageView audioview;
    private String sender;
    /**
     * Double-checked locking builds the instance once; later calls ignore their context argument
     * and keep the first one.
     */
    public static AudioPlayerManage getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayerManage.class) {
                if (instance == null) {
                    instance = new AudioPlayerManage(context);
                }
            }
        }
        return instance;
    }

    private AudioPlayerManage(Context context) {
        super();
        this.context = context;
        // The audio service is fetched through the application context.
        audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();

    }

    public MediaPlayer getPlayer(){
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getCurrentPlayPos() {
        return currentPos;
    }

    /**
     * The same MediaPlayer is used for every clip, so a new source is only accepted after an
     * earlier reset() has put the player back to idle.
     */
    public void play(Context cxt,String uri,int pos,ImageView audiojpg,String send) {
        this.currentPos = pos;
        this.audioview=audiojpg;
        this.sender=send;
        String audiopath = uri;

        // Bare names get the domain plus "/chat/voice/", e.g. "a.amr" becomes domain +
        // "/chat/voice/a.amr"; "/up/a.amr" becomes domain + "/up/a.amr"; paths under "/storage/",
        // addresses starting with "http" and empty strings pass unchanged.
        if (!TextUtils.isEmpty(audiopath) && !audiopath.startsWith("http")){
            if (!audiopath.startsWith("/")){
                audiopath=SPUtils.getInstance(cxt).getCosTempBean().getDomain()+"/chat/voice/"+audiopath;
            }else if (!audiopath.startsWith("/storage/")){
                audiopath=SPUtils.getInstance(cxt).getCosTempBean().getDomain()+audiopath;
            }

        }

        try {

            // Normal mode with the speakerphone on sends the clip to the loudspeaker.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(audiopath);
            // prepare() blocks until the source is ready; an IOException from it or from
            // setDataSource goes to the catch block below.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // A "doctor" sender uses the right-side animation, any other sender the
                        // left-side one.
                        if (sender.equals("doctor")){
                            Glide.with(cxt).load(R.drawable.audio_right).into(audioview);
                        }else {
                            Glide.with(cxt).load(R.drawable.audio_left).into(audioview);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion goes through stop() so the icon returns to its static image.
                    stop();
                }
            });
            mediaPlayer.start();

            // The error listener resets the player and the icon itself and returns true, so the
            // completion listener's stop() is not called on a player in the error state.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showToast("播放失败");
                    mp.reset();
                    if (sender.equals("doctor")){
                        audioview.setImageResource(R.drawable.audio_right_img);
                    }else {
                        audioview.setImageResource(R.drawable.audio_left_img);
                    }
                    return true;
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // Reset returns the player to idle so the next play() can set a new data source.
            mediaPlayer.reset();
            ToastUtil.showToast("播放失败");
        }



    }

    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        // Same sender rule as in play(): "doctor" restores the right-side static image, anything
        // else the left-side one.
        if (sender.equals("doctor")){
            audioview.setImageResource(R.drawable.audio_right_img);
        }else {
            audioview.setImageResource(R.drawable.audio_left_img);
        }

    }
}
