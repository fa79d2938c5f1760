/*
 * Forwards the player's prepared event to the view's outer preparedListener when one is set,
 * passing the view's mediaPlayer field instead of the callback argument.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/* package */ class PreparedListener implements IMediaPlayer.OnPreparedListener {

  final MediaPlayerTextureView view;

  PreparedListener(MediaPlayerTextureView view) {
    this.view = view;
  }

  @Override
  public void onPrepared(IMediaPlayer iMediaPlayer) {
    if (view.preparedListener != null) {
      view.preparedListener.onPrepared(view.mediaPlayer);
    }
  }
}
