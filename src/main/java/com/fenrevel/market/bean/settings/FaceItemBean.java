package com.fenrevel.market.bean.settings;

import android.graphics.drawable.Drawable;

import com.fenrevel.market.helper2.EmojiManager;

import java.io.Serializable;

/**
 * One emoji face: name is the text written into a comment (for example "[smile]"), key names its
 * picture <key>.png in the folder EmojiManager extracts.
 */
public class FaceItemBean implements Serializable {
    public String name = "";
    public String key = "";

    public Drawable getFaceDrawable() {
        return EmojiManager.getInstance().getFaceDrawableLarge(key);
    }

    public Drawable getFaceDrawableSmall() {
        return EmojiManager.getInstance().getFaceDrawableSmall2(key);
    }
}
