package support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 小编推荐列表的标题行
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
