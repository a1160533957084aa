/*
 * An image view subtype, with inherited ratio fields set to 720 and 404, that loads a tag's image
 * into itself. setTagInfo stores the tag and starts the load. loadFallbackImage loads the given
 * URL only if the stored tag has an empty image, so it should be called after setTagInfo.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.icon.RatioImageView;

public class GameTagDetailIcon extends RatioImageView {

    /**
     * Starting with an empty tag lets loadFallbackImage run before setTagInfo without a null tag.
     */
    private GameTagInfo tagInfo = new GameTagInfo();

    public GameTagDetailIcon(Context context) {
        super(context);
        init();
    }

    public GameTagDetailIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRatio_x = 720;
        mRatio_y = 404;
    }

    public void setTagInfo(GameTagInfo tagInfo) {
        this.tagInfo = tagInfo;
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(getContext()))
                .setModel(tagInfo.image)
                .setImageView(this)
                .setPlaceholderColor()
                .start3();
    }

    public void loadFallbackImage(String url) {
        // The check reads the tag stored by the most recent setTagInfo, or the default tag if
        // setTagInfo has not been called.
        if (TextUtils.isEmpty(tagInfo.image)) {
            new ImageLoader.RequestBuilder()
                    .setContext(ViewUtils.unwrapActivity(getContext()))
                    .setModel(url)
                    .setImageView(this)
                    .setPlaceholderColor()
                    .start3();
        }
    }
}
