/*
 * Binds RecordItem2 objects to rows of the arac_list_item layout and loads their images with
 * Glide. On the last row of a list that has reached UiHelper's listLimit, it shows a button that
 * opens the arac_list screen. Row taps, long presses and the menu button all reach the adapter's
 * listener with the record id, taken either from the item or from the id text. The constructor
 * opens two helpers that binding uses: DatabaseHelper returns a record's "tur" field, and UiHelper
 * turns that value into an "arac" column and supplies the limit. The id text must be set before
 * the detail label is built, because the lookup reads the id back from that view.
 */
package app.records;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.DatabaseHelper;
import app.backup.UiHelper;
import app.adapter.ImageTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.araclar.arac_list;

import java.util.List;

import com.bumptech.glide.Glide;

public class VehicleAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to RecordItem2 on bind.
     */
    private final List items;
    private final Context context;
    UiHelper db;
    DatabaseHelper lookup;
    OnItemClickListener listener;


    public VehicleAdapter(Context context, List items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Both helpers stay open after construction because binding and the detail button query
        // them.
        this.db = new UiHelper(context);
        this.db.open();
        lookup = new DatabaseHelper(context);
        lookup.open();
    }


    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        VehicleViewHolder viewHolder = ((VehicleViewHolder) holder);
        final RecordItem2 item = (RecordItem2) items.get(position);

        // Get the resource ID for the specified drawable image file
        String o = item.getImage();
        int c = item.getCount();
        // getIdentifier returns 0 when no drawable matches the item's image name.
        int thumbnail = context.getResources().getIdentifier(o, "drawable", context.getPackageName());
        int deficon = context.getResources().getIdentifier("dots", "drawable", context.getPackageName());
        // Both branches are needed because a recycled holder would otherwise keep the count
        // visibility of the row it last showed.
        if (c != 0)
            viewHolder.getCountText().setVisibility(View.VISIBLE);
        else
            viewHolder.getCountText().setVisibility(View.GONE);
        viewHolder.getIdText().setText(item.getId());
        // A non-numeric id makes parseInt throw NumberFormatException and aborts the bind.
        final int id = Integer.parseInt(item.getId());

        // Captures this row's id, ignores the holder's position, and drops any exception the
        // caller's listener throws.
        viewHolder.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    listener.onItemClick(view, id);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                try {
                    listener.onItemLongClick(view, id);
                    // A fixed toast follows each long click that comes through this wrapper.
                    Toast.makeText(context, "bak", Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                }
            }
        });
        // Calls the caller's listener directly, without the wrapper's toast or guard. Returning
        // false leaves the press unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(view, id);
                return false;
            }
        });
        viewHolder.getNoteText().setText(item.getNote());
        viewHolder.getNameText().setText(item.getName());
        viewHolder.getDateText().setText(item.getDate());
        viewHolder.getAmountText().setText(item.getAmount());
        viewHolder.getTypeText().setText(item.getType());
        viewHolder.getMenuButton().setImageResource(deficon);
        // The car drawable shows until the image loads. Glide then crops it to fill, skips the
        // fade, shows a half-size preview first and applies ImageTransform, and ALL caches both
        // the source and the result on disk.
        Glide.with(context).load(thumbnail).placeholder(R.drawable.car).centerCrop().dontAnimate().thumbnail(0.5f).transform(new ImageTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((VehicleViewHolder) holder).getThumbnailView());
        viewHolder.getCountText().setText(item.getCountLabel());

        // Visibility follows the item's note rather than the view's text, so an empty note hides
        // the line.
        if (item.getNote().toString().length() < 1)
            viewHolder.getNoteText().setVisibility(View.GONE);
        else
            viewHolder.getNoteText().setVisibility(View.VISIBLE);
        // The last row offers the full list once the list limit is reached
        if (position >= getItemCount() - 1 && getItemCount() >= db.listLimit) {
            // Runs only for the last row of a list at or above listLimit. With a limit of 10 and
            // 10 items, position 9 passes because 9 >= 9 and 10 >= 10, while a 9-item list shows
            // the button on no row. Every other bind hides it, which keeps recycled holders from
            // carrying it over.
            viewHolder.getDetailButton().setVisibility(View.VISIBLE);
            // The row's id, read back from idText, gives the record's "tur" field. That field is
            // parsed as an int and used to fetch the "arac" column for the label; a non-numeric
            // field makes parseInt throw.
            String dr = String.valueOf(db.getVehicleColumn(Integer.parseInt(lookup.getRecordField(Integer.parseInt(viewHolder.getIdText().getText().toString()), "tur")), "arac"));
            viewHolder.getDetailButton().setText("Show all records of " + dr);

        } else
            viewHolder.getDetailButton().setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arac_list_item, parent, false);
        VehicleViewHolder viewHolder = new VehicleViewHolder(view);
        return viewHolder;

    }

    /**
     * The second argument holds a record id when calls come from this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    //---------------------------ViewHolder------------------------------------------------------

    public class VehicleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        /**
         * Replaced on every bind; it is null until the first bind, and the click handlers
         * dereference it.
         */
        OnItemClickListener itemClickListener;
        private TextView idText, nameText, noteText, amountText, typeText, dateText, countText;
        private ImageView thumbnailView;   // A reference to the ImageView widget
        private ImageButton menuButton;
        private Button detailButton;


        VehicleViewHolder(View view) {
            super(view);

            idText = view.findViewById(R.id.idText);
            nameText = view.findViewById(R.id.nameText);
            noteText = view.findViewById(R.id.noteText);
            dateText = view.findViewById(R.id.dateText);
            amountText = view.findViewById(R.id.amountText);
            typeText = view.findViewById(R.id.typeText);
            thumbnailView = view.findViewById(R.id.thumbnail);
            menuButton = view.findViewById(R.id.menuButton);
            countText = view.findViewById(R.id.countText);
            detailButton = (Button) view.findViewById(R.id.detailButton);

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id back from idText, so it depends on a prior bind.
                    listener.onItemLongClick(view, Integer.parseInt(getIdText().getText().toString()));
                }

            });
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the row's "tur" field again at click time and passes it to
                    // arac_list as the string extra "aracId".
                    final Intent intent = new Intent(context, arac_list.class);
                    intent.putExtra("aracId", String.valueOf(lookup.getRecordField(Integer.parseInt(getIdText().getText().toString()), "tur")));
                    context.startActivity(intent);
                }
            });
            // Row taps go to onClick below.
            view.setOnClickListener(this);


        }

        public ImageView getThumbnailView() {
            return thumbnailView;
        }


        public TextView getIdText() {
            return idText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getNoteText() {
            return noteText;
        }

        public TextView getTypeText() {
            return typeText;
        }

        public TextView getCountText() {
            return countText;
        }

        public TextView getDateText() {
            return dateText;
        }

        public TextView getAmountText() {
            return amountText;
        }

        public Button getDetailButton() {
            return detailButton;
        }

        public ImageButton getMenuButton() {
            return menuButton;
        }


        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }


        @Override
        public void onClick(View view) {

            // The position is discarded by the bind-time wrapper, which sends its captured id
            // instead.
            this.itemClickListener.onItemClick(view, this.getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true to mark the long press as consumed.
            this.itemClickListener.onItemLongClick(v, this.getAdapterPosition());
            return true;
        }
    }
}
