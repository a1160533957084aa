/*
 * Builds the home list from mixed beans and chooses the row kind from each bean's view type. Type
 * 0 rows show up to three player reviews, each with a download button. Every other type shows a
 * game tag with a header and a list of games. Tag rows reuse one DownloadHorizontalHolder per game
 * child, stored in the child's tag, and apply a horizontal padding computed once per adapter. Row
 * position 0 gets the highlighted header style.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameGoodPraiseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.home.GameHomeTagBean;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeGameEvents;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.game.home.GameHomePraiseItemView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class GameHomeAdapter extends BaseRecyclerAdapter<BaseBean> {
    /**
     * 12 dp converted to pixels when the adapter is constructed; for example, 36 px at a density
     * factor of 3. It is used as the side padding of each game child.
     */
    private int mPadding = DensityHelper.getInstance().dpToPx(12.0F);

    @Override
    public BaseViewHolder<BaseBean> createItemHolder(View itemView, int viewType) {
        // Any non-zero type becomes a tag row. In getItemLayoutId, types 1 to 4 have their own
        // layouts and any other non-zero value falls through to the fifth layout.
        if (viewType == 0) {
            return new PraiseViewHolder(itemView, this);
        } else {
            return new TagViewHolder(itemView, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (viewType == 0)
            return R.layout.fragment_game_home_praise_item;
        else if (viewType == 1)
            return R.layout.fragment_game_home_item_1;
        else if (viewType == 2)
            return R.layout.fragment_game_home_item_2;
        else if (viewType == 3)
            return R.layout.fragment_game_home_item_3;
        else if (viewType == 4)
            return R.layout.fragment_game_home_item_4;
        else
            return R.layout.fragment_game_home_item_5;
    }

    public class PraiseViewHolder extends BaseViewHolder<BaseBean> {
        @FindView(array = {R.id.fragment_game_home_praise_item_content_1,
                R.id.fragment_game_home_praise_item_content_2,
                R.id.fragment_game_home_praise_item_content_3,
        })
        View[] contentViews;

        public PraiseViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        /**
         * The cast requires every type-0 item to be a GameGoodPraiseBean. The count is the smaller
         * of the slot count and the review count: two reviews fill the first two slots and leave
         * the third untouched, and five reviews fill all three slots and ignore the rest.
         */
        @Override
        public void bindData(BaseBean item, int position) {
            super.bindData(item, position);
            GameGoodPraiseBean data = (GameGoodPraiseBean) item;
            int size = Math.min(contentViews.length, data.getPraiseBeanList().size());
            for (int index = 0; index < size; index++) {
                final CommentItemBean praiseItem = data.getPraiseBeanList().get(index);
                GameHomePraiseItemView titleView = contentViews[index].findViewById(R.id
                        .fragment_game_home_praise_item_content_title);
                titleView.setItem(praiseItem);

                GameDownloadHorizontalIBtn downloadView = contentViews[index].findViewById(R.id
                        .fragment_game_home_praise_item_content_btn);
                downloadView.setGameInfo(praiseItem.game, false, false);
                downloadView.setStatInfo("home_game", HomeGameEvents
                        .gamePlayerReviewDownload);

                // A tap on a slot first records the review-click event, then opens the full game
                // detail using the review's game id as text.
                contentViews[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UploadPresenter.onEvent(getContext(), "home_game",
                                HomeGameEvents.gamePlayerReviewClick);
                        GameNavigator.openGameDetailFull(getContext(), String.valueOf
                                (praiseItem.game.id), false, true);
                    }
                });
            }
        }
    }

    public class TagViewHolder extends BaseViewHolder<BaseBean> {
        @FindView(R.id.fragment_game_home_item_title_bg)
        protected View titleBgView;

        @FindView(R.id.fragment_game_home_item_title)
        protected TextView titleView;

        @FindView(R.id.fragment_game_home_item_desc)
        protected TextView descView;

        @FindView(R.id.fragment_game_home_item_more)
        protected ImageView moreIcon;

        @FindView(R.id.fragment_game_home_item_speaker)
        protected View speakerView;

        @FindView(R.id.fragment_game_home_item_content_layout)
        protected ViewGroup mViewGroup;

        public TagViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(BaseBean item, int position) {
            super.bindData(item, position);
            // Every position-dependent style is set in both cases, so a recycled holder that moves
            // off position 0 loses the highlighted background, the speaker, the white text and the
            // white arrow.
            titleBgView.setBackgroundResource(position == 0 ? R.drawable
                    .icon_game_home_item_title_bg : R.color.color_transparent);
            speakerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            GameHomeTagBean data = ((GameHomeTagBean) item);
            titleView.setText(data.gameTag.name);
            titleView.setTextColor(position == 0 ? getResources().getColor(R.color
                    .color_common_white) : getResources().getColor(R.color.color_text));

            descView.setText(data.gameTag.description);
            descView.setTextColor(position == 0 ? getResources().getColor(R.color
                    .color_common_white) : getResources().getColor(R.color.color_text_gray_light));

            moreIcon.setImageResource(position == 0 ? R.drawable.icon_arrow_right_white : R
                    .drawable.icon_arrow_right_black);

            // A tag with 3 games in a layout of 5 children fills children 0 to 2 and leaves
            // children 3 and 4 as they were. A tag with 7 games drops the last two games.
            int size = Math.min(data.games.size(), mViewGroup.getChildCount());
            for (int i = 0; i < size; i++) {
                View view = mViewGroup.getChildAt(i);
                view.setBackgroundResource(R.drawable.drawable_selector_transparent);
                // Keeps the child's bottom padding, sets the top padding to 0, and sets both sides
                // to mPadding.
                view.setPadding(mPadding, 0, mPadding, view.getPaddingBottom());
                GameInfoAndTagBean game = data.games.get(i);

                // Reuse the holder cached in the child's tag
                DownloadHorizontalHolder holder;
                // The first bind of a child creates a holder with no adapter and stores it in the
                // child's tag, and later binds reuse that holder. The cast requires that no other
                // kind of object is placed in these tags.
                if (view.getTag() == null) {
                    holder = new DownloadHorizontalHolder(view, null);
                    view.setTag(holder);
                } else {
                    holder = (DownloadHorizontalHolder) view.getTag();
                }

                // The labels are reapplied on every bind before the game is bound.
                holder.setLabels("home_game",
                        HomeGameEvents.gameTagListGameDownload, HomeGameEvents.gameTagListGameClick);
                holder.bindData(game, i);
            }

            // A fresh listener replaces the old one on each bind. The value 300 is sent to the
            // fragment before the tag page opens.
            titleBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the holder's bound data at tap time rather than the local data,
                    // and does nothing while it is null.
                    if (TagViewHolder.this.data != null) {
                        BaseActivity.sendToFragment(getContext(), 300);
                        GameNavigator.openGameTag(getContext(), ((GameHomeTagBean) TagViewHolder.this.data).gameTag);
                    }
                }
            });
        }
    }
}
