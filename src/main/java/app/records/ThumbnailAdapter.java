/*
 * Binds ThumbnailItem objects to rows of the dashboard_home layout, showing the item's id,
 * subtitle and detail text and loading its drawable through Glide. Each bind installs a listener
 * on the holder that forwards taps to the adapter's listener, passing the item's id parsed as an
 * int in place of the adapter position. The holder handles row clicks itself and needs that
 * listener, so a tap does nothing until the row has been bound.
 */
package app.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageTransform;
import app.backup.UiHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.calrefen.babytracker.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to ThumbnailItem on bind.
     */
    private final List items;
    private final Context context;
    UiHelper db;
    OnImageClickListener listener;


    public ThumbnailAdapter(Context context, List items, OnImageClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.db = new UiHelper(context);
        this.db.open();
        // Nothing here reads the catalogue; opening it only copies it in if missing.
        this.db.close();
    }


    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        ThumbnailViewHolder viewHolder = ((ThumbnailViewHolder) holder);
        final ThumbnailItem item = (ThumbnailItem) items.get(position);

        // Get the resource ID for the specified drawable image file
        String o = item.getImage();
        // String concatenation turns a null image name into the text "null" rather than passing
        // null. A name with no matching drawable gives resource id 0.
        int thumbnail = context.getResources().getIdentifier(o + "", "drawable", context.getPackageName());

        viewHolder.getTitleText().setText(item.getId());
        // The title shows the raw id string, and the same string must parse as an int or the bind
        // throws NumberFormatException.
        final int id = Integer.parseInt(item.getId());


        viewHolder.getSubtitleText().setText(item.getSubtitle());
        viewHolder.getDetailText().setText(item.getDetail());


        // Glide loads the drawable asynchronously, crops it to fill the view, skips the fade,
        // shows a half-size preview first and applies ImageTransform. DiskCacheStrategy.ALL keeps
        // both the source and the transformed image on disk.
        Glide.with(context).load(thumbnail).centerCrop().dontAnimate().thumbnail(0.5f).transform(new ImageTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.getThumbnailView());

        // Captures this item's id and ignores the holder's position argument. Any exception from
        // the caller's listener is caught and dropped.
        viewHolder.setImageListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                try {
                    listener.onImageClick(view, id);
                } catch (Exception ex) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, because RecyclerView adds the view itself; the parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_home, parent, false);
        ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(view);
        return viewHolder;

    }

    /**
     * Implementations receive the record id in the position argument.
     */
    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }

    //---------------------------ViewHolder------------------------------------------------------

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        /**
         * Set on every bind; it is null until the first bind, and onClick dereferences it.
         */
        OnImageClickListener listener;
        private TextView titleText, subtitleText, detailText;
        private ImageView thumbnailView;   // A reference to the ImageView widget


        ThumbnailViewHolder(View view) {
            super(view);

            // The title and subtitle are the layout's idText and nameText views.
            titleText = (TextView) view.findViewById(R.id.idText);
            subtitleText = (TextView) view.findViewById(R.id.nameText);
            detailText = (TextView) view.findViewById(R.id.detailText);
            thumbnailView = view.findViewById(R.id.thumbnail);


            // Row taps go to onClick below.
            view.setOnClickListener(this);


        }

        public ImageView getThumbnailView() {
            return thumbnailView;
        }


        public TextView getTitleText() {
            return titleText;
        }

        public TextView getDetailText() {
            return detailText;
        }

        public TextView getSubtitleText() {
            return subtitleText;
        }


        public void setImageListener(OnImageClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Passes the adapter position, which the bind-time listener discards in favour of its
            // captured id.
            this.listener.onImageClick(view, this.getAdapterPosition());
        }


    }
}
