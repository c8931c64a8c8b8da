/*
 * Binds a list of RecordItem2 objects to rows of the arac_pub layout and turns row gestures into
 * calls that carry the record's id. onCreateViewHolder inflates a RecordViewHolder, which looks up
 * its child views once. onBindViewHolder then fills those views, sets the count and note
 * visibility, and installs a per-row wrapper listener that swaps the adapter position for the id
 * parsed from the item. A row tap reaches the caller only through that wrapper, so nothing happens
 * for a tap until the row has been bound. The menu button and the row's long press skip the
 * wrapper and call the adapter's listener directly.
 */
package app.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.UiHelper;

import com.calrefen.babytracker.R;

import java.util.List;

/**
 * Shows RecordItem2 rows in the arac_pub layout, all with one view type. Taps are reported with the
 * record's numeric id rather than its adapter position.
 */
public class RecordAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements onBindViewHolder casts to RecordItem2; an element of another type
     * throws ClassCastException at bind time.
     */
    private final List items;
    /**
     * Used to resolve drawable names to resource ids and to show toasts.
     */
    private final Context context;
    UiHelper db;
    /**
     * Every path set up in this class hands it a record id rather than an adapter position.
     */
    OnItemClickListener listener;


    public RecordAdapter(Context context, List items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.db = new UiHelper(context);
        this.db.open();
    }


    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        RecordViewHolder viewHolder = ((RecordViewHolder) holder);
        final RecordItem2 item = (RecordItem2) items.get(position);

        // Get the resource ID for the specified drawable image file
        String o = item.getImage();
        int c = item.getCount();
        // getIdentifier returns 0 when no drawable has this name, so an unknown image name gives
        // resource id 0 for the thumbnail.
        int thumbnail = context.getResources().getIdentifier(o, "drawable", context.getPackageName());
        int deficon = context.getResources().getIdentifier("dots", "drawable", context.getPackageName());
        // Both branches are needed because holders are recycled: a holder last bound to a row with
        // a count of 3 would otherwise keep its count visible for a row whose count is 0.
        if (c != 0)
            viewHolder.getCountText().setVisibility(View.VISIBLE);
        else
            viewHolder.getCountText().setVisibility(View.GONE);
        viewHolder.getIdText().setText(item.getId());
        // Item ids are strings; a non-numeric id makes parseInt throw NumberFormatException, which
        // aborts the bind.
        final int id = Integer.parseInt(item.getId());

        // The wrapper captures this row's id and ignores the position the holder passes, so the
        // record with id "42" is reported as 42 wherever it sits in the list. Exceptions thrown by
        // the caller's listener are caught and dropped.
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
        // Calls the caller's listener directly, without the wrapper's toast or exception guard.
        // Returning false leaves the long press unconsumed.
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
        viewHolder.getThumbnailView().setImageResource(thumbnail);
        viewHolder.getMenuButton().setImageResource(deficon);
        viewHolder.getCountText().setText(item.getCountLabel());
        // Checked after the text is set, so the view's current text decides: an empty note
        // collapses the note line.
        if (viewHolder.getNoteText().getText().length() > 0)
            viewHolder.getNoteText().setVisibility(View.VISIBLE);
        else
            viewHolder.getNoteText().setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the XML layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arac_pub, parent, false);
        RecordViewHolder viewHolder = new RecordViewHolder(view);
        return viewHolder;

    }

    /**
     * The second argument holds a record id when calls come from this adapter.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    //---------------------------ViewHolder------------------------------------------------------

    public class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        /**
         * Replaced on every bind with the wrapper from onBindViewHolder; it is null until the
         * holder is first bound, and onClick dereferences it.
         */
        OnItemClickListener itemClickListener;
        private TextView idText, nameText, noteText, amountText, typeText, dateText, countText;
        private ImageView thumbnailView;   // A reference to the ImageView widget
        private ImageButton menuButton;


        RecordViewHolder(View view) {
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
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id back from idText, so it depends on onBindViewHolder having
                    // written a numeric id there.
                    listener.onItemLongClick(view, Integer.parseInt(getIdText().getText().toString()));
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

        public ImageButton getMenuButton() {
            return menuButton;
        }


        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }


        @Override
        public void onClick(View view) {

            // getAdapterPosition can be NO_POSITION during layout changes, but the wrapper ignores
            // this argument and sends its captured id.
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
