/*
 * Gives typed access to the nine views of R.layout.activity_task_list under a LinearLayout root:
 * two buttons, a floating action button, two LinearLayouts, a ConstraintLayout, a RecyclerView and
 * two text views. Both inflate overloads lead into bind, which resolves the ids one by one in
 * declaration order. bind stops at the first missing id and throws a NullPointerException that
 * names it. The private constructor only stores what bind found, so every returned instance has
 * all nine references non-null.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldevio.clientcrm.R;

public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDiscussions;

  @NonNull
  public final Button btnTickets;

  @NonNull
  public final FloatingActionButton fabAddTask;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * bind assigns the view at ll_task_list to this type without a check, so a view of another class
   * there throws ClassCastException during binding.
   */
  @NonNull
  public final ConstraintLayout llTaskList;

  @NonNull
  public final LinearLayout llnoData1;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProjectName;

  private ActivityTaskListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDiscussions,
      @NonNull Button btnTickets, @NonNull FloatingActionButton fabAddTask,
      @NonNull LinearLayout llBtn, @NonNull ConstraintLayout llTaskList,
      @NonNull LinearLayout llnoData1, @NonNull RecyclerView rvTaskList, @NonNull TextView tvDesc,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.btnDiscussions = btnDiscussions;
    this.btnTickets = btnTickets;
    this.fabAddTask = fabAddTask;
    this.llBtn = llBtn;
    this.llTaskList = llTaskList;
    this.llnoData1 = llnoData1;
    this.rvTaskList = rvTaskList;
    this.tvDesc = tvDesc;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to take layout parameters from
    // and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup searches only rootView and its descendants. Ids such as tv_desc and
    // ll_task_list, which other bindings here also use, therefore resolve to this tree's own
    // views.
    missingId: {
      id = R.id.btnDiscussions;
      Button btnDiscussions = rootView.findViewById(id);
      if (btnDiscussions == null) {
        break missingId;
      }

      id = R.id.btnTickets;
      Button btnTickets = rootView.findViewById(id);
      if (btnTickets == null) {
        break missingId;
      }

      id = R.id.fab_add_task;
      FloatingActionButton fabAddTask = rootView.findViewById(id);
      if (fabAddTask == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_task_list;
      ConstraintLayout llTaskList = rootView.findViewById(id);
      if (llTaskList == null) {
        break missingId;
      }

      id = R.id.llnoData1;
      LinearLayout llnoData1 = rootView.findViewById(id);
      if (llnoData1 == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = rootView.findViewById(id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException after all
      // the lookups have passed.
      return new ActivityTaskListBinding((LinearLayout) rootView, btnDiscussions, btnTickets,
          fabAddTask, llBtn, llTaskList, llnoData1, rvTaskList, tvDesc, tvProjectName);
    }
    // For example, if the floating action button is absent, id still holds R.id.fab_add_task, and
    // the message ends in :id/fab_add_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
