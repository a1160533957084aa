/*
 * Header card that shows a game's icon, name, download button and version tag above its comments.
 * It hides itself when given no game. A tap opens the game detail page through an AspectJ join
 * point. The static initializer builds the join point's static part once, and each onClick wraps
 * itself in a join point and asks ViewClickAspect whether the click may proceed before navigating.
 */
package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.widget.custom.CustomConstraintLayout;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.GameVersionInfoLayout;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.text.GameNameTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.fenrevel.market.nav.GameNavigator;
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

    /**
     * A null game hides the whole card. Otherwise info.versionInfo must be non-null for the icon
     * load.
     */
    public void bind(final GameInfo info) {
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

            // Each bind installs a new listener that holds this game, replacing the earlier one.
            setOnClickListener(new OpenGameClickListener(this, info));
        }
    }

    private static class OpenGameClickListener implements View.OnClickListener {
        /**
         * Filled by the static block when the class initializes, before any onClick can run.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final GameInfo info;
        final CommentGameInfoLayout layout;

        OpenGameClickListener(CommentGameInfoLayout layout, GameInfo gameInfo) {
            this.layout = layout;
            this.info = gameInfo;
        }

        @Override
        public void onClick(View v) {
            // The listener is both the "this" and the target of the join point, and the view is
            // its only argument. The cast works because AspectJ's runtime join point also
            // implements ProceedingJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            onClickAspect(this, v, joinPoint, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

        static {
            initJoinPoint();
        }

        // Runs the click only when the aspect allows it for this target
        private static final void onClickAspect(OpenGameClickListener listener, View v, JoinPoint thisJoinPoint, ViewClickAspect viewClickAspect, ProceedingJoinPoint joinPoint) {
            // The key checked is the target's toString(). This listener does not override it, so
            // the key is the default Object form of class name and hash code. Exceptions from
            // navigation are printed, not rethrown.
            if (ViewClickAspect.checkClickAllowed(joinPoint.getTarget().toString())) {
                try {
                    openGame(listener, v, joinPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CommentGameInfoLayout.java", OpenGameClickListener.class);
            // Describes the onClick method execution that every click reports to the aspect check.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrevel.market.widget.comment.CommentGameInfoLayout$OpenGameClickListener", "android.view.View", "v", "", "void"), 50);
        }

        private static final void openGame(OpenGameClickListener listener, View v, JoinPoint thisJoinPoint) {
            // Opens the detail page using the game id converted to a string.
            GameNavigator.openGameDetailDefault(listener.layout.getContext(), String.valueOf(listener.info.id));
        }
    }
}
