/*
 * Lists notifications in a RecyclerView, showing sender, description, date and project name, and
 * routes a tap to a screen chosen by the notification's type. "task" and "ticket" open the
 * project's task or ticket list, and "comment" opens CommentsActivity for the task. "discussion"
 * opens either the discussion list or one discussion's comments, depending on the description
 * text. Every route passes the project name, and all except "comment" also pass the project id.
 */
package com.teldevio.clientcrm.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.activity.CommentsActivity;
import com.teldevio.clientcrm.activity.DiscCommentsActivity;
import com.teldevio.clientcrm.activity.DiscussionListActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.activity.TicketListActivity;
import com.teldevio.clientcrm.model.notidata.NotiDataList;
import com.teldevio.clientcrm.utils.UtilClass;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * Kept by reference; getItemCount and binding read the caller's list directly.
     */
    private List<NotiDataList> dataList;
    private Context context;

    public NotificationAdapter(Context context,List<NotiDataList> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noti_cell, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NotiDataList notiDataList = dataList.get(position);
        // Text errors are logged and skipped. The click listener is set outside this try, so a row
        // whose text failed can still be tapped.
        try {
            holder.tvNotiTitle.setText(UtilClass.getFirstLetterCap(notiDataList.getFromFullname()));
            holder.tvDescription.setText(notiDataList.getDescription());
            holder.tvNotiDate.setText(notiDataList.getDate());
            holder.txtProjectName.setText(UtilClass.getFirstLetterCap(notiDataList.getProjectName()));
        } catch (Exception e) {
            Log.e("Noti Adapter", "onBindViewHolder: "+e.getMessage());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types are matched ignoring case. A type other than the four handled here makes
                // the tap do nothing.
                if (notiDataList.getNotiType().equalsIgnoreCase("task")) {
                    Intent intent = new Intent(context, TaskListActivity.class);
                    intent.putExtra("projectId", notiDataList.getProjectId());
                    intent.putExtra("projectName", notiDataList.getProjectName());
                    context.startActivity(intent);
                } else if (notiDataList.getNotiType().equalsIgnoreCase("comment")) {
                    Intent intent = new Intent(context, CommentsActivity.class);
                    // Comment notifications carry the task id, and CommentsActivity receives it
                    // under "taskId" as NewTaskAdapter sends it.
                    intent.putExtra("taskId", notiDataList.getTaskId());
                    intent.putExtra("projectName", notiDataList.getProjectName());
                    context.startActivity(intent);
                } else if (notiDataList.getNotiType().equalsIgnoreCase("discussion")) {
                    Intent intent;

                    // contains is case-sensitive, so only descriptions with "discussion updated"
                    // or "discussion added" in exactly that case go to the list. Any other
                    // discussion notice opens the single discussion, with getProjectTaskId passed
                    // as "discId".
                    if(notiDataList.getDescription().contains("discussion updated") || notiDataList.getDescription().contains("discussion added"))
                    {
                        intent=new Intent(context, DiscussionListActivity.class);
                    }
                    else
                    {
                        intent=new Intent(context, DiscCommentsActivity.class);
                        intent.putExtra("discId", notiDataList.getProjectTaskId());}
                    // Runs for both discussion targets, so each gets the project id and name.
                    intent.putExtra("projectId", notiDataList.getProjectId());
                    intent.putExtra("projectName", notiDataList.getProjectName());
                    context.startActivity(intent);
                    } else if (notiDataList.getNotiType().equalsIgnoreCase("ticket")) {
                    // Ticket notifications open the project's ticket list with the same two
                    // project extras.
                    Intent intent = new Intent(context, TicketListActivity.class);
                    intent.putExtra("projectId", notiDataList.getProjectId());
                    intent.putExtra("projectName", notiDataList.getProjectName());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The four text views, found once per inflated row and reused across binds.
         */
        TextView tvNotiTitle ,tvDescription, tvNotiDate, txtProjectName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNotiTitle = itemView.findViewById(R.id.tvNotiTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvNotiDate = itemView.findViewById(R.id.tvNotiDate);
            txtProjectName = itemView.findViewById(R.id.txtProjectName);
        }
    }

}
