package com.welvato.diy.view.activity;

/**
 * The music picker of the photo MV screens (GalleryMvActivity): ChangeMusicActivity's tracks and result.
 */
public class ChangeCommonMusicActivity extends ChangeMusicActivity {
}
