/*
 * Shows a project's tickets in a RecyclerView, one row per ticket. Each row holds the subject, a
 * prefixed creation date and the message rendered from HTML. The update button appears only when
 * the stored login matches the ticket's owner. Tapping it opens NewTicketActivity with the
 * ticket's id and project id, the project name given at construction and the ticket itself.
 * Tapping the rest of the row does nothing.
 */
package com.teldevio.clientcrm.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.activity.NewTicketActivity;
import com.teldevio.clientcrm.model.ticket.TicketList;
import com.teldevio.clientcrm.utils.Prefrences;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.MyViewHolder> {

    private List<TicketList> dataList;
    /**
     * Comes from the caller rather than from a ticket, and is only passed on as an extra; every
     * row sends the same name.
     */
    private String projectName = "";
    private Context context;

    public TicketAdapter(Context context, List<TicketList> dataList, String projectName) {
        this.context = context;
        this.dataList = dataList;
        this.projectName = projectName;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_list_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int listPosition) {

        // Fetched once and held in a final local, so both listeners below use this exact ticket
        // object rather than looking it up by position again later.
        final TicketList ticket = dataList.get(listPosition);

        holder.tvTicketSubject.setText(ticket.getSubject());
        holder.tvTicketDate.setText("Created Date:  " + ticket.getDate());
        // Html.fromHtml turns markup in the message into styled text, so tags such as <b> render
        // as formatting instead of appearing literally.
        holder.tvTicketMessage.setText(Html.fromHtml(ticket.getMessage()));
        // The update button is made visible only for the ticket's owner. Staff users match the
        // ticket's contactid against the stored "staffId"; other users match userid against the
        // stored "id". It is hidden first, as a recycled row may have shown it for another ticket.
        holder.btnUpdate.setVisibility(View.GONE);
        if (Prefrences.INSTANCE.getString("type").equalsIgnoreCase("staff")) {
            if (ticket.getContactid().equalsIgnoreCase(Prefrences.INSTANCE.getString("staffId"))) {
                holder.btnUpdate.setVisibility(View.VISIBLE);
            }
        } else {
            if (ticket.getUserid().equalsIgnoreCase(Prefrences.INSTANCE.getString("id"))) {
                holder.btnUpdate.setVisibility(View.VISIBLE);
            }
        }


        // Setting even an empty listener makes the row clickable, so a tap gives touch feedback
        // but starts nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewTicketActivity.class);
                i.putExtra("ticketId", ticket.getTicketid());
                i.putExtra("projectId", ticket.getProjectId());
                i.putExtra("projectName", projectName);
                // The whole ticket is put in the Intent; that overload only compiles because
                // TicketList is Serializable or Parcelable.
                i.putExtra("ticket", ticket);
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds the three text views and the update button once per inflated row, so recycled rows
     * reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTicketSubject, tvTicketMessage, tvTicketDate;
        Button btnUpdate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTicketSubject = itemView.findViewById(R.id.tvTicketSubject);
            tvTicketMessage = itemView.findViewById(R.id.tvTicketMessage);
            tvTicketDate = itemView.findViewById(R.id.tvTicketDate);
            btnUpdate = itemView.findViewById(R.id.btnTicketUpdate);
        }
    }
}
