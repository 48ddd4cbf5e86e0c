/*
 * Shows a list of projects in a RecyclerView, one row per project, with its name, start date and a
 * coloured status label. Tapping a row opens TaskListActivity for that project. The adapter keeps
 * the list reference it is given; filterList later replaces it. Every bind and every count reads
 * from whichever list is current.
 */
package com.teldevio.clientcrm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.model.projects.ProjectsList;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.MyViewHolder> {

    private List<ProjectsList> dataList;
    private Context context;
    private String s = "";

    public ProjectAdapter(Context context, List<ProjectsList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in the whole new list and redraws every row with notifyDataSetChanged, so no per-item
     * change animation runs.
     */
    public void filterList(ArrayList<ProjectsList> filteredList) {
        dataList = filteredList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_list_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int listPosition) {

        holder.tvName.setText(dataList.get(listPosition).getName());
        holder.tvStart.setText(dataList.get(listPosition).getStartDate());
        // Status codes are compared as strings, and each code sets both the text and the colour;
        // for example "2" gives "In Progress" in #5bc0de. Codes "1" and "4" share the same red. A
        // status outside "1" to "5" matches no branch, so the view keeps whatever text and colour
        // it last had.
        if (dataList.get(listPosition).getStatus().equalsIgnoreCase("1")) {
            holder.tvStatus.setText("Not Started");
            holder.tvStatus.setTextColor(Color.parseColor("#ff3333"));

        }
        if (dataList.get(listPosition).getStatus().equalsIgnoreCase("2")) {
            holder.tvStatus.setText("In Progress");
            holder.tvStatus.setTextColor(Color.parseColor("#5bc0de"));

        }
        if (dataList.get(listPosition).getStatus().equalsIgnoreCase("3")) {
            holder.tvStatus.setText("On Hold");
            holder.tvStatus.setTextColor(Color.parseColor("#ff3300"));

        }
        if (dataList.get(listPosition).getStatus().equalsIgnoreCase("4")) {
            holder.tvStatus.setText("Cancelled");
            holder.tvStatus.setTextColor(Color.parseColor("#ff3333"));

        }
        if (dataList.get(listPosition).getStatus().equalsIgnoreCase("5")) {
            holder.tvStatus.setText("Finished");
            holder.tvStatus.setTextColor(Color.parseColor("#00ff00"));

        }


        // The listener reads dataList at tap time, using the position captured when the row was
        // bound. The extras "projectId" and "projectName" are the keys under which the project's
        // id and name travel to TaskListActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TaskListActivity.class);
                i.putExtra("projectId", dataList.get(listPosition).getId());
                i.putExtra("projectName", dataList.get(listPosition).getName());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filterList the row count follows the filtered list.
        return dataList.size();
    }

    /**
     * Finds the three text views once per inflated row, so binds on recycled rows reuse them
     * without another lookup.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvStart, tvStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvStart = itemView.findViewById(R.id.tvStart);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
