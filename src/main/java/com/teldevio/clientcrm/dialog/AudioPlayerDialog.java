/*
 * Plays one audio source, given as a URI string, inside a modal dialog that has a play/pause icon,
 * a close icon and a seek bar tracking the position in whole seconds. The player, the progress
 * runnable and the dialog are fields shared by all listeners. The first tap on play creates a
 * MediaPlayer and prepares it asynchronously, and later taps pause or resume it. Completion
 * releases the player and resets the controls, and close releases it before dismissing. A null
 * player means nothing is set up, and each path that releases the player also sets it to null.
 */
package com.teldevio.clientcrm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevio.clientcrm.R;

public class AudioPlayerDialog {

    Dialog dialog;
    /**
     * Progress updater built in onPrepared. It stays null until the first prepare finishes and is
     * removed from the handler on completion or close.
     */
    Runnable runnable=null;
    /**
     * Null before the first tap and again after completion, close or an error.
     */
    MediaPlayer player=null;

    public void showDialog(final Context context,final String filePath) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.audio_player_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ImageView iv_play = dialog.findViewById(R.id.iv_play);
        final ImageView ivClose = dialog.findViewById(R.id.iv_close);
        // Its max and progress are in seconds, not milliseconds.
        SeekBar seekBarAudio=dialog.findViewById(R.id.seekBarAudio);

        // The no-argument Handler binds to the looper of the thread that calls showDialog, and the
        // progress updates are posted to it.
        final Handler handlerMedia=new Handler();

        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An existing player is toggled between pause and play, while a null player is
                    // built from scratch.
                    if (player!=null){
                        if (player.isPlaying()){
                            player.pause();
                            iv_play.setImageResource(R.drawable.ic_baseline_play_circle_24);
                        }else {
                            player.start();
                            iv_play.setImageResource(R.drawable.ic_outline_pause_circle_outline_24);
                        }
                    }else {
                        player=new MediaPlayer();
                        // The icon switches to pause at once, before preparation finishes.
                        iv_play.setImageResource(R.drawable.ic_outline_pause_circle_outline_24);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(context, Uri.parse(filePath));
                        player.prepareAsync();
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // Integer division drops the remaining milliseconds, so a 95,500
                                // ms track gives a max of 95.
                                seekBarAudio.setMax(player.getDuration() / 1000);

                                iv_play.setImageResource(R.drawable.ic_outline_pause_circle_outline_24);
                                player.start();
                                // The updater reposts itself every 100 ms, whether or not a player
                                // exists, until removeCallbacks is called. Its first run goes
                                // through runOnUiThread, which requires context to be an
                                // AppCompatActivity, or the cast throws ClassCastException.
                                runnable=new Runnable() {
                                    @Override
                                    public void run() {
                                        if (player != null) {
                                            int mCurrentPosition = player.getCurrentPosition() / 1000;
                                            seekBarAudio.setProgress(mCurrentPosition);
                                        }
                                        handlerMedia.postDelayed(this, 100);
                                    }
                                };

                                ((AppCompatActivity)context).runOnUiThread(runnable);
                            }
                        });

                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // Releasing the player and setting it to null means the next tap
                                // on play builds a new player that starts from the beginning.
                                player.stop();
                                player.release();
                                player=null;
                                if (runnable!=null)
                                handlerMedia.removeCallbacks(runnable);
                                seekBarAudio.setProgress(0);
                                iv_play.setImageResource(R.drawable.ic_baseline_play_circle_24);
                            }
                        });


                    }
                }catch (Exception e){
                    // Errors from building or preparing the player are only printed. The user sees
                    // no message; the broken player is dropped so that the next tap starts afresh.
                    e.printStackTrace();
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    iv_play.setImageResource(R.drawable.ic_baseline_play_circle_24);
                }
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If close is tapped before any playback, the dialog is only dismissed.
                if (player!=null){
                    // A paused or still preparing player is released too, so it cannot start later.
                    if (player.isPlaying()){
                        player.stop();
                    }
                    player.release();
                    player=null;

                    handlerMedia.removeCallbacks(runnable);
                    seekBarAudio.setProgress(0);
                    iv_play.setImageResource(R.drawable.ic_baseline_play_circle_24);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
