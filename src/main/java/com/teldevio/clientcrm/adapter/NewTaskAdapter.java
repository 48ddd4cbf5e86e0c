/*
 * Shows tasks in a RecyclerView, each row with name, start date and a status label decoded from a
 * numeric code. Tapping a row opens CommentsActivity for that task. An update button, shown only
 * when the stored login id matches the task's addedfrom, opens AddNewTaskActivity with the task
 * itself passed along. The login's type and id are read from Prefrences under the keys "type",
 * "staffId" and "userid".
 */
package com.teldevio.clientcrm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.R;
import com.teldevio.clientcrm.activity.AddNewTaskActivity;
import com.teldevio.clientcrm.activity.CommentsActivity;
import com.teldevio.clientcrm.model.tasklist.TaskDataList;
import com.teldevio.clientcrm.utils.Prefrences;

import java.util.List;

public class NewTaskAdapter extends RecyclerView.Adapter<NewTaskAdapter.MyViewHolder> {

    /**
     * Held by reference; the caller's list is what the adapter counts and binds.
     */
    private List<TaskDataList> dataList;
    private Context context;

    public NewTaskAdapter(Context context,List<TaskDataList> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_cell, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TaskDataList taskDataList = dataList.get(position);
        holder.tvTaskName.setText(taskDataList.getName());
        holder.tvTaskStartDate.setText("Start Date "+taskDataList.getStartdate());
        // Codes "1" to "5" each map to one label. Any other value matches no branch, so the label
        // is left as the view already had it.
        if(taskDataList.getStatus().equalsIgnoreCase("1")){
            holder.tvTaskStatus.setText("Not Started");
        }
       if(taskDataList.getStatus().equalsIgnoreCase("2")){
            holder.tvTaskStatus.setText("Awaiting Feedback");
        }
        if(taskDataList.getStatus().equalsIgnoreCase("3")){
            holder.tvTaskStatus.setText("Testing");
        }
        if(taskDataList.getStatus().equalsIgnoreCase("4")){
            holder.tvTaskStatus.setText("In Progress");
        }
        if(taskDataList.getStatus().equalsIgnoreCase("5")){
            holder.tvTaskStatus.setText("Complete");
        }
        // Staff logins are matched against the stored "staffId", all others against "userid". The
        // button is shown only when that id equals the task's addedfrom; a recycled row hides it first.
        holder.btnUpdate.setVisibility(View.GONE);
        if (Prefrences.INSTANCE.getString("type").equalsIgnoreCase("staff")) {
            if(taskDataList.getAddedfrom().equalsIgnoreCase(Prefrences.INSTANCE.getString("staffId"))){
                holder.btnUpdate.setVisibility(View.VISIBLE);
            }
        } else {
            if(taskDataList.getAddedfrom().equalsIgnoreCase(Prefrences.INSTANCE.getString("userid"))){
                holder.btnUpdate.setVisibility(View.VISIBLE);
            }
        }
        // Row taps open the task's comments, passing its id as "taskId" and the task name under
        // the "projectName" key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, CommentsActivity.class);
                intent.putExtra("taskId",taskDataList.getId());
                intent.putExtra("projectName",taskDataList.getName());
                context.startActivity(intent);
            }
        });
        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AddNewTaskActivity.class);
                // The task's rel id is passed as "projectId". The whole TaskDataList goes as the
                // "task" extra, which Intent.putExtra accepts only for Serializable or Parcelable
                // types.
                intent.putExtra("projectId",taskDataList.getRelId());
                intent.putExtra("projectName",taskDataList.getName());
                intent.putExtra("task",taskDataList);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's name, status, start date and update button, found once when the row is
     * inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTaskName;
        TextView tvTaskStatus;
        TextView tvTaskStartDate;
        Button btnUpdate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTaskName = itemView.findViewById(R.id.tvTaskName);
            tvTaskStatus = itemView.findViewById(R.id.tvTaskStatus);
            tvTaskStartDate = itemView.findViewById(R.id.tvTaskStartDate);
            btnUpdate = itemView.findViewById(R.id.btnUpdate);
        }
    }

}
