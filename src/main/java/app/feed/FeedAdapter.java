/*
 * Binds a list of FeedItem objects to feed_item rows that show a title and a date, and passes each
 * row click to a single listener set by the screen. The click handler reads the listener when the
 * click happens, so it may be set before or after rows are created.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.babytracker.R;

import java.util.List;

/**
 * Shows feed items as rows of title and date. Each row's tag is its ViewHolder, so the click listener
 * can find the row's position.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    private final Context context;
    /**
     * Raw list whose elements must be FeedItem, since onBindViewHolder casts each one.
     */
    private final List items;
    private View.OnClickListener onItemClickListener;

    public FeedAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        FeedItem item = (FeedItem) items.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        // A feed that was reached but held no items leaves the list null.
        return items == null ? 0 : items.size();
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        FeedViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.feed_title);
            date = view.findViewById(R.id.feed_date);
            // With the holder as the tag, a click listener can get from the clicked view back to
            // its holder and its position.
            view.setTag(this);
            view.setOnClickListener(v -> {
                // With no listener set, clicks are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            });
        }
    }
}
