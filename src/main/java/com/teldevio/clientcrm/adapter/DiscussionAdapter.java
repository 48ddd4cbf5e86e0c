/*
 * Shows a list of discussions, each row with a subject, a creation date and an HTML-rendered
 * description, plus an edit/delete panel shown only to its author. Taps on the row, the update
 * button and the delete button all go to one OnClicked callback. Each tap passes a string code
 * naming the action and the row's position, and the caller decides what each one does.
 */
package com.teldevio.clientcrm.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.listener.OnClicked;
import com.teldevio.clientcrm.model.discusion.DiscussionListItem;
import com.teldevio.clientcrm.utils.Prefrences;

import java.util.List;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.MyViewHolder> {

    private List<DiscussionListItem> dataList;
    private Context context;
    /**
     * Gets "2" for a row tap, "0" for update and "1" for delete, each with the row's position.
     */
    private OnClicked onClicked;

    public DiscussionAdapter(Context context, List<DiscussionListItem> datalist, OnClicked onClicked) {
        this.context = context;
        // The list is kept as given; this adapter only reads it.
        this.dataList = datalist;
        this.onClicked = onClicked;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDisSubject;
        TextView tvDisMessage;
        TextView tvDisDate;
        Button btnDisUpdate,btnDisDelete;
        LinearLayout llEditDisc;

        public MyViewHolder(View view) {
            super(view);
            tvDisSubject = view.findViewById(R.id.tvDisSubject);
            tvDisMessage = view.findViewById(R.id.tvDisMessage);
            tvDisDate = view.findViewById(R.id.tvTDisDate);
            btnDisUpdate = view.findViewById(R.id.btnDisUpdate);
            btnDisDelete = view.findViewById(R.id.btnDisDelete);
            llEditDisc = view.findViewById(R.id.llEditDisc);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discussion_list_cell, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        DiscussionListItem data = dataList.get(listPosition);

        holder.tvDisSubject.setText(data.getSubject());
        // The item's date string is shown as given, after a fixed label.
        holder.tvDisDate.setText("Created Date:  "+data.getDatecreated());
        // The description is HTML, so its tags become styled text instead of being shown.
        holder.tvDisMessage.setText(Html.fromHtml(data.getDescription()));

        // The edit/delete panel becomes visible only for the author. Staff users match on
        // "staffId" against the item's staff id; other users match on "id" against its contact id.
        // It is hidden first, as a recycled row may have shown it for its earlier discussion.
        holder.llEditDisc.setVisibility(View.GONE);
        // The user type and ids come from Prefrences. The type check ignores case, so "Staff" also
        // counts as staff.
        if (Prefrences.INSTANCE.getString("type").equalsIgnoreCase("staff")){
            if (data.getStaffId().equalsIgnoreCase(Prefrences.INSTANCE.getString("staffId"))){
                holder.llEditDisc.setVisibility(View.VISIBLE);
            }
        }else{
            if (data.getContactId().equalsIgnoreCase(Prefrences.INSTANCE.getString("id"))){
                holder.llEditDisc.setVisibility(View.VISIBLE);
            }
        }

        // listPosition is captured when the row is bound, so each callback gets the index the row
        // had at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicked.onClicked("2",listPosition);
            }
        });
        holder.btnDisUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicked.onClicked("0",listPosition);
            }
        });



        holder.btnDisDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onClicked.onClicked("1",listPosition);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
