package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CustomConstraintLayout;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.GameVersionInfoLayout;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.text.GameNameTextView;

import com.fenrevel.market.util.ImageLoader;

public class CommentGameInfoLayout extends CustomConstraintLayout {
    private GameIconView iconView;
    private GameDownloadHorizontalIBtn downloadButton;
    private GameNameTextView nameView;
    private GameVersionInfoLayout versionInfoView;

    public CommentGameInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.fragment_comment_info_header_game_info_icon);
        downloadButton = findViewById(R.id.fragment_comment_info_header_game_info_btn);
        nameView = findViewById(R.id.fragment_comment_info_header_game_info_game_name);
        versionInfoView = findViewById(R.id.fragment_comment_info_header_game_info_tag);
    }

    public void bind(final GameInfo info) {
        // Null info hides the whole layout. Otherwise VISIBLE is set again because the view may be
        // reused.
        if (info == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(info.versionInfo.icon)
                    .setImageView(iconView)
                    .start3();

            nameView.setText(info.name);

            downloadButton.setGameInfo(info, true, false);
            nameView.setText(info.name);
            versionInfoView.showHomeTag(info);

            // Clicking anywhere on the layout opens this game's detail page.
            setOnClickListener(new CommentGameInfoLayout$1(this, info));
        }
    }
}
