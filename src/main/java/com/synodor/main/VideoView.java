/*
 * A MediaPlayer held in the player field decodes the asset and draws onto this view's surface.
 * setVideo creates, prepares and starts it, and the surface callbacks attach and detach its
 * display as the surface comes and goes. Completion or removal from the window releases it and
 * sets the field to null. Every other method checks that field first, so calls before setVideo or
 * after release do nothing.
 */
package com.synodor.main;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video on its own surface and tells its listener when the video has played to its end.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private MediaPlayer player = null;
	private OnFinishListener onFinishListener = null;

	public VideoView(Context context) {
		super(context);
		// Without this registration surfaceCreated never runs, so the player would never get a
		// display to draw on.
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		onFinishListener = listener;
	}

	/**
	 * Starts the video at once; its picture shows from the moment the surface exists.
	 */
	public void setVideo(AssetFileDescriptor afd) throws IOException {
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		player.prepare();
		player.start();
	}

	public void pause() {
		if (null != player && player.isPlaying()) {
			player.pause();
		}
	}

	public void resume() {
		if (null != player && !player.isPlaying()) {
			player.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Releasing before the listener runs means a listener that removes this view finds the
		// field already null, so onDetachedFromWindow does not release the player a second time.
		player.release();
		player = null;
		if (null != onFinishListener) {
			onFinishListener.onVideoFinish();
		}
	}

	/**
	 * A view taken off the window ends its video for good, and its listener is not told.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != player) {
			player.release();
			player = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (null != player) {
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (null != player) {
			player.setDisplay(null);
		}
	}
}
