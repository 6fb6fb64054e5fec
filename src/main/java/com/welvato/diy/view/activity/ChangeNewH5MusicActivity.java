package com.welvato.diy.view.activity;

/**
 * The music picker of the light (H5) video editor (VideoEditNewActivity): ChangeMusicActivity's tracks
 * and result.
 */
public class ChangeNewH5MusicActivity extends ChangeMusicActivity {
}
